/*
 * When the JVM system property "prirofen.qa.assets" is true and a singleplayer world is running,
 * this code builds a fixed display scene on the integrated server, holds the camera on it, saves
 * one screenshot and then shuts the client down. Everything is driven by one client-tick handler
 * that counts ticks and fires each stage at a set count. Two static fields are shared: the tick
 * counter, and the scene centre. The centre is written by a task on the server thread and read by
 * the aiming code on the client thread.
 */
package dev.milavia.curseorfortune.client;

import dev.milavia.curseorfortune.CurseOrFortune;
import dev.milavia.curseorfortune.item.CacheTier;
import dev.milavia.curseorfortune.item.RelicPower;
import dev.milavia.curseorfortune.registry.ModBlocks;
import dev.milavia.curseorfortune.registry.ModItems;

import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.Screenshot;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.decoration.ItemFrame;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.listener.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Registered on the Forge bus for the client distribution only, so the handler never runs on a
 * dedicated server.
 */
@Mod.EventBusSubscriber(modid = "curseorfortune", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public final class CurseAssetVisualQaCapture {
    /**
     * Advances only while the property is set and a singleplayer world is loaded, and is never
     * reset, so each stage fires once per client run.
     */
    private static int ticks;
    /**
     * Stays null until the server task in build runs, and aim does nothing while it is null.
     */
    private static BlockPos center;

    @SubscribeEvent
    public static void clientTick(TickEvent.ClientTickEvent event) {
        // Only the END phase counts, so ticks rises by one per client tick. Boolean.getBoolean is
        // true only when the property's value is "true", ignoring case.
        if (event.phase != TickEvent.Phase.END || !Boolean.getBoolean("prirofen.qa.assets")) return;
        Minecraft minecraft = Minecraft.getInstance();
        // The count only starts once a world and player exist, so the schedule is measured from
        // world load, not from client start.
        if (minecraft.player == null || minecraft.level == null || minecraft.getSingleplayerServer() == null) return;

        // Without this, losing window focus would pause the singleplayer game and the scene would
        // not be captured as scheduled.
        minecraft.options.pauseOnLostFocus = false;
        ticks++;
        // Schedule: scene at tick 25, re-aim every tick from 46, screenshot at 135, then stop
        // at 165. The 20-tick gap gives the server task time to set center before aiming starts.
        if (ticks == 25) build(minecraft);
        if (ticks > 45) {
            // Closes any screen, such as a pause menu, so it cannot cover the view while aiming
            // and capturing.
            if (minecraft.screen != null) minecraft.setScreen(null);
            aim(minecraft);
        }
        if (ticks == 135) capture(minecraft);
        if (ticks == 165) minecraft.stop();
    }

    private static void build(Minecraft minecraft) {
        // Hides the HUD and hand for the screenshot. It is set on the client before the server
        // task is queued.
        minecraft.options.hideGui = true;
        IntegratedServer server = minecraft.getSingleplayerServer(); LocalPlayer clientPlayer = minecraft.player;
        if (server == null || clientPlayer == null) return;
        UUID playerId = clientPlayer.getUUID();
        // World edits are queued onto the server thread. The player is looked up by UUID there
        // because the client's LocalPlayer is not the server's player object.
        server.execute(() -> {
            ServerPlayer player = server.getPlayerList().getPlayer(playerId); if (player == null) return;
            player.setGameMode(GameType.CREATIVE); center = new BlockPos(0, 150, 0); ServerLevel level = player.level();
            // Clears a 23 × 10 × 19 box (x -11..11, y 0..9, z -6..12 around the centre) so earlier
            // runs or terrain leave nothing behind.
            for (BlockPos pos : BlockPos.betweenClosed(center.offset(-11, 0, -6), center.offset(11, 9, 12))) level.setBlockAndUpdate(pos, Blocks.AIR.defaultBlockState());
            // Floor at y 0: amethyst where |x|+|z| is a multiple of 6, e.g. (3,3), (0,6) or
            // (-6,0), and blackstone elsewhere.
            for (int x = -11; x <= 11; x++) for (int z = -6; z <= 12; z++) level.setBlockAndUpdate(center.offset(x, 0, z), ((Math.abs(x) + Math.abs(z)) % 6 == 0 ? Blocks.AMETHYST_BLOCK : Blocks.POLISHED_BLACKSTONE).defaultBlockState());
            // Back wall at z -3. Java's % can be negative, but -6 % 6 is still 0, so x -5, y 1
            // gives crying obsidian, forming diagonal stripes.
            for (int x = -7; x <= 7; x++) for (int y = 1; y <= 8; y++) level.setBlockAndUpdate(center.offset(x, y, -3), ((x - y) % 6 == 0 ? Blocks.CRYING_OBSIDIAN : Blocks.DEEPSLATE_TILES).defaultBlockState());
            // Removes every non-player entity within 24 blocks of the centre block, including
            // frames from an earlier run, before new ones are added.
            level.getEntities((Entity) null, new AABB(center).inflate(24.0), entity -> !(entity instanceof Player)).forEach(Entity::discard);
            // Three purification tables at x -2, 0 and 2, one block up and one block in front of
            // the centre.
            for (int x : new int[]{-2, 0, 2}) level.setBlockAndUpdate(center.offset(x, 1, 1), ModBlocks.PURIFICATION_TABLE.get().defaultBlockState());
            // Nine items. Their order maps row by row onto the 3 × 3 frame grid below.
            Item[] items = {ModItems.PURIFYING_SALT.get(), ModItems.MALEDICTION_SHARD.get(), ModItems.CACHES.get(CacheTier.WEATHERED).get(), ModItems.CACHES.get(CacheTier.HEXBOUND).get(), ModItems.CACHES.get(CacheTier.DOOMVAULT).get(), ModItems.PURIFIED_RELICS.get(RelicPower.CROWN).get(), ModItems.CURSED_RELICS.get(RelicPower.BLADE).get(), ModItems.PURIFIED_RELICS.get(RelicPower.AEGIS).get(), ModItems.CURSED_RELICS.get(RelicPower.CHARM).get()};
            // Frames sit at x -4, 0, 4 and y 7, 5, 3 at z -2, just in front of the wall, facing
            // south toward the camera. The index equals row * 3 + column, so the shard lands at
            // row 0, column 1 (x 0, y 7). Invulnerable and no gravity keep the frames in place.
            int index = 0; for (int row = 0; row < 3; row++) for (int column = 0; column < 3; column++) { ItemFrame frame = new ItemFrame(level, center.offset(-4 + column * 4, 7 - row * 2, -2), Direction.SOUTH); frame.setItem(new ItemStack(items[index++]), false); frame.setInvulnerable(true); frame.setNoGravity(true); level.addFreshEntity(frame); }
            // Puts the player 9.5 blocks south of the wall's centre and 4.7 blocks above the
            // floor, looking back at the display.
            player.teleportTo(center.getX() + 0.5, center.getY() + 4.7, center.getZ() + 9.5);
            // Sets time 6000 and clear weather (6000 ticks, no rain, no thunder) so lighting is
            // steady for the shot.
            level.setDayTime(6000L); level.setWeatherParameters(6000, 0, false, false);
        });
    }

    private static void aim(Minecraft minecraft) {
        // Returns until the server task has set center.
        if (center == null || minecraft.player == null) return;
        // The target is the block centre (0.5, 150.5, 0.5) moved up 3.8 and toward the wall by
        // 0.6, giving (0.5, 154.3, -0.1), which is roughly the middle of the frame grid.
        Vec3 delta = Vec3.atCenterOf(center).add(0.0, 3.8, -0.6).subtract(minecraft.player.getEyePosition());
        double horizontal = Math.sqrt(delta.x * delta.x + delta.z * delta.z);
        // RAD_TO_DEG turns radians into degrees. Subtracting 90 turns an angle measured from +x into
        // yaw, where 0 faces +z. A target straight along -z gives -90 - 90 = -180, which faces
        // north.
        float yaw = (float) (Mth.atan2(delta.z, delta.x) * Mth.RAD_TO_DEG) - 90F;
        // Minecraft pitch is positive when looking down, so the angle is negated. The target is
        // below the eye, so delta.y < 0 and the camera tilts down by roughly 12°.
        float pitch = (float) -(Mth.atan2(delta.y, horizontal) * Mth.RAD_TO_DEG);
        // Setting body, head and pitch on every tick overrides any mouse movement, keeping the
        // framing fixed up to the capture.
        minecraft.player.setYRot(yaw); minecraft.player.setYHeadRot(yaw); minecraft.player.setXRot(pitch);
    }

    private static void capture(Minecraft minecraft) {
        // Clears any screen once more right before grabbing, so the frame shows only the world.
        minecraft.setScreen(null);
        String file = "curse-or-fortune-assets-production-f2.png";
        // The callback receives the result message and logs it alongside the file name.
        Screenshot.grab(minecraft.gameDirectory, file, minecraft.getMainRenderTarget(), message -> CurseOrFortune.LOGGER.info("QA screenshot {}: {}", file, message.getString()));
    }

    /**
     * Never instantiated. All behaviour is in the static event handler.
     */
    private CurseAssetVisualQaCapture() {}
}
