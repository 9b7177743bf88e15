/*
 * A game test checks the combined guide against the loaded mod set. It needs at least one section
 * and a primary provider. The page count from refreshPages must equal expectedPageCount, and the
 * author must be set. Exactly one guide recipe may be active among the ten provider namespaces,
 * and this mod's recipe must be active exactly when it is the primary provider. Each failed check
 * calls fail and returns, so succeed is reached only when all pass.
 */
package dev.milavia.curseorfortune.guide;

import dev.milavia.curseorfortune.registry.ModItems;

import java.util.Arrays;

import net.minecraft.gametest.framework.GameTest;
import net.minecraft.gametest.framework.GameTestHelper;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.gametest.GameTestHolder;
import net.minecraftforge.gametest.PrefixGameTestTemplate;

/**
 * Without the class-name prefix, the "empty" template is looked up by that name as written.
 */
@GameTestHolder("curseorfortune")
@PrefixGameTestTemplate(false)
public final class GuidebookGameTests {
    @GameTest(template = "empty", timeoutTicks = 20)
    public static void unifiedGuideHasOneProviderAndDynamicPages(GameTestHelper helper) {
        if (AstorGuidebookItem.installedSectionCount() < 1) {
            helper.fail("No installed PriroFen guide section was detected");
            return;
        }
        if (AstorGuidebookItem.primaryProvider().isEmpty()) {
            helper.fail("No primary guide provider was selected");
            return;
        }

        // A fresh stack, so the content comes only from refreshPages.
        ItemStack guide = new ItemStack(ModItems.ASTOR_GUIDEBOOK.get());
        AstorGuidebookItem.refreshPages(guide);
        // Pages and author are read from the written-book component that refreshPages sets.
        int pages = guide.get(DataComponents.WRITTEN_BOOK_CONTENT).pages().size();
        // Both counts come from the same loaded-mod filter, so a mismatch means the page-building
        // and counting logic have diverged.
        if (pages != AstorGuidebookItem.expectedPageCount()) {
            helper.fail("Guide page count mismatch: " + pages + " != " + AstorGuidebookItem.expectedPageCount());
            return;
        }
        if (!"PriroFen".equals(guide.get(DataComponents.WRITTEN_BOOK_CONTENT).author())) {
            helper.fail("Guide author metadata is missing");
            return;
        }

        int loadedGuideRecipes = 0;
        // The same ten namespaces as PROVIDER_ORDER, each checked for a recipe with the path
        // astor_guidebook.
        for (String modId : Arrays.asList("huntersledger", "soulforgedarsenal", "mimicecology", "wardensofthewilds", "curseorfortune",
                "pocketdungeons", "nightfallsiege", "adaptivehostiles", "chronorift", "revenantprotocol")) {
            if (helper.getLevel().getServer().getRecipeManager()
                    .byKey(ResourceKey.create(Registries.RECIPE, Identifier.fromNamespaceAndPath(modId, "astor_guidebook"))).isPresent()) loadedGuideRecipes++;
        }
        // Zero recipes would leave the guide uncraftable, and two or more would mean several
        // providers are active.
        if (loadedGuideRecipes != 1) {
            helper.fail("Expected exactly one active guide recipe, found " + loadedGuideRecipes);
            return;
        }
        boolean recipeLoaded = helper.getLevel().getServer().getRecipeManager()
            .byKey(ResourceKey.create(Registries.RECIPE, Identifier.fromNamespaceAndPath("curseorfortune", "astor_guidebook"))).isPresent();
        // This mod's recipe must be loaded when it is the primary provider and absent when it is
        // not.
        if (recipeLoaded != AstorGuidebookItem.isPrimaryProvider("curseorfortune")) {
            helper.fail("Conditional guide recipe does not match the selected provider");
            return;
        }
        helper.succeed();
    }

    private GuidebookGameTests() {}
}
