/*
 * Implements the ICoreLayerOperator AIDL stub, forwarding most remote calls to objects taken from
 * TransportLayerFactory and TransportLayerInnerFactory. The constructor puts the context into
 * TransportLayerFactory and caches the transport manager and message operator that most methods
 * forward to. startIM stores server address, credentials and client data, marks the run as not
 * cleanly shut down and starts the transport; stopIM clears the login data, marks a clean shutdown
 * and stops it. Most message methods forward only after null, empty or range checks pass and
 * otherwise return silently; getInitConnectionStatus and detectBeKilled report back through the
 * notification operator.
 */
package com.nd.sdp.im.transportlayer.core;

import android.content.Context;
import android.text.TextUtils;

import com.nd.sdp.im.transportlayer.IMessageTransportOperator;
import com.nd.sdp.im.transportlayer.ITransportLayerManager;
import com.nd.sdp.im.transportlayer.TransportLayerFactory;
import com.nd.sdp.im.transportlayer.Utils.CoreSharePrefUtils;
import com.nd.sdp.im.transportlayer.Utils.TransportLogUtils;
import com.nd.sdp.im.transportlayer.aidl.instream.BaseSdpMessage;
import com.nd.sdp.im.transportlayer.aidl.instream.ConvMsgInfo;
import com.nd.sdp.im.transportlayer.aidl.instream.ICoreLayerOperator;
import com.nd.sdp.im.transportlayer.aidl.instream.PartnerInfo;
import com.nd.sdp.im.transportlayer.aidl.instream.ReceiptInfo;
import com.nd.sdp.im.transportlayer.aidl.instream.login.AuthInfo;
import com.nd.sdp.im.transportlayer.aidl.instream.login.ClientInfo;
import com.nd.sdp.im.transportlayer.aidl.instream.login.IMServerInfo;
import com.nd.sdp.im.transportlayer.detectBekilled.DetectBekilledManager;
import com.nd.sdp.im.transportlayer.enumConst.IMConnectionLayerStatus;
import com.nd.sdp.im.transportlayer.innnerManager.DefaultNotificationOperator;
import com.nd.sdp.im.transportlayer.innnerManager.ILoginInfoProvider;
import com.nd.sdp.im.transportlayer.innnerManager.TransportLayerInnerFactory;
import com.nd.sdp.imapp.fix.Hack;

import java.util.List;

/**
 * IM的AIDL服务绑定类，实现接口类
 */
public class CoreLayerOperatorBinder extends ICoreLayerOperator.Stub {
    private Context context = null;
    /**
     * Fetched once in the constructor and reused by the message methods and getConnectionStatus,
     * whereas startIM and stopIM ask TransportLayerFactory for the manager again on each call.
     */
    private IMessageTransportOperator messageTransportOperator = null;
    private ITransportLayerManager transportManager = null;

    public CoreLayerOperatorBinder(Context context) {
        // Fails early because the context is both handed to the factory and kept for stopIM and
        // detectBeKilled.
        if (context == null) {
            throw new IllegalArgumentException("context == null");
        }
        this.context = context;
        // Set before the getters below; startIM later reads the context back from the factory for
        // the shared preferences rather than using the field.
        TransportLayerFactory.getInstance().setAppContext(context);
        this.transportManager = TransportLayerFactory.getInstance().getTransportManager();
        this.messageTransportOperator = TransportLayerFactory.getInstance().getMessageTransportOperator();
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
    }
    /**
     *  登入IM系统
     * @param serverInfo
     * @param clientInfo
     * @param authInfo
     */
    @Override
    public void startIM(IMServerInfo serverInfo, ClientInfo clientInfo, AuthInfo authInfo) {
        TransportLogUtils.UploadLogI("CoreLayerOperatorBinder","startIM");
        // The address and then the login data are stored before the transport starts further down,
        // so the start runs with this call's server and credentials.
        TransportLayerFactory.getInstance().getTransportConfigManager()
                .setServerAddrAndPort(serverInfo.getServerUrl(), serverInfo.getPort());

        ILoginInfoProvider provider = TransportLayerInnerFactory.getInstance().getLoginInfoProvider();
        provider.setAuthSourceData(authInfo.getUid(), authInfo.getAccessToken(),
                authInfo.getMacKey(), authInfo.getNonce(), authInfo.isHeaderSwitch());
        // The encryption flag is stored apart from the credentials, but also before the transport
        // starts.
        provider.setEncryptTransport(authInfo.isEncrypt());
        provider.setClientInfoData(clientInfo.getAppVersion(), clientInfo.getDeviceName(),
                clientInfo.getNetworkType(), clientInfo.getAppId(), clientInfo.getUcVersion(), clientInfo.getAuthId());

        // Written false before starting and set back to true only in stopIM, so a stored false
        // means the last run ended without stopIM.
        CoreSharePrefUtils.getInstance(TransportLayerFactory.getInstance().getAppContext()).saveNormalShutdown(false);
        TransportLayerFactory.getInstance().getTransportManager().startIM(context, authInfo.getUid());

        // The cast requires the factory to return a DefaultNotificationOperator; any other
        // implementation throws ClassCastException here, after the transport has already been
        // started.
        DefaultNotificationOperator notifyOperator = (DefaultNotificationOperator) TransportLayerFactory
                .getInstance().getNotificationOperator();
        notifyOperator.setupNotificationChannel();
    }
    
