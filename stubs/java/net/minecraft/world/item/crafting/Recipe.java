// Stand-in for Minecraft: a recipe; the stand-in keeps recipes as their JSON and crafts nothing.
package net.minecraft.world.item.crafting;

public interface Recipe<T> { }
