/*
 * Provides the entertainment live player area, a full-screen layout with a hint view, on top of
 * the shared live player logic. The hint view is bound in onCreateView, and a loading hint goes up
 * before the superclass setup in onViewCreated. showPlayState maps player states to hints and
 * keeps isPalyingStyle in step.
 */
package com.nd.sdp.live.impl.play.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nd.app.preschool.training.R;
import com.nd.sdp.live.core.play.entity.VideoLiveBroadcast;
import com.nd.sdp.live.core.play.presenter.ISmartLivePlayerContract;
import com.nd.sdp.live.impl.play.widget.remindview.Style;
import com.nd.sdp.live.impl.play.widget.remindview.UserRemindInterface;
import com.nd.sdp.live.impl.play.widget.remindview.UserRemindView;

/**
 * 娱乐直播的播放区域：全屏播放器与提示
 */
public class EntertainmentLivePlayerFragment extends SmartLivePlayerFragment {
    private UserRemindView userRemindView;

    public static EntertainmentLivePlayerFragment newInstance(int jumpType, String bid, String bannerPath, String seatHid) {
        EntertainmentLivePlayerFragment fragment = new EntertainmentLivePlayerFragment();
        Bundle args = new Bundle();
        // jumpType is stored as a long and must be read back with getLong.
        args.putLong(BUNDLE_KEY_JUMP_STYLE, jumpType);
        args.putString(BUNDLE_KEY_BID, bid);
        args.putString(BUNDLE_KEY_BANNER_PATH, bannerPath);
        args.putString(BUNDLE_KEY_SEAT_HID, seatHid);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.live_fragment_entertainment_live_player, container, false);
        userRemindView = (UserRemindView) view.findViewById(R.id.user_remind_view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The loading hint comes first, then the superclass setup.
        userRemindView.switchRemind(Style.LIVE_LOADING, null, String.valueOf(bid));
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected UserRemindInterface getUserRemindInterface() {
        return userRemindView;
    }

    @Override
    public void remindUser(Style style, VideoLiveBroadcast broadcast, String msg) {
        // The hint view is null until onCreateView has bound it.
        if (userRemindView != null) {
            userRemindView.switchRemind(style, broadcast, msg);
        }
    }

    /**
     * 播放器的状态换成提示
     */
    @Override
    public void showPlayState(VideoLiveBroadcast broadcast, int state) {
        if (!canOperateView()) {
            return;
        }
        // Playing clears the hint and sets isPalyingStyle. Not started, ended and any unknown code
        // show LIVE_PRE, LIVE_END or PLAY_FAIL respectively and clear the flag.
        switch (state) {
            case ISmartLivePlayerContract.STATE_PLAYING:
                isPalyingStyle = true;
                remindUser(Style.NONE, broadcast, null);
                break;
            case ISmartLivePlayerContract.STATE_NOT_STARTED:
                isPalyingStyle = false;
                remindUser(Style.LIVE_PRE, broadcast, null);
                break;
            case ISmartLivePlayerContract.STATE_ENDED:
                isPalyingStyle = false;
                remindUser(Style.LIVE_END, broadcast, null);
                break;
            default:
                isPalyingStyle = false;
                remindUser(Style.PLAY_FAIL, broadcast, null);
                break;
        }
    }
}
