// Stand-in for Minecraft: writes a blank placeholder PNG of the frame's size (there is no renderer).
package net.minecraft.client;

import com.mojang.blaze3d.pipeline.RenderTarget;

import java.awt.image.BufferedImage;
import java.io.*;
import java.util.function.Consumer;

import javax.imageio.ImageIO;

import net.minecraft.network.chat.Component;

public final class Screenshot {
    public static void grab(File gameDirectory, String name, RenderTarget target, Consumer<Component> callback) {
        File file = new File(new File(gameDirectory, "screenshots"), name);
        try {
            file.getParentFile().mkdirs();
            ImageIO.write(new BufferedImage(target.width(), target.height(), BufferedImage.TYPE_INT_RGB), "png", file);
            callback.accept(Component.translatable("screenshot.success", file.getName()));
        } catch (IOException exception) {
            // Reports failure as literal text, where the game uses the screenshot.failure
            // translation key.
            callback.accept(Component.literal("Couldn't save screenshot: " + exception.getMessage()));
        }
    }
}
