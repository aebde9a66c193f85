/*
 * Holds the connection state shared by transport managers: the current user ID, a
 * deliberate-shutdown flag, a heartbeat-timeout counter and the connection status. Every status
 * write goes through setConnectionStatusAndNotifyChanged, which swaps the value under its own lock
 * and notifies the factory's notification operator only when the value differs. Observer
 * registration edits a list held by TransportLayerFactory.INSTANCE, not this object. startIM and
 * stopIM do nothing and return false, so a subclass supplies the real lifecycle and reuses the
 * helpers for sleeping and for building the auth packet.
 */
package com.nd.sdp.im.transportlayer;

import android.content.Context;

import com.nd.sdp.im.transportlayer.auth.EncryptFactory;
import com.nd.sdp.im.transportlayer.enumConst.IMConnectionLayerStatus;
import com.nd.sdp.im.transportlayer.innnerManager.ILoginInfoProvider;
import com.nd.sdp.im.transportlayer.innnerManager.IPacketTransportObserver;
import com.nd.sdp.im.transportlayer.innnerManager.TransportLayerInnerFactory;
import com.nd.sdp.im.transportlayer.packet.send.AuthRequestPacket;
import com.nd.sdp.imapp.fix.Hack;

public class BaseTransportLayerManager implements ITransportLayerManager {
    /**
     * Monitor a subclass waits on for the login result and notifies from the login callbacks.
     */
    protected final Object mLoginLock = new Object();
    protected long mCurrentUid = 0;
    /**
     * True when a disconnect is deliberate; a subclass reads it to choose between reporting a
     * normal shutdown and asking for a restart.
     */
    protected boolean mNormalDown = false;
    protected int mHeartBeatTimerOverCounter = 0;
    protected IMConnectionLayerStatus mConnStatus = IMConnectionLayerStatus.Disconnected;
    private final Object mConnStatusLock = new Object();

    /**
     * These three collaborators are looked up once, when the instance is constructed.
     */
    protected ITransportConfigManager mTransportConfig = TransportLayerFactory.getInstance().getTransportConfigManager();
    protected IPacketTransportObserver mPacketObserver = TransportLayerInnerFactory.getInstance().getPacketTransportObserver();
    protected ILoginInfoProvider mLoginProvider = TransportLayerInnerFactory.getInstance().getLoginInfoProvider();

    public BaseTransportLayerManager() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }
    
    @Override
    public boolean startIM(Context context, long userID) {
        // Returns false because there is no connect logic here; a subclass overrides it.
        return false;
    }

    @Override
	public boolean stopIM() {
		return false;
	}

    @Override
    public void addIMConnectionStatusObserver(IIMConnectionStatusObserver ob) {
        // A null observer and an observer that is already registered are both ignored.
        if (!TransportLayerFactory.INSTANCE.getConnObserverList().contains(ob) && null != ob) {
            TransportLayerFactory.INSTANCE.getConnObserverList().add(ob);
        }
    }

    @Override
    public void removeIMConnectionStatusObserver(IIMConnectionStatusObserver ob) {
        if (TransportLayerFactory.INSTANCE.getConnObserverList().contains(ob) && null != ob) {
            TransportLayerFactory.INSTANCE.getConnObserverList().remove(ob);
        }
    }

    protected void setConnectionStatusAndNotifyChanged(IMConnectionLayerStatus status) {
        boolean changed;
        // A dedicated lock orders concurrent writers and the comparison with the old status.
        synchronized (mConnStatusLock) {
            IMConnectionLayerStatus oldSt = mConnStatus;
            mConnStatus = status;
            // Compares getValue() codes, so setting Connecting while already Connecting sends no
            // notification.
            changed = oldSt.getValue() != status.getValue();
        }
        // Notifying after the synchronized block keeps observer callbacks from running while the
        // status lock is held.
        if (changed) {
            notifyIMConnectionStatusChanged(status);
        }
    }

    protected void notifyIMConnectionStatusChanged(IMConnectionLayerStatus status) {
        // 通过通知操作器分发连接状态变化
        TransportLayerFactory.getInstance().getNotificationOperator().onConnectionStatusChange(status.getValue());
    }

    @Override
	public IMConnectionLayerStatus getConnectionStatus() {
		// Read without the status lock, so a caller may see a value that is about to change.
		return mConnStatus;
	}

    @Override
    public boolean isConnected() {
        return getConnectionStatus() == IMConnectionLayerStatus.Connected;
    }

    @Override
    public String getCurrentURI() {
        // Gives "0" while no user is set.
        return "" + mCurrentUid;
    }

    /**
     * 等待指定的毫秒数
     */
    protected void waitMillisec(long time) {
        try {
            Thread.sleep(time);
        } catch (Exception ee) {
            ee.printStackTrace();
        }
    }

    /**
     * 生成登录包
     */
    protected AuthRequestPacket genLoginReqPacket() {
        // The user ID goes in as a decimal string, and the result is cast on the assumption that
        // the auth provider returns an AuthRequestPacket.
        return (AuthRequestPacket) EncryptFactory.getInstance().getAuthProvider().genAuthRequestPacket("" + mLoginProvider.getUserID(),
                mLoginProvider);
    }
}
