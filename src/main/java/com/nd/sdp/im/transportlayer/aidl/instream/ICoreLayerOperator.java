/*
 * Binder interface between the app and the IM transport service. Each method has a fixed index.
 * The Proxy packs the arguments into one Object array with Parcel.writeArray and sends them under
 * FIRST_CALL_TRANSACTION plus that index. The Stub reads the array back and dispatches by the same
 * index to its own implementation. Each call waits for a reply carrying either an exception or a
 * single value, null for void methods. A Proxy index and its case in onTransact must change
 * together, or calls land on the wrong method.
 */
package com.nd.sdp.im.transportlayer.aidl.instream;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.nd.sdp.im.transportlayer.aidl.instream.login.AuthInfo;
import com.nd.sdp.im.transportlayer.aidl.instream.login.ClientInfo;
import com.nd.sdp.im.transportlayer.aidl.instream.login.IMServerInfo;

import java.util.List;

/**
 * What the app asks of the IM transport service (in its own process).
 */
public interface ICoreLayerOperator extends IInterface {
    /**
     * Index 0; its arguments travel in this order and are cast back in the same order in case 0.
     */
    void startIM(IMServerInfo serverInfo, ClientInfo clientInfo, AuthInfo authInfo) throws RemoteException;

    void stopIM() throws RemoteException;

    void getInitConnectionStatus() throws RemoteException;

    int getConnectionStatus() throws RemoteException;

    void deleteSendingMessage(BaseSdpMessage msgInfo) throws RemoteException;

    void sendMessage(BaseSdpMessage msgInfo) throws RemoteException;

    void sendMessageNeedReceipt(BaseSdpMessage msgInfo, List<ReceiptInfo> extraReceivers, boolean saveToServer) throws RemoteException;

    void ackMessage(BaseSdpMessage msgInfo) throws RemoteException;

    void burnMessage(BaseSdpMessage msgInfo) throws RemoteException;

    void getConvHistoryMessage(String sessionID, long time, int num, int reserved) throws RemoteException;

    void getConvMsgReceiptSummary(String convId, long[] msgIds) throws RemoteException;

    void getConvReadCursorBatch(List<String> convIds) throws RemoteException;

    void getInboxMessage(long timestamp, int num) throws RemoteException;

    void getPartnerReadCursorBatch(List<PartnerInfo> convInfos) throws RemoteException;

    void markDeliveredConvMessage(String convId, List<ConvMsgInfo> convMsgIds) throws RemoteException;

    void markReadConvMessage(BaseSdpMessage msgInfo) throws RemoteException;

    void updateMessageFlag(BaseSdpMessage msgInfo, int updateFlag) throws RemoteException;

    void querySelfLoginDetail() throws RemoteException;

    void queryUserOnlineInfo(List<String> user) throws RemoteException;

    void recallMessage(BaseSdpMessage msgInfo) throws RemoteException;

    void loginChatRoomConv(String convId) throws RemoteException;

    void logoutChatRoomConv(String convId) throws RemoteException;

    void subscribeConvOnlineStatus(String convId) throws RemoteException;

    /**
     * Index 23, the last one; its code is the upper bound checked in onTransact.
     */
    void detectBeKilled() throws RemoteException;

    /** The service side: calls arrive by transaction code, arguments as one array of values. */
    abstract class Stub extends Binder implements ICoreLayerOperator {
        /**
         * Token written before every call and checked by enforceInterface on arrival, and also the
         * key queryLocalInterface looks up, so it must be identical on both sides.
         */
        private static final String DESCRIPTOR = "com.nd.sdp.im.transportlayer.aidl.instream.ICoreLayerOperator";

        public Stub() {
            // Registers this object under DESCRIPTOR, so asInterface in the same process gets it
            // back directly instead of a Proxy.
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder. A binder from the same process yields the Stub itself,
         * so calls become plain method calls without parcelling. A binder from another process is
         * wrapped in a Proxy.
         */
        public static ICoreLayerOperator asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof ICoreLayerOperator ? (ICoreLayerOperator) local : new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            // On the service side the Stub is its own binder.
            return this;
        }

