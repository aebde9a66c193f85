/*
 * Presenter for a live chat room that the current user enters by user id. It logs in to the room,
 * sends messages, pages history and receives pushed messages through the chat room manager for the
 * given room type. initArguments must run first, because every network call needs mRoomId.
 * initConversation then enters the room unless already logged in, and sendMessage refuses to send
 * until that login has succeeded. Pushed messages come in through this object as listener and are
 * handled on the main thread. onFinished leaves the room, and onDestroy cancels the pending login
 * and history requests.
 */
package com.torsavio.chatroom.core.im.presenter.impl;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.nd.android.im.chatroom_sdk.sdk.ChatRoomManagerFactory;
import com.nd.android.im.chatroom_sdk.sdk.enumConst.ChatRoomType;
import com.nd.android.im.chatroom_sdk.sdk.interfaces.IChatRoomManager;
import com.nd.sdp.im.common.utils.rx.RxJavaUtils;
import com.nd.smartcan.accountclient.UCManager;
import com.torsavio.chatroom.core.im.msgtype.CustomMessageFactory;
import com.torsavio.chatroom.core.im.presenter.IChatFragment_ChatRoomPresenter;
import com.torsavio.chatroom.impl.im.fragment.ChatUIInterface;
import com.torsavio.chatroom.impl.im.fragment.SmartLiveChatFragment;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.enumConst.MessageEntity;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;
import nd.sdp.android.im.sdk.im.message.ITextMessage;
import nd.sdp.android.im.sdk.im.message.MessageFactory;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 实名聊天室：以当前用户进入直播的聊天室，列表中显示文字消息与 VIP 弹幕，
 * 所有消息都交给所在界面（{@link ChatUIInterface}）处理其中的直播指令。
 */
public class ChatFragment_RealNameRoomPresenter implements IChatFragment_ChatRoomPresenter, IChatRoomManager.IMessageListener {
    /** 控制消息的内容类型：只交给界面，不进聊天列表 */
    public static final String CONTENT_TYPE_CTL = "live/ctl";

    private final IView mView;
    private final IChatRoomManager mManager;
    private final MessageEntity mMessageEntity;
    /**
     * Backs the chat list. The adapter is told of each insert by index, so items are only
     * appended, and only on the main thread.
     */
    private final List<ISDPMessage> mSdpMessages = new ArrayList<>();
    private final CustomMessageFactory mCustomMessageFactory = new CustomMessageFactory();

    /**
     * Set by initArguments. Null or empty makes login report no chat server and makes history
     * report an error.
     */
    private String mRoomId;
    private long mLoginType;
    private IConversation mConversation;
    /**
     * True only between a successful enter and onFinished, onKicked or a failed login.
     * initConversation and sendMessage check it.
     */
    private boolean mLoginSuccess;
    /**
     * Each request is cancelled before a new one of the same kind, so only the latest login or
     * history answer reaches the view.
     */
    private Subscription mLoginSub;
    private Subscription mHistroySub;

    public ChatFragment_RealNameRoomPresenter(IView view, ChatRoomType chatRoomType, MessageEntity messageEntity) {
        mView = view;
        // The manager is chosen once, by room type, and used for every enter, send, history and
        // leave call.
        mManager = ChatRoomManagerFactory.INSTANCE.getChatRoomManager(chatRoomType);
        mMessageEntity = messageEntity;
    }

    @Override
    public void initArguments(Bundle arguments) {
        if (arguments == null) {
            return;
        }
        String roomId = arguments.getString(SmartLiveChatFragment.CHAT_CONTACT_ID);
        // 换了聊天室时先离开原来的
        if (mRoomId != null && !mRoomId.equals(roomId)) {
            // Leaves the old room and clears the login state, so the next initConversation enters
            // the new room.
            onFinished();
        }
        mRoomId = roomId;
        mLoginType = arguments.getLong(SmartLiveChatFragment.LIVE_LOGIN_TYPE);
    }

    @Override
    public void initConversation(String conversationId) {
        if (TextUtils.isEmpty(mRoomId)) {
            mView.showNoChatServer();
            return;
        }
        // Already in the room, so a repeated call does not enter again.
        if (!mLoginSuccess) {
            loginChatRoom();
        }
    }

    @Override
    public IConversation getConversation() {
        return mConversation;
    }

    @Override
    public List<ISDPMessage> getSdpMessages() {
        return mSdpMessages;
    }

    @Override
    public boolean isLoginSuccess() {
        return mLoginSuccess;
    }

