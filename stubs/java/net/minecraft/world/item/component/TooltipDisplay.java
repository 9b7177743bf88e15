// Stand-in for Minecraft: which tooltip parts are shown; the stand-in shows all.
package net.minecraft.world.item.component;

public final class TooltipDisplay {
    public static final TooltipDisplay DEFAULT = new TooltipDisplay();
}
