/*
 * Carries event callbacks across a Binder boundary in one of two ways, chosen by asInterface. A
 * Stub in the same process is called directly, while a binder from another process is wrapped in a
 * Proxy. Each Proxy method boxes its arguments into one array and sends it under transaction code
 * FIRST_CALL_TRANSACTION plus the method's index. Stub.onTransact checks the interface token,
 * reads the array back and dispatches by the same index to the concrete subclass. The two sides
 * share no state, only the index and argument order of each of the 43 methods, so both must change
 * together.
 */
package com.nd.sdp.im.transportlayer.aidl.outstream;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.nd.sdp.im.transportlayer.aidl.instream.BaseSdpMessage;

import java.util.List;

/**
 * What the IM transport service tells the app.
 */
public interface ICoreLayerNotificationOperator extends IInterface {
    /**
     * Declarations follow the transaction indices, from 0 here to 42 for onBigConvOfflineArrived.
     * What actually routes a call is the literal in the Proxy method and the matching case in
     * onTransact, not the position in this list.
     */
    void onConnectionStatusChanged(int status) throws RemoteException;

    void onNeedRestartIM() throws RemoteException;

    void onDetectBeKilled(boolean beKilled) throws RemoteException;

    /**
     * Index 3: errorMsg and the whole details array travel as two values of one array, and a null
     * details arrives as null.
     */
    void onExceptionHappened(String errorMsg, TStackTraceElement[] details) throws RemoteException;

    void onOneMessageArrived(SDPArriveMessage message) throws RemoteException;

    void onTokenInvalid() throws RemoteException;

    void onTokenInvalidTimeStamp() throws RemoteException;

    void onTokenExpired() throws RemoteException;

    void onTokenUnavailable() throws RemoteException;

    /**
     * Index 9: both longs are boxed as Long on the way out, and case 9 unboxes them in the same
     * order, timeCost first.
     */
    void onLoginSuccess(long timeCost, long invokeTime) throws RemoteException;

    void onKickOffByServer() throws RemoteException;

    void onConversationMessageSendFailed(BaseSdpMessage failedMessage) throws RemoteException;

    void onConversationMessageSendForbidden(BaseSdpMessage failedMessage) throws RemoteException;

    void onConversationMessageSendSuccess(BaseSdpMessage sdpMessage, long timestamp, long convTimestamp) throws RemoteException;

    void onMessageRead(List<ConvReadCursor> msgList) throws RemoteException;

    void onGetMaxReadConvMsgIDResponse(String conversationId, long maxMessageId) throws RemoteException;

    /**
     * Index 16: messages is read back as a List whose item types are not checked, while endTime
     * and finished arrive as Long and Integer.
     */
    void onBatchMessageArrived(List<SDPArriveMessage> messages, long endTime, int finished) throws RemoteException;

    void onGetInboxMsgResponse(List<SDPArriveMessage> messages) throws RemoteException;

    void onGetInboxMsgFailed(long failType, int code) throws RemoteException;

    void onRecallMessageResponse(BaseSdpMessage message, String rstid) throws RemoteException;

    void onRecallMessageFailed(BaseSdpMessage message) throws RemoteException;

    void onUpdateMessageFlagResponse(BaseSdpMessage message, int flag, String data) throws RemoteException;

    void onUpdateMessageFlagFailed(BaseSdpMessage message) throws RemoteException;

    void onBurnMessageResponse(BaseSdpMessage sdpMessage, int flag, String data) throws RemoteException;

    void onBurnMessageFailed(BaseSdpMessage message) throws RemoteException;

    void onQueryUserOnlineInfoResponse(IMOnlineInfo info) throws RemoteException;

    void onGetConvMessageResponse(String conversationId, List<SDPConvMessage> msgList) throws RemoteException;

    void onGetConvMessageFailed(String conversationId, long failId, int response) throws RemoteException;

    void onGetConvMsgReceiptSummaryFailed() throws RemoteException;

    void onGetPartnerReadCursorBatchFailed() throws RemoteException;

    void onGetConvMsgReceiptSummaryResponse(String conversationId, List<ReceiptSummary> receiptSummaryList) throws RemoteException;

    void onGetPartnerReadCursorBatchResponse(List<ConvReadCursor> partnerReadCursor) throws RemoteException;

    void onConvMsgDeliveredDispatch(String conversationId, List<ReceiptSummary> receiptSummaryList) throws RemoteException;