    @Override
    public void loginChatRoom() {
        if (TextUtils.isEmpty(mRoomId)) {
            mView.showNoChatServer();
            return;
        }
        // Drops an earlier login attempt, so its answer cannot overwrite this one.
        RxJavaUtils.doUnsubscribe(mLoginSub);
        mView.showLoginingChatServer();
        // This presenter is passed as the listener, so pushes for the room reach onMessageReceived
        // and onKicked.
        mLoginSub = mManager.getMessageOperator().enter(mRoomId, currentUid(), this)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<IConversation>() {
                    @Override
                    public void call(IConversation conversation) {
                        mConversation = conversation;
                        mLoginSuccess = true;
                        mView.showLoginSuccessChatServer();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A failed enter leaves the presenter logged out, so a later
                        // initConversation tries again.
                        mLoginSuccess = false;
                        mView.showNoChatServer();
                        ChatUIInterface host = host();
                        if (host != null) {
                            host.onChatError();
                        }
                    }
                });
    }

    @Override
    public void sendMessage(final ISDPMessage message) {
        ChatUIInterface host = host();
        // Before login, the message is dropped and reported to the host as an error.
        if (!mLoginSuccess) {
            if (host != null) {
                host.onChatError();
            }
            return;
        }
        mManager.getMessageOperator().send(mRoomId, currentUid(), message)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ISDPMessage>() {
                    @Override
                    public void call(ISDPMessage sent) {
                        // The host gets the message returned by send, not the one passed in.
                        ChatUIInterface host = host();
                        if (host != null) {
                            host.onMessageSend(sent);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ChatUIInterface host = host();
                        if (host != null) {
                            host.onChatError();
                        }
                    }
                });
    }

    @Override
    public void sendCtlMessage(String body) {
        // Wrapped as a custom message of CONTENT_TYPE_CTL, then sent through sendMessage with the
        // same login check as chat messages.
        sendMessage(MessageFactory.createCustomMessage(CONTENT_TYPE_CTL, body).create());
    }

    @Override
    public void getHistroyMessage(int count, int offset) {
        if (TextUtils.isEmpty(mRoomId)) {
            mView.getHistroyDataError();
            return;
        }
        // Cancels an earlier page request, so pages cannot arrive out of order.
        RxJavaUtils.doUnsubscribe(mHistroySub);
        mHistroySub = mManager.getMessageOperator().getHistory(mRoomId, count, offset)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<ISDPMessage>>() {
                    @Override
                    public void call(List<ISDPMessage> messages) {
                        // History is filtered by the same rule as live messages. Example: 20
                        // fetched with 5 kept gives addHistroyData with 5. If every message is
                        // filtered out, it counts as no more history, even when the page was full.
                        List<ISDPMessage> shown = new ArrayList<>();
                        for (ISDPMessage message : messages) {
                            if (isShownInList(message)) {
                                shown.add(message);
                            }
                        }
                        if (shown.isEmpty()) {
                            mView.hasNoHistroyData();
                        } else {
                            mView.addHistroyData(shown);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mView.getHistroyDataError();
                    }
                });
    }

    /**
     * 聊天室的消息：列表里加上文字与 VIP 弹幕，所有消息交给界面
     */
    @Override
    public void onMessageReceived(final ISDPMessage message) {
        // Moved to the main thread because it changes mSdpMessages, the adapter and views.
        AndroidSchedulers.mainThread().createWorker().schedule(new rx.functions.Action0() {
            @Override
            public void call() {
                FragmentActivity activity = mView.getHostActivity();
                // Messages arriving after the host is gone are neither listed nor passed on.
                if (activity == null || activity.isFinishing()) {
                    return;
                }
                if (isShownInList(message)) {
                    mSdpMessages.add(message);
                    if (mView.getAdapter() != null) {
                        // The index is the new last one. Example: with 3 messages before, the item
                        // is inserted at 3.
                        mView.getAdapter().notifyItemInserted(mSdpMessages.size() - 1);
                    }
                    // The new-message counter grows only for other users' messages, and only while
                    // the view is not paused.
                    if (!currentUid().equals(message.getSender()) && mView.get_tv_new_message() != null && !mView.IsPause()) {
                        mView.get_tv_new_message().addCount(1);
                    }
                    mView.checkShowPopMessage();
                }
                ChatUIInterface host = host();
                if (host != null) {
                    // Every message, listed or not, goes to the host. This is how messages kept
                    // out of the list reach it.
                    host.onMessageReceived(message);
                }
            }
        });
    }

    @Override
    public void onKicked() {
        AndroidSchedulers.mainThread().createWorker().schedule(new rx.functions.Action0() {
            @Override
            public void call() {
                // Marks the presenter logged out, so sendMessage refuses and initConversation
                // enters again.
                mLoginSuccess = false;
                mView.showForceLoginout();
            }
        });
    }

    @Override
    public void onFinished() {
        if (!TextUtils.isEmpty(mRoomId)) {
            // The room is left only when one is known, but the state is reset either way.
            mManager.getMessageOperator().leave(mRoomId, this);
        }
        mLoginSuccess = false;
        mConversation = null;
    }

    @Override
    public void onDestroy() {
        // Does not leave the room; onFinished does that.
        RxJavaUtils.doUnsubscribe(mLoginSub);
        RxJavaUtils.doUnsubscribe(mHistroySub);
    }

    private boolean isShownInList(ISDPMessage message) {
        return message instanceof ITextMessage || mCustomMessageFactory.isVipBarrage(message);
    }

    /**
     * Null when the activity is gone or does not implement ChatUIInterface, and callers then skip
     * the host call.
     */
    private ChatUIInterface host() {
        FragmentActivity activity = mView.getHostActivity();
        return activity instanceof ChatUIInterface ? (ChatUIInterface) activity : null;
    }

    private static String currentUid() {
        // User id as a string. It is used to enter and send, and to tell the user's own messages
        // apart by sender.
        return String.valueOf(UCManager.getInstance().getCurrentUserId());
    }
}
