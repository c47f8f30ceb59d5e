// Stand-in for Minecraft's Registry (class_2378): maps ids to entries and back.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_2378<T> {

  private final Map<class_2960, T> entries = new HashMap<>();
  private final Map<T, class_2960> ids = new HashMap<>();

  public static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T entry) {
    if (registry.entries.containsKey(id)) {
      throw new IllegalStateException("Duplicate registration for " + id);
    }
    registry.entries.put(id, entry);
    registry.ids.put(entry, id);
    return entry;
  }

  public boolean method_10250(class_2960 id) {
    return entries.containsKey(id);
  }

  /**
   * Unknown ids give null here; Minecraft's block and item registries give their default entry.
   */
  public T method_10223(class_2960 id) {
    return entries.get(id);
  }

  public class_2960 method_10221(T entry) {
    return ids.get(entry);
  }
}
