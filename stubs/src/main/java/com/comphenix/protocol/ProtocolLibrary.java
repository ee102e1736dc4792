// ProtocolLib stand-in, and its protocol manager.
package com.comphenix.protocol;

import java.util.ArrayList;
import java.util.List;

import com.comphenix.protocol.events.PacketAdapter;
import com.comphenix.protocol.events.PacketEvent;

public class ProtocolLibrary {

    private static final ProtocolLibrary manager = new ProtocolLibrary();
    private final List<PacketAdapter> listeners = new ArrayList<>();

    public static ProtocolLibrary getProtocolManager() { return manager; }
    public void addPacketListener(PacketAdapter listener) { listeners.add(listener); }

    /**
     * Unlike ProtocolLib, it takes no player or packet and reports cancellation.
     */
    public boolean sendServerPacket() { // the health packet; false when a listener cancelled it
        PacketEvent event = new PacketEvent();
        for (PacketAdapter listener : listeners) listener.onPacketSending(event);
        return !event.isCancelled();
    }
}
