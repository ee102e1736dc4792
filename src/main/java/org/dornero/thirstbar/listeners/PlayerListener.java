/*
 * Uses each player's vanilla health as a thirst meter and absorption hearts, read and written
 * through ThirstBar's static helpers, as their real health. On join, respawn and world change,
 * players who may bypass thirst are handed to disableThirst; everyone else gets their absorption
 * hearts set up. Healing is redirected into absorption, capped at maxHealth. Damage that leaves
 * under one absorption point kills the player one tick later. Drinking a water potion raises
 * thirst.
 */
package org.dornero.thirstbar.listeners;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityRegainHealthEvent;
import org.bukkit.event.player.PlayerChangedWorldEvent;
import org.bukkit.event.player.PlayerItemConsumeEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.meta.PotionMeta;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.potion.PotionType;
import org.dornero.thirstbar.Config;
import org.dornero.thirstbar.ThirstBar;

public class PlayerListener implements Listener {

    ThirstBar plugin;
    Config config;

    public PlayerListener(ThirstBar plugin) {
        this.plugin = plugin;
        this.config = plugin.config;
    }

    @EventHandler
    public void onJoin(PlayerJoinEvent e) {
        Player player = e.getPlayer();

        if (plugin.canBypassThirst(player)) {
            plugin.disableThirst(player);
            return;
        }

        // New players, and returning players whose absorption has run out, are filled to
        // maxHealth; others keep the amount they had.
        if (!player.hasPlayedBefore() || ThirstBar.getAbsorptionHearts(player) <= 0) {
            ThirstBar.setAbsorptionHearts(player, config.getMaxHealth());
        }
    }

    @EventHandler
    public void onRespawn(PlayerRespawnEvent e) {
        Player player = e.getPlayer();

        if (plugin.canBypassThirst(player)) {
            plugin.disableThirst(player);
            return;
        }

        // With maxThirst 20 the bar shows ten hearts, one heart per two thirst points.
        player.setMaxHealth(config.getMaxThirst()); // display thirst level in hearts

        // Runs one tick after the respawn event; with maxThirst 20 the health becomes 19.99.
        Bukkit.getScheduler().runTaskLater(plugin, () -> {
            player.setHealth(config.getMaxThirst() - 0.01);
        }, 1L);

        Bukkit.getScheduler().runTaskLater(plugin, () -> {
            ThirstBar.setAbsorptionHearts(player, config.getMaxHealth());
        }, 1L);
    }

    @EventHandler(ignoreCancelled = true)
    public void onDamage(EntityDamageEvent e) {
        if (e.getEntity() instanceof Player) {
            Player player = (Player) e.getEntity();

            if (plugin.canBypassThirst(player)) return;

            // Example: absorption 3 and final damage 2.5 leaves 0.5, below 1, so health is set to
            // 0 on the next tick.
            if (ThirstBar.getAbsorptionHearts(player) - e.getFinalDamage() < 1) {
                Bukkit.getScheduler().runTaskLater(plugin, () -> {
                    player.setHealth(0.0); // die
                }, 1L);
            }
        }
    }

    @EventHandler
    public void onHeal(EntityRegainHealthEvent e) {
        if (e.getEntity() instanceof Player) {
            Player player = (Player) e.getEntity();

            if (plugin.canBypassThirst(player)) return;

            if (e.getRegainReason() == EntityRegainHealthEvent.RegainReason.SATIATED && config.isRequiredFullThirstToRegen()) {
                // With maxThirst 20, satiated regeneration is cancelled while health is below
                // 17.02.
                if (player.getHealth() < config.getMaxThirst() - 2.98) {
                    e.setCancelled(true); // cancel healing if player doesn't have full thirst
                    return;
                }
            }

            // There is no return here, so the cap below still runs and, for any positive amount,
            // sets absorption to maxHealth plus extraHp.
            if (e.getRegainReason() == EntityRegainHealthEvent.RegainReason.CUSTOM) { // regenerate absorption hearts
                e.setCancelled(true);
                ThirstBar.setAbsorptionHearts(player, config.getMaxHealth());
                player.setHealth(config.getMaxThirst() - 0.01);
                player.setFoodLevel(20);
            }

            int extraHp = 0;
            // The four extra points apply only when the cap below is hit.
            if (player.hasPotionEffect(PotionEffectType.ABSORPTION)) extraHp = 4;

            // ensure absorption hearts do not go above max
            if ((float) (ThirstBar.getAbsorptionHearts(player) + e.getAmount()) > config.getMaxHealth()) {
                ThirstBar.setAbsorptionHearts(player, config.getMaxHealth() + extraHp);
            } else {
                ThirstBar.setAbsorptionHearts(player, (float) (ThirstBar.getAbsorptionHearts(player) + e.getAmount()));
            }

            // Vanilla health, the thirst meter, never rises from a regain event; the amount goes
            // to absorption hearts instead.
            e.setCancelled(true); // cancel the actual healing
        }
    }

    @EventHandler
    public void onConsume(PlayerItemConsumeEvent e) {
        Player player = e.getPlayer();

        if (plugin.canBypassThirst(player)) return;

        if (e.getItem() != null) {
            if (e.getItem().hasItemMeta()) {
                // Only drinks that carry item meta and are taken while thirst is below maxThirst
                // count.
                if (player.getHealth() < config.getMaxThirst()) {
                    if (e.getItem().getItemMeta() instanceof PotionMeta) {
                        PotionMeta pmeta = (PotionMeta) e.getItem().getItemMeta();
                        if (pmeta.getBasePotionData().getType() == PotionType.WATER) {
                            // Example with maxThirst 20 and a gain of 2.5: health 15 becomes 17.5,
                            // while health 18 would reach 20.5, so it is set to 19.99.
                            if (player.getHealth() + config.getConsumeThirstGain() <= config.getMaxThirst()) {
                                player.setHealth(player.getHealth() + config.getConsumeThirstGain());
                            } else {
                                player.setHealth(config.getMaxThirst() - 0.01);
                            }
                        }
                    }
                }
            }
        }
    }

    @EventHandler
    public void onWorldChange(PlayerChangedWorldEvent e) {
        Player player = e.getPlayer();

        if (plugin.canBypassThirst(player)) {
            plugin.disableThirst(player);
            return;
        }

        int extraHp = 0;
        if (player.hasPotionEffect(PotionEffectType.ABSORPTION)) extraHp = 4;

        // Absorption is refilled only once it is zero or below, adding four points under the
        // absorption effect.
        if (ThirstBar.getAbsorptionHearts(player) <= 0) {
            ThirstBar.setAbsorptionHearts(player, config.getMaxHealth() + extraHp);
        }
    }
}
