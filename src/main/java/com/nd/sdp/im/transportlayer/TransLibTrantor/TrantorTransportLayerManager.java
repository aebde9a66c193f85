/*
 * Runs the IM connection lifecycle over a session from the transport library. startIM queues a
 * retry loop on the "transport" executor; each tryConnect creates a session under mConnectLock,
 * marks the status Connecting, connects, sends an auth packet, then waits on mLoginLock until the
 * login timeout. The login callbacks set the status and wake that wait, and the status decides
 * whether the attempt succeeded. Session callbacks compare session IDs with the current one: they
 * close stale sessions, count heartbeat timeouts, and on an unexpected close ask the notification
 * operator to restart IM. closeSession is the one place that drops the session and sets
 * Disconnected.
 */
package com.nd.sdp.im.transportlayer.TransLibTrantor;

import android.content.Context;

import com.nd.sdp.transport.core.packet.Packet;
import com.nd.sdp.transport.core.session.SessionListener;
import com.nd.sdp.transport.core.session.Session2;
import com.nd.sdp.transport.core.session.SessionConnector;
import com.nd.sdp.transport.session.DefaultSessionConnector;
import com.nd.sdp.transport.core.executor.ExecutorManager;
import com.nd.sdp.im.transportlayer.BaseTransportLayerManager;
import com.nd.sdp.im.transportlayer.IMessageTransportOperator;
import com.nd.sdp.im.transportlayer.LayerStrategy.ITransportOperator;
import com.nd.sdp.im.transportlayer.TransportLayerFactory;
import com.nd.sdp.im.transportlayer.Utils.TransportLogUtils;
import com.nd.sdp.im.transportlayer.Utils.TransportNetWorkUtils;
import com.nd.sdp.im.transportlayer.enumConst.IMConnectionLayerStatus;
import com.nd.sdp.im.transportlayer.innnerManager.TransportLayerInnerFactory;
import com.nd.sdp.im.transportlayer.packet.send.AuthRequestPacket;
import com.nd.sdp.im.transportlayer.packet.send.SDPBaseSendPacket;
import com.nd.sdp.imapp.fix.Hack;

import java.util.concurrent.ExecutorService;

public class TrantorTransportLayerManager extends BaseTransportLayerManager implements SessionListener, ITransportOperator {
    private static final String TAG = TrantorTransportLayerManager.class.getSimpleName();
    private Session2 session;
    private Context context;
    /**
     * Index of the current attempt in the retry loop, overwritten on each pass.
     */
    private int retryTimes = 0;

    private SessionConnector sessionConnector = new DefaultSessionConnector();
    /**
     * The processor is built with this manager, which also acts as its transport operator.
     */
    private SDPPacketProcessor packetProcessor = new SDPPacketProcessor(this);
    /**
     * Start, stop and session-closed work is queued on this named executor instead of running on
     * the caller's thread.
     */
    private ExecutorService executor = ExecutorManager.getInstance().getExecutor("transport");
    /**
     * Makes the check of the status and the creation of a session one step, so two concurrent
     * tryConnect calls cannot both build a session.
     */
    private final Object mConnectLock = new Object();

    public TrantorTransportLayerManager() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public boolean startIM(Context context, long userid) {
        this.context = context;
        // Zero and negative IDs are rejected, but the context has already been stored by then.
        if (userid <= 0) {
            throw new IllegalArgumentException("Can not startIM for inValid userID:" + userid);
        }
        TransportLogUtils.UploadLogI(TAG, "startIM From Up layer, userid:" + userid + ",current:" + mCurrentUid);
        // Cleared so that the retry loop, which stops once this is true, will run.
        mNormalDown = false;
        // For the same user a new sequence starts only when the status is neither Connected nor
        // Connecting. For a different user the ID is replaced and a sequence starts whatever the
        // current status is.
        if (userid == mCurrentUid) {
            if (!isConnected() && getConnectionStatus() != IMConnectionLayerStatus.Connecting) {
                sequenceStart(context);
            } else {
                TransportLogUtils.UploadLogI(TAG, "already connected:" + userid);
            }
        } else {
            mCurrentUid = userid;
            sequenceStart(context);
        }
        return true;
    }

