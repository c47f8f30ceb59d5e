// The example host: plays the game's and Fabric's part on the stand-ins in stubs/ and runs each job of
// the mod once. Every result that it prints comes from the mod's own code.
package example;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.mojang.brigadier.CommandDispatcher;

import java.io.File;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.UUID;

import me.peltanex.createhive.generators.CHGeneratorsMod;
import me.peltanex.createhive.generators.blocks.GeneratorBlock;
import me.peltanex.createhive.generators.blocks.GeneratorBlockEntity;
import me.peltanex.createhive.generators.registry.ModBlockEntities;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroupEntries;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.class_1268;
import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2378;
import net.minecraft.class_2350;
import net.minecraft.class_2487;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_3965;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_4970;
import net.minecraft.class_5321;
import net.minecraft.class_5614;
import net.minecraft.class_5616;
import net.minecraft.class_7157;
import net.minecraft.class_7706;
import net.minecraft.class_7923;
import net.minecraft.server.MinecraftServer;

public class GeneratorsExample {

  /**
   * Set by registerVanilla and read statically by the tests, so they stay null until it has run;
   * STICK is a plain item with no block behind it.
   */
  public static class_1747 COBBLESTONE;
  public static class_1747 STONE;
  public static class_1747 REDSTONE;
  public static class_1792 STICK;

  /**
   * The steps share state: the placed generators, the player and the dispatcher built in step 3
   * are reused later, and the config file edited in step 9 only takes effect through the /chgen
   * reload that follows it.
   */
  public static void main(String[] args) throws Exception {
    registerVanilla();
    step("1. Registered minecraft:cobblestone, stone and redstone_wire, their items, and minecraft:stick");

    startMod();
    step("2. Started the entrypoints of fabric.mod.json; mk1AllowedBlocks = " + CHGeneratorsMod.CONFIG.mk1AllowedBlocks);

    FabricItemGroupEntries tab = new FabricItemGroupEntries();
    // Fires the entries event for tab class_7706.field_40198 on an empty entries object, so what
    // is printed is exactly what the mod's listeners added.
    ItemGroupEvents.modifyEntriesEvent(class_7706.field_40198).invoker().modifyEntries(tab);
    CommandDispatcher<class_2168> dispatcher = commands();
    // Each entry is cast to class_2248 to look up its block id, so an entry that is not a block
    // would throw a ClassCastException here.
    step("3. Creative tab entries: " + tab.entries.stream().map(e -> class_7923.field_41175.method_10221((class_2248) e)).toList() + "; /chgen registered");

    class_1937 world = world();
    class_3222 player = new class_3222(UUID.randomUUID());
    // Mk1 sits at x = -3, z = 1030 so that its record in step 10 falls in a region with a negative
    // index.
    GeneratorBlockEntity mk1 = place(world, player, CHGeneratorsMod.COBBLE_GENERATOR_MK1, new class_2338(-3, 64, 1030));
    GeneratorBlockEntity mk2 = place(world, player, CHGeneratorsMod.COBBLE_GENERATOR_MK2, new class_2338(0, 64, 0));
    GeneratorBlockEntity mk3 = place(world, player, CHGeneratorsMod.COBBLE_GENERATOR_MK3, new class_2338(2, 64, 0));
    step("4. " + player.method_5667() + " placed Mk1 at " + mk1.method_11016() + ", Mk2 at " + mk2.method_11016() + ", Mk3 at " + mk3.method_11016());

    step("5. Right-clicks:");
    // The player stub prints each reply. With the default config the tests expect Mk1 to accept
    // cobblestone, refuse stone and reject the stick as no block; the sneaking click on Mk2 clears
    // the filter that the click before it set.
    use(player, mk1, COBBLESTONE, false);
    use(player, mk1, STONE, false);
    use(player, mk1, STICK, false);
    use(player, mk3, STONE, false);
    use(player, mk2, COBBLESTONE, false);
    use(player, mk2, COBBLESTONE, true);

    // Mk1 and Mk3 now have filters and Mk2 has none, so the printout shows production next to an
    // idle generator.
    tick(world, 40, mk1, mk2, mk3);
    step("6. After 40 ticks: Mk1 " + slot(mk1) + ", Mk2 " + slot(mk2) + ", Mk3 " + slot(mk3));

    // A hopper below pulls through the top face, so both checks pass class_2350.UP; method_5434(0,
    // 1) takes one item straight out of slot 0, and canInsert is asked with a fresh one-item
    // cobblestone stack.
    boolean extract = mk1.method_5493(0, mk1.method_5438(0), class_2350.UP);
    class_1799 taken = mk1.method_5434(0, 1);
    boolean insert = mk1.method_5492(0, new class_1799(COBBLESTONE, 1), class_2350.UP);
    step("7. Hopper under Mk1: canExtract " + extract + ", took " + slot(taken) + ", Mk1 now " + slot(mk1) + ", canInsert " + insert);

    step("8. Saved and reloaded:");
    for (GeneratorBlockEntity old : List.of(mk1, mk2, mk3)) {
      // nbt(old) is taken before reload swaps the entity, so each loaded entity starts from its
      // predecessor's saved data.
      GeneratorBlockEntity loaded = reload(world, old, nbt(old));
      System.out.println("  " + loaded.method_11016() + " " + nbt(loaded));
    }
    // reload put new entities in the world, so mk1 and mk2 are fetched again; the old objects
    // would be stale for the later steps. Mk3 is not used again.
    mk1 = (GeneratorBlockEntity) world.method_8321(mk1.method_11016());
    mk2 = (GeneratorBlockEntity) world.method_8321(mk2.method_11016());

    Path config = Path.of("config", "ch_generators.json");
    JsonObject json = JsonParser.parseString(Files.readString(config)).getAsJsonObject();
    // redstone_wire is added only when absent, so running the example twice leaves one entry;
    // addProperty below simply replaces any earlier cobblestone rate.
    if (!json.getAsJsonArray("mk1AllowedBlocks").contains(new JsonPrimitive("minecraft:redstone_wire"))) {
      json.getAsJsonArray("mk1AllowedBlocks").add("minecraft:redstone_wire");
    }
    json.getAsJsonObject("outputRates").addProperty("minecraft:cobblestone", 3);
    Gson gson = new GsonBuilder().setPrettyPrinting().create();
    Files.writeString(config, gson.toJson(json));
    step("9. Edited " + config + " (redstone_wire allowed for Mk1, cobblestone rate 3), then /chgen reload:");
    // The same command runs as an operator (level 2) and as a player (level 0); the refused one
    // surfaces as the dispatcher's unknown-command exception, which command prints.
    command(dispatcher, "chgen reload", new class_2168("operator", 2));
    command(dispatcher, "chgen reload", new class_2168("player", 0));

    step("10. Right-click Mk1 holding redstone, then tick:");
    // The filter set here is the block id redstone_wire, which no item carries. 21 ticks is one
    // more than Mk1's default interval of 20, the count the tests need for the first production to
    // run.
    use(player, mk1, REDSTONE, false);
    tick(world, 21, mk1);
    // The record's folder is the 512-block region of the position: floorDiv(-3, 512) = -1 and
    // floorDiv(1030, 512) = 2 give -1_2, where plain division would give 0 for -3.
    File record = new File(
      "chgenerators_data/" + Math.floorDiv(-3, 512) + "_" + Math.floorDiv(1030, 512) + "/" + mk1.getUuid() + ".json"
    );
    System.out.println("  Mk1 " + nbt(mk1) + "; " + record + ": " + Files.readString(record.toPath()).replaceAll("\\s+", " "));

    step("11. Right-click Mk1 holding cobblestone, then tick:");
    // The reload set the cobblestone rate to 3, so each production here adds Mk1's tier-1 rate,
    // which ConfigTest shows is 3 for a configured 3.
    use(player, mk1, COBBLESTONE, false);
    String before = slot(mk1);
    tick(world, 40, mk1);
    System.out.println("  Two productions took Mk1 from " + before + " to " + slot(mk1));

    step("12. Breaking Mk2:");
    // Uses Mk2's reloaded state and position, so the block acts on the entity that the world now
    // holds.
    mk2.method_11010().getBlock().method_9585(world, mk2.method_11016(), mk2.method_11010());

    // The factory was registered by the client entrypoint during startMod, so this step depends on
    // startMod having run.
    class_5614<GeneratorBlockEntity> factory = class_5616.get(ModBlockEntities.GENERATOR_BE);
    factory.create(new class_5614.class_5615()).method_3569(mk1, 0f, new class_4587(), new class_4597() {}, 15728880, 0);
    step("13. Rendered Mk1 once with the renderer from the registered factory");
  }

