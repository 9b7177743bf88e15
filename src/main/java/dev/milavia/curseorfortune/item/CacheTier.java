/*
 * Lists the three cache tiers in ascending order, each with a registry id, a chat colour, an item
 * rarity and a base severity. ModItems registers one sealed cache per tier from its id and rarity,
 * and the cache colours its opening message with the tier colour.
 */
package dev.milavia.curseorfortune.item;

import net.minecraft.ChatFormatting;
import net.minecraft.world.item.Rarity;

public enum CacheTier {
    WEATHERED("weathered_coffer", ChatFormatting.GREEN, Rarity.COMMON, 0),
    HEXBOUND("hexbound_cache", ChatFormatting.AQUA, Rarity.UNCOMMON, 1),
    DOOMVAULT("doomvault", ChatFormatting.LIGHT_PURPLE, Rarity.EPIC, 2);

    private final String id;
    private final ChatFormatting color;
    private final Rarity rarity;
    /**
     * Rises by one per tier: 0, 1, 2.
     */
    private final int baseSeverity;

    CacheTier(String id, ChatFormatting color, Rarity rarity, int baseSeverity) {
        this.id = id;
        this.color = color;
        this.rarity = rarity;
        this.baseSeverity = baseSeverity;
    }

    public String id() {
        return id;
    }

    public ChatFormatting color() {
        return color;
    }

    public Rarity rarity() {
        return rarity;
    }

    public int baseSeverity() {
        return baseSeverity;
    }
}
