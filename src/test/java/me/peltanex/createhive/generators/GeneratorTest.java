/*
 * Exercises placed generators through the example's helpers: place, use and tick act as the game
 * would, nbt reads back what each entity saves, and reload swaps in a fresh entity built from
 * saved data. TestGame.start resets the shared CHGeneratorsMod.CONFIG before each test, so changes
 * a test makes to it (rates, caps, allowed lists) last only for that test. Results are read from
 * the saved filter key, inventory slot 0, the player's message log and the region record files.
 */
package me.peltanex.createhive.generators;

import static example.GeneratorsExample.COBBLESTONE;
import static example.GeneratorsExample.REDSTONE;
import static example.GeneratorsExample.STICK;
import static example.GeneratorsExample.STONE;
import static example.GeneratorsExample.nbt;
import static example.GeneratorsExample.tick;
import static example.GeneratorsExample.use;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import example.GeneratorsExample;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.UUID;

import me.peltanex.createhive.generators.blocks.GeneratorBlock;
import me.peltanex.createhive.generators.blocks.GeneratorBlockEntity;
import me.peltanex.createhive.generators.util.GeneratorFileManager;

import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2487;
import net.minecraft.class_3222;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class GeneratorTest {

  /**
   * Both are new for each test; the player's messages list grows during a test, so lastMessage
   * reads only the latest reply.
   */
  private class_1937 world;
  private class_3222 player;

  @BeforeEach
  void start() throws Exception {
    TestGame.start();
    world = GeneratorsExample.world();
    player = new class_3222(UUID.randomUUID());
  }

  private GeneratorBlockEntity place(GeneratorBlock block, int x, int z) {
    return GeneratorsExample.place(world, player, block, new class_2338(x, 64, z));
  }

  private static String filter(GeneratorBlockEntity be) {
    // An unset filter saves as the empty string, which the assertions compare against.
    return nbt(be).method_10558("filter");
  }

  private String lastMessage() {
    return player.messages.get(player.messages.size() - 1);
  }

  @Test
  void rightClickSetsRefusesOrClearsTheFilter() {
    GeneratorBlockEntity mk1 = place(CHGeneratorsMod.COBBLE_GENERATOR_MK1, 0, 0);
    use(player, mk1, STONE, false);
    // The default Mk1 list holds only cobblestone, so stone is refused and the filter stays empty.
    assertEquals("", filter(mk1));
    assertEquals("(red) This block is not allowed by the config!", lastMessage());
    use(player, mk1, STICK, false);
    assertEquals("(gray) You must hold a block to set the generator filter.", lastMessage());
    use(player, mk1, COBBLESTONE, false);
    assertEquals("minecraft:cobblestone", filter(mk1));
    assertEquals("Filter set to minecraft:cobblestone", lastMessage());
    use(player, mk1, COBBLESTONE, true);
    assertEquals("", filter(mk1));
    assertEquals("Filter cleared", lastMessage());
  }

  @Test
  void productionWaitsForTheFilterAndIntervalCountsByRateAndCapsAtMaxStack() {
    // With 50 configured, the first Mk2 production yields 60; the second would bring the slot to
    // 120, so it stops at the cap of 64.
    CHGeneratorsMod.CONFIG.outputRates.put("minecraft:cobblestone", 50);
    GeneratorBlockEntity mk2 = place(CHGeneratorsMod.COBBLE_GENERATOR_MK2, 0, 0);
    tick(world, 30, mk2);
    assertTrue(mk2.method_5442());
    use(player, mk2, COBBLESTONE, false);
    // Thirty ticks without a filter produced nothing; after the filter is set, 10 ticks still
    // leave the slot empty and the 11th produces, so a production needs the interval plus one
    // tick.
    tick(world, 10, mk2);
    assertTrue(mk2.method_5442());
    tick(world, 1, mk2);
    assertSame(COBBLESTONE, mk2.method_5438(0).method_7909());
    assertEquals(60, mk2.method_5438(0).method_7947());
    tick(world, 10, mk2);
    assertEquals(64, mk2.method_5438(0).method_7947());

    // The cap is lowered before Mk1 is placed, and the cobblestone rate of 50 set above still
    // applies to it.
    CHGeneratorsMod.CONFIG.mk1MaxStack = 40;
    GeneratorBlockEntity mk1 = place(CHGeneratorsMod.COBBLE_GENERATOR_MK1, 5, 0);
    mk1.method_5447(0, new class_1799(STONE, 5));
    use(player, mk1, COBBLESTONE, false);
    // Slot 0 holding stone blocks the cobblestone production and leaves the 5 stone untouched.
    tick(world, 21, mk1);
    assertSame(STONE, mk1.method_5438(0).method_7909());
    assertEquals(5, mk1.method_5438(0).method_7947());
    mk1.method_5441(0);
    // Once the slot is emptied, one production of 50 meets the lowered cap, so the slot fills to
    // 40.
    tick(world, 20, mk1);
    assertEquals(40, mk1.method_5438(0).method_7947());
  }

  @Test
  void automationTakesItemsOutButNeverPutsThemIn() {
    GeneratorBlockEntity mk1 = place(CHGeneratorsMod.COBBLE_GENERATOR_MK1, 0, 0);
    mk1.method_5447(0, new class_1799(COBBLESTONE, 5));
    // Insertion is refused from all six sides, even for the item the generator makes.
    for (class_2350 side : class_2350.values()) {
      assertFalse(mk1.method_5492(0, new class_1799(COBBLESTONE, 1), side));
    }
    assertEquals(2, mk1.method_5434(0, 2).method_7947());
    assertEquals(3, mk1.method_5438(0).method_7947());
    // Asking for 10 when 3 remain returns the 3 and leaves the slot empty.
    assertEquals(3, mk1.method_5434(0, 10).method_7947());
    assertTrue(mk1.method_5442());
  }

  @Test
  void saveAndLoadKeepTheFieldsAndClearAFilterNoLongerAllowed() {
    GeneratorBlockEntity mk3 = place(CHGeneratorsMod.COBBLE_GENERATOR_MK3, 0, 0);
    // The default Mk3 list allows stone, so this filter is set and saved.
    use(player, mk3, STONE, false);
    class_2487 saved = nbt(mk3);
    GeneratorBlockEntity loaded = GeneratorsExample.reload(world, mk3, saved);
    assertEquals(mk3.getUuid(), loaded.getUuid());
    assertEquals(player.method_5667(), loaded.getOwner());
    assertEquals("minecraft:stone", filter(loaded));
    assertEquals(3, nbt(loaded).method_10550("tier"));

    // The same saved data loads again after stone is removed from the Mk3 list, and the filter
    // comes back empty, so loading checks the filter against the current config.
    CHGeneratorsMod.CONFIG.mk3AllowedBlocks.remove("minecraft:stone");
    assertEquals("", filter(GeneratorsExample.reload(world, loaded, saved)));
  }

  @Test
  void aFilterNamingNoItemIsClearedAndRecordedInItsRegion() throws Exception {
    CHGeneratorsMod.CONFIG.mk1AllowedBlocks.add("minecraft:redstone_wire");
    GeneratorBlockEntity mk1 = place(CHGeneratorsMod.COBBLE_GENERATOR_MK1, -1, 1024);
    // The filter names redstone_wire, a block whose item is registered as redstone, so no item
    // matches it; ticking past Mk1's interval reaches the production that clears it.
    use(player, mk1, REDSTONE, false);
    tick(world, 21, mk1);
    assertEquals("", filter(mk1));

    // floorDiv(-1, 512) = -1 and 1024 / 512 = 2 give the region folder -1_2.
    Path record = Path.of("chgenerators_data", "-1_2", mk1.getUuid() + ".json");
    JsonObject json = JsonParser.parseString(Files.readString(record)).getAsJsonObject();
    assertEquals(List.of(-1, 64, 1024), List.of(json.get("x").getAsInt(), json.get("y").getAsInt(), json.get("z").getAsInt()));
    assertEquals("minecraft:redstone_wire", json.get("filter").getAsString());
    assertEquals(mk1.getUuid().toString(), json.get("uuid").getAsString());
    assertEquals("minecraft:overworld", json.get("dimension").getAsString());

    GeneratorFileManager.deleteGenerator(world, mk1.getUuid(), mk1.method_11016());
    assertFalse(Files.exists(record));
  }
}