        @Override
        @SuppressWarnings("unchecked")
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Answers the framework's query for the interface descriptor.
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            // Only FIRST_CALL_TRANSACTION through FIRST_CALL_TRANSACTION + 23 belong to this
            // interface, matching indices 0 to 23. For example, FIRST_CALL_TRANSACTION + 24 falls
            // through to Binder's default handling, so adding a method means raising this bound.
            if (code < FIRST_CALL_TRANSACTION || code > FIRST_CALL_TRANSACTION + 23) {
                return super.onTransact(code, data, reply, flags);
            }
            // Throws SecurityException when the caller's token is not DESCRIPTOR, before any
            // argument is read.
            data.enforceInterface(DESCRIPTOR);
            // Arguments arrive with the boxed types the Proxy put in: long as Long, int as
            // Integer, boolean as Boolean, lists as List, so the casts below unbox them. The class
            // loader is needed to rebuild Parcelable elements such as BaseSdpMessage.
            Object[] a = data.readArray(getClass().getClassLoader());
            Object result = null;
            // The case number equals the index the Proxy passes to call. For example, sendMessage
            // uses index 5, so code FIRST_CALL_TRANSACTION + 5 reaches case 5.
            switch (code - FIRST_CALL_TRANSACTION) {
                case 0:
                    startIM((IMServerInfo) a[0], (ClientInfo) a[1], (AuthInfo) a[2]);
                    break;
                case 1:
                    stopIM();
                    break;
                case 2:
                    getInitConnectionStatus();
                    break;
                case 3:
                    // Only getConnectionStatus sets a result, boxed as Integer; every other call
                    // replies with a written null.
                    result = getConnectionStatus();
                    break;
                case 4:
                    deleteSendingMessage((BaseSdpMessage) a[0]);
                    break;
                case 5:
                    sendMessage((BaseSdpMessage) a[0]);
                    break;
                case 6:
                    // a[2] arrives as a Boolean and is unboxed for saveToServer; a null there
                    // would throw NullPointerException on unboxing.
                    sendMessageNeedReceipt((BaseSdpMessage) a[0], (List<ReceiptInfo>) a[1], (Boolean) a[2]);
                    break;
                case 7:
                    ackMessage((BaseSdpMessage) a[0]);
                    break;
                case 8:
                    burnMessage((BaseSdpMessage) a[0]);
                    break;
                case 9:
                    // The Long and Integer arguments are unboxed back to the long and int
                    // parameters, in the order the Proxy sent them.
                    getConvHistoryMessage((String) a[0], (Long) a[1], (Integer) a[2], (Integer) a[3]);
                    break;
                case 10:
                    // A long[] travels through writeArray as a primitive long array, so it casts
                    // straight back.
                    getConvMsgReceiptSummary((String) a[0], (long[]) a[1]);
                    break;
                case 11:
                    getConvReadCursorBatch((List<String>) a[0]);
                    break;
                case 12:
                    getInboxMessage((Long) a[0], (Integer) a[1]);
                    break;
                case 13:
                    getPartnerReadCursorBatch((List<PartnerInfo>) a[0]);
                    break;
                case 14:
                    markDeliveredConvMessage((String) a[0], (List<ConvMsgInfo>) a[1]);
                    break;
                case 15:
                    markReadConvMessage((BaseSdpMessage) a[0]);
                    break;
                case 16:
                    updateMessageFlag((BaseSdpMessage) a[0], (Integer) a[1]);
                    break;
                case 17:
                    querySelfLoginDetail();
                    break;
                case 18:
                    queryUserOnlineInfo((List<String>) a[0]);
                    break;
                case 19:
                    recallMessage((BaseSdpMessage) a[0]);
                    break;
                case 20:
                    loginChatRoomConv((String) a[0]);
                    break;
                case 21:
                    logoutChatRoomConv((String) a[0]);
                    break;
                case 22:
                    subscribeConvOnlineStatus((String) a[0]);
                    break;
                case 23:
                    detectBeKilled();
                    break;
                default:
                    break;
            }
            // Reached only when the dispatched method returned normally; the reply then holds a
            // no-exception marker followed by the single result value.
            reply.writeNoException();
            reply.writeValue(result);
            return true;
        }

        /**
         * Client side used when the binder lives in another process. Each method forwards its
         * index and arguments through call and blocks until the service answers.
         */
        private static final class Proxy implements ICoreLayerOperator {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                // The remote binder itself, so asInterface on it elsewhere wraps it again rather
                // than finding a local object.
                return remote;
            }

