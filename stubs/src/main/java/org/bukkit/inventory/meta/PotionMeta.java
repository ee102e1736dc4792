// Bukkit API stand-in.
package org.bukkit.inventory.meta;

import org.bukkit.potion.PotionData;

public interface PotionMeta {

    PotionData getBasePotionData();
}
