/*
 * Dispatches each decoded frame by its header type. Heartbeat requests and acknowledgements go to
 * the HeartbeatTask, data frames go to the PacketProcessor, and the session is used only when an
 * acknowledgement arrives.
 */
package com.nd.sdp.transport.core.packet;

import com.nd.sdp.transport.core.session.Session;
import com.nd.sdp.transport.heartbeat.HeartbeatTask;

/**
 * Routes received frames: heartbeat requests and acknowledgements to the heartbeat task, data to
 * the packet processor.
 */
public class ProtocolCodec implements PacketDecoder {
    private final Session session;
    private final PacketProcessor processor;
    private final HeartbeatTask heartbeatTask;

    public ProtocolCodec(Session session, PacketProcessor processor, HeartbeatTask heartbeatTask) {
        this.session = session;
        this.processor = processor;
        this.heartbeatTask = heartbeatTask;
    }

    @Override
    public void decode(PacketHeader header, byte[] content) throws Exception {
        switch (header.getType()) {
            case PacketHeader.TYPE_HEARTBEAT_REQUEST:
                // A request gets a new HeartbeatPacket marked as a request. The task decides how
                // to answer it.
                heartbeatTask.onHeartbeatReceived(new HeartbeatPacket(true));
                break;
            case PacketHeader.TYPE_HEARTBEAT_ACK:
                // An acknowledgement restarts the heartbeat state for this session.
                heartbeatTask.reset(session);
                break;
            case PacketHeader.TYPE_DATA:
                // Only data frames pass their content on. Heartbeat frames ignore the content.
                processor.onDataReceived(header, content);
                break;
            default:
                // Any other type throws, so the caller of decode must handle an unknown type.
                throw new IllegalArgumentException("unknown frame type " + header.getType());
        }
    }
}
