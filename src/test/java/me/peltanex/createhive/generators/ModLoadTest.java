/*
 * Checks what starting the mod sets up: registry entries for the three tiers, the block entity
 * type, the creative tab entries, the /chgen reload command, the client renderer factory, and the
 * default config file written when none exists. Each test runs after TestGame.start, so the mod is
 * already loaded and the config file holds defaults.
 */
package me.peltanex.createhive.generators;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.mojang.brigadier.CommandDispatcher;

import example.GeneratorsExample;

import java.nio.file.Files;
import java.util.List;

import me.peltanex.createhive.generators.config.ConfigLoader;
import me.peltanex.createhive.generators.config.GeneratorConfig;
import me.peltanex.createhive.generators.registry.ModBlockEntities;

import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroupEntries;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.class_1747;
import net.minecraft.class_2168;
import net.minecraft.class_2960;
import net.minecraft.class_5614;
import net.minecraft.class_5616;
import net.minecraft.class_7706;
import net.minecraft.class_7923;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ModLoadTest {

  @BeforeEach
  void start() throws Exception {
    TestGame.start();
  }

  @Test
  void loadingRegistersBlocksItemsTypeTabAndCommandAndWritesAMissingConfig() throws Exception {
    List<?> blocks = List.of(CHGeneratorsMod.COBBLE_GENERATOR_MK1, CHGeneratorsMod.COBBLE_GENERATOR_MK2, CHGeneratorsMod.COBBLE_GENERATOR_MK3);
    // Tier n has the id chgenerators:cobble_generator_mkn in both the block and item registries,
    // and the item's method_7711 gives back the same block.
    for (int tier = 1; tier <= 3; tier++) {
      class_2960 id = new class_2960("chgenerators", "cobble_generator_mk" + tier);
      assertSame(blocks.get(tier - 1), class_7923.field_41175.method_10223(id));
      assertSame(blocks.get(tier - 1), ((class_1747) class_7923.field_41178.method_10223(id)).method_7711());
    }
    assertSame(ModBlockEntities.GENERATOR_BE, class_7923.field_41181.method_10223(new class_2960("chgenerators:generator_be")));
    FabricItemGroupEntries tab = new FabricItemGroupEntries();
    ItemGroupEvents.modifyEntriesEvent(class_7706.field_40198).invoker().modifyEntries(tab);
    // The tab holds the three blocks in tier order and nothing else.
    assertEquals(blocks, tab.entries);
    assertEquals(1, GeneratorsExample.commands().execute("chgen reload", new class_2168("op", 2)));

    // With the file deleted, load writes and returns the defaults; allowedBlocks also gets
    // cobblestone, next to the per-tier lists.
    Files.delete(TestGame.CONFIG);
    GeneratorConfig written = new ConfigLoader().load();
    assertEquals(List.of("minecraft:cobblestone"), written.allowedBlocks);
    assertEquals(List.of("minecraft:cobblestone"), written.mk1AllowedBlocks);
    assertEquals(List.of("minecraft:cobblestone"), written.mk2AllowedBlocks);
    assertEquals(List.of("minecraft:cobblestone", "minecraft:stone"), written.mk3AllowedBlocks);
  }

  @Test
  void reloadPutsTheFileInForceForOperatorsOnly() throws Exception {
    CommandDispatcher<class_2168> dispatcher = GeneratorsExample.commands();
    Files.writeString(TestGame.CONFIG, "{\"mk1IntervalTicks\": 7}");
    // A level-1 source is refused and the file's 7 is ignored; only the operator's reload puts it
    // in force, so the file is read on load or reload, not on each use.
    assertThrows(IllegalArgumentException.class, () -> dispatcher.execute("chgen reload", new class_2168("player", 1)));
    assertEquals(20, CHGeneratorsMod.CONFIG.mk1IntervalTicks);
    assertEquals(1, dispatcher.execute("chgen reload", new class_2168("op", 2)));
    assertEquals(7, CHGeneratorsMod.CONFIG.mk1IntervalTicks);
  }

  @Test
  void clientRegistersARendererFactoryForTheGeneratorType() {
    assertInstanceOf(BlockRenderer.class, class_5616.get(ModBlockEntities.GENERATOR_BE).create(new class_5614.class_5615()));
  }
}
