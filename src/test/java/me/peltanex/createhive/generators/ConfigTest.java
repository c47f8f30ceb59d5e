/*
 * Checks that ConfigLoader reads the file at TestGame.CONFIG and that GeneratorConfig computes
 * rates; TestGame.start rewrites that file with defaults before each test. The first test writes
 * three files in turn and reads each with a new loader, while the second builds a config in
 * memory, so no file is involved.
 */
package me.peltanex.createhive.generators;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.util.List;

import me.peltanex.createhive.generators.config.ConfigLoader;
import me.peltanex.createhive.generators.config.GeneratorConfig;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ConfigTest {

  @BeforeEach
  void start() throws Exception {
    TestGame.start();
  }

  @Test
  void fileValuesAreReadMissingKeysKeepDefaultsAndBadOrEmptyJsonGivesDefaults() throws Exception {
    Files.writeString(TestGame.CONFIG, "{\"mk2IntervalTicks\": 3, \"mk1AllowedBlocks\": [\"minecraft:stone\"]}");
    GeneratorConfig read = new ConfigLoader().load();
    assertEquals(3, read.mk2IntervalTicks);
    assertEquals(List.of("minecraft:stone"), read.mk1AllowedBlocks);
    assertEquals(20, read.mk1IntervalTicks);
    assertEquals(List.of(), read.mk3AllowedBlocks);

    Files.writeString(TestGame.CONFIG, "{ not json");
    GeneratorConfig bad = new ConfigLoader().load();
    // Every default comes back here, even though the previous file set 3, so nothing carries over
    // from one load to the next.
    assertEquals(10, bad.mk2IntervalTicks);
    assertEquals(List.of(), bad.mk1AllowedBlocks);

    Files.writeString(TestGame.CONFIG, " \n");
    assertEquals(10, new ConfigLoader().load().mk2IntervalTicks);
  }

  @Test
  void rateRoundsHalfUpByTierAndAnUnlistedBlockRatesOne() {
    GeneratorConfig config = new GeneratorConfig();
    config.outputRates.put("minecraft:cobblestone", 3);
    assertEquals(
      List.of(3, 4, 4),
      List.of(config.getRate("minecraft:cobblestone", 1), config.getRate("minecraft:cobblestone", 2), config.getRate("minecraft:cobblestone", 3))
    );
    assertEquals(1, config.getRate("minecraft:stone", 1));
  }
}
