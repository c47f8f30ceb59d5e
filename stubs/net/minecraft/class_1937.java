// Stand-in for Minecraft's World (class_1937): its side, time, server, key and block entities.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.server.MinecraftServer;

public class class_1937 implements class_1936 {

  public final boolean field_9236;
  private final MinecraftServer server;
  private final class_5321<class_1937> key;
  private final Map<class_2338, class_2586> blockEntities = new HashMap<>();
  private long time;

  public class_1937(boolean isClient, MinecraftServer server, class_5321<class_1937> key) {
    this.field_9236 = isClient;
    this.server = server;
    this.key = key;
  }

  @Override
  public boolean method_8608() {
    return field_9236;
  }

  public long method_8510() {
    return time;
  }

  public MinecraftServer method_8503() {
    return server;
  }

  public class_5321<class_1937> method_27983() {
    return key;
  }

  @Override
  public class_2586 method_8321(class_2338 pos) {
    return blockEntities.get(pos);
  }

  /** No client or neighbour listens to this world, so an update reaches nobody. */
  public void method_8413(class_2338 pos, class_2680 oldState, class_2680 newState, int flags) {}

  public void advanceTime() {
    time++;
  }

  /** Puts the block entity at its position, in place of any there. */
  public void addBlockEntity(class_2586 blockEntity) {
    blockEntity.world = this;
    blockEntities.put(blockEntity.method_11016(), blockEntity);
  }
}
