// Stand-in for Minecraft: a flat level (surface at y 64) holding placed blocks and entities; sounds and explosions are logged.
package net.minecraft.world.level;

import java.util.*;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.*;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;

public class Level {
    public static final int SURFACE = 64;
    /** Sounds played and explosions, in order, as the console prints them. */
    public final List<String> events = new ArrayList<>();
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final List<Entity> entities = new ArrayList<>();
    private final Random random = new Random();

    public Random getRandom() { return random; }
    public boolean isClientSide() { return false; }
    public BlockState getBlockState(BlockPos pos) { return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState()); }

    /**
     * Always true here, while Minecraft returns false when nothing was changed.
     */
    public boolean setBlockAndUpdate(BlockPos pos, BlockState state) {
        if (state.getBlock() == Blocks.AIR) blocks.remove(pos);
        else blocks.put(pos, state);
        return true;
    }

    public Map<BlockPos, BlockState> getBlocks() { return blocks; }
    public boolean addFreshEntity(Entity entity) { return entities.add(entity); }
    public void removeEntity(Entity entity) { entities.remove(entity); }

    /**
     * An entity counts here when its position point lies in the box, while Minecraft tests whether
     * its bounding box touches it.
     */
    public List<Entity> getEntities(Entity except, AABB box, Predicate<? super Entity> filter) {
        return entities.stream().filter(e -> e != except && box.contains(e.position()) && filter.test(e)).toList();
    }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box, Predicate<? super T> filter) {
        return entities.stream().filter(type::isInstance).map(type::cast).filter(e -> box.contains(e.position()) && filter.test(e)).toList();
    }

    public List<Entity> getAllEntities() { return List.copyOf(entities); }

    /** The highest placed block of the column, or the flat surface. */
    public BlockPos getHeightmapPos(Heightmap.Types type, BlockPos pos) {
        int top = blocks.keySet().stream().filter(p -> p.getX() == pos.getX() && p.getZ() == pos.getZ())
                .mapToInt(p -> p.getY() + 1).max().orElse(SURFACE);
        return new BlockPos(pos.getX(), Math.max(SURFACE, top), pos.getZ());
    }

    public void playSound(Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        log(String.format("sound %s at %d %d %d, volume %.2f, pitch %.2f", sound.location(), pos.getX(), pos.getY(), pos.getZ(), volume, pitch));
    }

    /**
     * Only logged here: no entity is damaged or pushed, unlike Minecraft.
     */
    public void explode(Entity source, double x, double y, double z, float power, ExplosionInteraction interaction) {
        log(String.format("explosion at %.1f %.1f %.1f, power %.2f, blocks %s", x, y, z, power, interaction));
    }

    private void log(String event) {
        events.add(event);
        System.out.println("[Level] " + event);
    }

    public enum ExplosionInteraction {
        NONE
    }
}
