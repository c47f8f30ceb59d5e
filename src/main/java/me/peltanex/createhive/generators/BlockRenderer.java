/*
 * Client-only renderer for the generator block entity; it keeps no state, ignores its construction
 * context, and its render method draws nothing.
 */
package me.peltanex.createhive.generators;

import me.peltanex.createhive.generators.blocks.GeneratorBlockEntity;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5614;
import net.minecraft.class_827;

@Environment(EnvType.CLIENT)
public class BlockRenderer implements class_827<GeneratorBlockEntity> {

  /**
   * The context is accepted only to match the factory lambda in CHGeneratorsClient and is not
   * stored.
   */
  public BlockRenderer(class_5614.class_5615 ctx) {}

  @Override
  public void method_3569(
    GeneratorBlockEntity blockEntity,
    float tickDelta,
    class_4587 matrices,
    class_4597 vertexConsumers,
    int light,
    int overlay
  ) {}
}
