// Stand-in for Minecraft.
package net.minecraft.sounds;

import net.minecraft.core.Holder;
import net.minecraft.resources.Identifier;

public final class SoundEvents {
    public static final Holder<SoundEvent> NOTE_BLOCK_BASS = Holder.direct(sound("block.note_block.bass"));
    public static final SoundEvent RESPAWN_ANCHOR_CHARGE = sound("block.respawn_anchor.charge");
    public static final SoundEvent WITHER_AMBIENT = sound("entity.wither.ambient");

    private static SoundEvent sound(String path) { return new SoundEvent(Identifier.withDefaultNamespace(path)); }
}
