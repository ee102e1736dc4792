/*
 * Treats each player's health value as a thirst level: on enable it builds the config, registers
 * the player, command and packet listeners, then starts two repeating timers. The first timer
 * lowers the health of every player who cannot bypass thirst, never below 0.01, and sets the
 * static flag only while that loop runs. The second timer damages those players once their health
 * is under 1. canBypassThirst gates both timers, reload rereads the file and restarts the timers
 * with the new periods, and disableThirst moves absorption hearts back into health.
 */
package org.dornero.thirstbar;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.dornero.thirstbar.listeners.PacketListener;
import org.dornero.thirstbar.listeners.PlayerListener;

public class ThirstBar extends JavaPlugin {

    /**
     * Assigned only in onEnable; reload refreshes its values in place through loadConfigValues.
     */
    public Config config;
    /**
     * Static, so it can be read without a reference to this plugin; it is true only inside the
     * drain loop.
     */
    public static boolean mayDisableHealthPacket; // while the thirst timer lowers health

    @Override
    public void onEnable() {
        config = new Config(this);
        // Defaults go in before any value is read from them.
        config.loadDefaultConfiguration();
        config.loadConfigValues();
        Bukkit.getPluginManager().registerEvents(new PlayerListener(this), this);
        getCommand("thirstbar").setExecutor(new Command(this));
        // The instance is not kept here.
        new PacketListener(this);
        // Runs last, because every() reads the periods from config at the moment it schedules.
        startTimers();
    }

    public void reload() {
        reloadConfig();
        config.loadConfigValues();
        // Cancels every task of this plugin, not only the two timers; without it the old timers
        // would keep running beside the new ones, draining twice.
        Bukkit.getScheduler().cancelTasks(this);
        startTimers();
    }

    private void startTimers() {
        every(config.getThirstTimer(), () -> {
            // Read on each run, so a reload's change to the hurt-animation setting applies from
            // the next drain.
            mayDisableHealthPacket = config.isDisabledHurtAnimation();
            for (Player player : Bukkit.getOnlinePlayers()) {
                // With a drain of 1, health 0.5 gives -0.5, raised to 0.01.
                if (!canBypassThirst(player)) player.setHealth(Math.max(player.getHealth() - config.getThirstRemovedPerTimer(), 0.01)); // empty, not dead
            }
            // Reset after the loop so health changes made outside the drain do not see the flag.
            mayDisableHealthPacket = false;
        });
        every(config.getThirstDamageTimer(), () -> {
            for (Player player : Bukkit.getOnlinePlayers()) {
                // Under 1 includes the 0.01 floor the drain leaves, so a fully drained player is
                // damaged on each run.
                if (!canBypassThirst(player) && player.getHealth() < 1) player.damage(config.getThirstDamage());
            }
        });
    }

    private void every(int seconds, Runnable task) {
        // Seconds become ticks at 20 per second, used as both first delay and period: 30 gives 600
        // ticks, with the first run 600 ticks after scheduling.
        Bukkit.getScheduler().runTaskTimer(this, task, seconds * 20L, seconds * 20L);
    }

    public void sendMessage(CommandSender sender, String message) {
        // '&' codes become section-sign codes, e.g. "&c" becomes "§c".
        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', message));
    }

    public void sendMessage(CommandSender sender, List<String> messages) {
        for (String message : messages) sendMessage(sender, message);
    }

    public boolean canBypassThirst(Player player) {
        // True if either holds; the world must match a listed name exactly.
        return player.hasPermission(config.getBypassPermission()) || config.getBlacklistedWorlds().contains(player.getWorld().getName());
    }

    public void disableThirst(Player player) {
        player.setMaxHealth(config.getMaxHealth());
        // Absorption is read before it is zeroed on the next line; at 0, health is left as it is.
        // Absorption 20 gives health 20.
        if (getAbsorptionHearts(player) > 0) player.setHealth(getAbsorptionHearts(player));
        setAbsorptionHearts(player, 0);
    }

    public static float getAbsorptionHearts(Player player) {
        return (float) player.getAbsorptionAmount();
    }

    public static void setAbsorptionHearts(Player player, float hearts) {
        player.setAbsorptionAmount(hearts);
    }
}
