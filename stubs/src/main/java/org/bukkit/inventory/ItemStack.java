// Bukkit API stand-in.
package org.bukkit.inventory;

public record ItemStack(Object getItemMeta) {

    public boolean hasItemMeta() { return getItemMeta != null; }
}