  /** The vanilla entries that the example and the tests use. */
  public static void registerVanilla() {
    COBBLESTONE = blockItem("cobblestone", "cobblestone");
    STONE = blockItem("stone", "stone");
    // Block and item ids differ only here: the block is redstone_wire and its item is redstone, so
    // no item has the id redstone_wire.
    REDSTONE = blockItem("redstone_wire", "redstone");
    STICK = class_2378.method_10230(class_7923.field_41178, new class_2960("stick"), new class_1792(new class_1792.class_1793()));
  }

  private static class_1747 blockItem(String blockName, String itemName) {
    // Every vanilla block here copies the settings of class_2246.field_10085; only the ids tell
    // them apart.
    class_2248 block = new class_2248(class_4970.class_2251.method_9630(class_2246.field_10085));
    class_2378.method_10230(class_7923.field_41175, new class_2960(blockName), block);
    return class_2378.method_10230(class_7923.field_41178, new class_2960(itemName), new class_1747(block, new class_1792.class_1793()));
  }

  /** As Fabric Loader: each "main" entrypoint of fabric.mod.json, then each "client" one. */
  public static void startMod() throws Exception {
    // Reads fabric.mod.json from the classpath root; if the resource is missing, the
    // InputStreamReader constructor throws a NullPointerException before any entrypoint runs.
    JsonObject mod = JsonParser.parseReader(
      new InputStreamReader(GeneratorsExample.class.getResourceAsStream("/fabric.mod.json"))
    ).getAsJsonObject();
    // Each class is built through its public no-argument constructor; a missing class or
    // constructor, or a class that does not implement the expected interface, throws out of
    // startMod. All main entrypoints finish before the first client one starts.
    for (JsonElement main : mod.getAsJsonObject("entrypoints").getAsJsonArray("main")) {
      ((ModInitializer) Class.forName(main.getAsString()).getConstructor().newInstance()).onInitialize();
    }
    for (JsonElement client : mod.getAsJsonObject("entrypoints").getAsJsonArray("client")) {
      ((ClientModInitializer) Class.forName(client.getAsString()).getConstructor().newInstance()).onInitializeClient();
    }
  }

