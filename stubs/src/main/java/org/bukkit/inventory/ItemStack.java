// Stand-in for Bukkit's ItemStack, made from its meta.
package org.bukkit.inventory;

public record ItemStack(Object getItemMeta) {

    public boolean hasItemMeta() { return getItemMeta != null; }
}