    void onPartnerReadCursorDispatch(ConvReadCursor readCursor) throws RemoteException;

    void onMessageMadeImportantDispatch(String conversationId, String messageInfo) throws RemoteException;

    void onQuerySelfLoginDetail(List<LoginDetailItem> loginDetails) throws RemoteException;

    void onLoginChatRoomConvResponse(boolean isSuccess, String conversationId, String errorMsg) throws RemoteException;

    void onLogoutChatRoomConvResponse(boolean isSuccess, String conversationId) throws RemoteException;

    void onConvMemberKicked(String conversationId, String reason) throws RemoteException;

    void onConvMemberLogin(String conversationId, List<String> members) throws RemoteException;

    void onConvMemberLogout(String conversationId, List<String> members) throws RemoteException;

    /**
     * Index 41 is the only call with four values, with convId, convType, startTime and msgList in
     * positions 0 to 3.
     */
    void onBigConvMsgBatchArrived(String convId, int convType, long startTime, List<SDPConvMessage> msgList) throws RemoteException;

    void onBigConvOfflineArrived(List<SDPSubscribedConv> listMsgs, long currentTime) throws RemoteException;
    /** The service side: calls arrive by transaction code, arguments as one array of values. */
    abstract class Stub extends Binder implements ICoreLayerNotificationOperator {
        /**
         * Token written first into every request and checked by enforceInterface, so the sending
         * and receiving processes must both use exactly this string. asInterface also looks up the
         * local object by it.
         */
        private static final String DESCRIPTOR = "com.nd.sdp.im.transportlayer.aidl.outstream.ICoreLayerNotificationOperator";

