// Stand-in for Minecraft's ServerCommandSource (class_2168): who runs a command, at what level.
package net.minecraft;

import java.util.function.Supplier;

public class class_2168 {

  private final String name;
  private final int permissionLevel;

  public class_2168(String name, int permissionLevel) {
    this.name = name;
    this.permissionLevel = permissionLevel;
  }

  public boolean method_9259(int level) {
    return permissionLevel >= level;
  }

  /**
   * Prints here and ignores broadcastToOps, whereas Minecraft also tells operators when it is
   * true.
   */
  public void method_9226(Supplier<class_2561> feedback, boolean broadcastToOps) {
    System.out.println("  [to " + name + "] " + feedback.get());
  }

  public void method_9213(class_2561 message) {
    System.out.println("  [error to " + name + "] " + message);
  }
}
