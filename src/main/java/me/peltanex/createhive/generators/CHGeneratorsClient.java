/*
 * Client entry point that logs a line and binds the ModBlockEntities.GENERATOR_BE type to a
 * factory building a BlockRenderer from each context it receives.
 */
package me.peltanex.createhive.generators;

import me.peltanex.createhive.generators.registry.ModBlockEntities;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_5616;

@Environment(EnvType.CLIENT)
public class CHGeneratorsClient implements ClientModInitializer {
  @Override
  public void onInitializeClient() {
    System.out.println("CH-Generators client init");
    class_5616.method_32144(
      ModBlockEntities.GENERATOR_BE,
      ctx -> new BlockRenderer(ctx)
    );
  }
}
