/*
 * Runs TrantorTransportLayerManager against an ImServer at the host and port it reports. The login
 * provider and packet observer are swapped for test ones in the process-wide inner factory. The
 * test observer appends each event as text to events, and waitFor polls the string form of that
 * list. After each test the server stops and the original provider and observer are put back, so
 * other tests get the transport as they found it.
 */
package com.nd.sdp.im.transportlayer.TransLibTrantor;

import com.nd.sdp.im.transportlayer.TransportLayerFactory;
import com.nd.sdp.im.transportlayer.enumConst.IMConnectionLayerStatus;
import com.nd.sdp.im.transportlayer.innnerManager.ILoginInfoProvider;
import com.nd.sdp.im.transportlayer.innnerManager.LoginInfoProvider;
import com.nd.sdp.im.transportlayer.innnerManager.IPacketTransportObserver;
import com.nd.sdp.im.transportlayer.innnerManager.TransportLayerInnerFactory;
import com.nd.sdp.im.transportlayer.packet.send.SDPBaseSendPacket;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import standin.ImServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class TrantorTransportLayerManagerTest {
    /**
     * Filled from transport threads while the test polls it, hence the copy-on-write list.
     */
    private final List<String> events = new CopyOnWriteArrayList<>();
    private ImServer server;
    /**
     * Captured when the test instance is created, before login() swaps them, so stop can restore
     * them.
     */
    private final ILoginInfoProvider loginInfoProvider = TransportLayerInnerFactory.getInstance().getLoginInfoProvider();
    private final IPacketTransportObserver packetObserver = TransportLayerInnerFactory.getInstance().getPacketTransportObserver();

    /** The process-wide transport keeps its own login provider and observer for other tests. */
    @After
    public void stop() throws Exception {
        server.stop();
        TransportLayerInnerFactory.getInstance().setLoginInfoProvider(loginInfoProvider);
        TransportLayerInnerFactory.getInstance().setPacketTransportObserver(packetObserver);
    }

    private void login(final long uid) {
        TransportLayerFactory.getInstance().setAppContext(RuntimeEnvironment.getApplication());
        // The server address is set before startIM on every login, because a restarted ImServer
        // may report a different port.
        TransportLayerFactory.getInstance().getTransportConfigManager().setServerAddrAndPort(server.getHost(), server.getPort());
        LoginInfoProvider login = new LoginInfoProvider();
        // The login carries the uid and the token "token", and the test expects the uid in the
        // first frame the server receives.
        login.setAuthSourceData(uid, "token", null, null, false);
        TransportLayerInnerFactory.getInstance().setLoginInfoProvider(login);
        TransportLayerInnerFactory.getInstance().setPacketTransportObserver(new IPacketTransportObserver() {
            public void onPacketSendFinish(SDPBaseSendPacket packet) { }
            public void onPacketSendFailed(SDPBaseSendPacket packet) { events.add("failed " + packet.getCmd()); }
            public void onPacketReceived(String content) { events.add(content); }
            public void onTransportEstablished() { events.add("established"); }
            public void onLoginException() { events.add("login exception"); }
            public void onLoginOvertime() { events.add("login overtime"); }
            public void onTransportClosedUnexpectly() { events.add("closed unexpectedly"); }
            public void onTransportNormalShutdown() { events.add("normal shutdown"); }
        });
    }

    private void waitFor(String event) throws InterruptedException {
        // Polls up to 300 times at 10 ms, about 3 seconds, then asserts with the events list as
        // the failure message.
        for (int i = 0; i < 300 && !events.toString().contains(event); i++) {
            Thread.sleep(10);
        }
        assertTrue(events.toString(), events.toString().contains(event));
    }

    @Test
    public void startingImLogsInAndMessagesGoBothWays() throws Exception {
        server = ImServer.start();
        login(42);
        TrantorTransportLayerManager manager = new TrantorTransportLayerManager();
        manager.startIM(RuntimeEnvironment.getApplication(), 42);
        waitFor("established");
        assertEquals(IMConnectionLayerStatus.Connected, manager.getConnectionStatus());
        // The first frame the server received is the login, and it carries the uid as the string
        // "42".
        assertTrue(server.getReceived().get(0).contains("\"uid\":\"42\""));

        // A sent message comes back as the server's receipt, not as the message.
        manager.sendPacket(new SDPBaseSendPacket("msg"));
        waitFor("{\"cmd\":\"msg_receipt\"");

        manager.stopIM();
        // The stop runs after the start task, which may still wait out the login time-out.
        for (int i = 0; i < 1000 && manager.getConnectionStatus() != IMConnectionLayerStatus.Disconnected; i++) {
            Thread.sleep(10);
        }
        assertEquals(IMConnectionLayerStatus.Disconnected, manager.getConnectionStatus());
    }

    @Test
    public void aUserTheServerKickedOffLogsInAgainOnTheNextStart() throws Exception {
        server = ImServer.start();
        login(42);
        TrantorTransportLayerManager manager = new TrantorTransportLayerManager();
        manager.startIM(RuntimeEnvironment.getApplication(), 42);
        waitFor("established");

        // The kick_off command is pushed as a data frame. The loop then waits up to about 3
        // seconds for the manager to report a normal shutdown state.
        server.push(ImServer.TYPE_DATA, "{\"cmd\":\"kick_off\"}".getBytes("UTF-8"));
        for (int i = 0; i < 300 && !manager.isNormalDown(); i++) {
            Thread.sleep(10);
        }
        // The server stops only after the kick, and the observer must then report a normal
        // shutdown, not an unexpected close.
        server.stop();
        waitFor("normal shutdown");

        // A new server and a fresh login point the config at it. Clearing events first means
        // waitFor("established") can only match the second connection.
        server = ImServer.start();
        login(42);
        events.clear();
        manager.startIM(RuntimeEnvironment.getApplication(), 42);
        waitFor("established");
    }
}
