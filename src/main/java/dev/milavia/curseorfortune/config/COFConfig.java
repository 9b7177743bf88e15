/*
 * Declares the mod's Forge config spec with two sections, sealedCaches and relics, whose typed
 * values other code reads with get(). The static block defines every value inside its pushed
 * section before SPEC is built.
 */
package dev.milavia.curseorfortune.config;

import net.minecraftforge.common.ForgeConfigSpec;

public final class COFConfig {
    private static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();

    public static final ForgeConfigSpec.IntValue MAX_CURSE_FEEDS;
    public static final ForgeConfigSpec.IntValue BASE_CURSE_DURATION;
    public static final ForgeConfigSpec.DoubleValue REWARD_LUCK_PER_FEED;
    public static final ForgeConfigSpec.BooleanValue WORLD_EVENTS;
    public static final ForgeConfigSpec.BooleanValue RELIC_PASSIVES;

    static {
        // Each push is matched by a pop, or later keys would nest under this section.
        BUILDER.push("sealedCaches");
        MAX_CURSE_FEEDS = BUILDER.comment("Maximum times a sealed cache can be fed before opening.")
                .defineInRange("maxCurseFeeds", 3, 1, 8);
        BASE_CURSE_DURATION = BUILDER.comment("Base duration in ticks for curse effects.")
                .defineInRange("baseCurseDuration", 240, 20, 72000);
        REWARD_LUCK_PER_FEED = BUILDER.comment("Luck added to the reward roll for each fed curse level.")
                .defineInRange("rewardLuckPerFeed", 1.0D, 0.0D, 10.0D);
        WORLD_EVENTS = BUILDER.comment("Allow high-risk curses to alter the immediate world or spawn threats.")
                .define("worldEvents", true);
        BUILDER.pop();
        BUILDER.push("relics");
        RELIC_PASSIVES = BUILDER.comment("Enable passive effects from carried purified and cursed relics.")
                .define("relicPassives", true);
        BUILDER.pop();
    }

    /**
     * Static initializers run in source order, so SPEC is built only after the static block has
     * defined all five values; moving this line above the block would build the spec before any
     * value exists.
     */
    public static final ForgeConfigSpec SPEC = BUILDER.build();

    private COFConfig() {
    }
}