    @Override
    public void stopIM() {
        TransportLogUtils.UploadLogI("CoreLayerOperatorBinder","stopIM");
        // 清除登录信息
        TransportLayerInnerFactory.getInstance().getLoginInfoProvider().clearData();
        // Marked true before the transport stops, pairing with the false written in startIM.
        CoreSharePrefUtils.getInstance(context).saveNormalShutdown(true);

        TransportLayerFactory.getInstance().getTransportManager().stopIM();
        
        // 登出时清除Service端的延迟通知
        DefaultNotificationOperator notifyOperator = (DefaultNotificationOperator) TransportLayerFactory
                .getInstance().getNotificationOperator();
        notifyOperator.clearDelayedNotifications();
    }

    @Override
    public void getInitConnectionStatus() {
        // Reports the status by pushing it to the notification operator instead of returning it;
        // getConnectionStatus returns the same status as its int value.
        IMConnectionLayerStatus imConnectionStatus = transportManager.getConnectionStatus();
        TransportLayerFactory.getInstance().getNotificationOperator().onConnectionStatusChange(imConnectionStatus.getValue());
    }

    @Override
    public int getConnectionStatus() {
        return transportManager.getConnectionStatus().getValue();
    }

    @Override
    public void deleteSendingMessage(BaseSdpMessage msgInfo) {
        // A null message is dropped without a log line or any signal to the caller; the other
        // single-message methods below follow the same rule.
        if ( msgInfo != null ) {
            messageTransportOperator.deleteSendingMessage(msgInfo);
        }
    }

    @Override
    public void sendMessage(BaseSdpMessage msgInfo) {
        if ( msgInfo != null ) {
            TransportLogUtils.UploadLogI("CoreLayerOperatorBinder","sendMessage:"+msgInfo);
            messageTransportOperator.sendMessage(msgInfo);
        }
    }

    @Override
    public void sendMessageNeedReceipt(BaseSdpMessage msgInfo, List<ReceiptInfo> extraReceivers, boolean saveToServer) {
        if ( msgInfo != null ) {
            TransportLogUtils.UploadLogI("CoreLayerOperatorBinder","sendMessageNeedReceipt:"+msgInfo);
            // Uses the overload of sendMessage that also takes the extra receipt receivers and the
            // server-save flag, both passed unchecked.
            messageTransportOperator.sendMessage(msgInfo, extraReceivers, saveToServer);
        }
    }

    @Override
    public void ackMessage(BaseSdpMessage msgInfo) {
        if ( msgInfo != null ) {
            TransportLogUtils.UploadLogI("CoreLayerOperatorBinder","sendMessageNeedReceipt:"+msgInfo);
            messageTransportOperator.ackMessage(msgInfo);
        }
    }

    @Override
    public void burnMessage(BaseSdpMessage msgInfo) {
        if ( msgInfo != null ) {
            TransportLogUtils.UploadLogI("CoreLayerOperatorBinder","burnMessage:"+msgInfo);
            messageTransportOperator.burnMessage(msgInfo);
        }
    }

    @Override
    public void getConvHistoryMessage(String sessionID, long time, int num, int reserved) {
        // All three checks must hold: for example time 0 or num -1 drops the request, while num 0
        // is forwarded; reserved is neither checked nor logged.
        if ( !TextUtils.isEmpty(sessionID) && time > 0 && num >= 0 ) {
            TransportLogUtils.UploadLogI("CoreLayerOperatorBinder","getConvHistoryMessage:"+sessionID+","+time+","+num);
            messageTransportOperator.getConvHistoryMessage(sessionID, time, num, reserved);
        }
    }

    @Override
    public void getConvMsgReceiptSummary(String convId, long[] msgIds) {
        // Only convId is logged, not the message IDs; an empty ID array drops the call.
        if ( !TextUtils.isEmpty(convId) && msgIds.length > 0 ) {
            TransportLogUtils.UploadLogI("CoreLayerOperatorBinder","getConvMsgReceiptSummary:"+convId);
            messageTransportOperator.getConvMsgReceiptSummary(convId, msgIds);
        }
        
    }

    @Override
    public void getConvReadCursorBatch(List<String> convIds) {
        // A null or empty list drops the request; otherwise the whole list is logged through
        // getListString.
        if ( null != convIds && !convIds.isEmpty() ) {
            TransportLogUtils.UploadLogI("CoreLayerOperatorBinder","getConvReadCursorBatch:"+TransportLogUtils.getListString(convIds));
            messageTransportOperator.getConvReadCursorBatch(convIds);
        }
    }

