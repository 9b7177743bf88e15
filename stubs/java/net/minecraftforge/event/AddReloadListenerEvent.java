// Stand-in for Forge.
package net.minecraftforge.event;

import java.util.*;

import net.minecraft.server.packs.resources.PreparableReloadListener;

public class AddReloadListenerEvent {
    private final List<PreparableReloadListener> listeners = new ArrayList<>();

    public void addListener(PreparableReloadListener listener) { listeners.add(listener); }
    public List<PreparableReloadListener> getListeners() { return listeners; }
}
