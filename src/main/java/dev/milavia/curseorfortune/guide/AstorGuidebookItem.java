/*
 * Builds a single combined written-book guide whose sections depend on which mods from a fixed
 * list are loaded. Several mods can register an item with the same path; the first loaded mod in
 * PROVIDER_ORDER is the primary provider, which other code uses to decide who hands out the book.
 * Each use rebuilds the pages: a cover, a contents page with clickable links, then a title page
 * plus content pages for each loaded section. installedSectionCount and expectedPageCount apply
 * the same loaded-section filter as refreshPages, so tests can check the book against them.
 */
package dev.milavia.curseorfortune.guide;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.ClickEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.chat.Style;
import net.minecraft.resources.Identifier;
import net.minecraft.server.network.Filterable;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.WrittenBookItem;
import net.minecraft.world.item.component.WrittenBookContent;
import net.minecraft.world.level.Level;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.registries.ForgeRegistries;

public final class AstorGuidebookItem extends WrittenBookItem {
    /**
     * isGuide matches this path under any namespace listed in PROVIDER_ORDER, not only this mod's.
     */
    public static final String ITEM_ID = "astor_guidebook";
    public static final Identifier GUIDE_ID = Identifier.fromNamespaceAndPath("curseorfortune", ITEM_ID);
    /**
     * Key of the one-time flag in the player's persisted data, read and written by the login
     * handler.
     */
    public static final String RECEIVED_TAG = "PriroFenUnifiedGuideReceived";
    /**
     * Order decides precedence: the first loaded entry is the primary provider.
     */
    private static final List<String> PROVIDER_ORDER = Arrays.asList(
        "huntersledger", "soulforgedarsenal", "mimicecology", "wardensofthewilds",
        "curseorfortune", "pocketdungeons", "nightfallsiege", "adaptivehostiles",
        "chronorift", "revenantprotocol");
    /**
     * List order is book order. Each loaded section adds one title page plus one page per key,
     * e.g. huntersledger's 6 keys make 7 pages.
     */
    private static final List<ModSpec> SECTIONS = Arrays.asList(
        new ModSpec("huntersledger", "guide.huntersledger.title", Arrays.asList(
            "guide.huntersledger.overview", "guide.huntersledger.contracts", "guide.huntersledger.elite_traits",
            "guide.huntersledger.tools", "guide.huntersledger.caches", "guide.huntersledger.progression")),
        new ModSpec("soulforgedarsenal", "guide.soulforgedarsenal.title", Arrays.asList(
            "guide.soulforgedarsenal.overview", "guide.soulforgedarsenal.dormant_weapons", "guide.soulforgedarsenal.soul_paths",
            "guide.soulforgedarsenal.blade_and_axe", "guide.soulforgedarsenal.hammer_spear_scythe", "guide.soulforgedarsenal.runes",
            "guide.soulforgedarsenal.caches", "guide.soulforgedarsenal.progression")),
        new ModSpec("mimicecology", "guide.mimicecology.title", Arrays.asList(
            "guide.mimicecology.overview", "guide.mimicecology.wild_mimics", "guide.mimicecology.bonding",
            "guide.mimicecology.upgrades", "guide.mimicecology.hoard_king", "guide.mimicecology.loot", "guide.mimicecology.progression")),
        new ModSpec("wardensofthewilds", "guide.wardensofthewilds.title", Arrays.asList(
            "guide.wardensofthewilds.overview", "guide.wardensofthewilds.biome_anger", "guide.wardensofthewilds.rituals",
            "guide.wardensofthewilds.warden_themes", "guide.wardensofthewilds.armor_sets", "guide.wardensofthewilds.caches",
            "guide.wardensofthewilds.bosses", "guide.wardensofthewilds.progression")),
        new ModSpec("curseorfortune", "guide.curseorfortune.title", Arrays.asList(
            "guide.curseorfortune.overview", "guide.curseorfortune.sealed_caches", "guide.curseorfortune.feeding_curses",
            "guide.curseorfortune.purification", "guide.curseorfortune.relics", "guide.curseorfortune.world_events",
            "guide.curseorfortune.progression")),
        new ModSpec("pocketdungeons", "guide.pocketdungeons.title", Arrays.asList(
            "guide.pocketdungeons.overview", "guide.pocketdungeons.key_fragments", "guide.pocketdungeons.pocket_keys",
            "guide.pocketdungeons.themes", "guide.pocketdungeons.rooms_and_bosses", "guide.pocketdungeons.relics",
            "guide.pocketdungeons.escape", "guide.pocketdungeons.progression")),
        new ModSpec("nightfallsiege", "guide.nightfallsiege.title", Arrays.asList(
            "guide.nightfallsiege.overview", "guide.nightfallsiege.siege_sigil", "guide.nightfallsiege.defenses",
            "guide.nightfallsiege.themes", "guide.nightfallsiege.waves", "guide.nightfallsiege.captains",
            "guide.nightfallsiege.rewards", "guide.nightfallsiege.progression")),
        new ModSpec("adaptivehostiles", "guide.adaptivehostiles.title", Arrays.asList(
            "guide.adaptivehostiles.overview", "guide.adaptivehostiles.adaptation", "guide.adaptivehostiles.scanner",
            "guide.adaptivehostiles.field_splicer", "guide.adaptivehostiles.materials", "guide.adaptivehostiles.chimera_set",
            "guide.adaptivehostiles.apex", "guide.adaptivehostiles.progression")),
        new ModSpec("chronorift", "guide.chronorift.title", Arrays.asList(
            "guide.chronorift.overview", "guide.chronorift.temporal_mobs", "guide.chronorift.tools",
            "guide.chronorift.time_anchor", "guide.chronorift.capsules", "guide.chronorift.chronowarden_set",
            "guide.chronorift.paradox_warden", "guide.chronorift.progression")),
        new ModSpec("revenantprotocol", "guide.revenantprotocol.title", Arrays.asList(
            "guide.revenantprotocol.overview", "guide.revenantprotocol.death_echoes", "guide.revenantprotocol.investigation_tools",
            "guide.revenantprotocol.memory_items", "guide.revenantprotocol.reliquaries", "guide.revenantprotocol.oathbound_set",
            "guide.revenantprotocol.sovereign", "guide.revenantprotocol.progression")));

