/*
 * Declares every item of the mod on a deferred item register: a block item for the purification
 * table, two plain materials, the guidebook, one sealed cache per cache tier, and a purified and a
 * cursed relic per relic power. A static block fills the per-tier and per-power maps and then
 * CREATIVE_ORDER, which the creative tab reads. register attaches the deferred register to the
 * bus. Calling it initialises the class, so every entry is added first.
 */
package dev.milavia.curseorfortune.registry;

import dev.milavia.curseorfortune.compat.RegistryCompat;
import dev.milavia.curseorfortune.guide.AstorGuidebookItem;
import dev.milavia.curseorfortune.item.CacheTier;
import dev.milavia.curseorfortune.item.RelicItem;
import dev.milavia.curseorfortune.item.RelicPower;
import dev.milavia.curseorfortune.item.SealedCacheItem;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;
import net.minecraftforge.eventbus.api.bus.BusGroup;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModItems {
    private ModItems() {
    }

    public static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(ForgeRegistries.ITEMS, "curseorfortune");

    /**
     * Its supplier reads ModBlocks.PURIFICATION_TABLE, so that block must already be registered
     * when items are created.
     */
    public static final RegistryObject<Item> PURIFICATION_TABLE = ITEMS.register("purification_table",
            () -> new BlockItem(ModBlocks.PURIFICATION_TABLE.get(), RegistryCompat.blockItemProperties("curseorfortune", "purification_table")));
    public static final RegistryObject<Item> PURIFYING_SALT = ITEMS.register("purifying_salt",
            () -> new Item(RegistryCompat.itemProperties("curseorfortune", "purifying_salt")));
    public static final RegistryObject<Item> MALEDICTION_SHARD = ITEMS.register("malediction_shard",
            () -> new Item(RegistryCompat.itemProperties("curseorfortune", "malediction_shard")
                    .rarity(Rarity.UNCOMMON)));
    // Handed out at first login and rebuilt on use; not listed in the creative tab.
    public static final RegistryObject<Item> ASTOR_GUIDEBOOK = ITEMS.register(AstorGuidebookItem.ITEM_ID,
            () -> new AstorGuidebookItem(RegistryCompat.itemProperties("curseorfortune", AstorGuidebookItem.ITEM_ID).stacksTo(1)));

    /**
     * Filled in the static block below and keyed by enum, so iteration follows declaration order.
     */
    public static final Map<CacheTier, RegistryObject<Item>> CACHES = new EnumMap<>(CacheTier.class);

    public static final Map<RelicPower, RegistryObject<Item>> PURIFIED_RELICS = new EnumMap<>(RelicPower.class);
    public static final Map<RelicPower, RegistryObject<Item>> CURSED_RELICS = new EnumMap<>(RelicPower.class);
    // Order in which items appear in the creative tab.
    public static final List<RegistryObject<Item>> CREATIVE_ORDER = new ArrayList<>();

    static {
        for (CacheTier tier : CacheTier.values()) {
            // Id and rarity come from the tier, and caches stack to 16.
            CACHES.put(tier, ITEMS.register(tier.id(), () -> new SealedCacheItem(tier,
                    RegistryCompat.itemProperties("curseorfortune", tier.id()).stacksTo(16).rarity(tier.rarity()))));
        }
        for (RelicPower power : RelicPower.values()) {
            // Purified relics are single, rare items, while cursed ones are single, epic and fire
            // resistant.
            PURIFIED_RELICS.put(power, ITEMS.register("purified_" + power.id(), () -> new RelicItem(power, true,
                    RegistryCompat.itemProperties("curseorfortune", "purified_" + power.id()).stacksTo(1).rarity(Rarity.RARE))));
            CURSED_RELICS.put(power, ITEMS.register("cursed_" + power.id(), () -> new RelicItem(power, false,
                    RegistryCompat.itemProperties("curseorfortune", "cursed_" + power.id()).stacksTo(1).rarity(Rarity.EPIC).fireResistant())));
        }
        // Tab order is table, salt and shard, then caches by tier, then purified and cursed relic
        // pairs by power. The guidebook is left out.
        CREATIVE_ORDER.add(PURIFICATION_TABLE);
        CREATIVE_ORDER.add(PURIFYING_SALT);
        CREATIVE_ORDER.add(MALEDICTION_SHARD);
        for (CacheTier tier : CacheTier.values()) {
            CREATIVE_ORDER.add(CACHES.get(tier));
        }
        for (RelicPower power : RelicPower.values()) {
            CREATIVE_ORDER.add(PURIFIED_RELICS.get(power));
            CREATIVE_ORDER.add(CURSED_RELICS.get(power));
        }
    }

    /**
     * Hands the deferred register to the bus, which later invokes the suppliers above.
     */
    public static void register(BusGroup bus) {
        ITEMS.register(bus);
    }
}
