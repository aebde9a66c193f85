// Stand-in for the live SDK's player contract: what the player presenter asks of the player screen, and
// what it offers it.
package com.nd.sdp.live.core.play.presenter;

import android.view.ViewGroup;

import com.nd.sdp.live.core.base.BaseException;
import com.nd.sdp.live.core.play.entity.LivePlayMsg;
import com.nd.sdp.live.core.play.entity.VideoLiveBroadcast;
import com.nd.sdp.liveplay.common.network.constants.ConnectivityStatus;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

public interface ISmartLivePlayerContract {
    /** The broadcast has not started yet. */
    int STATE_NOT_STARTED = 0;
    /** The broadcast is playing. */
    int STATE_PLAYING = 1;
    /** The broadcast has ended. */
    int STATE_ENDED = 2;
    /** The broadcast could not be loaded or played. */
    int STATE_FAIL = 3;

    interface View {
        boolean canOperateView();

        ViewGroup getPlayerContainerViewGroup();

        void showPlayState(VideoLiveBroadcast broadcast, int state);

        void callMainForceExit();

        void callMainChatFragment(String name, String gid, BaseException exception);

        void callMainChatRoomAccount(String bid, boolean isLiving, BaseException exception);

        void notifySwitchVideoRate(VideoLiveBroadcast videoLiveBroadcast, boolean isLiving, BaseException exception);

        void initWatchType(VideoLiveBroadcast videoLiveBroadcast);

        void toast(int res);

        void liveLoadComplete(LivePlayMsg livePlayMsg);

        void onBgDebugStart();

        void onBgDebugProcess(long remainMillis);

        void onBgDebugFinish();

        void onNetChange(ConnectivityStatus status);

        void reload(VideoLiveBroadcast videoLiveBroadcast);

        void callMainFinish();
    }

    interface Presenter {
        void start();

        void play();

        void pause();

        void resume();

        void reload();

        void destroy();

        boolean hasNet();

        void switchVideoRate(long watchType, boolean isAudioLine);

        void switchLine(VideoLiveBroadcast videoLiveBroadcast, boolean isLiving);

        LivePlayMsg getLivePlayMsg();

        VideoLiveBroadcast getBroadcast();

        void share2Social();

        void dealISDPMessage(ISDPMessage message);

        /** Stops counting the paid watch time (while offline). */
        void stopChargeTimer();
    }
}