        public Stub() {
            // Registering this object under DESCRIPTOR lets queryLocalInterface hand it back
            // directly to callers in the same process.
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder. When the binder lives in the same process it returns
         * this Stub itself, so calls become plain method calls without parceling. Otherwise it
         * returns a new Proxy on each call of asInterface.
         */
        public static ICoreLayerNotificationOperator asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof ICoreLayerNotificationOperator ? (ICoreLayerNotificationOperator) local : new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        @SuppressWarnings("unchecked")
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // The descriptor query is answered here with the descriptor string; it carries no
            // argument array.
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            // Only codes from FIRST_CALL_TRANSACTION to FIRST_CALL_TRANSACTION + 42 are calls of
            // this interface, and all others go to Binder's default handling. The 42 must stay
            // equal to the highest case index, so adding a method means raising it, adding a case
            // and giving the Proxy method the same index.
            if (code < FIRST_CALL_TRANSACTION || code > FIRST_CALL_TRANSACTION + 42) {
                return super.onTransact(code, data, reply, flags);
            }
            // The request must begin with the token the Proxy wrote; otherwise enforceInterface
            // throws before any argument is read.
            data.enforceInterface(DESCRIPTOR);
            // All arguments arrive as one array read with the concrete Stub subclass's class
            // loader, which lets Parcelable message types be recreated. Primitives come back
            // boxed, so the cases cast to Integer, Long or Boolean and unbox.
            Object[] a = data.readArray(getClass().getClassLoader());
            // Never assigned again, so every reply carries a null value after the no-exception
            // marker.
            Object result = null;
            // Dispatch is on the offset from FIRST_CALL_TRANSACTION. For example,
            // Proxy.onLoginSuccess(250, 1000) sends code FIRST_CALL_TRANSACTION + 9 with a =
            // [250L, 1000L], so offset 9 selects case 9, which calls onLoginSuccess(250, 1000).
            switch (code - FIRST_CALL_TRANSACTION) {
                case 0:
                    onConnectionStatusChanged((Integer) a[0]);
                    break;
                case 1:
                    onNeedRestartIM();
                    break;
                case 2:
                    onDetectBeKilled((Boolean) a[0]);
                    break;
                case 3:
                    // A non-null array is copied into a new TStackTraceElement[] of the same
                    // length, because the array read from the parcel need not have that element
                    // type and a plain cast could fail. A null array is passed on as null.
                    onExceptionHappened((String) a[0], a[1] == null ? null
                            : java.util.Arrays.copyOf((Object[]) a[1], ((Object[]) a[1]).length, TStackTraceElement[].class));
                    break;
                case 4:
                    onOneMessageArrived((SDPArriveMessage) a[0]);
                    break;
                case 5:
                    onTokenInvalid();
                    break;
                case 6:
                    onTokenInvalidTimeStamp();
                    break;
                case 7:
                    onTokenExpired();
                    break;
                case 8:
                    onTokenUnavailable();
                    break;
                case 9:
                    onLoginSuccess((Long) a[0], (Long) a[1]);
                    break;
                case 10:
                    onKickOffByServer();
                    break;
                case 11:
                    onConversationMessageSendFailed((BaseSdpMessage) a[0]);
                    break;
                case 12:
                    onConversationMessageSendForbidden((BaseSdpMessage) a[0]);
                    break;
                case 13:
                    onConversationMessageSendSuccess((BaseSdpMessage) a[0], (Long) a[1], (Long) a[2]);
                    break;
                case 14:
                    // The cast to a generic List is unchecked at runtime, so an item of another
                    // type surfaces only when the implementation reads it.
                    onMessageRead((List<ConvReadCursor>) a[0]);
                    break;
                case 15:
                    onGetMaxReadConvMsgIDResponse((String) a[0], (Long) a[1]);
                    break;
                case 16:
                    onBatchMessageArrived((List<SDPArriveMessage>) a[0], (Long) a[1], (Integer) a[2]);
                    break;
                case 17:
                    onGetInboxMsgResponse((List<SDPArriveMessage>) a[0]);
                    break;
                case 18:
                    onGetInboxMsgFailed((Long) a[0], (Integer) a[1]);
                    break;
                case 19:
                    onRecallMessageResponse((BaseSdpMessage) a[0], (String) a[1]);
                    break;
                case 20:
                    onRecallMessageFailed((BaseSdpMessage) a[0]);
                    break;
                case 21:
                    onUpdateMessageFlagResponse((BaseSdpMessage) a[0], (Integer) a[1], (String) a[2]);
                    break;
                case 22:
                    onUpdateMessageFlagFailed((BaseSdpMessage) a[0]);
                    break;
                case 23:
                    onBurnMessageResponse((BaseSdpMessage) a[0], (Integer) a[1], (String) a[2]);
                    break;
                case 24:
                    onBurnMessageFailed((BaseSdpMessage) a[0]);
                    break;
                case 25:
                    onQueryUserOnlineInfoResponse((IMOnlineInfo) a[0]);
                    break;
                case 26:
                    onGetConvMessageResponse((String) a[0], (List<SDPConvMessage>) a[1]);
                    break;
                case 27:
                    onGetConvMessageFailed((String) a[0], (Long) a[1], (Integer) a[2]);
                    break;
                case 28:
                    onGetConvMsgReceiptSummaryFailed();
                    break;
                case 29:
                    onGetPartnerReadCursorBatchFailed();
                    break;
                case 30:
                    onGetConvMsgReceiptSummaryResponse((String) a[0], (List<ReceiptSummary>) a[1]);
                    break;
                case 31:
                    onGetPartnerReadCursorBatchResponse((List<ConvReadCursor>) a[0]);
                    break;
                case 32:
                    onConvMsgDeliveredDispatch((String) a[0], (List<ReceiptSummary>) a[1]);
                    break;
                case 33:
                    onPartnerReadCursorDispatch((ConvReadCursor) a[0]);
                    break;
                case 34:
                    onMessageMadeImportantDispatch((String) a[0], (String) a[1]);
                    break;
                case 35:
                    onQuerySelfLoginDetail((List<LoginDetailItem>) a[0]);
                    break;
                case 36:
                    onLoginChatRoomConvResponse((Boolean) a[0], (String) a[1], (String) a[2]);
                    break;
                case 37:
                    onLogoutChatRoomConvResponse((Boolean) a[0], (String) a[1]);
                    break;
                case 38:
                    onConvMemberKicked((String) a[0], (String) a[1]);
                    break;
                case 39:
                    onConvMemberLogin((String) a[0], (List<String>) a[1]);
                    break;
                case 40:
                    onConvMemberLogout((String) a[0], (List<String>) a[1]);
                    break;
                case 41:
                    // Positions must match Proxy.onBigConvMsgBatchArrived: a[1] is the Integer
                    // convType and a[2] the Long startTime.
                    onBigConvMsgBatchArrived((String) a[0], (Integer) a[1], (Long) a[2], (List<SDPConvMessage>) a[3]);
                    break;
                case 42:
                    onBigConvOfflineArrived((List<SDPSubscribedConv>) a[0], (Long) a[1]);
                    break;
                // Not reached, because the range check admits only offsets 0 to 42 and each of
                // them has a case.
                default:
                    break;
            }
            // These writes happen only when the handler returns normally; a handler that throws
            // leaves onTransact before them.
            reply.writeNoException();
            reply.writeValue(result);
            return true;
        }