  public static CommandDispatcher<class_2168> commands() {
    CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();
    // Each call builds a fresh dispatcher and fires the registration event on it, so only commands
    // from listeners already added, which startMod does, appear in it; the environment passed is
    // class_2170.class_5364.DEDICATED.
    CommandRegistrationCallback.EVENT.invoker().register(dispatcher, new class_7157(), class_2170.class_5364.DEDICATED);
    return dispatcher;
  }

  /** A server world whose server runs in the working directory. */
  public static class_1937 world() {
    // Files the mod writes under the server directory, such as chgenerators_data/, end up relative
    // to the working directory.
    return new class_1937(false, new MinecraftServer(new File(".")), new class_5321<>(new class_2960("overworld")));
  }

  public static GeneratorBlockEntity place(class_1937 world, class_3222 player, GeneratorBlock block, class_2338 pos) {
    // The block entity goes into the world before method_9567 runs, so that call can reach it; the
    // stack passed is the item registered under the block's own id, and the tests expect the
    // player's UUID to become the owner.
    class_2680 state = new class_2680(block);
    world.addBlockEntity(block.method_10123(pos, state));
    block.method_9567(world, pos, state, player, new class_1799(class_7923.field_41178.method_10223(class_7923.field_41175.method_10221(block)), 1));
    return (GeneratorBlockEntity) world.method_8321(pos);
  }

  /** Right-clicks the generator with the item in the main hand, sneaking or not. */
  public static void use(class_3222 player, GeneratorBlockEntity be, class_1792 held, boolean sneaking) {
    // The hand gets a fresh one-item stack each time, replacing whatever the previous call put
    // there.
    player.setStackInHand(class_1268.MAIN_HAND, new class_1799(held, 1));
    player.setSneaking(sneaking);
    be.method_11010().getBlock().method_9534(be.method_11010(), be.method_10997(), be.method_11016(), player, class_1268.MAIN_HAND, new class_3965());
  }

  /** Runs each generator's ticker from its block's getTicker, then advances the time, per tick. */
  public static void tick(class_1937 world, int ticks, GeneratorBlockEntity... generators) {
    for (int i = 0; i < ticks; i++) {
      for (GeneratorBlockEntity be : generators) {
        // The ticker is fetched from the block on every tick with the registered type rather than
        // cached; within one tick every generator sees the same world time, which advances once
        // after all of them.
        class_2680 state = be.method_11010();
        ((GeneratorBlock) state.getBlock()).method_31645(world, state, ModBlockEntities.GENERATOR_BE).tick(world, be.method_11016(), state, be);
      }
      world.advanceTime();
    }
  }

  /** As on a world reload: a fresh block entity of the registered type takes the saved data and the old one's place. */
  public static GeneratorBlockEntity reload(class_1937 world, GeneratorBlockEntity old, class_2487 nbt) {
    // The type is looked up by its id, as a world load would; the new entity keeps the old
    // position and state, and after addBlockEntity the world returns it at that position.
    GeneratorBlockEntity loaded = (GeneratorBlockEntity) class_7923.field_41181
      .method_10223(new class_2960("chgenerators:generator_be"))
      .instantiate(old.method_11016(), old.method_11010());
    loaded.method_11014(nbt);
    world.addBlockEntity(loaded);
    return loaded;
  }

  public static class_2487 nbt(GeneratorBlockEntity be) {
    // Writes into a new compound on each call, so two calls on one entity return different
    // compounds.
    class_2487 nbt = new class_2487();
    be.method_11007(nbt);
    return nbt;
  }

  private static void command(CommandDispatcher<class_2168> dispatcher, String command, class_2168 source) {
    // Only IllegalArgumentException is caught, which the stub dispatcher throws for an unknown or
    // refused command; anything else thrown while the command runs still ends main.
    try {
      dispatcher.execute(command, source);
    } catch (IllegalArgumentException e) {
      System.out.println("  [refused] " + e.getMessage());
    }
  }

  private static String slot(GeneratorBlockEntity be) {
    return slot(be.method_5438(0));
  }

  private static String slot(class_1799 stack) {
    // An empty stack prints as empty; any other stack prints as its item id, then x and the count.
    return stack.method_7960() ? "empty" : class_7923.field_41178.method_10221(stack.method_7909()) + " x" + stack.method_7947();
  }

  private static void step(String line) {
    System.out.println(">> " + line);
  }
}
