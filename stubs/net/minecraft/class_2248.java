// Stand-in for Minecraft's Block (class_2248): only what the mod calls.
package net.minecraft;

public class class_2248 extends class_4970 implements class_1935 {

  public class_2248(class_4970.class_2251 settings) {
    super(settings);
  }

  public void method_9567(class_1937 world, class_2338 pos, class_2680 state, class_1309 placer, class_1799 stack) {}

  public void method_9585(class_1936 world, class_2338 pos, class_2680 state) {}
}
