// Bukkit API stand-in.
package org.bukkit.event.entity;

import org.bukkit.entity.Player;

public record EntityDamageEvent(Player getEntity, double getDamage, double getFinalDamage) {}
