/*
 * Builds one block entity type shared by the three generator blocks and registers it under the
 * mod's "generator_be" id. Its factory gives each new entity the tier of the block its state
 * belongs to. registerAll reads the block fields when it runs, so it has to run after they are
 * assigned, and GENERATOR_BE stays null until then.
 */
package me.peltanex.createhive.generators.registry;

import me.peltanex.createhive.generators.CHGeneratorsMod;
import me.peltanex.createhive.generators.blocks.GeneratorBlockEntity;

import net.minecraft.class_2378;
import net.minecraft.class_2591;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public class ModBlockEntities {

    public static class_2591<GeneratorBlockEntity> GENERATOR_BE;

    public static void registerAll() {
        // Register all generator tiers
        GENERATOR_BE = class_2591.class_2592.<GeneratorBlockEntity>method_20528(
                (pos, state) -> {
                    if (state.method_27852(CHGeneratorsMod.COBBLE_GENERATOR_MK1)) return new GeneratorBlockEntity(pos, state, 1);
                    if (state.method_27852(CHGeneratorsMod.COBBLE_GENERATOR_MK2)) return new GeneratorBlockEntity(pos, state, 2);
                    if (state.method_27852(CHGeneratorsMod.COBBLE_GENERATOR_MK3)) return new GeneratorBlockEntity(pos, state, 3);
                    // A state matching none of the three blocks gets tier 1.
                    return new GeneratorBlockEntity(pos, state, 1); // default
                },
                CHGeneratorsMod.COBBLE_GENERATOR_MK1,
                CHGeneratorsMod.COBBLE_GENERATOR_MK2,
                CHGeneratorsMod.COBBLE_GENERATOR_MK3
        ).method_11034(null);

        class_2378.method_10230(class_7923.field_41181,
                new class_2960(CHGeneratorsMod.MODID, "generator_be"),
                GENERATOR_BE);
    }
}
