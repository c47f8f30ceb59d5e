// Stand-in for Minecraft's ItemGroups (class_7706): the creative tab that the mod adds to.
package net.minecraft;

public class class_7706 {
  public static final class_5321<class_1761> field_40198 = new class_5321<>(new class_2960("field_40198"));
}
