// Stand-in for Minecraft's renderer: the size of the frame a screenshot is taken of (nothing is drawn).
package com.mojang.blaze3d.pipeline;

public record RenderTarget(int width, int height) { }