    @Override
    public void getInboxMessage(long timestamp, int num) {
        // Unlike the history query, timestamp 0 passes here, but num must be at least 1, so
        // getInboxMessage(0, 20) is forwarded and getInboxMessage(0, 0) is not.
        if ( timestamp >= 0 && num > 0 ) {
            TransportLogUtils.UploadLogI("CoreLayerOperatorBinder","getInboxMessage:"+timestamp+","+num);
            messageTransportOperator.getInboxMessage(timestamp, num);
        }
    }

    @Override
    public void getPartnerReadCursorBatch(List<PartnerInfo> convInfos) {
        if ( null != convInfos && !convInfos.isEmpty() ) {
            TransportLogUtils.UploadLogI("CoreLayerOperatorBinder","getPartnerReadCursorBatch:"+TransportLogUtils.getListString(convInfos));
            messageTransportOperator.getPartnerReadCursorBatch(convInfos);
        }
    }

    @Override
    public void markDeliveredConvMessage(String convId, List<ConvMsgInfo> convMsgIds) {
        // convId must be non-empty and the list non-null and non-empty; the log shows only the
        // list, not convId.
        if ( !TextUtils.isEmpty(convId) && null != convMsgIds && !convMsgIds.isEmpty() ) {
            TransportLogUtils.UploadLogI("CoreLayerOperatorBinder","markDeliveredConvMessage:"+TransportLogUtils.getListString(convMsgIds));
            messageTransportOperator.markDeliveredConvMessage(convId, convMsgIds);
        }
    }

    @Override
    public void markReadConvMessage(BaseSdpMessage msgInfo) {
        if ( msgInfo != null ) {
            TransportLogUtils.UploadLogI("CoreLayerOperatorBinder","markReadConvMessage:"+msgInfo);
            messageTransportOperator.markReadConvMessage(msgInfo);
        }
    }

    @Override
    public void updateMessageFlag(BaseSdpMessage msgInfo, int updateFlag) {
        if ( msgInfo != null ) {
            TransportLogUtils.UploadLogI("CoreLayerOperatorBinder","updateMessageFlag:"+msgInfo+","+updateFlag);
            // updateFlag goes through without any range check.
            messageTransportOperator.updateMessageFlag(msgInfo, updateFlag);
        }
    }

    /**
     * 查询自己的登录状态
     */
    @Override
    public void querySelfLoginDetail(){
        TransportLogUtils.UploadLogI("CoreLayerOperatorBinder","querySelfLoginDetail");
        // Forwarded with no precondition, unlike most calls here.
        messageTransportOperator.querySelfLoginDetail();
    }

    /**
     * 查询用户的在线状态
     * @param user 用户集合
     */
    @Override
    public void queryUserOnlineInfo(List<String> user){
        if ( user != null && !user.isEmpty() ) {
            TransportLogUtils.UploadLogI("CoreLayerOperatorBinder","queryUserOnlineInfo:"+TransportLogUtils.getListString(user));
            messageTransportOperator.queryUserOnlineInfo(user);
        }
    }

    @Override
    public void recallMessage(BaseSdpMessage msgInfo) {
        if ( msgInfo != null ) {
            TransportLogUtils.UploadLogI("CoreLayerOperatorBinder","recallMessage:"+msgInfo);
            messageTransportOperator.recallMessage(msgInfo);
        }
    }

    @Override
    public void loginChatRoomConv(String convId) {
        // Only a null or empty ID is filtered; the same guard applies to logout and status
        // subscription below.
        if ( !TextUtils.isEmpty(convId) ) {
            TransportLogUtils.UploadLogI("CoreLayerOperatorBinder","loginChatRoomConv:"+convId);
            messageTransportOperator.loginChatRoomConv(convId);
        }
    }

    @Override
    public void logoutChatRoomConv(String convId) {
        if ( !TextUtils.isEmpty(convId) ) {
            TransportLogUtils.UploadLogI("CoreLayerOperatorBinder","logoutChatRoomConv:"+convId);
            messageTransportOperator.logoutChatRoomConv(convId);
        }
    }

    @Override
    public void subscribeConvOnlineStatus(String convId) {
        if ( !TextUtils.isEmpty(convId) ) {
            TransportLogUtils.UploadLogI("CoreLayerOperatorBinder","subscribeConvOnlineStatus:"+convId);
            messageTransportOperator.subscribeConvOnlineStatus(convId);
        }
    }

    @Override
    public void detectBeKilled() {
        TransportLogUtils.UploadLogI("CoreLayerOperatorBinder","detectBeKilled");
        // The result comes back through the callback, which forwards the boolean to the
        // notification operator instead of returning it from this method.
        DetectBekilledManager.getInstance(context).checkAlive(new DetectBekilledManager.IDetectBekilledCallback() {
			{
				if (Boolean.FALSE) {
					System.out.println(Hack.class);
				}

			}
            @Override
            public void onDetectBeKilled(boolean beKilled) {
                TransportLayerFactory.getInstance().getNotificationOperator().onDetectBeKilled(beKilled);
            }
        });
    }

}
