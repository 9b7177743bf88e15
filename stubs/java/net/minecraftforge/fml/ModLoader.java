// Stand-in for Forge's loader: finds each mod by its META-INF/mods.toml, constructs its @Mod class, runs
// registration (blocks, items, creative tabs), reads the configs from run/config and registers event subscribers.
package net.minecraftforge.fml;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlFormat;

import java.io.*;
import java.net.URL;
import java.nio.file.*;
import java.util.*;
import java.util.stream.Stream;

import net.minecraft.core.registries.*;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.bus.BusGroup;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.RegisterEvent;

import org.slf4j.*;

public final class ModLoader {
    private static final Logger LOGGER = LoggerFactory.getLogger("forge");
    private static final List<Class<?>> CLASSES = new ArrayList<>();
    private static final Set<Class<?>> SUBSCRIBED = new HashSet<>();
    private static final List<ModConfig> CONFIGS = new ArrayList<>();

    /** Mods are constructed once per JVM; each side's event subscribers are added the first time it loads. */
    public static synchronized void load(Dist dist) {
        if (ModList.get() == null) {
            try {
                construct();
            } catch (ReflectiveOperationException | java.net.URISyntaxException exception) {
                throw new IllegalStateException("Mod loading failed", exception);
            } catch (IOException exception) {
                throw new UncheckedIOException(exception);
            }
        }
        for (Class<?> type : CLASSES) {
            Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
            // This stub ignores bus() and modid() and puts every subscriber for this side on the
            // default bus, whereas Forge puts a MOD-bus subscriber on its mod's bus.
            if (subscriber != null && Arrays.asList(subscriber.value()).contains(dist) && SUBSCRIBED.add(type)) BusGroup.DEFAULT.register(type);
        }
    }

    public static List<Class<?>> getClasses() { return CLASSES; }

    private static void construct() throws IOException, ReflectiveOperationException, java.net.URISyntaxException {
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        List<String> modIds = new ArrayList<>(List.of("minecraft", "forge"));
        for (URL url : Collections.list(loader.getResources("META-INF/mods.toml"))) {
            Path toml = Path.of(url.toURI());
            List<Config> mods = TomlFormat.instance().createParser().parse(Files.readString(toml)).get("mods");
            mods.forEach(mod -> modIds.add(mod.get("modId")));
            Path root = toml.getParent().getParent();
            try (Stream<Path> files = Files.walk(root)) {
                for (Path file : files.filter(f -> f.toString().endsWith(".class")).toList()) {
                    String name = root.relativize(file).toString().replace(file.getFileSystem().getSeparator(), ".");
                    CLASSES.add(Class.forName(name.substring(0, name.length() - ".class".length()), false, loader));
                }
            }
        }
        ModList.set(modIds);
        List<BusGroup> modBuses = new ArrayList<>();
        for (Class<?> type : CLASSES) {
            Mod mod = type.getAnnotation(Mod.class);
            if (mod == null) continue;
            LOGGER.info("Constructing mod {}", mod.value());
            BusGroup bus = new BusGroup();
            modBuses.add(bus);
            type.getConstructor(FMLJavaModLoadingContext.class).newInstance(new FMLJavaModLoadingContext(mod.value(), bus, CONFIGS));
        }
        // Only these three registries get a RegisterEvent in this stub, in this order, whereas
        // Forge fires one for every registry.
        for (var key : List.of(Registries.BLOCK, Registries.ITEM, Registries.CREATIVE_MODE_TAB)) {
            modBuses.forEach(bus -> bus.post(new RegisterEvent(key)));
            LOGGER.info("Registered {}: {}", key.location(), BuiltInRegistries.byKey(key).keySet().stream()
                    .filter(id -> !id.getNamespace().equals("minecraft")).toList());
        }
        // This stub loads every config type from run/config at startup, SERVER included, whereas
        // Forge loads SERVER configs per world from its serverconfig folder.
        for (ModConfig config : CONFIGS) {
            config.load(Path.of("run", "config"));
            LOGGER.info("Loaded config {}", config.getFileName());
        }
    }
}
