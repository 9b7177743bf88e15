/*
 * Checks what loading leaves on the shared server. It covers the registered block and 19 items,
 * the default written to the config file, and 20 loaded curse definitions. It also checks the
 * creative tab's name, icon and item order, and that all five game tests pass.
 */
package dev.milavia.curseorfortune;

import static org.junit.jupiter.api.Assertions.*;

import dev.milavia.curseorfortune.block.PurificationTableBlock;
import dev.milavia.curseorfortune.data.CurseDefinitionManager;
import dev.milavia.curseorfortune.item.CacheTier;
import dev.milavia.curseorfortune.registry.ModCreativeTabs;
import dev.milavia.curseorfortune.registry.ModItems;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.gametest.framework.GameTestRunner;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.registries.RegistryObject;

import org.junit.jupiter.api.Test;

class LoadTest {
    /**
     * Same server as every other test, so whatever they registered or loaded is present here.
     */
    static final MinecraftServer SERVER = Game.SERVER;

    @Test
    void loaderRegistersContentReadsConfigAndLoadsCurses() throws Exception {
        assertTrue(ModList.get().isLoaded("curseorfortune"));
        assertInstanceOf(PurificationTableBlock.class, BuiltInRegistries.BLOCK.getValue(Identifier.fromNamespaceAndPath("curseorfortune", "purification_table")));
        assertEquals(19, BuiltInRegistries.ITEM.keySet().stream().filter(id -> id.getNamespace().equals("curseorfortune")).count());
        // The written file holds the defaults, so maxCurseFeeds shows its default of 3.
        assertTrue(Files.readString(Path.of("run/config/curseorfortune-common.toml")).contains("maxCurseFeeds = 3"));
        assertEquals(20, CurseDefinitionManager.all().size());
    }

    @Test
    void creativeTabShowsCreativeOrderWithDoomvaultIcon() {
        CreativeModeTab tab = ModCreativeTabs.MAIN.get();
        assertEquals("Curse or Fortune", tab.getDisplayName().getString());
        assertSame(ModItems.CACHES.get(CacheTier.DOOMVAULT).get(), tab.getIconItem().getItem());
        // The tab must list exactly CREATIVE_ORDER, in the same order, with nothing extra.
        assertEquals(ModItems.CREATIVE_ORDER.stream().map(RegistryObject::get).toList(), tab.getDisplayItems().stream().map(ItemStack::getItem).toList());
    }

    @Test
    void allFiveGameTestsPass() {
        List<String> results = GameTestRunner.runAll(SERVER.overworld());
        // Exactly five results, and each must start with PASS; a failing one is printed as the
        // assertion message.
        assertEquals(5, results.size());
        results.forEach(result -> assertTrue(result.startsWith("PASS"), result));
    }
}
