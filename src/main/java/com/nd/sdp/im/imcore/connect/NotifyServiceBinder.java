/*
 * Receives callbacks from the IM transport layer over a Binder interface and turns each one into
 * calls on IMCore's listener sets or its connect service. Token and login events drive
 * reconnection: an invalid token is retried with a token refresh three times before IM is stopped,
 * and tokenInvalidCount is shared by these callbacks and reset by login success or kick-off. Send,
 * recall and flag results are matched back to the app's own ISendMessage through
 * OperatingMessageCache by local message ID, and no listener is called when no cached message is
 * found. Message lists are converted with MessageCaster inside tasks run on one of two executors
 * rather than on the calling thread. Chat-room, member and receipt events are packed into a Bundle
 * and handed to a processor looked up by integer key from NotifyProcessorFactory.
 */
package com.nd.sdp.im.imcore.connect;

import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.nd.sdp.core.utils.executor.ExecutorManager;
import com.nd.sdp.im.imcore.IMCore;
import com.nd.sdp.im.imcore.callback.callBackManager.OnMessageReceivedListenerSet;
import com.nd.sdp.im.imcore.message.IReceivedMessage;
import com.nd.sdp.im.imcore.message.ISendMessage;
import com.nd.sdp.im.imcore.operator.OperatingMessageCache;
import com.nd.sdp.im.imcore.processor.INotificationProcessor;
import com.nd.sdp.im.imcore.processor.NotifyProcessorFactory;
import com.nd.sdp.im.imcore.services.CoreCallbackServiceImpl;
import com.nd.sdp.im.transportlayer.Utils.TransportExceptionReporter;
import com.nd.sdp.im.transportlayer.Utils.TransportLogUtils;
import com.nd.sdp.im.transportlayer.aidl.instream.BaseSdpMessage;
import com.nd.sdp.im.transportlayer.aidl.outstream.ConvReadCursor;
import com.nd.sdp.im.transportlayer.aidl.outstream.ICoreLayerNotificationOperator;
import com.nd.sdp.im.transportlayer.aidl.outstream.IMOnlineInfo;
import com.nd.sdp.im.transportlayer.aidl.outstream.LoginDetailItem;
import com.nd.sdp.im.transportlayer.aidl.outstream.ReceiptSummary;
import com.nd.sdp.im.transportlayer.aidl.outstream.SDPArriveMessage;
import com.nd.sdp.im.transportlayer.aidl.outstream.SDPConvMessage;
import com.nd.sdp.im.transportlayer.aidl.outstream.SDPSubscribedConv;
import com.nd.sdp.im.transportlayer.aidl.outstream.TStackTraceElement;
import com.nd.sdp.im.transportlayer.enumConst.IMConnectionLayerStatus;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.accountclient.core.AccountException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every overridden method is invoked by the transport layer through the AIDL stub; none returns a
 * value, so outcomes reach the app only through listener sets, processors or the connect service.
 */
public class NotifyServiceBinder extends ICoreLayerNotificationOperator.Stub{

	private static final String TRANS_LOG_TAG = "NotifyServiceBinder";

	/**
	 * Counts consecutive onTokenInvalid calls; onLoginSuccess and onKickOffByServer reset it to
	 * zero, and so does the call that stops IM.
	 */
	int tokenInvalidCount = 0;
	/**
	 * Named executor that runs offline batch deliveries and conversation query responses.
	 */
	private ExecutorService notifyExecutor = ExecutorManager.getInstance().getExecutor("notify");
	/**
	 * Shared cache of outgoing messages keyed by local message ID; every send, recall and flag
	 * result is resolved against it.
	 */
	private OperatingMessageCache messageCache = OperatingMessageCache.instance;
	/**
	 * Default executor that runs single online arrivals, inbox responses and large-conversation
	 * deliveries.
	 */
	private ExecutorService workerExecutor = ExecutorManager.getInstance().getDefaultExecutor();

	public NotifyServiceBinder() {
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}
	