        /**
         * Client side, created by asInterface for a binder in another process. It holds only the
         * remote binder and keeps no state between calls.
         */
        private static final class Proxy implements ICoreLayerNotificationOperator {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            /**
             * Sends one call: first the token, then every argument as one array, under
             * FIRST_CALL_TRANSACTION + index with flags 0, so the calling thread waits until the
             * other side has run the handler. readException rethrows an exception reported by the
             * other side. The returned value, which the Stub above writes as null, is ignored by
             * every method here.
             */
            private Object call(int index, Object... args) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Varargs boxing has already turned primitive arguments into Integer, Long or
                    // Boolean, matching the casts in onTransact. A call without arguments writes
                    // an empty array, which the Stub reads but never indexes.
                    data.writeArray(args);
                    remote.transact(FIRST_CALL_TRANSACTION + index, data, reply, 0);
                    reply.readException();
                    // The loader of this Proxy class is used to recreate any Parcelable in the
                    // reply value.
                    return reply.readValue(getClass().getClassLoader());
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onConnectionStatusChanged(int status) throws RemoteException {
                // Index 0: status is boxed to Integer and read back as a[0] in case 0.
                call(0, status);
            }

            @Override
            public void onNeedRestartIM() throws RemoteException {
                call(1);
            }

            @Override
            public void onDetectBeKilled(boolean beKilled) throws RemoteException {
                call(2, beKilled);
            }

            @Override
            public void onExceptionHappened(String errorMsg, TStackTraceElement[] details) throws RemoteException {
                // Index 3: the array goes as the second value, and the Stub copies it back into a
                // TStackTraceElement[].
                call(3, errorMsg, details);
            }

            @Override
            public void onOneMessageArrived(SDPArriveMessage message) throws RemoteException {
                call(4, message);
            }

            @Override
            public void onTokenInvalid() throws RemoteException {
                call(5);
            }

            @Override
            public void onTokenInvalidTimeStamp() throws RemoteException {
                call(6);
            }

            @Override
            public void onTokenExpired() throws RemoteException {
                call(7);
            }

            @Override
            public void onTokenUnavailable() throws RemoteException {
                call(8);
            }

            @Override
            public void onLoginSuccess(long timeCost, long invokeTime) throws RemoteException {
                // Argument order decides meaning: timeCost goes to position 0 and invokeTime to
                // position 1, the positions case 9 reads.
                call(9, timeCost, invokeTime);
            }

            @Override
            public void onKickOffByServer() throws RemoteException {
                call(10);
            }

            @Override
            public void onConversationMessageSendFailed(BaseSdpMessage failedMessage) throws RemoteException {
                call(11, failedMessage);
            }

            @Override
            public void onConversationMessageSendForbidden(BaseSdpMessage failedMessage) throws RemoteException {
                call(12, failedMessage);
            }

            @Override
            public void onConversationMessageSendSuccess(BaseSdpMessage sdpMessage, long timestamp, long convTimestamp) throws RemoteException {
                call(13, sdpMessage, timestamp, convTimestamp);
            }

            @Override
            public void onMessageRead(List<ConvReadCursor> msgList) throws RemoteException {
                call(14, msgList);
            }

            @Override
            public void onGetMaxReadConvMsgIDResponse(String conversationId, long maxMessageId) throws RemoteException {
                call(15, conversationId, maxMessageId);
            }

            @Override
            public void onBatchMessageArrived(List<SDPArriveMessage> messages, long endTime, int finished) throws RemoteException {
                // Index 16: finished is boxed to Integer, not Boolean, so case 16 casts a[2] to
                // Integer.
                call(16, messages, endTime, finished);
            }

            @Override
            public void onGetInboxMsgResponse(List<SDPArriveMessage> messages) throws RemoteException {
                call(17, messages);
            }

            @Override
            public void onGetInboxMsgFailed(long failType, int code) throws RemoteException {
                // Index 18: failType is sent as Long and code as Integer, and case 18 reads them
                // back in that order.
                call(18, failType, code);
            }

            @Override
            public void onRecallMessageResponse(BaseSdpMessage message, String rstid) throws RemoteException {
                call(19, message, rstid);
            }