    @Override
    public boolean stopIM() {
        // While a connection is still being made, no logout is sent; the flag stops the retry loop
        // and the half-open session is closed at once.
        if (getConnectionStatus() == IMConnectionLayerStatus.Connecting) {
            TransportLogUtils.UploadLogE(TAG, "stopIM returns because connecting");
            mNormalDown = true;
            closeSession();
        } else if (getConnectionStatus() == IMConnectionLayerStatus.Disconnected) {
            TransportLogUtils.UploadLogE(TAG, "stopIM returns because Disconnected");
        } else {
            IMessageTransportOperator messageTransportOperator = TransportLayerFactory.getInstance()
                    .getMessageTransportOperator();
            if (null != messageTransportOperator) {
                messageTransportOperator.sendLogoutMessage();
            }

            // Shuts down the executor that checks packets for overtime.
            TransportLayerInnerFactory.getInstance().getCheckPacketOvertTimeExecutor()
                    .shutdown();

            // With the ID at 0, the next startIM with any valid ID goes down the new-user branch.
            mCurrentUid = 0;
            // The close is queued, so work already waiting on the executor runs first.
            sequenceStopIM();
        }
        return true;
    }

    /**
     * 停止IM
     * 1. 设置成用户主动停止，不尝试重连
     * 2. 关闭当前会话
     */
    public void sequenceStopIM() {
        executor.execute(new Runnable() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void run() {
                // Set before the close so that onSessionClosed reports a normal shutdown instead
                // of asking for a restart.
                mNormalDown = true;
                closeSession();
            }
        });
    }

    /**
     * 开始登录流程
     */
    private void sequenceStart(final Context context) {
        TransportLogUtils.UploadLogI(TAG, "sequenceStart");
        executor.execute(new Runnable() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void run() {
                // The bound is inclusive, so a max of 3 allows up to 4 attempts, and mNormalDown
                // is checked before each one.
                for (int i = 0; i <= mTransportConfig.getMaxReconnectTimes() && !mNormalDown; i++) {
                    retryTimes = i;
                    boolean isSucceed = tryConnect(context);
                    TransportLogUtils.UploadLogI(TAG, "retry times:" + i + " Result:" + isSucceed + " NormalShutDown:"
                            + mNormalDown);
                    if (isSucceed) {
                        break;
                    }
                    // The wait grows linearly. With a span of 2000 the waits are 2000, 4000 and
                    // 6000 ms, and there is a wait even after the last failed attempt.
                    waitMillisec(mTransportConfig.getWaitConnectSpan() * (i + 1));
                }
            }
        });
    }

    /**
     * 客户端与服务端连接，创建会话，同时向服务器发送认证请求
     */
    private boolean tryConnect(Context context) {
        boolean isSucceed = true;

        // A quick check without the lock; a connect already in progress counts as a failed
        // attempt, so the loop waits and tries again.
        if (getConnectionStatus() == IMConnectionLayerStatus.Connecting) {
            TransportLogUtils.UploadLogI(TAG, "still connecting");
            isSucceed = false;
        } else if (isConnected()) {
            TransportLogUtils.UploadLogI(TAG, "already connected");
            isSucceed = true;
        } else if (TransportNetWorkUtils.getCurrentNetworkType(TransportLayerFactory.getInstance().getAppContext()) == null) {
            isSucceed = false;
            TransportLogUtils.UploadLogW(TAG, "Network not Open");
            if (getConnectionStatus() != IMConnectionLayerStatus.Disconnected) {
                closeSession();
            }
        } else {
            synchronized (mConnectLock) {
                // Checked again under the lock, because another thread may have started connecting
                // after the unlocked checks.
                if (getConnectionStatus() == IMConnectionLayerStatus.Connecting || isConnected()) {
                    TransportLogUtils.UploadLogI(TAG, "still connecting");
                    return false;
                }
                try {
                    session = SessionFactory.getInstance().newSession(this, packetProcessor);
                } catch (Exception e) {
                    e.printStackTrace();
                    isSucceed = false;
                    TransportLogUtils.UploadLogE(TAG, "get session failed:" + e.getMessage());
                    return isSucceed;
                }

                // 走到这一步 状态一定是正在登陆中
                setConnectionStatusAndNotifyChanged(IMConnectionLayerStatus.Connecting);
            }

            if (isSucceed) {
                // 客户端与服务器连接
                if (!connectToServer(context)) {
                    TransportLogUtils.UploadLogW(TAG, "ConnectToServer Failed");
                    isSucceed = false;
                    // On each failure path closeSession also sets Disconnected, so the next
                    // attempt gets past the status checks.
                    closeSession();
                } else {
                    TransportLogUtils.UploadLogW(TAG, "ConnectToServer Success");

                    // 连接成功后，发送认证信息包
                    try {
                        if (!sendAuthRequest()) {
                            isSucceed = false;
                            TransportLogUtils.UploadLogW(TAG, "VerifyLoginReq Failed");
                            closeSession();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        isSucceed = false;
                        TransportLogUtils.UploadLogE(TAG, "VerifyLoginReq Failed:" + e.getMessage());
                        closeSession();
                    }

                    if (isSucceed) {
                        try {
                            // 等待登录结果或登录超时
                            synchronized (mLoginLock) {
                                mLoginLock.wait(mTransportConfig.getLoginReqTimeOut());
                            }
                            // Still Connecting means no login callback arrived in time.
                            if (getConnectionStatus() == IMConnectionLayerStatus.Connecting) {
                                handleLoginOvertime();
                                isSucceed = false;
                            } else if (!isConnected()) {
                                isSucceed = false;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
        return isSucceed;
    }

    /**
     * 向服务器发送认证信息
     */
    private boolean sendAuthRequest() {
        AuthRequestPacket srb = genLoginReqPacket();
        // Gives false when no packet could be built or when there is no session to write to.
        if (srb != null && session != null) {
            return writePacket(srb);
        } else {
            return false;
        }
    }

    /**
     * 与服务器建立连接
     */
    private boolean connectToServer(Context context) {
        String serverUrl = mTransportConfig.getServerAddr();
        int serverPort = mTransportConfig.getServerPort();
        long connTimeOut = mTransportConfig.getConnectTimout();
        TransportLogUtils.UploadLogW(TAG, "connectToServer Addr:" + serverUrl + " Port:" + serverPort + " TimeOut:" + connTimeOut);
        // The timeout is narrowed from long to int for the connector.
        return sessionConnector.connect(context, session, serverUrl, serverPort, (int) connTimeOut);
    }

    @Override
    public long getSessionID() {
        // 0 stands for no session: a null session throws, and the exception leaves the result at
        // 0.
        long sessionID = 0;
        try {
            sessionID = session.getSessionId();
        } catch (Exception ee) {
        }
        return sessionID;
    }

    @Override
    public boolean isNormalDown() {
        return mNormalDown;
    }

    @Override
    public void sendPacket(SDPBaseSendPacket packet) {
        if (packet != null) {
            // While disconnected, the packet is reported as failed and is not queued. The connect
            // attempt then runs on the caller's thread.
            if (!isConnected()) {
                mPacketObserver.onPacketSendFailed(packet);
                tryConnect(context);
            } else {
                writePacket(packet);
            }
        }
    }

    private boolean writePacket(SDPBaseSendPacket packet) {
        boolean bresult = false;
        // The write time is stamped before the observer is told about the packet.
        packet.setWriteTime(System.currentTimeMillis());

        // The observer hears that the send finished before the write happens; a failed write is
        // reported afterwards through onPacketSendFailed.
        mPacketObserver.onPacketSendFinish(packet);

        try {
            bresult = session.write(packet);
            if (!bresult) {
                mPacketObserver.onPacketSendFailed(packet);
            }
        } catch (Exception ee) {
            TransportLogUtils.UploadLogE(TAG, "writePacketToSession:" + ee.getMessage());
            ee.printStackTrace();
            mPacketObserver.onPacketSendFailed(packet);
        }
        return bresult;
    }

    @Override
    public void onLoginSuccess() {
        TransportLogUtils.UploadLogE(TAG, "onLoginSuccess");
        synchronized (mLoginLock) {
            // A success that arrives after the session was closed, for example after a timeout, is
            // ignored.
            if (getConnectionStatus() != IMConnectionLayerStatus.Disconnected) {
                setConnectionStatusAndNotifyChanged(IMConnectionLayerStatus.Connected);
                resetState();
                mPacketObserver.onTransportEstablished();
                // Wakes the tryConnect thread that is waiting on mLoginLock.
                mLoginLock.notify();
            }
        }
    }

    /**
     * 状态重置
     */
    private void resetState() {
        mNormalDown = false;
        mHeartBeatTimerOverCounter = 0;
    }

    @Override
    public void onLoginFailed() {
        TransportLogUtils.UploadLogE(TAG, "onLoginFailed");
        synchronized (mLoginLock) {
            if (!isConnected()) {
                closeSession();
                mLoginLock.notify();
            }
        }
    }

    @Override
    public void onLoginException() {
        synchronized (mLoginLock) {
            if (!isConnected()) {
                // Clearing the user ID makes the next startIM treat its ID as a new user.
                mCurrentUid = 0;
                mPacketObserver.onLoginException();
                closeSession();
                mLoginLock.notify();
            }
        }
    }

    private void handleLoginOvertime() {
        // Closes the session and asks the upper layer to restart IM.
        if (!isConnected()) {
            TransportLogUtils.UploadLogE(TAG, "onLoginOvertime");
            mPacketObserver.onLoginOvertime();
            closeSession();
            TransportLayerFactory.getInstance().getNotificationOperator().onNeedRestartIM();
        }
    }

    /*
     * 被服务器踢下线, 标记为正常断开
     */
    @Override
    public void onKickOffByServer() {
        // Only sets the flag; when the current session then closes, onSessionClosed reports a
        // normal shutdown and asks for no restart.
        mNormalDown = true;
    }

    @Override
    public void onSessionClosed(final long sessionId) {
        executor.execute(new Runnable() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void run() {
                TransportLogUtils.UploadLogW(TAG, "onSessionClosed");
                // By the time this runs, the current session may be a newer one, so a callback for
                // an old ID, or when either ID is 0, does nothing.
                if (sessionId != 0 && getSessionID() != 0) {
                    TransportLogUtils.UploadLogE(TAG, "onSessionClosed cur:" + getSessionID() + " session:" + sessionId);
                    if (sessionId == getSessionID() && getConnectionStatus() != IMConnectionLayerStatus.Disconnected) {
                        // An unexpected close is reported, the session is closed and a restart is
                        // requested. A deliberate close is closed and reported as a normal
                        // shutdown.
                        if (mNormalDown == false) {
                            mPacketObserver.onTransportClosedUnexpectly();
                            closeSession();
                            TransportLogUtils.UploadLogI(TAG, "onSessionClosed restart ");
                            TransportLayerFactory.getInstance().getNotificationOperator().onNeedRestartIM();
                        } else {
                            TransportLogUtils.UploadLogI(TAG, "normal shut down");
                            closeSession();
                            mPacketObserver.onTransportNormalShutdown();
                        }
                    }
                }
            }
        });

    }

    @Override
    public void onSendPacketSuccess(Session2 session, Packet packet) {
    }

    @Override
    public void onSendPacketFailed(Session2 session, Packet packet) {
        // Does nothing while there is no current session.
        if (session != null && getSessionID() != 0) {
            // A failure on a stale session closes that session. The failure is reported in both
            // cases, with a cast that assumes the packet is an SDPBaseSendPacket.
            if (!isCurrentSession(session)) {
                session.close();
            }
            mPacketObserver.onPacketSendFailed((SDPBaseSendPacket) packet);
        }
    }

    @Override
    public void onHeartBeatTimeOut(Session2 session) {
        TransportLogUtils.UploadLogE(TAG, "onHeartBeatTimeOut session:" + session.getSessionId());
        // A timeout on the current session is counted and one on any other session closes it; the
        // threshold is checked in both cases.
        if (getSessionID() == (long) session.getSessionId()) {
            mHeartBeatTimerOverCounter++;
        } else {
            session.close();
        }

        // Two timeouts with no heartbeat between them close the session and ask for a restart.
        // Heartbeats and a successful login reset the count.
        if (mHeartBeatTimerOverCounter == 2) {
            mHeartBeatTimerOverCounter = 0;
            closeSession();

            TransportLayerFactory.getInstance().getNotificationOperator().onNeedRestartIM();
        }

    }

    @Override
    public void onHeartBeatRequest(Session2 session) {
        handleHeartBeat(session);
    }

    @Override
    public void onHeartBeatResponse(Session2 session) {
        handleHeartBeat(session);
    }

    private void handleHeartBeat(Session2 session) {
        if (isCurrentSession(session)) {
            // A heartbeat request or response on the current session resets the timeout count.
            mHeartBeatTimerOverCounter = 0;
        }
    }

    private void closeSession() {
        // 关闭当前会话
        try {
            if (null != session) {
                session.close();
                TransportLogUtils.UploadLogE(TAG, "close Session:" + session.getSessionId());
                session = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs even when close throws, so the status always ends up Disconnected; observers are
        // told only if the status changes.
        setConnectionStatusAndNotifyChanged(IMConnectionLayerStatus.Disconnected);
    }

    private boolean isCurrentSession(Session2 session) {
        // A current ID of 0 means there is no session, so nothing matches.
        return session != null && getSessionID() != 0 && session.getSessionId() == getSessionID();
    }
}
