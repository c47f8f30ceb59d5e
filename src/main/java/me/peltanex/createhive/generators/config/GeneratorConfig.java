package me.peltanex.createhive.generators.config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Field names are the JSON keys in ch_generators.json; renaming one makes existing files fall back
 * to that field's default.
 */
public class GeneratorConfig {

    // --- Stack sizes ---
    public int mk1MaxStack = 64;
    public int mk2MaxStack = 64;
    public int mk3MaxStack = 64;

    // --- Allowed blocks ---
    public List<String> allowedBlocks = new ArrayList<>();
    public List<String> mk1AllowedBlocks = new ArrayList<>();
    public List<String> mk2AllowedBlocks = new ArrayList<>();
    public List<String> mk3AllowedBlocks = new ArrayList<>();

    // --- Base output rates per block (tier 1 baseline) ---
    public Map<String, Integer> outputRates = new HashMap<>();

    // --- Timing per tier (ticks) ---
    public int mk1IntervalTicks = 20;
    public int mk2IntervalTicks = 10;
    public int mk3IntervalTicks = 5;

    // --- Output amount per tier ---
    public int mk1OutputCount = 1;
    public int mk2OutputCount = 1;
    public int mk3OutputCount = 1;

    // --- Multipliers per tier ---
    public float mk1Multiplier = 1.0f;
    public float mk2Multiplier = 1.2f;
    public float mk3Multiplier = 1.4f;

    /** Check if this block can be placed in Mk1 generator */
    public boolean isAllowedMk1(String blockId) {
        // Exact, case-sensitive match on the full id, e.g. "minecraft:cobblestone".
        return mk1AllowedBlocks.contains(blockId);
    }

    /** Check if this block can be placed in Mk2 generator */
    public boolean isAllowedMk2(String blockId) {
        return mk2AllowedBlocks.contains(blockId);
    }

    /** Check if this block can be placed in Mk3 generator */
    public boolean isAllowedMk3(String blockId) {
        System.out.println(mk3AllowedBlocks);
        return mk3AllowedBlocks.contains(blockId);
    }

    /** Get base output rate for an item (tier 1) */
    public int getRate(String blockId) {
        // Unlisted blocks, or a null map, rate 1.
        if (outputRates != null && outputRates.containsKey(blockId)) {
            return outputRates.get(blockId);
        }
        return 1;
    }

    /** Get adjusted output rate for a specific tier */
    public int getRate(String blockId, int tier) {
        // Rounds half up: base 3 gives 3 at tier 1, 4 at tier 2 (3.6), 4 at tier 3 (4.2). Tiers
        // outside 1–3 get the unscaled base.
        int base = getRate(blockId);
        return switch (tier) {
            case 1 -> Math.round(base * mk1Multiplier);
            case 2 -> Math.round(base * mk2Multiplier);
            case 3 -> Math.round(base * mk3Multiplier);
            default -> base;
        };
    }
}
