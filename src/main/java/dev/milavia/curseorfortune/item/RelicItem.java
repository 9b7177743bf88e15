/*
 * Relic item that, while a player holds it in the main hand, keeps granting its power's boon
 * effect and, when cursed, also its price effect, as long as the relic-passives config option is
 * on. Cursed relics glint and show the price in their tooltip, while purified ones list only the
 * boon.
 */
package dev.milavia.curseorfortune.item;

import dev.milavia.curseorfortune.config.COFConfig;

import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;

public final class RelicItem extends Item {
    private final RelicPower power;
    private final boolean purified;

    public RelicItem(RelicPower power, boolean purified, Properties properties) {
        super(properties);
        this.power = power;
        this.purified = purified;
    }

    public RelicPower power() {
        return power;
    }

    public boolean purified() {
        return purified;
    }

    @Override
    public void inventoryTick(ItemStack stack, ServerLevel level, Entity entity, EquipmentSlot slot) {
        // Off-hand, armour and inventory slots get nothing, and so do holders that are not
        // players.
        if (slot != EquipmentSlot.MAINHAND || !(entity instanceof Player player)) {
            return;
        }
        // Runs every 40 ticks while each effect lasts 100 ticks, so effects are refreshed with 60
        // ticks to spare and linger up to 100 ticks after the relic leaves the hand.
        if (player.tickCount % 40 == 0 && COFConfig.RELIC_PASSIVES.get()) {
            // Amplifier is 0 for purified and 1 for cursed, so a cursed relic gives the stronger
            // boon level. Effects are ambient, with hidden particles but a shown icon.
            player.addEffect(new MobEffectInstance(power.boon(), 100, purified ? 0 : 1, true, false, true));
            if (!purified) {
                player.addEffect(new MobEffectInstance(power.price(), 100, 0, true, false, true));
            }
        }
    }

    @Override
    public boolean isFoil(ItemStack stack) {
        // Cursed relics always glint, and purified ones fall back to the default.
        return !purified || super.isFoil(stack);
    }

    @Override
    public void appendHoverText(
            ItemStack stack,
            TooltipContext context,
            TooltipDisplay display,
            Consumer<Component> tooltip,
            TooltipFlag flag
    ) {
        tooltip.accept(Component.translatable(purified
                        ? "tooltip.curseorfortune.relic_purified"
                        : "tooltip.curseorfortune.relic_cursed")
                .withStyle(purified ? ChatFormatting.AQUA : ChatFormatting.DARK_PURPLE));
        // Both effect names are read through the holders' values at tooltip time.
        tooltip.accept(Component.translatable("tooltip.curseorfortune.relic_boon", power.boon().value().getDisplayName())
                .withStyle(ChatFormatting.GREEN));
        if (!purified) {
            tooltip.accept(Component.translatable("tooltip.curseorfortune.relic_price", power.price().value().getDisplayName())
                    .withStyle(ChatFormatting.RED));
        }
    }
}
