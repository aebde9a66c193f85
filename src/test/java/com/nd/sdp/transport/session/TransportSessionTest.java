/*
 * Runs a TransportSession against an ImServer over a socket. The tests cover connecting, writing a
 * data packet that comes back, answering the server's heartbeat request, closing, and the server
 * going away. Listener and processor callbacks append short strings to events. That list is a
 * CopyOnWriteArrayList because the callbacks arrive on other threads while the test thread reads
 * it. waitFor polls the list, and the server is stopped after each test.
 */
package com.nd.sdp.transport.session;

import com.nd.sdp.transport.core.packet.HeartbeatPacket;
import com.nd.sdp.transport.core.packet.Packet;
import com.nd.sdp.transport.core.packet.PacketHeader;
import com.nd.sdp.transport.core.packet.PacketProcessor;
import com.nd.sdp.transport.core.session.Session2;
import com.nd.sdp.transport.core.session.SessionListener;
import com.nd.sdp.transport.core.state.ConnectionState;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import standin.ImServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class TransportSessionTest {
    private final List<String> events = new CopyOnWriteArrayList<>();
    private ImServer server;

    @After
    public void stop() throws Exception {
        // Runs after each test even when it fails. In the second test the server has already been
        // stopped once, so stop is called on it twice.
        server.stop();
    }

    /**
     * A minimal data packet whose content is the text's UTF-8 bytes.
     */
    private static Packet data(final String text) {
        return new Packet() {
            public byte getType() {
                return PacketHeader.TYPE_DATA;
            }

            public byte[] getContent() {
                return text.getBytes(StandardCharsets.UTF_8);
            }
        };
    }

    private final PacketProcessor processor = new PacketProcessor() {
        public Packet generateHeartbeatRequestPacket() {
            return new HeartbeatPacket(true);
        }

        public Packet generatrHeartbeatAckPacket() {
            return new HeartbeatPacket(false);
        }

        // Incoming data is recorded with its text, so "login 42" coming back shows up as "data
        // login 42".
        public void onDataReceived(PacketHeader header, byte[] content) {
            events.add("data " + new String(content, StandardCharsets.UTF_8));
        }
    };

    private final SessionListener listener = new SessionListener() {
        public void onSessionClosed(long sessionId) {
            events.add("closed");
        }

        public void onSendPacketSuccess(Session2 session, Packet packet) {
            events.add("sent");
        }

        public void onSendPacketFailed(Session2 session, Packet packet) {
            events.add("failed");
        }

        public void onHeartBeatTimeOut(Session2 session) {
            events.add("timeout");
        }

        public void onHeartBeatRequest(Session2 session) {
            events.add("heartbeat request");
        }

        public void onHeartBeatResponse(Session2 session) {
            events.add("heartbeat response");
        }
    };

    /**
     * Polls every 10 ms, up to 200 times (about two seconds). On failure the message is the whole
     * event list.
     */
    private void waitFor(String event) throws InterruptedException {
        for (int i = 0; i < 200 && !events.contains(event); i++) {
            Thread.sleep(10);
        }
        assertTrue(events.toString(), events.contains(event));
    }

    @Test
    public void sessionSendsToTheServerGetsItBackAndAnswersItsHeartbeats() throws Exception {
        server = ImServer.start();
        TransportSession session = new TransportSession(listener, processor);
        // Uses a connect timeout of 1000. The connector is expected to return true and leave the
        // session Connected.
        assertTrue(new DefaultSessionConnector().connect(RuntimeEnvironment.getApplication(), session,
                server.getHost(), server.getPort(), 1000));
        assertEquals(ConnectionState.Connected, session.getState());

        // The data comes back asynchronously, so it is waited for. "sent" is checked only
        // afterwards, when it is expected to have been reported.
        assertTrue(session.write(data("login 42")));
        waitFor("data login 42");
        assertTrue(events.contains("sent"));

        // The server pushes a heartbeat request with empty content. The session should report it
        // and reply.
        server.push(ImServer.TYPE_HEARTBEAT_REQUEST, new byte[0]);
        waitFor("heartbeat request");
        // The server's received log is expected to gain an entry containing "2:" once the reply
        // arrives, polled for about two seconds.
        for (int i = 0; i < 200 && !server.getReceived().contains("2:"); i++) {
            Thread.sleep(10);
        }
        assertTrue(server.getReceived().toString(), server.getReceived().contains("2:"));

        // close is expected to act at once: the Disconnected state and the "closed" callback are
        // checked without waiting.
        session.close();
        assertEquals(ConnectionState.Disconnected, session.getState());
        assertTrue(events.contains("closed"));
    }

    @Test
    public void serverGoingAwayClosesTheSessionAndLaterPacketsFail() throws Exception {
        server = ImServer.start();
        TransportSession session = new TransportSession(listener, processor);
        // This connect call returns no result to check, so the test instead waits until the server
        // counts a client.
        session.connect(RuntimeEnvironment.getApplication(), new InetSocketAddress(server.getHost(), server.getPort()));
        for (int i = 0; i < 200 && server.getClientCount() == 0; i++) {
            Thread.sleep(10);
        }
        // Stopping the server drops the connection, which the session is expected to notice and
        // report as closed.
        server.stop();
        waitFor("closed");
        // Once the session has closed, send is expected to return false.
        assertEquals(false, session.send(data("late")));
    }
}