	/**
	 * Retries up to three times, then gives up. Trace: calls one to three raise the count to 1, 2,
	 * 3, each waits a second and refreshes the token; the fourth raises it to 4, which is above 3,
	 * so the count goes back to 0 and IM is stopped.
	 */
	@Override
	public void onTokenInvalid() {
		tokenInvalidCount++;
		TransportLogUtils.UploadLogI(TRANS_LOG_TAG,  "onTokenInvalid:"+tokenInvalidCount);
		if(tokenInvalidCount > 3){
			tokenInvalidCount = 0;
			IMCore.instance.getConnectService().stopIM();
		}else{
			
			// This wait runs on whichever thread delivered the callback, so that thread is held
			// for one second before the refresh starts.
			try {
				Thread.sleep(1000L);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			refreshTokenAndStartIM();
		}
	}
	
	/**
	 * Resyncs the account client's server time, then restarts IM only when the sync reports
	 * success and a user is still signed in.
	 */
	@Override
	public void onTokenInvalidTimeStamp() {
		try {
			boolean result = UCManager.getInstance().updateServerTime();
			if(result && UCManager.getInstance().getCurrentUser() != null){
				IMCore.instance.getConnectService().startIM();
			}
		} catch (AccountException e) {
			e.printStackTrace();
			TransportLogUtils.E(e.getMessage());
		}
	}
	
	/**
	 * Handled like an invalid token that is still under the retry limit, but without the wait and
	 * without touching tokenInvalidCount.
	 */
	@Override
	public void onTokenExpired() {
		refreshTokenAndStartIM();
	}

	/**
	 * Shared by onTokenInvalid and onTokenExpired. IM restarts only when the refresh returns true
	 * and a current user exists; an AccountException is logged and IM is left as it is.
	 */
	private void refreshTokenAndStartIM() {
		try {
			boolean result = UCManager.getInstance().refreshToken();
			
			if(result && UCManager.getInstance().getCurrentUser() != null){
				IMCore.instance.getConnectService().startIM();
			}
		} catch (AccountException e) {
			e.printStackTrace();
			TransportLogUtils.E(e.getMessage());
		}
	}
	/**
	 * Unlike the invalid and expired cases, no token refresh is tried; IM is restarted after a
	 * one-second pause whatever the account state.
	 */
	@Override
	public void onTokenUnavailable() {
		//1秒后重新发起连接
		SystemClock.sleep(1000L);
		TransportLogUtils.UploadLogE( TRANS_LOG_TAG, "onTokenUnavailable");
		IMCore.instance.getConnectService().startIM(); 
	}

	/**
	 * A successful login ends any run of invalid-token retries, so the next invalid token starts
	 * counting from one again.
	 */
	@Override
	public void onLoginSuccess(long timeCost, long invokeTime) {
		tokenInvalidCount = 0;
		CoreCallbackServiceImpl callbackServiceImpl = (CoreCallbackServiceImpl) IMCore.instance.getCallbackService();
		callbackServiceImpl.getLoginStatusChangedListenerSet().onLoginSuccess(timeCost, invokeTime);
	}

	/**
	 * Resets the retry counter and tells listeners the session was forced offline; IM is not
	 * restarted from here.
	 */
	@Override
	public void onKickOffByServer() {
		tokenInvalidCount = 0;
		TransportLogUtils.UploadLogI(TRANS_LOG_TAG,  "onKickOffByServer");
		CoreCallbackServiceImpl callbackServiceImpl = (CoreCallbackServiceImpl) IMCore.instance.getCallbackService();
		callbackServiceImpl.getLoginStatusChangedListenerSet().onForceOffline();
	}

	/**
	 * Reported only when the failed message maps to a cached send message; extra server info is
	 * merged into it first, so listeners see it in onFail.
	 */
	@Override
	public void onConversationMessageSendFailed(
			final BaseSdpMessage failedMessage) {
		if (failedMessage != null) {
			ISendMessage originSendMessage = getCachedSendMessage(failedMessage);
			if(originSendMessage != null){
				applyExtraMessage(failedMessage, originSendMessage);
				TransportLogUtils.UploadLogW(TRANS_LOG_TAG,
						"onConversationMessageSendFailed:" + failedMessage);

				CoreCallbackServiceImpl callbackServiceImpl = (CoreCallbackServiceImpl) IMCore
						.instance.getCallbackService();
				callbackServiceImpl.getSendResultListenerSet()
						.onFail(originSendMessage);
			}
		}

	}

	/**
	 * Looks the message up by its local ID. A null input or a cache miss both give null, and a
	 * miss is also logged as an error, so callers skip their callbacks.
	 */
	private ISendMessage getCachedSendMessage(final BaseSdpMessage failedMessage) {
		ISendMessage originSendMessage;
		if (failedMessage == null) {
			originSendMessage = null;
		} else {
			String messageId = failedMessage.getLocalMsgID();
			originSendMessage = messageCache.getCacheMessage(messageId);
			if (originSendMessage == null) {
				// 不发送回调
				TransportLogUtils
						.UploadLogE(
								TRANS_LOG_TAG,
								"Warnning!!! Can not find Origin Message, LocalMsgID:"
										+ messageId);
			}
		}
		return originSendMessage;
	}

	/**
	 * Same flow as onConversationMessageSendFailed, but ends in onForbidden.
	 */
	@Override
	public void onConversationMessageSendForbidden(
			final BaseSdpMessage failedMessage) {
		if (failedMessage != null) {


			ISendMessage originSendMessage = getCachedSendMessage(failedMessage);
			if(originSendMessage != null){
				applyExtraMessage(failedMessage, originSendMessage);
				TransportLogUtils.UploadLogW(TRANS_LOG_TAG,
						"onConversationMessageSendForbidden:" + failedMessage);

				CoreCallbackServiceImpl callbackServiceImpl = (CoreCallbackServiceImpl) IMCore
						.instance.getCallbackService();
				callbackServiceImpl.getSendResultListenerSet()
						.onForbidden(originSendMessage);
			}
		}
	}

	/**
	 * Copies each top-level key of the JSON extra string onto the send message as a string value
	 * via optString. Example: an extra of {"a":1} sets key "a" to "1". Null or empty text is
	 * skipped; text that is not a JSON object throws during parsing, so no key is copied.
	 */
	private void applyExtraMessage(@NonNull BaseSdpMessage failedMessage ,@NonNull ISendMessage originSendMessage) {
		String msgExtraInfo = failedMessage.getExtraMsg();
		if(!TextUtils.isEmpty(msgExtraInfo)){
			JSONObject jsonObject;
			try {
				jsonObject = new JSONObject(msgExtraInfo);
				Iterator<String> keyIterator = jsonObject.keys();
				while(keyIterator.hasNext()){
					String key = keyIterator.next();
					originSendMessage.setExtraMsg(key, jsonObject.optString(key));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
		}
	}

	/**
	 * Both timestamps must be positive; a success notice with a zero or negative timestamp is
	 * dropped without a log line or a callback.
	 */
	@Override
	public void onConversationMessageSendSuccess(BaseSdpMessage sdpMessage, long timestamp, long convTimestamp) {
		if (sdpMessage != null && timestamp > 0 && convTimestamp > 0) {
			ISendMessage originSendMessage = getCachedSendMessage(sdpMessage);
			if(originSendMessage != null){
				TransportLogUtils.UploadLogI(TRANS_LOG_TAG,
						"onConversationMessageSendSuccess:" + sdpMessage);
	
				CoreCallbackServiceImpl callbackServiceImpl = (CoreCallbackServiceImpl) IMCore
						.instance.getCallbackService();
				callbackServiceImpl.getSendResultListenerSet().onSuccess(
						originSendMessage, timestamp,convTimestamp);
			}
		}
	}
	
	/**
	 * A null or empty list of read cursors is ignored; otherwise the whole list goes to listeners
	 * as read by this user.
	 */
	@Override
	public void onMessageRead(List<ConvReadCursor> msgList) {
		
			
		if (msgList != null && !msgList.isEmpty()) {
			
			TransportLogUtils.UploadLogI(TRANS_LOG_TAG,  "onMessageRead:"+TransportLogUtils.getListString(msgList));
		
			CoreCallbackServiceImpl callbackServiceImpl = (CoreCallbackServiceImpl) IMCore
					.instance.getCallbackService();
			
			callbackServiceImpl.getReadListenerSet().onMessageReadBySelf(msgList);
		}
	}

	@Override
	public void onGetMaxReadConvMsgIDResponse(final String conversationId, final long MaxMessageId) {
	}

	/**
	 * Each arrival is converted and delivered on the default executor; any exception from
	 * conversion or from a listener is caught inside the task and reported, so it never reaches
	 * the executor.
	 */
	@Override
	public void onOneMessageArrived(final SDPArriveMessage message) {
		if(message != null){
			runSafely(workerExecutor, new Runnable() {
				{
					if (Boolean.FALSE) {
						System.out.println(Hack.class);
					}
				}
				
				@Override
				public void run() {
					try {
						TransportLogUtils.UploadLogI(TRANS_LOG_TAG,
								"onOneMessageArrived:" + message);
						IReceivedMessage receivedMessage = MessageCaster.castArriveMessage(message);
						CoreCallbackServiceImpl callbackServiceImpl = (CoreCallbackServiceImpl) IMCore.instance.getCallbackService();
						OnMessageReceivedListenerSet receivedListenerSet = callbackServiceImpl.getReceivedListenerSet();
						receivedListenerSet.onOnlineMessageReceived(receivedMessage);
					} catch (Exception e) {
						e.printStackTrace();
						TransportExceptionReporter.reportException(
								"CODE_NOTIFY_BINDER_ERROR",
								getClass().getName(), e);
					}
				}
			});
		}
	}

	/**
	 * Work is handed to the notify executor so the incoming call returns at once; the list and
	 * both values are captured as they are.
	 */
	@Override
	public void onBatchMessageArrived(final List<SDPArriveMessage> messages, final long endTime, final int finished) {

		runSafely(notifyExecutor, new Runnable() {
			{
				if (Boolean.FALSE) {
					System.out.println(Hack.class);
				}
			}
			
			@Override
			public void run() {
				doOnBatchMessageArrived(messages, endTime,finished);
			}
		});
	}
	
	/**
	 * Null messages still produce one empty delivery with endTime. Otherwise converted messages
	 * are delivered once if any exist, and then, when finished is 0, a second empty delivery
	 * follows. Example: three messages, one failing to convert, finished 0, gives a call with two
	 * messages and then a call with an empty list; with finished 1 and every conversion failing,
	 * no call is made.
	 */
	private void doOnBatchMessageArrived(
			final List<SDPArriveMessage> messages, final long endTime, final int finished){
		
		CoreCallbackServiceImpl callbackServiceImpl = (CoreCallbackServiceImpl) IMCore
				.instance.getCallbackService();
		
		OnMessageReceivedListenerSet listenerSet =  callbackServiceImpl.getReceivedListenerSet();
		if(messages == null){
			TransportLogUtils.UploadLogI(TRANS_LOG_TAG,  "doOnBatchMessageArrived:null,"+endTime);
			listenerSet.onOfflineMessagesReceived(new ArrayList<IReceivedMessage>(), endTime);
		}else{
			int size = messages.size();
			List<IReceivedMessage> receivedMessages = new ArrayList<IReceivedMessage>();
			for(int i=0;i<size;i++){
				// Each element is converted in order. A message whose cast throws is reported and
				// skipped, so the rest of the batch is still delivered.
				try {
					receivedMessages.add(MessageCaster.castArriveMessage(messages.get(i)));
				} catch (Exception e) {
					e.printStackTrace();
					TransportExceptionReporter.reportException(
							"CODE_NOTIFY_BINDER_ERROR",
							getClass().getName(), e);
				}
			}
			
			TransportLogUtils.UploadLogI(TRANS_LOG_TAG,  "doOnBatchMessageArrived:"+ TransportLogUtils.getListString(messages) + ","+endTime);
			if(receivedMessages.size()>0){
				listenerSet.onOfflineMessagesReceived(receivedMessages, endTime);
			}
			if(finished == 0){
				listenerSet.onOfflineMessagesReceived(new ArrayList<IReceivedMessage>(), endTime);
			}
		}
	}

	/**
	 * A null list becomes an empty list for listeners; conversions here are not wrapped one by
	 * one, so a throw in any of them ends the task before the listener is called.
	 */
	@Override
	public void onGetInboxMsgResponse(final List<SDPArriveMessage> messages) {
		
		runSafely(workerExecutor, new Runnable() {
			{
				if (Boolean.FALSE) {
					System.out.println(Hack.class);
				}
			}

			@Override
			public void run() {
				List<IReceivedMessage>  receivedMessages = new ArrayList<IReceivedMessage>();
				if(messages != null){
					for(SDPArriveMessage arrivedMessage : messages){
						receivedMessages.add(MessageCaster.castArriveMessage(arrivedMessage ));
					}
					
					TransportLogUtils.UploadLogI(TRANS_LOG_TAG,  "onGetInboxMsgResponse:"+TransportLogUtils.getListString(messages));
				}
				CoreCallbackServiceImpl callbackServiceImpl = (CoreCallbackServiceImpl) IMCore
						.instance.getCallbackService();
				callbackServiceImpl.getReceivedListenerSet().onCompleteMessagesReceived(receivedMessages);
			}
		});
	}

	/**
	 * Listeners receive null here, while a successful response with no messages gives them an
	 * empty list, so a null check tells the two apart.
	 */
	@Override
	public void onGetInboxMsgFailed(long failType, int code) {
		TransportLogUtils.UploadLogE(TRANS_LOG_TAG,  "onGetInboxMsgFailed:"+failType+","+code);
		
		CoreCallbackServiceImpl callbackServiceImpl = (CoreCallbackServiceImpl) IMCore
				.instance.getCallbackService();
		callbackServiceImpl.getReceivedListenerSet().onCompleteMessagesReceived(null);
	}

	/**
	 * The server result code rstid is passed through unchanged to recall listeners together with
	 * the original send message.
	 */
	@Override
	public void onRecallMessageResponse(BaseSdpMessage message, String rstid) {
		
		if(message != null){
			TransportLogUtils.UploadLogI(TRANS_LOG_TAG,  "onRecallMessageResponse:"+message+","+rstid);
			ISendMessage origin = getCachedSendMessage(message);
			if(origin  != null){
				CoreCallbackServiceImpl callbackServiceImpl = (CoreCallbackServiceImpl) IMCore.instance.getCallbackService();
				callbackServiceImpl.getRecallResultListenerSet().onResponse(origin, rstid);
			}
		}
	}

	/**
	 * Failure goes through the same onResponse callback as success, with a fixed failure code
	 * string in place of a server result code.
	 */
	@Override
	public void onRecallMessageFailed(final BaseSdpMessage message) {

		if(message != null){
			TransportLogUtils.UploadLogE(TRANS_LOG_TAG,  "onRecallMessageFailed:"+message);
			ISendMessage origin = getCachedSendMessage(message);
			if(origin  != null){
				CoreCallbackServiceImpl callbackServiceImpl = (CoreCallbackServiceImpl) IMCore.instance.getCallbackService();
				callbackServiceImpl.getRecallResultListenerSet().onResponse(origin, "IMCORE/DISP_RECALL_MSG_FAILED");
			}
		}
	}

	/**
	 * Flag and data from the server are forwarded as they are with the original send message;
	 * without a cache hit nothing is reported.
	 */
	@Override
	public void onUpdateMessageFlagResponse(final BaseSdpMessage message,final int flag, String data) {

		if(message != null){
			TransportLogUtils.UploadLogI(TRANS_LOG_TAG,  "onUpdateMessageFlagResponse:" + message + "," + data
					+ ",flag =" + flag);
			
			ISendMessage origin = getCachedSendMessage(message);
			if(origin  != null){
				CoreCallbackServiceImpl callbackServiceImpl = (CoreCallbackServiceImpl) IMCore.instance.getCallbackService();
				callbackServiceImpl.getFlagUpdatedListenerSet().onMessageFlagUpdated(origin,
						flag, data);
			}
		}
	}

	/**
	 * Logs even when the original message is not cached. On a hit, listeners get the message's
	 * current flag from the cache and a fixed failure text, not a new flag.
	 */
	@Override
	public void onUpdateMessageFlagFailed(final BaseSdpMessage message) {

		if(message == null){
			return;
		}
		
		ISendMessage origin = getCachedSendMessage(message);
		if(origin  == null){
			TransportLogUtils.UploadLogE(TRANS_LOG_TAG,  "onUpdateMessageFlagFailed:" +  message);
		}else{
			int flag = origin.getFlag();

			TransportLogUtils.UploadLogE(TRANS_LOG_TAG,  "onUpdateMessageFlagFailed:" +  message 
					+ ",,flag =" + flag);
			
			CoreCallbackServiceImpl callbackServiceImpl = (CoreCallbackServiceImpl) IMCore.instance.getCallbackService();
			callbackServiceImpl.getFlagUpdatedListenerSet().onMessageFlagUpdated(origin,
					flag, "update message flag failed");
		}

	}

	@Override
	public void onBurnMessageResponse(BaseSdpMessage sdpMessage, int flag,
			String data) {
		TransportLogUtils.UploadLogI(TRANS_LOG_TAG,  "onBurnMessageResponse:"+sdpMessage + "," + data);
	}

	@Override
	public void onBurnMessageFailed(BaseSdpMessage message) {
		TransportLogUtils.UploadLogE(TRANS_LOG_TAG,  "onBurnMessageFailed:"+message);
	}


	/**
	 * Dropped unless the info is present and carries a non-empty uid.
	 */
	@Override
	public void onQueryUserOnlineInfoResponse(IMOnlineInfo info) {
		if (info != null && !TextUtils.isEmpty(info.uid)) {

			
			TransportLogUtils.UploadLogI(TRANS_LOG_TAG,
					"onQueryUserOnlineInfoResponse:" + info);

			CoreCallbackServiceImpl callbackServiceImpl = (CoreCallbackServiceImpl) IMCore
					.instance.getCallbackService();
			callbackServiceImpl.getOnlineInfoListenerSet().onResponse(info);
		}
	}


	/**
	 * A null list is dropped with no callback at all; a non-null list, even an empty one, is
	 * converted on the notify executor.
	 */
	@Override
	public void onGetConvMessageResponse(final String conversationId, final List<SDPConvMessage> msgList) {

		if (msgList != null) {

			
			runSafely(notifyExecutor, new Runnable() {
				{
					if (Boolean.FALSE) {
						System.out.println(Hack.class);
					}
				}
				
				@Override
				public void run() {
					doOnGetConvMessageResponse(conversationId, msgList);
				}
			});
		}
	}
	
	/**
	 * Converts every conversation message in list order, without catching per message, and hands
	 * the result with the conversation ID to query listeners.
	 */
	private void doOnGetConvMessageResponse(String conversationId, List<SDPConvMessage> msgList){
		List<IReceivedMessage> messages = new ArrayList<IReceivedMessage>();
		for (SDPConvMessage msg : msgList) {
			
			messages.add(MessageCaster.castConvMessage(msg));
		}
		TransportLogUtils.UploadLogI(TRANS_LOG_TAG, "doOnGetConvMessageResponse:" +conversationId+ "," 
				+ TransportLogUtils.getListString(msgList));
		
		CoreCallbackServiceImpl callbackServiceImpl = (CoreCallbackServiceImpl) IMCore
				.instance.getCallbackService();
		callbackServiceImpl.getReceivedListenerSet().onQueryMessagesReceived(
				messages,conversationId);
	}

	/**
	 * Failure still completes the query with an empty list for the same conversation, so listeners
	 * waiting on that conversation ID get an answer.
	 */
	@Override
	public void onGetConvMessageFailed(String conversationId, long failId,
			int response) {
		TransportLogUtils.UploadLogE(TRANS_LOG_TAG,  "onGetConvMessageFailed:" +conversationId+ ","+failId + ","+response);
		CoreCallbackServiceImpl callbackServiceImpl = (CoreCallbackServiceImpl) IMCore
				.instance.getCallbackService();
		callbackServiceImpl.getReceivedListenerSet().onQueryMessagesReceived(
				new ArrayList<IReceivedMessage>(),conversationId);		
	}

	@Override
	public void onGetConvMsgReceiptSummaryFailed() {
		
	}

	@Override
	public void onGetPartnerReadCursorBatchFailed() {
		TransportLogUtils.UploadLogE(TRANS_LOG_TAG,  "onGetPartnerReadCursorBatchFailed");
	}

	/**
	 * Processor key 20002 is looked up each time; if no processor is registered the event is
	 * dropped, logging included. Bundle accepts only ArrayList, hence the cast.
	 */
	@Override
	public void onGetConvMsgReceiptSummaryResponse(String conversationId, List<ReceiptSummary> receiptSummaryList) {


		INotificationProcessor processor = getNotificationProcessor(20002);
		if(processor != null){
			TransportLogUtils.UploadLogI(TRANS_LOG_TAG,  "onGetConvMsgReceiptSummaryResponse:"+TransportLogUtils.getListString(receiptSummaryList));
			Bundle bundle = new Bundle();
			bundle.putString("CONV_ID", conversationId);
			bundle.putParcelableArrayList("RECEIPT_SUMMARIES", (ArrayList<ReceiptSummary>) receiptSummaryList);
			processor.process(bundle);
		}
	}

	/**
	 * A null list is turned into an empty one, so partner-read listeners are always called with a
	 * non-null list.
	 */
	@Override
	public void onGetPartnerReadCursorBatchResponse(List<ConvReadCursor> partnerReadCursor) {
		
		if(partnerReadCursor == null){
			partnerReadCursor = new ArrayList<ConvReadCursor>();
		}
		TransportLogUtils.UploadLogI(TRANS_LOG_TAG,  "onGetPartnerReadCursorBatchResponse:" + TransportLogUtils.getListString(partnerReadCursor));
		
		CoreCallbackServiceImpl callbackServiceImpl = (CoreCallbackServiceImpl) IMCore
				.instance.getCallbackService();
		callbackServiceImpl.getReadListenerSet().onMessageReadByPartner(partnerReadCursor);
	}

	/**
	 * Status codes that IMConnectionLayerStatus.getType cannot map return null and are dropped.
	 */
	@Override
	public void onConnectionStatusChanged(int status) {

		IMConnectionLayerStatus type = IMConnectionLayerStatus.getType(status);
		
		if(type != null){
			CoreCallbackServiceImpl callbackServiceImpl = (CoreCallbackServiceImpl) IMCore
					.instance.getCallbackService();
			callbackServiceImpl.getStatusChangedListenerSet().onConnectStatusChanged(type);
		}
	}

	/**
	 * Same Bundle shape as the receipt summary response, but routed to the processor under key
	 * 20001.
	 */
	@Override
	public void onConvMsgDeliveredDispatch(String conversationId, List<ReceiptSummary> receiptSummaryList) {
		INotificationProcessor processor = getNotificationProcessor(20001);
		if(processor != null){
			TransportLogUtils.UploadLogI(TRANS_LOG_TAG,  "onConvMsgDeliveredDispatch:" + conversationId + ","
					+ TransportLogUtils.getListString(receiptSummaryList));
			Bundle bundle = new Bundle();
			bundle.putString("CONV_ID", conversationId);
			bundle.putParcelableArrayList("RECEIPT_SUMMARIES", (ArrayList<ReceiptSummary>) receiptSummaryList);
			processor.process(bundle);
		}
	}

	/**
	 * Wraps the single cursor in a one-element list so it reaches the same partner-read listener
	 * as batch responses.
	 */
	@Override
	public void onPartnerReadCursorDispatch(ConvReadCursor readCursor) {
		if(readCursor != null){
			List<ConvReadCursor> cursorList = new ArrayList<ConvReadCursor>();
			cursorList.add(readCursor);
			TransportLogUtils.UploadLogI(TRANS_LOG_TAG,  "onPartnerReadCursorDispatch:" + TransportLogUtils.getListString(cursorList));
			CoreCallbackServiceImpl callbackServiceImpl = (CoreCallbackServiceImpl) IMCore
					.instance.getCallbackService();
			callbackServiceImpl.getReadListenerSet().onMessageReadByPartner(cursorList);
		}
	}

	@Override
	public void onMessageMadeImportantDispatch(String conversationId, String messageInfo) {
		TransportLogUtils.UploadLogI(TRANS_LOG_TAG,  "onMessageMadeImportantDispatch:" + conversationId + "," + messageInfo);
	}

	/**
	 * A null list is replaced by an empty one before the size is logged and listeners are called.
	 */
	@Override
	public void onQuerySelfLoginDetail(List<LoginDetailItem> loginDetails) {
		if(loginDetails == null){
			loginDetails = new ArrayList<LoginDetailItem>();
		}
		TransportLogUtils.UploadLogI(TRANS_LOG_TAG,  "onQuerySelfLoginDetail:" + loginDetails.size());
		CoreCallbackServiceImpl callbackServiceImpl = (CoreCallbackServiceImpl) IMCore
				.instance.getCallbackService();
		callbackServiceImpl.getLoginDetailListenerSet().onResponse(loginDetails);
	}

	/**
	 * Key 20003; the Bundle carries the success flag, conversation ID and error text, and nothing
	 * is sent when no processor is registered.
	 */
	@Override
	public void onLoginChatRoomConvResponse(boolean isSuccess, String conversationId, String errorMsg) {
		INotificationProcessor processor = getNotificationProcessor(20003);
		if(processor != null){
			TransportLogUtils.UploadLogI(TRANS_LOG_TAG,  "onLoginChatRoomConvResponse:" + isSuccess + "," + conversationId + "," + errorMsg);
			Bundle bundle = new Bundle();
			bundle.putBoolean("IS_SUCCESS", isSuccess);
			bundle.putString("CONV_ID", conversationId);
			bundle.putString("ERROR_MSG", errorMsg);
			processor.process(bundle);
		}
	}

	/**
	 * Key 20004; like the login response but without an error message.
	 */
	@Override
	public void onLogoutChatRoomConvResponse(boolean isSuccess, String conversationId) {
		INotificationProcessor processor = getNotificationProcessor(20004);
		if(processor != null){
			TransportLogUtils.UploadLogI(TRANS_LOG_TAG,  "onLogoutChatRoomConvResponse:" + isSuccess + "," + conversationId);
			Bundle bundle = new Bundle();
			bundle.putBoolean("IS_SUCCESS", isSuccess);
			bundle.putString("CONV_ID", conversationId);
			processor.process(bundle);
		}
	}

	/**
	 * Key 20007; the Bundle holds the conversation ID and the kick reason.
	 */
	@Override
	public void onConvMemberKicked(String conversationId, String reason) {
		INotificationProcessor processor = getNotificationProcessor(20007);
		if(processor != null){
			TransportLogUtils.UploadLogI(TRANS_LOG_TAG,  "onConvMemberKicked:" + reason + "," + conversationId);
			Bundle bundle = new Bundle();
			bundle.putString("CONV_ID", conversationId);
			bundle.putString("MEMBER_KICKED_REASON", reason);
			processor.process(bundle);
		}
	}

	/**
	 * Key 20005; the member list is cast to ArrayList because Bundle's string-list setter takes
	 * only that type.
	 */
	@Override
	public void onConvMemberLogin(String conversationId, List<String> members) {
		INotificationProcessor processor = getNotificationProcessor(20005);
		if(processor != null){
			TransportLogUtils.UploadLogI(TRANS_LOG_TAG,  "onConvMemberLogin:," + conversationId + ","
					+ TransportLogUtils.getListString(members));
			Bundle bundle = new Bundle();
			bundle.putString("CONV_ID", conversationId);
			bundle.putStringArrayList("MEMBERS", (ArrayList<String>) members);
			processor.process(bundle);
		}
	}

	/**
	 * Key 20006; same Bundle shape as onConvMemberLogin.
	 */
	@Override
	public void onConvMemberLogout(String conversationId, List<String> members) {
		INotificationProcessor processor = getNotificationProcessor(20006);
		if(processor != null){
			TransportLogUtils.UploadLogI(TRANS_LOG_TAG,  "onConvMemberLogout:," + conversationId + ","
					+ TransportLogUtils.getListString(members));
			Bundle bundle = new Bundle();
			bundle.putString("CONV_ID", conversationId);
			bundle.putStringArrayList("MEMBERS", (ArrayList<String>) members);
			processor.process(bundle);
		}
	}

	/**
	 * Builds one StackTraceElement per transported element, keeping index order, so the result has
	 * the same length as the input.
	 */
	private StackTraceElement[] convertStackTrace(
			TStackTraceElement[] tElementArr) {
		int length = tElementArr.length;
		StackTraceElement[] elementArr = new StackTraceElement[length];
		for (int index = 0; index < tElementArr.length; index++) {
			TStackTraceElement tElement = tElementArr[index];
			elementArr[index] = new StackTraceElement(tElement.getClassName(),
					tElement.getMethodName(), tElement.getFileName(),
					tElement.getLineNumber());
		}
		return elementArr;
	}
	
	/**
	 * Every processor-based callback goes through this lookup; a null result means no processor is
	 * registered for that key.
	 */
	private INotificationProcessor getNotificationProcessor(int key){
		return NotifyProcessorFactory.getInstance().getProcessor(key);
	}
	
	/**
	 * The exception is built only to carry the remote message and stack trace to error listeners;
	 * it is never thrown.
	 */
	@Override
	public void onExceptionHappened(String errorMsg, TStackTraceElement[] details) {
		
			Exception e = new Exception(errorMsg);
			e.setStackTrace(convertStackTrace(details));
	
			CoreCallbackServiceImpl callbackServiceImpl = (CoreCallbackServiceImpl) IMCore
					.instance.getCallbackService();
			callbackServiceImpl.getErrorListenerSet().reportError(e);
	}

	/**
	 * Restarts IM directly, without checking the account or the retry counter.
	 */
	@Override
	public void onNeedRestartIM() {
		
		TransportLogUtils.UploadLogI(TRANS_LOG_TAG,  "onNeedRestartIM from transport layer");
		IMCore.instance.getConnectService().startIM();
	}

	@Override
	public void onDetectBeKilled(boolean isKilled) {
		
		TransportLogUtils.UploadLogI(TRANS_LOG_TAG,  "onDetectBeKilled, is Killed "+isKilled);
		CoreCallbackServiceImpl callbackServiceImpl = (CoreCallbackServiceImpl) IMCore
				.instance.getCallbackService();
		callbackServiceImpl.getOnDetectBeKilledListenerSet().onDetectBeKilled(isKilled);
	}

	/**
	 * Skipped unless the conversation ID is non-empty and the list holds at least one message; the
	 * rest runs on the default executor.
	 */
	@Override
	public void onBigConvMsgBatchArrived(final String  convId,final int ConvType, final long startTime, final List<SDPConvMessage> msgList) {
		if(!TextUtils.isEmpty(convId) && msgList != null && msgList.size() != 0){
			runSafely(workerExecutor, new Runnable() {
				{
					if (Boolean.FALSE) {
						System.out.println(Hack.class);
					}
				}
				
				@Override
				public void run() {
					doOnConvMsgBatchArrived(convId, ConvType, startTime, msgList);
				}
			});
		}
		
	}

	/**
	 * Every message in the batch is stamped with the same timestamp, startTime from the caller,
	 * and the list goes to listeners in one call.
	 */
	private void doOnConvMsgBatchArrived(String convId,int convType,long timestamp, @NonNull List<SDPConvMessage> msgList) {
		List<IReceivedMessage> messages = new ArrayList<IReceivedMessage>();
		
		for(SDPConvMessage sdpMsg: msgList){
			messages.add(MessageCaster.castBigConvMessage(sdpMsg, convId, convType, timestamp));
		}
		
		TransportLogUtils.UploadLogI(TRANS_LOG_TAG,
				"doOnConvMsgBatchArrived:" + convId + "," + convType + "," + timestamp + "," + messages.size());

		CoreCallbackServiceImpl callbackServiceImpl = (CoreCallbackServiceImpl) IMCore
				.instance.getCallbackService();
		OnMessageReceivedListenerSet receivedListenerSet = callbackServiceImpl
				.getReceivedListenerSet();
		receivedListenerSet.onBigConvOnlineMessageReceived(convId, convType, messages);
	}

	/**
	 * A null or empty list of subscribed conversations is dropped before any task is queued.
	 */
	@Override
	public void onBigConvOfflineArrived(final List<SDPSubscribedConv> listMsgs, final long currentTime) {

		if(listMsgs != null && listMsgs.size() != 0){
			
			runSafely(workerExecutor, new Runnable() {
				{
					if (Boolean.FALSE) {
						System.out.println(Hack.class);
					}
				}
				
				@Override
				public void run() {
					doOnConvOfflineArrived(listMsgs, currentTime);
				}
			});
		}
	}
	
	/**
	 * One listener call per conversation, with that conversation's read cursor. Entries with an
	 * empty ID or no messages are skipped, but a conversation whose every message fails to convert
	 * is still delivered with an empty list.
	 */
	private void doOnConvOfflineArrived(@NonNull List<SDPSubscribedConv> listMsgs,long currentTime) {
		
		for(SDPSubscribedConv convMsg : listMsgs){
			List<SDPConvMessage> msgList = convMsg.getMsgList();
			String conversationId = convMsg.getConvId();
			if(TextUtils.isEmpty(conversationId) || msgList == null || msgList.size() == 0){
				continue;
			}
			
			List<IReceivedMessage> messages = new ArrayList<IReceivedMessage>();
			
			int convType = convMsg.getConvType();
			for (SDPConvMessage msg : msgList) {
				// All conversations in this delivery share currentTime as their timestamp. A message
				// whose cast throws is reported and skipped, so the rest are still delivered.
				try {
					messages.add(MessageCaster.castBigConvMessage(msg, conversationId, convType, currentTime));
				} catch (Exception e) {
					e.printStackTrace();
					TransportExceptionReporter.reportException(
							"CODE_NOTIFY_BINDER_ERROR",
							getClass().getName(), e);
				}
			}
			
			
			TransportLogUtils.UploadLogI(TRANS_LOG_TAG, "doOnConvofflineArrived:" +conversationId + "," +convType + "," +currentTime +","
					+messages.size());

			CoreCallbackServiceImpl callbackServiceImpl = (CoreCallbackServiceImpl) IMCore
					.instance.getCallbackService();
			callbackServiceImpl.getReceivedListenerSet().onBigConvOfflineMessagesReceived(
					conversationId, convType, messages, convMsg.getReadCursor());
			
			
		}
		
	}
	/**
	 * Submitting can throw, for example a RejectedExecutionException from a shut-down executor; it
	 * is caught and reported so the incoming call returns normally, and that task is lost.
	 */
	private void runSafely(ExecutorService executor, Runnable action) {
		try {
			executor.execute(action);
		} catch (Exception e) {
			e.printStackTrace();
			TransportExceptionReporter.reportException(
					"CODE_NOTIFY_BINDER_ERROR",
					getClass().getName(), e);
		}
	}

}