            @Override
            public void onRecallMessageFailed(BaseSdpMessage message) throws RemoteException {
                call(20, message);
            }

            @Override
            public void onUpdateMessageFlagResponse(BaseSdpMessage message, int flag, String data) throws RemoteException {
                call(21, message, flag, data);
            }

            @Override
            public void onUpdateMessageFlagFailed(BaseSdpMessage message) throws RemoteException {
                call(22, message);
            }

            @Override
            public void onBurnMessageResponse(BaseSdpMessage sdpMessage, int flag, String data) throws RemoteException {
                call(23, sdpMessage, flag, data);
            }

            @Override
            public void onBurnMessageFailed(BaseSdpMessage message) throws RemoteException {
                call(24, message);
            }

            @Override
            public void onQueryUserOnlineInfoResponse(IMOnlineInfo info) throws RemoteException {
                call(25, info);
            }

            @Override
            public void onGetConvMessageResponse(String conversationId, List<SDPConvMessage> msgList) throws RemoteException {
                call(26, conversationId, msgList);
            }

            @Override
            public void onGetConvMessageFailed(String conversationId, long failId, int response) throws RemoteException {
                // Index 27: failId is a long and response an int, so the Stub reads a[1] as Long
                // and a[2] as Integer. Swapping them here would make the Stub's casts throw
                // ClassCastException.
                call(27, conversationId, failId, response);
            }

            @Override
            public void onGetConvMsgReceiptSummaryFailed() throws RemoteException {
                call(28);
            }

            @Override
            public void onGetPartnerReadCursorBatchFailed() throws RemoteException {
                call(29);
            }

            @Override
            public void onGetConvMsgReceiptSummaryResponse(String conversationId, List<ReceiptSummary> receiptSummaryList) throws RemoteException {
                call(30, conversationId, receiptSummaryList);
            }

            @Override
            public void onGetPartnerReadCursorBatchResponse(List<ConvReadCursor> partnerReadCursor) throws RemoteException {
                call(31, partnerReadCursor);
            }

            @Override
            public void onConvMsgDeliveredDispatch(String conversationId, List<ReceiptSummary> receiptSummaryList) throws RemoteException {
                call(32, conversationId, receiptSummaryList);
            }

            @Override
            public void onPartnerReadCursorDispatch(ConvReadCursor readCursor) throws RemoteException {
                // Index 33: a single ConvReadCursor is the only value, and the Stub recreates it
                // through that class's CREATOR using its own class loader.
                call(33, readCursor);
            }

            @Override
            public void onMessageMadeImportantDispatch(String conversationId, String messageInfo) throws RemoteException {
                call(34, conversationId, messageInfo);
            }

            @Override
            public void onQuerySelfLoginDetail(List<LoginDetailItem> loginDetails) throws RemoteException {
                call(35, loginDetails);
            }

            @Override
            public void onLoginChatRoomConvResponse(boolean isSuccess, String conversationId, String errorMsg) throws RemoteException {
                // Index 36: isSuccess is boxed to Boolean and goes first, followed by the two
                // strings, matching the casts in case 36.
                call(36, isSuccess, conversationId, errorMsg);
            }

            @Override
            public void onLogoutChatRoomConvResponse(boolean isSuccess, String conversationId) throws RemoteException {
                call(37, isSuccess, conversationId);
            }

            @Override
            public void onConvMemberKicked(String conversationId, String reason) throws RemoteException {
                call(38, conversationId, reason);
            }

            @Override
            public void onConvMemberLogin(String conversationId, List<String> members) throws RemoteException {
                call(39, conversationId, members);
            }

            @Override
            public void onConvMemberLogout(String conversationId, List<String> members) throws RemoteException {
                call(40, conversationId, members);
            }

            @Override
            public void onBigConvMsgBatchArrived(String convId, int convType, long startTime, List<SDPConvMessage> msgList) throws RemoteException {
                // Index 41: convType is boxed to Integer and startTime to Long, and case 41 reads
                // them as a[1] and a[2].
                call(41, convId, convType, startTime, msgList);
            }

            @Override
            public void onBigConvOfflineArrived(List<SDPSubscribedConv> listMsgs, long currentTime) throws RemoteException {
                // Index 42 is the highest call index and the bound used by the range check in
                // onTransact.
                call(42, listMsgs, currentTime);
            }
        }
    }
}
