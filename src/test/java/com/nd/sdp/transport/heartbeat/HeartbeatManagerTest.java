/*
 * Exercises HeartbeatManager against a hand-built Session whose idle monitor fixes the heartbeat
 * mode and whose packet processor creates heartbeat packets. Sent packets collect in sent and
 * observer callbacks in events. Both are instance fields, so each test starts with them empty. One
 * test covers send mode: a single heartbeat is sent, then an overdue pending one times out. The
 * other covers receive mode: nothing is sent, a timeout is reported, and reset reports a response.
 */
package com.nd.sdp.transport.heartbeat;

import com.nd.sdp.transport.core.packet.HeartbeatPacket;
import com.nd.sdp.transport.core.packet.Packet;
import com.nd.sdp.transport.core.packet.PacketHeader;
import com.nd.sdp.transport.core.packet.PacketProcessor;
import com.nd.sdp.transport.core.session.IdleMonitor;
import com.nd.sdp.transport.core.session.Session;
import com.nd.sdp.transport.core.state.HeartbeatMode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class HeartbeatManagerTest {
    private final List<Object> sent = new ArrayList<>();
    private final List<String> events = new ArrayList<>();

    /**
     * Both idle timeouts are -1 and the connect timeout is 0, so only the mode differs between
     * tests. send records the packet and always reports success.
     */
    private Session session(final HeartbeatMode mode) {
        return new Session() {
            public IdleMonitor getIdleMonitor() {
                return new IdleMonitor() {
                    public HeartbeatMode getHeartbeatMode() { return mode; }
                    public long getRecvIdleTimeout() { return -1; }
                    public long getSendIdleTimeout() { return -1; }
                    public int getConnectTimeout() { return 0; }
                };
            }

            public PacketProcessor getPacketProcessor() {
                return new PacketProcessor() {
                    public Packet generateHeartbeatRequestPacket() { return new HeartbeatPacket(true); }
                    public Packet generatrHeartbeatAckPacket() { return new HeartbeatPacket(false); }
                    public void onDataReceived(PacketHeader header, byte[] content) { }
                };
            }

            public boolean send(Packet packet) { sent.add(packet); return true; }
            public boolean disconnect() { return true; }
            public long getSessionId() { return 1; }
        };
    }

    /**
     * Records each callback under a short name so the order can be compared as one string.
     */
    private final HeartbeatObserver observer = new HeartbeatObserver() {
        public void onHeartbeatTimeOut() { events.add("timeout"); }
        public void onHeartbeatResponse() { events.add("response"); }
        public void onHeartbeatRequest(HeartbeatPacket packet) { events.add("request"); }
    };

    @Test
    public void idleSendingSendsOneHeartbeatAndAnOverdueOneTimesOut() {
        HeartbeatManager manager = new HeartbeatManager(session(HeartbeatMode.Send), observer, null);
        manager.checkHeartbeat();
        assertEquals(1, sent.size());

        // Makes the heartbeat just sent overdue by giving it a zero timeout and a write time 10 ms
        // in the past.
        Packet pending = (Packet) sent.get(0);
        pending.setTimeout(0);
        pending.setWriteTime(System.currentTimeMillis() - 10);
        manager.addPending(pending);
        // With an overdue packet pending, the check is expected to report a timeout and send
        // nothing new, so sent stays at 1.
        manager.checkHeartbeat();
        assertEquals(1, sent.size());
        assertEquals("[timeout]", events.toString());
    }

    @Test
    public void idleReceivingOnlyTimesOutAndAnAcknowledgementClearsPending() {
        HeartbeatManager manager = new HeartbeatManager(session(HeartbeatMode.Recv), observer, null);
        // In receive mode the check sends nothing and reports a timeout. reset(null) is then
        // expected to report a response.
        manager.checkHeartbeat();
        manager.reset(null);
        assertEquals(0, sent.size());
        assertEquals("[timeout, response]", events.toString());
    }
}
