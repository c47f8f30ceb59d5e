// Stand-in for Minecraft's MinecraftServer: the run directory that the host gives it.
package net.minecraft.server;

import java.io.File;

public class MinecraftServer {

  private final File runDirectory;

  public MinecraftServer(File runDirectory) {
    this.runDirectory = runDirectory;
  }

  public File method_3831() {
    return runDirectory;
  }
}
