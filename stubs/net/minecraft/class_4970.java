// Stand-in for Minecraft's AbstractBlock (class_4970) and its Settings (class_2251).
package net.minecraft;

public abstract class class_4970 {

  final class_2251 settings;

  protected class_4970(class_2251 settings) {
    this.settings = settings;
  }

  public class_2464 method_9604(class_2680 state) {
    return class_2464.field_11458;
  }

  /** A plain block does nothing when used. */
  public class_1269 method_9534(
    class_2680 state,
    class_1937 world,
    class_2338 pos,
    class_1657 player,
    class_1268 hand,
    class_3965 hit
  ) {
    return class_1269.PASS;
  }

  public static class class_2251 {

    float hardness;

    public static class_2251 method_9630(class_4970 block) {
      // Copies only hardness, while Minecraft's copy takes over all of the block's settings.
      return new class_2251().method_9632(block.settings.hardness);
    }

    public class_2251 method_9632(float strength) {
      this.hardness = strength;
      return this;
    }
  }
}