            /**
             * Obtains two parcels per call and recycles both in finally, even when transact or
             * readException throws. Flag 0 makes the call synchronous. readException rethrows an
             * exception the service reported; otherwise the single value onTransact wrote is read
             * back.
             */
            private Object call(int index, Object... args) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeArray(args);
                    remote.transact(FIRST_CALL_TRANSACTION + index, data, reply, 0);
                    reply.readException();
                    // The class loader lets readValue rebuild a Parcelable result; the values
                    // written by onTransact are null or an Integer.
                    return reply.readValue(getClass().getClassLoader());
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void startIM(IMServerInfo serverInfo, ClientInfo clientInfo, AuthInfo authInfo) throws RemoteException {
                call(0, serverInfo, clientInfo, authInfo);
            }

            @Override
            public void stopIM() throws RemoteException {
                call(1);
            }

            @Override
            public void getInitConnectionStatus() throws RemoteException {
                call(2);
            }

            @Override
            public int getConnectionStatus() throws RemoteException {
                // Unboxes the Integer written by case 3; this is the only method that uses the
                // value returned by call.
                return (Integer) call(3);
            }

            @Override
            public void deleteSendingMessage(BaseSdpMessage msgInfo) throws RemoteException {
                call(4, msgInfo);
            }

            @Override
            public void sendMessage(BaseSdpMessage msgInfo) throws RemoteException {
                call(5, msgInfo);
            }

            @Override
            public void sendMessageNeedReceipt(BaseSdpMessage msgInfo, List<ReceiptInfo> extraReceivers, boolean saveToServer) throws RemoteException {
                // saveToServer is boxed to Boolean by the varargs call, matching the cast in case
                // 6.
                call(6, msgInfo, extraReceivers, saveToServer);
            }

            @Override
            public void ackMessage(BaseSdpMessage msgInfo) throws RemoteException {
                call(7, msgInfo);
            }

            @Override
            public void burnMessage(BaseSdpMessage msgInfo) throws RemoteException {
                call(8, msgInfo);
            }

            @Override
            public void getConvHistoryMessage(String sessionID, long time, int num, int reserved) throws RemoteException {
                // The primitive time, num and reserved are boxed to Long and Integer for the
                // array, the types case 9 casts back to.
                call(9, sessionID, time, num, reserved);
            }

            @Override
            public void getConvMsgReceiptSummary(String convId, long[] msgIds) throws RemoteException {
                call(10, convId, msgIds);
            }

            @Override
            public void getConvReadCursorBatch(List<String> convIds) throws RemoteException {
                call(11, convIds);
            }

            @Override
            public void getInboxMessage(long timestamp, int num) throws RemoteException {
                // timestamp becomes a Long and num an Integer, matching case 12.
                call(12, timestamp, num);
            }

            @Override
            public void getPartnerReadCursorBatch(List<PartnerInfo> convInfos) throws RemoteException {
                call(13, convInfos);
            }

            @Override
            public void markDeliveredConvMessage(String convId, List<ConvMsgInfo> convMsgIds) throws RemoteException {
                call(14, convId, convMsgIds);
            }

            @Override
            public void markReadConvMessage(BaseSdpMessage msgInfo) throws RemoteException {
                call(15, msgInfo);
            }

            @Override
            public void updateMessageFlag(BaseSdpMessage msgInfo, int updateFlag) throws RemoteException {
                // updateFlag is boxed to Integer, matching the cast in case 16.
                call(16, msgInfo, updateFlag);
            }

            @Override
            public void querySelfLoginDetail() throws RemoteException {
                call(17);
            }

            @Override
            public void queryUserOnlineInfo(List<String> user) throws RemoteException {
                call(18, user);
            }

            @Override
            public void recallMessage(BaseSdpMessage msgInfo) throws RemoteException {
                call(19, msgInfo);
            }

            @Override
            public void loginChatRoomConv(String convId) throws RemoteException {
                call(20, convId);
            }

            @Override
            public void logoutChatRoomConv(String convId) throws RemoteException {
                call(21, convId);
            }

            @Override
            public void subscribeConvOnlineStatus(String convId) throws RemoteException {
                call(22, convId);
            }

            @Override
            public void detectBeKilled() throws RemoteException {
                call(23);
            }
        }
    }
}