    public AstorGuidebookItem(Item.Properties properties) { super(properties); }

    /**
     * Returns the first loaded mod in order, or an empty string when none is loaded, in which case
     * isPrimaryProvider is false for any listed id.
     */
    public static String primaryProvider() {
        for (String candidate : PROVIDER_ORDER) if (ModList.get().isLoaded(candidate)) return candidate;
        return "";
    }

    /**
     * With huntersledger absent but soulforgedarsenal and curseorfortune loaded, the primary is
     * soulforgedarsenal, so this returns false for curseorfortune.
     */
    public static boolean isPrimaryProvider(String modId) { return modId.equals(primaryProvider()); }

    public static int installedSectionCount() {
        int count = 0; for (ModSpec section : SECTIONS) if (ModList.get().isLoaded(section.modId)) count++; return count;
    }

    /**
     * Starts at 2 for the cover and contents. With only curseorfortune loaded, 2 + 1 + 7 gives 10
     * pages.
     */
    public static int expectedPageCount() {
        int count = 2; for (ModSpec section : SECTIONS) if (ModList.get().isLoaded(section.modId)) count += 1 + section.pageKeys.size();
        return count;
    }

    /**
     * Matches by registry key rather than class, so a guide registered by any listed provider
     * counts. Empty stacks and unregistered items give false.
     */
    public static boolean isGuide(ItemStack stack) {
        if (stack.isEmpty()) return false;
        Identifier key = ForgeRegistries.ITEMS.getKey(stack.getItem());
        return key != null && ITEM_ID.equals(key.getPath()) && PROVIDER_ORDER.contains(key.getNamespace());
    }

    @Override
    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        // Pages are rebuilt before the written-book behaviour opens the book, so they reflect the
        // mods loaded now. The stack gets an 8-tick cooldown.
        ItemStack stack = player.getItemInHand(hand);
        refreshPages(stack);
        player.getCooldowns().addCooldown(stack, 8);
        return super.use(level, player, hand);
    }

    /**
     * Replaces the written book content and its pages. Other components on the stack are left as they are.
     */
    public static void refreshPages(ItemStack stack) {
        List<Filterable<Component>> pages = new ArrayList<>();
        // Same count as installedSectionCount, passed as an argument to the welcome text.
        int loadedCount = 0; for (ModSpec section : SECTIONS) if (ModList.get().isLoaded(section.modId)) loadedCount++;
        MutableComponent cover = Component.translatable("guide.prirofen.welcome", loadedCount)
            .withStyle(ChatFormatting.DARK_AQUA, ChatFormatting.BOLD).append(Component.literal("\n\n"))
            .append(Component.translatable("guide.prirofen.welcome_body").withStyle(ChatFormatting.DARK_GRAY));
        addPage(pages, cover);

        MutableComponent contents = Component.translatable("guide.prirofen.contents").withStyle(ChatFormatting.GOLD, ChatFormatting.BOLD);
        // Pages 1 and 2 are the cover and the contents, so sections start on page 3
        int sectionPage = 3;
        // This loop and the page loop below must skip the same sections in the same order, or the
        // links will point at the wrong pages.
        for (ModSpec section : SECTIONS) {
            if (!ModList.get().isLoaded(section.modId)) continue;
            Style link = Style.EMPTY.withColor(ChatFormatting.DARK_AQUA)
                .withClickEvent(new ClickEvent(ClickEvent.Action.CHANGE_PAGE, Integer.toString(sectionPage)));
            contents.append(Component.literal("\n• ")).append(Component.translatable(section.titleKey).setStyle(link));
            // Skips past the title page and content pages, e.g. huntersledger at page 3 with 6
            // keys puts the next section at page 10.
            sectionPage += 1 + section.pageKeys.size();
        }
        addPage(pages, contents);

        for (ModSpec section : SECTIONS) {
            if (!ModList.get().isLoaded(section.modId)) continue;
            // A title page opens each section and is the target of its contents link.
            addPage(pages, Component.translatable(section.titleKey).withStyle(ChatFormatting.DARK_AQUA, ChatFormatting.BOLD)
                .append(Component.literal("\n\n")).append(Component.translatable("guide.prirofen.section_hint").withStyle(ChatFormatting.GRAY)));
            // Each key becomes its own page, translated when the book is displayed.
            for (String pageKey : section.pageKeys) addPage(pages, Component.translatable(pageKey));
        }

        // Title, author, generation 0, then the pages, marked as already resolved so they are not
        // resolved again when the book is opened.
        stack.set(DataComponents.WRITTEN_BOOK_CONTENT, new WrittenBookContent(Filterable.passThrough("PriroFen Compendium"),
            "PriroFen", 0, pages, true));
    }

    private static void addPage(List<Filterable<Component>> pages, Component component) {
        // Each page is stored as a text component, with no filtered variant.
        pages.add(Filterable.passThrough(component));
    }

    /**
     * Fixed description of one section: owning mod id, title key and ordered page keys.
     */
    private static final class ModSpec {
        private final String modId; private final String titleKey; private final List<String> pageKeys;
        private ModSpec(String modId, String titleKey, List<String> pageKeys) {
            this.modId = modId; this.titleKey = titleKey; this.pageKeys = pageKeys;
        }
    }
}
