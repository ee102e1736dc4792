// ProtocolLib stand-in.
package com.comphenix.protocol.events;

import com.comphenix.protocol.PacketType;
import org.bukkit.plugin.java.JavaPlugin;

public abstract class PacketAdapter {

    public PacketAdapter(JavaPlugin plugin, PacketType... types) {} // only UPDATE_HEALTH is sent here
    public abstract void onPacketSending(PacketEvent event);
}
