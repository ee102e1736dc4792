// ProtocolLib stand-in.
package com.comphenix.protocol.events;

import java.util.List;

import com.comphenix.protocol.PacketType;
import org.bukkit.plugin.java.JavaPlugin;

public abstract class PacketAdapter {

    public final List<PacketType> types;

    public PacketAdapter(JavaPlugin plugin, PacketType... types) { this.types = List.of(types); }
    public abstract void onPacketSending(PacketEvent event);
}
