// Stand-in for Forge's event bus: listeners by event type; DEFAULT is the game's bus, each mod has its own.
package net.minecraftforge.eventbus.api.bus;

import java.lang.reflect.*;
import java.util.*;
import java.util.function.Consumer;

import net.minecraftforge.eventbus.api.listener.SubscribeEvent;

public final class BusGroup {
    public static final BusGroup DEFAULT = new BusGroup();
    private final List<Listener<?>> listeners = new ArrayList<>();

    public <E> void addListener(Class<E> type, Consumer<E> listener) { listeners.add(new Listener<>(type, listener)); }

    public void register(Class<?> subscriber) {
        for (Method method : subscriber.getDeclaredMethods()) {
            if (!method.isAnnotationPresent(SubscribeEvent.class) || !Modifier.isStatic(method.getModifiers())) continue;
            addListener(method.getParameterTypes()[0], event -> {
                try {
                    method.invoke(null, event);
                } catch (InvocationTargetException exception) {
                    throw exception.getCause() instanceof RuntimeException cause ? cause : new IllegalStateException(exception.getCause());
                } catch (IllegalAccessException exception) {
                    throw new IllegalStateException(exception);
                }
            });
        }
    }

    public <E> E post(E event) {
        // Listeners run strictly in the order they were added, since this stub has no priorities
        // or cancellation, unlike Forge's bus.
        for (Listener<?> listener : List.copyOf(listeners)) listener.accept(event);
        return event;
    }

    private record Listener<E>(Class<E> type, Consumer<E> consumer) {
        void accept(Object event) { if (type.isInstance(event)) consumer.accept(type.cast(event)); }
    }
}
