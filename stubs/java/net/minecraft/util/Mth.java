// Stand-in for Minecraft.
package net.minecraft.util;

public final class Mth {
    public static final float RAD_TO_DEG = 180.0F / (float) Math.PI;

    /**
     * Exact here, unlike Minecraft's version, which uses a table approximation.
     */
    public static double atan2(double y, double x) { return Math.atan2(y, x); }
}
