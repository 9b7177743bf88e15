package dev.milavia.curseorfortune.guide;

import dev.milavia.curseorfortune.registry.ModItems;

import java.util.Arrays;

import net.minecraft.gametest.framework.GameTest;
import net.minecraft.gametest.framework.GameTestHelper;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.gametest.GameTestHolder;

@GameTestHolder("curseorfortune")
public final class GuidebookGameTests {
    /**
     * Uses the empty structure, with a 20-tick limit.
     */
    @GameTest(m_177046_ = "empty", m_177042_ = 20)
    public static void unifiedGuideHasOneProviderAndDynamicPages(GameTestHelper helper) {
        // Fails rather than passes when no section or provider is detected.
        if (AstorGuidebookItem.installedSectionCount() < 1) {
            helper.m_177284_("No installed PriroFen guide section was detected");
            return;
        }
        if (AstorGuidebookItem.primaryProvider().isEmpty()) {
            helper.m_177284_("No primary guide provider was selected");
            return;
        }

        ItemStack guide = new ItemStack(ModItems.ASTOR_GUIDEBOOK.get());
        AstorGuidebookItem.refreshPages(guide);
        // 8 is the NBT string tag type. Pages are string tags, and a type mismatch would give an
        // empty list.
        int pages = guide.m_41784_().m_128437_("pages", 8).size();
        if (pages != AstorGuidebookItem.expectedPageCount()) {
            helper.m_177284_("Guide page count mismatch: " + pages + " != " + AstorGuidebookItem.expectedPageCount());
            return;
        }
        if (!"PriroFen".equals(guide.m_41784_().m_128461_("author"))) {
            helper.m_177284_("Guide author metadata is missing");
            return;
        }

        // Guide recipes are conditional, so exactly one should be active across all the listed
        // namespaces.
        int loadedGuideRecipes = 0;
        for (String modId : Arrays.asList("huntersledger", "soulforgedarsenal", "mimicecology", "wardensofthewilds", "curseorfortune",
                "pocketdungeons", "nightfallsiege", "adaptivehostiles", "chronorift", "revenantprotocol")) {
            if (helper.m_177100_().m_7654_().m_129894_()
                    .m_44043_(new ResourceLocation(modId, "astor_guidebook")).isPresent()) loadedGuideRecipes++;
        }
        if (loadedGuideRecipes != 1) {
            helper.m_177284_("Expected exactly one active guide recipe, found " + loadedGuideRecipes);
            return;
        }
        boolean recipeLoaded = helper.m_177100_().m_7654_().m_129894_()
            .m_44043_(new ResourceLocation("curseorfortune", "astor_guidebook")).isPresent();
        // This mod's recipe must be present exactly when it is the provider.
        if (recipeLoaded != AstorGuidebookItem.isPrimaryProvider("curseorfortune")) {
            helper.m_177284_("Conditional guide recipe does not match the selected provider");
            return;
        }
        helper.m_177412_();
    }

    private GuidebookGameTests() {}
}
