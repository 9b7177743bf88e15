/*
 * Tests the shared guidebook when several providers may ship it. The item must be registered, and
 * after refreshPages it must hold a written book with the expected page count and author. Exactly
 * one provider's guide recipe may be active, and the local recipe must be present exactly when
 * AstorGuidebookItem.primaryProvider() selects curseorfortune.
 */
package dev.prirofen.generatedguide.curseorfortune.gametest;

import dev.milavia.curseorfortune.guide.AstorGuidebookItem;

import java.util.List;

import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.gametest.framework.GameTest;
import net.minecraft.gametest.framework.GameTestHelper;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.WrittenBookContent;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraftforge.gametest.GameTestHolder;
import net.minecraftforge.gametest.PrefixGameTestTemplate;

@GameTestHolder("curseorfortune")
@PrefixGameTestTemplate(false)
public final class AstorGuideGameTests {
    /**
     * Namespaces that may each contribute an astor_guidebook recipe; the test counts how many of
     * them are present.
     */
    private static final List<String> PROVIDERS = List.of(
            "huntersledger", "soulforgedarsenal", "mimicecology", "wardensofthewilds",
            "curseorfortune", "pocketdungeons", "nightfallsiege", "adaptivehostiles",
            "chronorift", "revenantprotocol");

    @GameTest(template = "empty", timeoutTicks = 20)
    public static void unifiedGuideUsesOneDynamicVolume(GameTestHelper helper) {
        Item item = BuiltInRegistries.ITEM.getOptional(AstorGuidebookItem.GUIDE_ID).orElse(null);
        helper.assertTrue(item instanceof AstorGuidebookItem, "PriroFen guide item was not registered");
        // Reached only when the registration check passed, since a failed assertTrue throws and
        // stops the test.
        ItemStack guide = new ItemStack(item);
        // Pages are filled on demand, so the written-book component is read only after
        // refreshPages has run.
        AstorGuidebookItem.refreshPages(guide);
        WrittenBookContent content = guide.get(DataComponents.WRITTEN_BOOK_CONTENT);
        helper.assertTrue(content != null, "Guide has no written-book component");
        helper.assertTrue(content.pages().size() == AstorGuidebookItem.expectedPageCount(),
                "Guide page count does not match installed sections");
        helper.assertTrue("PriroFen".equals(content.author()), "Guide author metadata is missing");

        int loadedRecipes = 0;
        for (String provider : PROVIDERS) {
            Identifier id = Identifier.fromNamespaceAndPath(provider, "astor_guidebook");
            ResourceKey<Recipe<?>> key = ResourceKey.create(Registries.RECIPE, id);
            // Every namespace is checked rather than stopping at the first hit, so duplicates are
            // caught: recipes present under two namespaces give 2 and fail the assertion below.
            if (helper.getLevel().getServer().getRecipeManager().byKey(key).isPresent()) {
                loadedRecipes++;
            }
        }
        helper.assertTrue(loadedRecipes == 1, "Expected exactly one active guide recipe, found " + loadedRecipes);
        ResourceKey<Recipe<?>> localKey = ResourceKey.create(Registries.RECIPE, AstorGuidebookItem.GUIDE_ID);
        boolean localRecipe = helper.getLevel().getServer().getRecipeManager().byKey(localKey).isPresent();
        // Both sides must agree: the recipe at GUIDE_ID exists when curseorfortune is the primary
        // provider and is absent otherwise.
        helper.assertTrue(localRecipe == "curseorfortune".equals(AstorGuidebookItem.primaryProvider()),
                "Local guide recipe does not match selected primary provider");
        helper.succeed();
    }

    private AstorGuideGameTests() {
    }
}
