/*
 * Keeps one TCP connection to a server and moves packets both ways over it. connect opens a socket
 * through ConnectionFactory, wraps its streams, and starts a reader task, a writer task and,
 * unless the idle monitor's heartbeat mode is None, a heartbeat check. Outgoing packets go through
 * send or enqueue into a blocking queue, and the writer drains it with takeSendPacket; the reader
 * hands headers and bodies back through onPacketReceived, which passes them to the protocol codec.
 * The volatile state gates enqueueing, decoding and heartbeat callbacks so they act only while
 * Connected. Read and write failures call disconnect, which fails still-queued packets, closes the
 * streams, socket and executors, and tells the listener.
 */
package com.nd.sdp.transport.session;

import android.content.Context;
import android.util.Log;

import com.nd.sdp.transport.core.packet.Packet;
import com.nd.sdp.transport.core.packet.HeartbeatPacket;
import com.nd.sdp.transport.core.packet.PacketDecoder;
import com.nd.sdp.transport.core.packet.PacketHeader;
import com.nd.sdp.transport.core.packet.PacketProcessor;
import com.nd.sdp.transport.core.packet.ProtocolCodec;
import com.nd.sdp.transport.core.session.ConnectionFactory;
import com.nd.sdp.transport.core.session.ConnectionListener;
import com.nd.sdp.transport.core.session.IdleMonitor;
import com.nd.sdp.transport.core.session.Session;
import com.nd.sdp.transport.core.session.SessionConnection;
import com.nd.sdp.transport.core.session.SessionListener;
import com.nd.sdp.transport.core.state.ConnectionState;
import com.nd.sdp.transport.core.state.HeartbeatMode;
import com.nd.sdp.transport.core.util.ExecutorManager;
import com.nd.sdp.transport.core.util.NamedThreadFactory;
import com.nd.sdp.transport.core.util.SessionIdGenerator;
import com.nd.sdp.im.transportlayer.TransportLayerFactory;
import com.nd.sdp.im.transportlayer.Utils.TransportLogUtils;
import com.nd.sdp.im.transportlayer.businessException.TCodecException;
import com.nd.sdp.im.transportlayer.businessException.TConnException;
import com.nd.sdp.im.transportlayer.innnerManager.INotificationOperator;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.sdp.transport.heartbeat.HeartbeatChecker;
import com.nd.sdp.transport.heartbeat.HeartbeatManager;
import com.nd.sdp.transport.heartbeat.HeartbeatObserver;
import com.nd.sdp.transport.heartbeat.HeartbeatTask;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import lombok.SneakyThrows;

/**
 * The same instance is handed to the reader, writer, codec and heartbeat manager, so it is both
 * the socket-side callback target and the session the listener sees.
 */
public class TransportSession implements SessionConnection, ConnectionListener, Session {
    private static final String TAG = TransportSession.class.getSimpleName();

    private PacketProcessor packetProcessor;

    private SessionListener observer;

    /**
     * Assigned once in initComponents during construction; connect never calls initComponents, so
     * a reconnect keeps the same id.
     */
    private long sessionId = 0;

    private IdleMonitor idleMonitor;

    /**
     * Volatile because onPacketReceived and the heartbeat callbacks read it without the lock that
     * connect, disconnect and enqueue hold.
     */
    private volatile ConnectionState state = ConnectionState.Disconnected;

    /**
     * Unbounded, so add in enqueue never blocks or fails for lack of room.
     */
    private BlockingQueue<Packet> sendQueue;

    private InetSocketAddress remoteAddress;

    private Socket socket;

    /**
     * Kept so closeComponents can cancel the reader task with interruption.
     */
    private Future readFuture;

    private BufferedInputStream inputStream;

    private BufferedOutputStream outputStream;

    private PacketDecoder packetCodec;

    private MessageReader reader;

    private ExecutorService readerExecutor;

    private MessageWriter writer;

    private HeartbeatTask heartbeatManager;

    private HeartbeatChecker heartbeatChecker;

    private ExecutorService writerExecutor;

    private ScheduledExecutorService heartbeatExecutor;

