// ProtocolLib stand-in.
package com.comphenix.protocol.events;

public class PacketEvent {

    private boolean cancelled;

    public void setCancelled(boolean cancelled) { this.cancelled = cancelled; }
    public boolean isCancelled() { return cancelled; }
}
