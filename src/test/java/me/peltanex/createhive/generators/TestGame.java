package me.peltanex.createhive.generators;

import example.GeneratorsExample;

import java.nio.file.Files;
import java.nio.file.Path;

import me.peltanex.createhive.generators.config.ConfigLoader;

/** Starts the mod once per test JVM as the game would, then gives each test the default config. */
final class TestGame {

  static final Path CONFIG = Path.of("config", "ch_generators.json");
  private static boolean started;

  static synchronized void start() throws Exception {
    if (!started) {
      started = true;
      Files.deleteIfExists(CONFIG);
      GeneratorsExample.registerVanilla();
      GeneratorsExample.startMod();
    }
    ConfigLoader loader = new ConfigLoader();
    loader.saveDefault();
    CHGeneratorsMod.CONFIG = loader.load();
  }
}
