// Stand-in for Minecraft.
package net.minecraft.core.component;

import net.minecraft.world.item.component.*;

public final class DataComponents {
    public static final DataComponentType<CustomData> CUSTOM_DATA = new DataComponentType<>("custom_data");
    public static final DataComponentType<WrittenBookContent> WRITTEN_BOOK_CONTENT = new DataComponentType<>("written_book_content");
    public static final DataComponentType<Integer> DAMAGE = new DataComponentType<>("damage");
}
