/*
 * Builds the interaction panel shown over the push view of an entertainment broadcast. It hosts a
 * danmaku child fragment and, once the chat-room rights check succeeds, a chat child fragment. It
 * shows the gift total fetched in the background, and debug and live countdown text driven by the
 * push callbacks. Values packed by newInstance are read back through getArguments, such as the gid
 * for the danmaku and the login type for the chat. The exit dialog reaches the hosting screen only
 * through getPushMainWorker, which stops the push and then closes the screen.
 */
package com.nd.sdp.livepush.imp.mlivepush.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nd.app.preschool.training.R;
import com.nd.sdp.livepush.core.mlivepush.dao.GetGiftCountDao;
import com.nd.sdp.livepush.imp.base.BaseFragment;
import com.torsavio.chatroom.impl.danmaku.SmartLiveBiDanmakuFragment;
import com.torsavio.chatroom.impl.im.fragment.SmartLiveChatFragment;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 娱乐直播的互动面板：聊天室、VIP 弹幕、收到的礼物总数、直播状态
 */
public class EntertainmentLiveInteractionFragment extends LiveInteractionFragment {
    /**
     * Tag under which the chat fragment is added, so that a restored instance finds the existing
     * fragment instead of adding a second one.
     */
    private static final String TAG_CHAT = "FRAGMENT_TAG_CHAT";

    private TextView tvGiftCount;
    private TextView tvDebugState;
    private TextView tvLiveState;
    private SmartLiveBiDanmakuFragment danmakuFragment;
    private LivePushChatFragment chatFragment;
    private Subscription giftCountSubscription;

