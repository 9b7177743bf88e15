// Stand-in for Minecraft.
package net.minecraft;

public enum ChatFormatting {
    DARK_AQUA, DARK_PURPLE, GOLD, GRAY, DARK_GRAY, GREEN, AQUA, RED, LIGHT_PURPLE, BOLD;

    public boolean isColor() { return this != BOLD; }
}