    /**
     * Both arguments are required; the three executors are created here and may be recreated later
     * by startTasks.
     */
    public TransportSession(SessionListener observer, PacketProcessor packetProcessor) {
        super();
        if (observer == null || packetProcessor == null)
            throw new IllegalArgumentException("Params observer or packetProcessor can not be null.");

        sendQueue = new LinkedBlockingQueue<Packet>();
        idleMonitor = new DefaultIdleMonitor();

        // Each session owns its reader, writer and heartbeat executors. closeComponents shuts
        // them down, and startTasks recreates any that were shut down when the session reconnects.
        readerExecutor = ReaderExecutors.create();

        writerExecutor = ExecutorManager.getInstance().newExecutor("trantor");

        heartbeatExecutor = Executors.newSingleThreadScheduledExecutor(new NamedThreadFactory("trantor-heart",
            5));

        this.packetProcessor = packetProcessor;
        this.observer = observer;

        initComponents();
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * heartbeatObserver is a field initializer, which runs before the constructor body, so it is
     * already set when handed to HeartbeatManager. The manager is built before the codec because
     * the codec receives it.
     */
    private void initComponents() {
        heartbeatManager = new HeartbeatManager(this, heartbeatObserver, this);

        sessionId = SessionIdGenerator.generate();

        packetCodec = new ProtocolCodec(this, packetProcessor, heartbeatManager);
    }

    @Override
    @SneakyThrows
    public synchronized boolean connect(Context context, InetSocketAddress addr) {
        if (state == ConnectionState.Connected) {
            return true;
        }

        state = ConnectionState.Connecting;
        try {
            socket = ConnectionFactory.getInstance().createSocket(context, idleMonitor, addr);
        } catch (Exception e) {
            TransportLogUtils.UploadLogE(TAG, "Connect to Server Exception:" + e.getMessage());
            state = ConnectionState.Disconnected;
            throw new TConnException("Connect to Server Exception Msg:" + e.getMessage() + " Ip:" + addr.getHostName() + " port:" + addr.getPort());
        }

        if (!socket.isConnected()) {
            closeSocket();
            state = ConnectionState.Disconnected;
            TransportLogUtils.UploadLogE(TAG, "Connect to Server failed");
            return false;
        }

        remoteAddress = addr;

        // State becomes Connected only after the tasks start, so anything the reader delivers
        // before this assignment is dropped by onPacketReceived.
        startTasks();

        state = ConnectionState.Connected;

        TransportLogUtils.UploadLogE(TAG, getSessionInfo());
        return true;
    }

    @Override
    public String getSessionInfo() {
        // With no socket the concatenation throws a NullPointerException, and its message is
        // returned instead.
        String sessionInfo = null;
        try {
            sessionInfo = "SessionID:" + sessionId + ", mSocket info: " + socket.toString();
        } catch (Exception e) {
            sessionInfo = e.getMessage();
        }
        return sessionInfo;
    }

    @SneakyThrows
    private void startTasks() {
        TransportLogUtils.UploadLogI(TAG, toString() + " init task");

        inputStream = new BufferedInputStream(socket.getInputStream());

        outputStream = new BufferedOutputStream(socket.getOutputStream());

        reader = new MessageReader<Packet>(inputStream, this, 8, packetProcessor);

        if (readerExecutor.isShutdown()) {
            readerExecutor = ReaderExecutors.create();
        }

        readFuture = readerExecutor.submit(reader);

        writer = new MessageWriter(outputStream, this);

        if (writerExecutor.isShutdown()) {
            writerExecutor = ExecutorManager.getInstance().newExecutor("trantor");
        }

        writerExecutor.execute(writer);

        if (idleMonitor.getHeartbeatMode() != HeartbeatMode.None) {
            heartbeatChecker = new HeartbeatChecker(heartbeatManager);

            if (heartbeatExecutor.isShutdown()) {
                heartbeatExecutor = Executors.newSingleThreadScheduledExecutor(new NamedThreadFactory("trantor-heart",
                    5));
            }

            // The first check runs at once (delay 0), then once every 1000 ms.
            heartbeatExecutor.scheduleAtFixedRate(
                heartbeatChecker,
                0,
                1000L,
                TimeUnit.MILLISECONDS
            );
        }
    }

    public ConnectionState getState() {
        return state;
    }

    @Override
    public synchronized boolean disconnect() {
        if (socket == null) {
            state = ConnectionState.Disconnected;
        } else if (socket.isClosed()) {
            socket = null;
            state = ConnectionState.Disconnected;
        } else if (state != ConnectionState.Disconnected) {
            failQueuedPackets();
            closeComponents();
            state = ConnectionState.Disconnected;
            observer.onSessionClosed(getSessionId());
        }

        return true;
    }

    /**
     * Each packet still queued is removed with poll and reported to the listener through
     * onSendPacketFailed, so none is left for a later connection.
     */
    private void failQueuedPackets() {
        if (!sendQueue.isEmpty()) {
            while (!sendQueue.isEmpty()) {
                Packet packet = sendQueue.poll();
                observer.onSendPacketFailed(this, packet);
            }
        }
    }

    /**
     * Streams and socket are closed first so tasks blocked in I/O fail out; then the reader future
     * is cancelled and each executor is shut down with interruption. A non-null reader, writer or
     * heartbeatChecker marks that the task was started. The lock is reentrant, so calling this
     * from disconnect does not block.
     */
    private synchronized void closeComponents() {
        Log.d(TAG + "===", "closeRelateComponent start");
        TransportLogUtils.UploadLogE(TAG, "Session " + this + " closeRelateComponent.");

        closeInputStream();
        closeOutputStream();
        closeSocket();

        if (reader != null) {
            readFuture.cancel(true);
            readerExecutor.shutdownNow();
            reader = null;
        }

        if (writer != null) {
            writerExecutor.shutdownNow();
            writer = null;
        }

        if (heartbeatChecker != null) {
            heartbeatExecutor.shutdownNow();
            heartbeatChecker = null;
        }

        Log.d(TAG + "===", "closeRelateComponent end");
    }

    /**
     * Each shutdown is tried separately so a failure in one does not skip the other; close runs in
     * finally and the reference is cleared even if close fails.
     */
    private void closeSocket() {
        if (socket == null) {
            return;
        }

        try {
            socket.shutdownInput();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            socket.shutdownOutput();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                socket.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

            socket = null;
        }
    }

    /**
     * Flushes before closing so buffered bytes are attempted; errors are printed and ignored.
     */
    private void closeOutputStream() {
        if (outputStream != null) {
            Log.d(TAG + "===", "mStreamOutput.close()");
            try {
                outputStream.flush();
            } catch (IOException e) {
                e.printStackTrace();
            }

            try {
                outputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

            outputStream = null;
        }
    }

    private void closeInputStream() {
        if (inputStream != null) {
            try {
                Log.d(TAG + "===", "mStreamInput.close()");
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

            inputStream = null;
        }
    }


    @Override
    public synchronized boolean enqueue(Packet packet) {
        if (state != ConnectionState.Connected) {
            return false;
        }

        return sendQueue.add(packet);
    }

    @Override
    public boolean send(Packet packet) {
        boolean ret = false;

        if (packet != null) {
            if (!enqueue(packet)) {
                ret = false;
                disconnect();
            } else {
                heartbeatManager.addPending(packet);
                ret = true;
            }
        }

        return ret;
    }

    @Override
    public PacketProcessor getPacketProcessor() {
        return packetProcessor;
    }

    @Override
    @SneakyThrows
    public Packet takeSendPacket() {
        return sendQueue.take();
    }

    @Override
    public void onReceiveException() {
        TransportLogUtils.UploadLogE(TAG, "onRecvException");
        disconnect();
    }

    @Override
    public void onPacketReceived(PacketHeader packetHeader, byte[] content) {
        if (getState() != ConnectionState.Connected) {
            return;
        }

        try {
            packetCodec.decode(packetHeader, content);
        } catch (Exception e) {
            INotificationOperator notificationOperator = TransportLayerFactory.getInstance().getNotificationOperator();
            String contentString = "Content Length:" + packetHeader.getContentLength();

            notificationOperator.onExceptionHappened(new TCodecException(contentString));
            e.printStackTrace();
        }
    }

    @Override
    public void onBytesReceived(byte[] content, int bytesRecvd) {
        heartbeatManager.markReceived();
    }

    @Override
    public void onPacketSent(Packet packet) {
        sendQueue.remove(packet);

        observer.onSendPacketSuccess(this, packet);
    }

    @Override
    public void onWriteException(Packet packet) {
        TransportLogUtils.UploadLogE(TAG, "onWriteException");

        disconnect();
    }

    @Override
    public IdleMonitor getIdleMonitor() {
        return idleMonitor;
    }

    @Override
    public long getSessionId() {
        return sessionId;
    }

    /**
     * Each callback is forwarded to the listener only while Connected, so heartbeat events after
     * disconnect are ignored.
     */
    private HeartbeatObserver heartbeatObserver = new HeartbeatObserver() {
        {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        @Override
        public void onHeartbeatTimeOut() {
            if (state == ConnectionState.Connected) {
                observer.onHeartBeatTimeOut(TransportSession.this);
            }
        }

        @Override
        public void onHeartbeatResponse() {
            if (state == ConnectionState.Connected) {
                observer.onHeartBeatResponse(TransportSession.this);
            }
        }

        @Override
        public void onHeartbeatRequest(HeartbeatPacket packet) {
            if (state == ConnectionState.Connected) {
                observer.onHeartBeatRequest(TransportSession.this);
                Packet heartPacket = packetProcessor.generatrHeartbeatAckPacket();
                if (heartPacket == null) {
                    throw new IllegalArgumentException("please make sure implement generateHeartbeatRequestPacket Method");
                }

                enqueue(heartPacket);
            }
        }
    };
}
