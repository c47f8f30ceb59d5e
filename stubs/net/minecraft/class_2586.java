// Stand-in for Minecraft's BlockEntity (class_2586): only what the mod calls.
package net.minecraft;

public class class_2586 {

  private final class_2338 pos;
  private final class_2680 state;
  /** Set when the world takes the block entity in. */
  class_1937 world;

  public class_2586(class_2591<?> type, class_2338 pos, class_2680 state) {
    this.pos = pos;
    this.state = state;
  }

  public class_1937 method_10997() {
    return world;
  }

  public class_2338 method_11016() {
    return pos;
  }

  public class_2680 method_11010() {
    return state;
  }

  /** The stand-in world keeps no chunks to save, so nothing waits on this. */
  public void method_5431() {}

  public void method_11014(class_2487 nbt) {}

  protected void method_11007(class_2487 nbt) {}
}
