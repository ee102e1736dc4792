package org.dornero.thirstbar.listeners;

import com.comphenix.protocol.PacketType;
import com.comphenix.protocol.ProtocolLibrary;
import com.comphenix.protocol.events.PacketAdapter;
import com.comphenix.protocol.events.PacketEvent;

import org.dornero.thirstbar.ThirstBar;

public class PacketListener {

    ThirstBar plugin;

    public PacketListener(ThirstBar plugin) {
        this.plugin = plugin;
        ProtocolLibrary.getProtocolManager().addPacketListener(
                new PacketAdapter(plugin, PacketType.Play.Server.UPDATE_HEALTH) {
                    @Override
                    public void onPacketSending(PacketEvent event) {
                        if (ThirstBar.mayDisableHealthPacket) event.setCancelled(true);
                    }
                });
    }
}
