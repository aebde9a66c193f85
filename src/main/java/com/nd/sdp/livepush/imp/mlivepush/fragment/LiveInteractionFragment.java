/*
 * Base for push interaction panels. onViewCreated first lets the subclass build its views. It then
 * checks the close_live_chat permission off the main thread and calls the subclass hook that loads
 * or drops the chat room. Subclasses also receive push and debug events. The base keeps a live
 * state number and finds the push host through act.
 */
package com.nd.sdp.livepush.imp.mlivepush.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.nd.app.preschool.training.R;
import com.nd.sdp.livepush.core.base.dao.RbacFactory;
import com.nd.sdp.livepush.imp.base.BaseFragment;
import com.nd.sdp.livepush.imp.mlivepush.inf.IPushMainWorker;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 推流时的互动面板：聊天室（有聊天权限时）、弹幕、直播状态，以及推流主界面转来的推流事件
 */
public abstract class LiveInteractionFragment extends BaseFragment implements View.OnClickListener {
    /** 关闭直播聊天的权限码：有此权限时不加载聊天室 */
    private static final String RBAC_CLOSE_LIVE_CHAT = "close_live_chat";

    /**
     * Values held in liveState; resume maps back to STATE_START, so pause and resume alternate
     * between 1 and 2.
     */
    public static final int STATE_NONE = 0;
    public static final int STATE_START = 1;
    public static final int STATE_PAUSE = 2;
    public static final int STATE_STOP = 3;

    /**
     * Changed only by the methods below; STATE_NONE until the first change.
     */
    private int liveState = STATE_NONE;

    @Override
    public void onViewCreated(View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Subclass views are built before the permission result can arrive.
        initComponent(view);
        // Read once before subscribing, so both callbacks use the same group id; this needs the
        // fragment's arguments.
        final String gid = getArguments().getString("ARG_GID");
        RbacFactory.Instance.check(RBAC_CLOSE_LIVE_CHAT)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean closed) {
                        RbacFactory.Instance.log(RBAC_CLOSE_LIVE_CHAT + ":" + closed);
                        // The view may be destroyed by the time the result comes back; in that
                        // case no hook runs.
                        if (getView() == null) {
                            return;
                        }
                        // Holding the close permission turns chat off: true hides it, false loads
                        // it.
                        if (closed) {
                            onRbacFailLoadChatRoom(savedInstanceState, gid);
                        } else {
                            onRbacSuccessLoadChatRoom(savedInstanceState, gid);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A failed check is handled like closed chat.
                        if (getView() != null) {
                            onRbacFailLoadChatRoom(savedInstanceState, gid);
                        }
                    }
                });
    }

    protected abstract void initComponent(View view);

    protected abstract void onRbacSuccessLoadChatRoom(Bundle savedInstanceState, String gid);

    protected abstract void onRbacFailLoadChatRoom(Bundle savedInstanceState, String gid);

    public abstract void addMessageIntoDamaku(ISDPMessage msg);

    public abstract void openStopPushDialog();

    public abstract void onBgDebugStart();

    public abstract void onBgDebugProcess(long millisUntilFinished);

    public abstract void onBgDebugFinish();

    /**
     * @param isActiveByDebug 由调试转为正式直播
     */
    public abstract void onBgPushStart(boolean isActiveByDebug);

    public abstract void onBgPushProcess(long millisUntilFinished);

    public abstract void sendCtlMessage(String pram);

    public abstract void refreshLiveMember(long count);

    public abstract boolean isDebugStatus();

    /**
     * Overrides should call super so the state becomes STATE_STOP.
     */
    public void onBgPushStop() {
        liveState = STATE_STOP;
    }

    public void changeLiveStateStart() {
        liveState = STATE_START;
    }

    public void changeLiveStateResume() {
        liveState = STATE_START;
    }

    public void changeLiveStatePause() {
        liveState = STATE_PAUSE;
    }

    public void changeLiveStateStop() {
        liveState = STATE_STOP;
    }

    public int getLiveState() {
        return liveState;
    }

    /**
     * Null when the arguments hold no ARG_BID.
     */
    protected String getBid() {
        return getArguments().getString("ARG_BID");
    }

    protected long getIf_video() {
        return getArguments().getLong("if_video");
    }

    @Nullable
    protected IPushMainWorker getPushMainWorker() {
        // Null before attach or when the activity does not implement IPushMainWorker, so callers
        // check before use.
        return act instanceof IPushMainWorker ? (IPushMainWorker) act : null;
    }

    /**
     * 切换前后摄像头
     */
    @Override
    public void onClick(View v) {
        // Only the camera button is handled; other clicks sent here are ignored, as is a host
        // without IPushMainWorker.
        if (v.getId() == R.id.iv_switch_camera && getPushMainWorker() != null) {
            getPushMainWorker().iSwitchCamera();
        }
    }
}
