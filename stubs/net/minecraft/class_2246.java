// Stand-in for Minecraft's Blocks (class_2246): the one block whose settings the generators copy.
package net.minecraft;

public class class_2246 {
  public static final class_2248 field_10085 = new class_2248(new class_4970.class_2251().method_9632(5.0f));
}
