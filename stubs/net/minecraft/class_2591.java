// Stand-in for Minecraft's BlockEntityType (class_2591) and its Builder (class_2592).
package net.minecraft;

import java.util.List;
import java.util.function.BiFunction;

public class class_2591<T extends class_2586> {

  private final BiFunction<class_2338, class_2680, T> factory;
  private final List<class_2248> blocks;

  private class_2591(BiFunction<class_2338, class_2680, T> factory, List<class_2248> blocks) {
    this.factory = factory;
    this.blocks = blocks;
  }

  /** Makes this type's block entity for a state of one of its blocks, or null for any other. */
  public T instantiate(class_2338 pos, class_2680 state) {
    return blocks.stream().anyMatch(state::method_27852) ? factory.apply(pos, state) : null;
  }

  public static class class_2592<T extends class_2586> {

    private final class_2591<T> type;

    private class_2592(class_2591<T> type) {
      this.type = type;
    }

    public static <T extends class_2586> class_2592<T> method_20528(
      BiFunction<class_2338, class_2680, T> factory,
      class_2248... blocks
    ) {
      return new class_2592<>(new class_2591<>(factory, List.of(blocks)));
    }

    /** The argument is the game's data-fixer type, which the mod leaves null. */
    public class_2591<T> method_11034(Object dataFixerType) {
      return type;
    }
  }
}