    /**
     * Packs the broadcast's values into the argument bundle. The keys must match the ones read
     * later, such as "ARG_GID" in initComponent and "ARG_LOGIN_TYPE" when the chat fragment is
     * built.
     */
    public static BaseFragment newInstance(String bid, String gid, long ifVideo, String beginTime, long slotTime,
                                           long sid, long loginType) {
        EntertainmentLiveInteractionFragment fragment = new EntertainmentLiveInteractionFragment();
        Bundle args = new Bundle();
        args.putString("ARG_BID", bid);
        args.putString("ARG_GID", gid);
        args.putLong("if_video", ifVideo);
        args.putString("ARG_BEGIN_TIME", beginTime);
        args.putLong("ARG_SLOT_TIME", slotTime);
        args.putLong("ARG_SID", sid);
        args.putLong("ARG_LOGIN_TYPE", loginType);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.sl_mpush_fragment_live_interaction_4_entertainment, container, false);
    }

    @Override
    protected void initComponent(View view) {
        tvGiftCount = (TextView) view.findViewById(R.id.tv_gift_count);
        tvDebugState = (TextView) view.findViewById(R.id.tv_debug_state);
        tvLiveState = (TextView) view.findViewById(R.id.tv_live_state);
        view.findViewById(R.id.iv_switch_camera).setOnClickListener(this);
        view.findViewById(R.id.iv_push_exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openStopPushDialog();
            }
        });
        danmakuFragment = SmartLiveBiDanmakuFragment.newInstance(getBid(), getArguments().getString("ARG_GID"));
        // replace rather than add, so running this again still leaves a single danmaku fragment in
        // the container.
        getChildFragmentManager().beginTransaction().replace(R.id.fl_fragment_damaku, danmakuFragment).commit();
        refreshGiftCount();
    }

    @Override
    protected void onRbacSuccessLoadChatRoom(Bundle savedInstanceState, String gid) {
        // After a restore, the child manager already holds the chat fragment under TAG_CHAT, and
        // reusing it avoids a duplicate. Only when no fragment is found is a new one built with
        // the gid and the login type.
        if (savedInstanceState != null) {
            chatFragment = (LivePushChatFragment) getChildFragmentManager().findFragmentByTag(TAG_CHAT);
        }
        if (chatFragment == null) {
            chatFragment = new LivePushChatFragment();
            Bundle args = new Bundle();
            args.putString(SmartLiveChatFragment.CHAT_CONTACT_ID, gid);
            args.putLong(SmartLiveChatFragment.LIVE_LOGIN_TYPE, getArguments().getLong("ARG_LOGIN_TYPE"));
            chatFragment.setArguments(args);
            getChildFragmentManager().beginTransaction().replace(R.id.fl_fragment_chat, chatFragment, TAG_CHAT).commit();
        }
    }

    @Override
    protected void onRbacFailLoadChatRoom(Bundle savedInstanceState, String gid) {
        // Without chat-room rights the chat container is hidden and chatFragment stays null, so
        // sendCtlMessage then does nothing.
        getView().findViewById(R.id.fl_fragment_chat).setVisibility(View.GONE);
    }

    /**
     * 收到的礼物总数（金币）
     */
    public void refreshGiftCount() {
        // Drops the previous request first, so only the latest response can write the count.
        if (giftCountSubscription != null) {
            giftCountSubscription.unsubscribe();
        }
        // Loads on the io scheduler and sets the text on the main thread. tvGiftCount is null
        // until initComponent has run, hence the check.
        giftCountSubscription = new GetGiftCountDao(getBid()).getObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<GetGiftCountDao.GiftCount>() {
                    @Override
                    public void call(GetGiftCountDao.GiftCount giftCount) {
                        if (tvGiftCount != null) {
                            tvGiftCount.setText(getString(R.string.sl_push_gift_count, giftCount.amount));
                        }
                    }
                }, new Action1<Throwable>() {
                    // Errors are ignored, and the count keeps its last text.
                    @Override
                    public void call(Throwable throwable) {
                    }
                });
    }

    @Override
    public void onDestroyView() {
        // Unsubscribing here keeps a late response from reaching views that are being torn down.
        // Setting the field to null lets refreshGiftCount start fresh.
        if (giftCountSubscription != null) {
            giftCountSubscription.unsubscribe();
            giftCountSubscription = null;
        }
        super.onDestroyView();
    }

    @Override
    public void addMessageIntoDamaku(ISDPMessage msg) {
        // Null until initComponent has built the danmaku fragment, so messages that arrive earlier
        // are dropped.
        if (danmakuFragment != null) {
            danmakuFragment.addDanmaku(msg, false, 0);
        }
    }

    @Override
    public void openStopPushDialog() {
        com.nd.sdp.livepush.imp.mlivepush.utils.PushMainDialogBuilder.showExitDialog(act,
                new com.nd.sdp.livepush.imp.mlivepush.utils.PushMainDialogBuilder.IExitDialogClickListener() {
                    @Override
                    public void onClick() {
                        // Stops the push first, then finishes the screen. With no worker,
                        // confirming does nothing.
                        if (getPushMainWorker() != null) {
                            getPushMainWorker().iInteractionCallMainStopPush();
                            getPushMainWorker().iFinishActivity();
                        }
                    }
                });
    }

    @Override
    public void onBgDebugStart() {
        tvDebugState.setVisibility(View.VISIBLE);
        tvDebugState.setText(R.string.sl_push_debuging);
    }

    @Override
    public void onBgDebugProcess(long millisUntilFinished) {
        // Shows whole seconds, truncated: 12999 ms shows 12.
        tvDebugState.setText(getString(R.string.sl_push_debuging_remain, String.valueOf(millisUntilFinished / 1000)));
    }

    @Override
    public void onBgDebugFinish() {
        tvDebugState.setVisibility(View.GONE);
    }

    @Override
    public void onBgPushStart(boolean isActiveByDebug) {
        tvLiveState.setVisibility(View.VISIBLE);
        tvLiveState.setText(R.string.sl_push_pushing);
    }

    @Override
    public void onBgPushProcess(long millisUntilFinished) {
        // Only the last minute shows a countdown. For example, 45300 ms shows 45, while 61000 ms
        // leaves the "pushing" text set by onBgPushStart.
        if (millisUntilFinished < 60 * 1000) {
            tvLiveState.setText(getString(R.string.sl_push_pushing_end_remain, String.valueOf(millisUntilFinished / 1000)));
        }
    }

    @Override
    public void onBgPushStop() {
        // super runs first, then the live label is hidden.
        super.onBgPushStop();
        tvLiveState.setVisibility(View.GONE);
    }

    @Override
    public void sendCtlMessage(String pram) {
        if (chatFragment != null) {
            chatFragment.sendCtlMessage(pram);
        }
    }

    /**
     * The member count is not shown on this panel.
     */
    @Override
    public void refreshLiveMember(long count) {
    }

    @Override
    public boolean isDebugStatus() {
        // Debug mode is read from the label, which becomes visible in onBgDebugStart and is hidden
        // in onBgDebugFinish.
        return tvDebugState.getVisibility() == View.VISIBLE;
    }
}
