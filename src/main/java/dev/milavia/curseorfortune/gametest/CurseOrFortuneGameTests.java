/*
 * GameTests that check the mod's loaded data and item state on a live server: the curse definition
 * set, per-stack cache risk held in item data, and the presence of launch recipes and reward loot
 * tables. Each test uses the empty template with a 20-tick timeout and calls succeed only after
 * every assertion has passed. A failing assertTrue throws and ends the test at that point.
 */
package dev.milavia.curseorfortune.gametest;

import dev.milavia.curseorfortune.compat.StackData;
import dev.milavia.curseorfortune.data.CurseDefinition;
import dev.milavia.curseorfortune.data.CurseDefinitionManager;
import dev.milavia.curseorfortune.item.CacheTier;
import dev.milavia.curseorfortune.item.SealedCacheItem;
import dev.milavia.curseorfortune.registry.ModItems;

import net.minecraft.core.registries.Registries;
import net.minecraft.gametest.framework.GameTest;
import net.minecraft.gametest.framework.GameTestHelper;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraftforge.gametest.GameTestHolder;
import net.minecraftforge.gametest.PrefixGameTestTemplate;

/**
 * Template names are not prefixed with the class name, so "empty" refers to the template of
 * exactly that name.
 */
@GameTestHolder("curseorfortune")
@PrefixGameTestTemplate(false)
public final class CurseOrFortuneGameTests {
    @GameTest(template = "empty", timeoutTicks = 20)
    public static void allTwentyCursesLoadWithUniqueActions(GameTestHelper helper) {
        helper.assertTrue(CurseDefinitionManager.all().size() == 20, "Exactly twenty launch curses must load");
        // Counts distinct action values; with 20 definitions loaded, any two sharing an action
        // bring this below 20.
        long actions = CurseDefinitionManager.all().stream().map(CurseDefinition::action).distinct().count();
        helper.assertTrue(actions == 20L, "Every launch curse must expose a distinct action");
        helper.succeed();
    }

    @GameTest(template = "empty", timeoutTicks = 20)
    public static void cacheRiskPersistsPerStack(GameTestHelper helper) {
        ItemStack original = new ItemStack(ModItems.CACHES.get(CacheTier.DOOMVAULT).get());
        // The risk counter is written into the root tag and stored back with setRoot before the
        // copy is made, so the copy carries the updated data.
        CompoundTag root = StackData.root(original);
        root.putInt("CurseFeeds", 3);
        StackData.setRoot(original, root);
        // Reading risk from the copy rather than the original checks that the value travels with
        // the stack's data.
        ItemStack restored = original.copy();
        helper.assertTrue(SealedCacheItem.risk(restored) == 3, "Fed curse risk must persist through item NBT");
        helper.assertTrue(restored.getItem() instanceof SealedCacheItem, "Restored stack must keep its cache item type");
        helper.succeed();
    }

    @GameTest(template = "empty", timeoutTicks = 20)
    public static void launchRecipesAndFifteenRewardTablesLoad(GameTestHelper helper) {
        // Each recipe is looked up by key under the curseorfortune namespace through the level's
        // recipe access.
        for (String recipe : new String[]{"purification_table", "purifying_salt", "malediction_shard", "weathered_coffer", "hexbound_cache", "doomvault"}) {
            Identifier id = Identifier.fromNamespaceAndPath("curseorfortune", recipe);
            helper.assertTrue(helper.getLevel().recipeAccess().byKey(ResourceKey.create(Registries.RECIPE, id)).isPresent(), "Missing recipe: " + id);
        }
        for (CacheTier tier : CacheTier.values()) {
            assertLoot(helper, "gameplay/purified/" + tier.id());
            // Each tier needs five tables: one purified table and cursed tables for risk 0 through
            // 3, for example gameplay/cursed/<tier id>/risk_2.
            for (int risk = 0; risk <= 3; risk++) assertLoot(helper, "gameplay/cursed/" + tier.id() + "/risk_" + risk);
        }
        helper.succeed();
    }

    private static void assertLoot(GameTestHelper helper, String path) {
        Identifier id = Identifier.fromNamespaceAndPath("curseorfortune", path);
        LootTable table = helper.getLevel().getServer().reloadableRegistries().getLootTable(ResourceKey.create(Registries.LOOT_TABLE, id));
        // A missing table comes back as LootTable.EMPTY rather than null, so identity with EMPTY
        // marks it as absent.
        helper.assertTrue(table != LootTable.EMPTY, "Missing loot table: " + id);
    }
    private CurseOrFortuneGameTests() {
    }
}
