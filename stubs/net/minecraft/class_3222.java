// Stand-in for Minecraft's ServerPlayerEntity (class_3222): a player on the server.
package net.minecraft;

import java.util.UUID;

public class class_3222 extends class_1657 {

  public class_3222(UUID uuid) {
    super(uuid);
  }
}
