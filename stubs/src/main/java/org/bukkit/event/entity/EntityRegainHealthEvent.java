// Bukkit API stand-in.
package org.bukkit.event.entity;

import org.bukkit.entity.Player;

public class EntityRegainHealthEvent {

    public enum RegainReason { SATIATED, MAGIC, CUSTOM }

    private final Player entity;
    private final double amount;
    private final RegainReason reason;
    private boolean cancelled;

    public EntityRegainHealthEvent(Player entity, double amount, RegainReason reason) { this.entity = entity; this.amount = amount; this.reason = reason; }
    public Player getEntity() { return entity; }
    public double getAmount() { return amount; }
    public RegainReason getRegainReason() { return reason; }
    /**
     * Nothing heals here; Bukkit heals unless cancelled.
     */
    public void setCancelled(boolean cancelled) { this.cancelled = cancelled; }
    public boolean isCancelled() { return cancelled; }
}
