/*
 * Common entry point that first loads the config into the static CONFIG field, then creates three
 * generator blocks with tiers 1 to 3. It registers each block and a matching item under one
 * chgenerators id, and adds all three to an item group through ItemGroupEvents.
 * GeneratorBlockEntity reads its allowed lists, intervals, stack caps and rates from CONFIG, which
 * is why the config is loaded before any block exists. ModBlockEntities.registerAll and
 * CHGeneratorsReloadCommand.register are called last.
 */
package me.peltanex.createhive.generators;

import me.peltanex.createhive.generators.blocks.GeneratorBlock;
import me.peltanex.createhive.generators.commands.CHGeneratorsReloadCommand;
import me.peltanex.createhive.generators.config.ConfigLoader;
import me.peltanex.createhive.generators.config.GeneratorConfig;
import me.peltanex.createhive.generators.registry.ModBlockEntities;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7706;
import net.minecraft.class_7923;

public class CHGeneratorsMod implements ModInitializer {

  public static final String MODID = "chgenerators";

  /**
   * These stay null until onInitialize assigns them, since they are not set at class load.
   */
  public static GeneratorBlock COBBLE_GENERATOR_MK1;
  public static GeneratorBlock COBBLE_GENERATOR_MK2;
  public static GeneratorBlock COBBLE_GENERATOR_MK3;

  /**
   * Shared config that is null until onInitialize runs; every tier lookup in GeneratorBlockEntity
   * goes through it.
   */
  public static GeneratorConfig CONFIG;

  public void onInitialize() {
    // Load config file
    CONFIG = new ConfigLoader().load();
    System.out.println("[CH-Generators] Config loaded:" + CONFIG);
    // This dereferences allowedBlocks, so startup fails here if load returns a config whose list
    // is null.
    System.out.println(
      "[CH-Generators] Config loaded with " +
      CONFIG.allowedBlocks.size() +
      " allowed blocks"
    );

    // Initialize blocks
    COBBLE_GENERATOR_MK1 = new GeneratorBlock(1);
    COBBLE_GENERATOR_MK2 = new GeneratorBlock(2);
    COBBLE_GENERATOR_MK3 = new GeneratorBlock(3);

    // Block and item share one id per tier, for example chgenerators:cobble_generator_mk2 for the
    // tier-2 block.
    class_2378.method_10230(
      class_7923.field_41175, // Block Registry
      new class_2960(MODID, "cobble_generator_mk1"),
      COBBLE_GENERATOR_MK1
    );

    class_2378.method_10230(
      class_7923.field_41175, // Block Registry
      new class_2960(MODID, "cobble_generator_mk2"),
      COBBLE_GENERATOR_MK2
    );

    class_2378.method_10230(
      class_7923.field_41175, // Block Registry
      new class_2960(MODID, "cobble_generator_mk3"),
      COBBLE_GENERATOR_MK3
    );

    // Each item wraps the block instance of the same tier created above, with settings from a
    // fresh class_1792.class_1793.
    class_2378.method_10230(
      class_7923.field_41178, // ← Item Registry
      new class_2960(MODID, "cobble_generator_mk1"),
      new class_1747(COBBLE_GENERATOR_MK1, new class_1792.class_1793())
    );
    class_2378.method_10230(
      class_7923.field_41178, // ← Item Registry
      new class_2960(MODID, "cobble_generator_mk2"),
      new class_1747(COBBLE_GENERATOR_MK2, new class_1792.class_1793())
    );
    class_2378.method_10230(
      class_7923.field_41178, // ← Item Registry
      new class_2960(MODID, "cobble_generator_mk3"),
      new class_1747(COBBLE_GENERATOR_MK3, new class_1792.class_1793())
    );

    // The listener adds the three blocks to that group in tier order whenever the group's entries
    // are built.
    ItemGroupEvents.modifyEntriesEvent(class_7706.field_40198)
      .register(content -> {
        content.method_45421(COBBLE_GENERATOR_MK1);
        content.method_45421(COBBLE_GENERATOR_MK2);
        content.method_45421(COBBLE_GENERATOR_MK3);
      });

    ModBlockEntities.registerAll();
    CHGeneratorsReloadCommand.register();

    System.out.println("CH-Generators initialized (starter mod)");
  }
}
