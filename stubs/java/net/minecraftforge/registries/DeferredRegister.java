// Stand-in for Forge: entries a mod declares early and registers when its registry's RegisterEvent comes.
package net.minecraftforge.registries;

import java.util.*;
import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.*;
import net.minecraftforge.eventbus.api.bus.BusGroup;

public class DeferredRegister<T> {
    private final ResourceKey<? extends Registry<T>> registryKey;
    private final String namespace;
    private final List<Entry<? extends T>> entries = new ArrayList<>();

    private DeferredRegister(ResourceKey<? extends Registry<T>> registryKey, String namespace) {
        this.registryKey = registryKey;
        this.namespace = namespace;
    }

    public static <T> DeferredRegister<T> create(ResourceKey<? extends Registry<T>> registryKey, String namespace) {
        return new DeferredRegister<>(registryKey, namespace);
    }

    public static <T> DeferredRegister<T> create(Registry<T> registry, String namespace) { return create(registry.key(), namespace); }

    public <I extends T> RegistryObject<I> register(String name, Supplier<? extends I> supplier) {
        // This stub accepts a repeated name and entries added after the RegisterEvent has fired,
        // whereas Forge's DeferredRegister throws in both cases.
        RegistryObject<I> object = new RegistryObject<>(Identifier.fromNamespaceAndPath(namespace, name));
        entries.add(new Entry<>(object, supplier));
        return object;
    }

    public void register(BusGroup bus) {
        bus.addListener(RegisterEvent.class, event -> {
            if (event.registryKey().equals(registryKey)) entries.forEach(entry -> entry.register(BuiltInRegistries.byKey(registryKey)));
        });
    }

    private record Entry<I>(RegistryObject<I> object, Supplier<? extends I> supplier) {
        @SuppressWarnings("unchecked")
        void register(Registry<?> registry) { object.set(((Registry<? super I>) registry).register(object.getId(), supplier.get())); }
    }
}
