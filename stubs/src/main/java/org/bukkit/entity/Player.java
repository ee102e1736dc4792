// Bukkit API stand-in: a player, whose state the host sets and reads.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import com.comphenix.protocol.ProtocolLibrary;
import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.potion.PotionEffectType;

public class Player implements CommandSender {

    public double health = 20, maxHealth = 20, absorption, shownHealth = 20; // shownHealth: what its client last got
    public int foodLevel = 20;
    public boolean playedBefore;
    public World world = () -> "world";
    public final Set<String> permissions = new HashSet<>();
    public final Set<PotionEffectType> effects = new HashSet<>();
    public final List<String> messages = new ArrayList<>();

    public double getHealth() { return health; }
    public void setMaxHealth(double maxHealth) { this.maxHealth = maxHealth; }
    public double getAbsorptionAmount() { return absorption; }
    public void setAbsorptionAmount(double absorption) { this.absorption = absorption; }
    public void setFoodLevel(int foodLevel) { this.foodLevel = foodLevel; }
    public boolean hasPlayedBefore() { return playedBefore; }
    public boolean hasPotionEffect(PotionEffectType type) { return effects.contains(type); }
    public World getWorld() { return world; }
    public void sendMessage(String message) { messages.add(message); }
    public boolean hasPermission(String name) { return permissions.contains(name); }

    /**
     * No range check here; Bukkit throws IllegalArgumentException for health outside 0 to max
     * health.
     */
    public void setHealth(double health) {
        this.health = health;
        if (ProtocolLibrary.getProtocolManager().sendServerPacket()) shownHealth = health;
    }

    /**
     * The event it fires cannot cancel or change the damage here, unlike in Bukkit.
     */
    public void damage(double amount) {
        Bukkit.getPluginManager().callEvent(new EntityDamageEvent(this, amount, amount));
        double absorbed = Math.min(absorption, amount);
        absorption -= absorbed;
        setHealth(Math.max(0, health - amount + absorbed));
    }
}
