/*
 * Tracks when the session last sent and last received traffic, and on each periodic checkHeartbeat
 * call decides whether to send a heartbeat request or report a timeout, according to the idle
 * monitor's heartbeat mode. Incoming heartbeat requests go to the observer and refresh the receive
 * time. reset reports a response, refreshes the send time and drops every pending packet. Packets
 * the session sends are recorded through addPending, and while any are pending sendHeartbeat sends
 * nothing new; it only reports a timeout once the oldest one is over time.
 */
package com.nd.sdp.transport.heartbeat;

import com.nd.sdp.transport.core.packet.HeartbeatPacket;
import com.nd.sdp.transport.core.packet.Packet;
import com.nd.sdp.transport.core.session.ConnectionListener;
import com.nd.sdp.transport.core.session.IdleMonitor;
import com.nd.sdp.transport.core.session.Session;
import com.nd.sdp.transport.core.state.HeartbeatMode;
import com.nd.sdp.im.transportlayer.Utils.TransportLogUtils;
import com.nd.sdp.imapp.fix.Hack;

import java.util.ArrayList;
import java.util.List;

public class HeartbeatManager implements HeartbeatTask {
    private Session session = null;

    private HeartbeatObserver observer = null;

    private IdleMonitor idleMonitor = null;

    private long lastReceiveTime = System.currentTimeMillis();

    private long lastSendTime = System.currentTimeMillis();

    /**
     * Every packet that TransportSession.send queues is added here, not just heartbeat requests,
     * so ordinary traffic also holds back new heartbeat requests until reset clears the list or
     * the first entry times out.
     */
    private List<Packet> pendingHeartbeats;

    private ConnectionListener listener = null;

    public HeartbeatManager(Session session, HeartbeatObserver observer, ConnectionListener listener) {
        if (session == null || observer == null) {
            throw new IllegalArgumentException("Wrong Argument, Session:" + session + ", HeartbeatObserver:" + observer);
        }


        pendingHeartbeats = new ArrayList<Packet>();
        // Both clocks start at construction, so the first idle timeout is measured from when the
        // manager is built, not from when the socket connects.
        lastSendTime = lastReceiveTime = System.currentTimeMillis();

        this.session = session;
        idleMonitor = this.session.getIdleMonitor();
        this.observer = observer;

        this.listener = listener;

        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void onHeartbeatReceived(HeartbeatPacket packet) {
        observer.onHeartbeatRequest(packet);
        markReceived();
    }

    @Override
    public void reset(Object obj) {
        observer.onHeartbeatResponse();
        markSent();
        pendingHeartbeats.clear();
    }

    @Override
    public void checkHeartbeat() {
        // With mode None the method does nothing; in every other mode it runs at most one branch
        // per call.
        if (idleMonitor.getHeartbeatMode() != HeartbeatMode.None) {
            if (idleMonitor.getHeartbeatMode() == HeartbeatMode.Recv) {
                if (isReceiveIdle()) {
                    TransportLogUtils.UploadLogI("TrantorHeartbeatManager", "in stream both idled:" + getIdleTime());
                    // markReceived after the timeout restarts the receive clock. A later timeout
                    // therefore needs another full receive-idle period; it does not fire on every
                    // one-second check.
                    notifyHeartbeatTimeOut();
                    markReceived();
                }

                return;
            }

            if (idleMonitor.getHeartbeatMode() == HeartbeatMode.Send) {
                // A successful send does not call markSent, so the send clock keeps running. On
                // the next check isSendIdle is still true, and sendHeartbeat finds the request
                // pending. It then only waits, until reset or the request's overtime moves things
                // on.
                if (isSendIdle()) {
                    TransportLogUtils.UploadLogI("TrantorHeartbeatManager", "out stream both idled:" + getIdleTime());
                    sendHeartbeat();
                }

                return;
            }

            // Both sides must be idle at once, so any received byte, which reaches markReceived
            // through TransportSession.onBytesReceived, postpones the request.
            if (idleMonitor.getHeartbeatMode() == HeartbeatMode.Both) {
                if (isSendIdle() && isReceiveIdle()) {
                    TransportLogUtils.UploadLogI("TrantorHeartbeatManager", "in and out stream both idled:" + getIdleTime());
                    sendHeartbeat();
                }
            }
        }
    }

    private void notifyHeartbeatTimeOut() {
        observer.onHeartbeatTimeOut();
    }

    private void sendHeartbeat() {
        // Only the first pending packet is checked. When it is over time, the observer gets a
        // timeout, the send clock restarts and that one entry is removed, so the next call can
        // send a fresh request if the list is now empty.
        if (pendingHeartbeats.size() > 0) {
            Packet lastPacket = pendingHeartbeats.get(0);
            if (lastPacket.isOverTime()) {
                observer.onHeartbeatTimeOut();
                markSent();
                pendingHeartbeats.remove(lastPacket);
            }
        } else {
            // session.send adds the request back into pendingHeartbeats through addPending, which
            // is what blocks a second request on the next check.
            Packet heartbeat = session.getPacketProcessor().generateHeartbeatRequestPacket();
            session.send(heartbeat);
        }
    }

    private boolean isReceiveIdle() {
        // The comparison is strict. With a timeout of 5000 ms, an elapsed time of exactly 5000 ms
        // is not yet idle.
        return (System.currentTimeMillis() - lastReceiveTime) > idleMonitor.getRecvIdleTimeout();
    }

    private boolean isSendIdle() {
        return (System.currentTimeMillis() - lastSendTime) > idleMonitor.getSendIdleTimeout();
    }

    @Override
    public void markReceived() {
        lastReceiveTime = System.currentTimeMillis();
    }

    public void markSent() {
        lastSendTime = System.currentTimeMillis();
    }

    /**
     * The value is used only in the log lines of checkHeartbeat.
     */
    public long getIdleTime() {
        if (idleMonitor.getHeartbeatMode() == HeartbeatMode.Recv) {
            return System.currentTimeMillis() - lastReceiveTime;
        }

        if (idleMonitor.getHeartbeatMode() == HeartbeatMode.Send) {
            return System.currentTimeMillis() - lastSendTime;
        }

        if (idleMonitor.getHeartbeatMode() == HeartbeatMode.Both) {
            // Example: last send 5000 ms ago and last receive 2000 ms ago gives 2000.
            long sendIdleTime = System.currentTimeMillis() - lastSendTime;
            long recvIdleTime = System.currentTimeMillis() - lastReceiveTime;

            // the shorter of the two idle times
            if (sendIdleTime < recvIdleTime) {
                return sendIdleTime;
            }

            return recvIdleTime;
        }

        // Mode None, or any other mode, reports zero idle time.
        return 0;
    }

    @Override
    public void addPending(Packet packet) {
        // No duplicate check; the same packet can be added more than once.
        this.pendingHeartbeats.add(packet);
    }
}
