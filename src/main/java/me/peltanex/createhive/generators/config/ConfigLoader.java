/*
 * Locates ch_generators.json under a config folder relative to the working directory, writing a
 * default file on construction if none exists. It reads that file into a GeneratorConfig with a
 * pretty-printing Gson shared by all instances. Each new loader, such as one made per reload,
 * repeats the directory and file checks.
 */
package me.peltanex.createhive.generators.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;

public class ConfigLoader {

    private final File configFile;
    private static final Gson GSON = new GsonBuilder()
            .setPrettyPrinting()
            .create();

    public ConfigLoader() {
        File configDir = new File("./config");
        if (!configDir.exists()) configDir.mkdirs();

        this.configFile = new File(configDir, "ch_generators.json");

        // Because the file is seeded here, load normally finds it; load still checks again in case
        // the file is removed in between.
        if (!configFile.exists()) {
            saveDefault();
        }
    }

    /**
     * Gson uses the no-arg constructor, so keys absent from the file keep field defaults; any read
     * or parse error, or an empty file, gives an all-default config.
     */
    public GeneratorConfig load() {
        if (!configFile.exists()) {
            saveDefault();
            return new GeneratorConfig();
        }

        try (Reader reader = new FileReader(configFile)) {
            GeneratorConfig data = GSON.fromJson(reader, GeneratorConfig.class);
            // Gson returns null rather than throwing for an empty or whitespace-only file.
            return data != null ? data : new GeneratorConfig();
        } catch (Exception e) {
            System.out.println("[CH-Generators] Error reading config, using defaults.");
            return new GeneratorConfig();
        }
    }

    /**
     * FileWriter truncates, so calling this on an existing file replaces its contents with the
     * defaults plus the sample block lists.
     */
    public void saveDefault() {
        if (!configFile.getParentFile().exists()) {
            configFile.getParentFile().mkdirs();
        }

        try (Writer writer = new FileWriter(configFile)) {
            GeneratorConfig config = new GeneratorConfig();
            config.allowedBlocks.add("minecraft:cobblestone");

            // example lists for tiers
            config.mk1AllowedBlocks.add("minecraft:cobblestone");
            config.mk2AllowedBlocks.add("minecraft:cobblestone");
            config.mk3AllowedBlocks.add("minecraft:cobblestone");
            config.mk3AllowedBlocks.add("minecraft:stone");

            GSON.toJson(config, writer);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
