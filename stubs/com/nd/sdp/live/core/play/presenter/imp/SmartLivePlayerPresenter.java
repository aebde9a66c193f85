// Stand-in for the live SDK's player presenter: loads the broadcast (GET <VIDEO_LIVE_SER_URL>/broadcasts/<bid>),
// tells the screen its state, the chat room and the viewer count, and plays a live broadcast's address on the
// player stand-in; share goes to the share component's event.
package com.nd.sdp.live.core.play.presenter.imp;

import android.content.Context;
import android.text.TextUtils;

import com.nd.sdp.live.core.base.BaseException;
import com.nd.sdp.live.core.play.dao.VideoLiveBroadcastQueryDao;
import com.nd.sdp.live.core.play.entity.LivePlayMsg;
import com.nd.sdp.live.core.play.entity.VideoLiveBroadcast;
import com.nd.sdp.live.core.play.presenter.ISmartLivePlayerContract;
import com.nd.sdp.liveplay.common.network.NetworkChecker;
import com.nd.sdp.liveplay.player.LivePlayer;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class SmartLivePlayerPresenter implements ISmartLivePlayerContract.Presenter {
    private final Context context;
    private final ISmartLivePlayerContract.View view;
    private final String bid;
    private final String seatHid;
    private LivePlayer player;
    private VideoLiveBroadcast broadcast;
    private LivePlayMsg livePlayMsg;
    private Subscription subscription;

    public SmartLivePlayerPresenter(Context context, String tag, ISmartLivePlayerContract.View view, long jumpStyle, String bid, String seatHid) {
        this.context = context;
        this.view = view;
        this.bid = bid;
        this.seatHid = seatHid;
    }

    @Override
    public void start() {
        subscription = new VideoLiveBroadcastQueryDao(String.valueOf(bid)).getObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<VideoLiveBroadcast>() {
                    @Override
                    public void call(VideoLiveBroadcast loaded) {
                        if (!view.canOperateView() || loaded == null) {
                            return;
                        }
                        loaded.setSeat_hid(seatHid);
                        broadcast = loaded;
                        livePlayMsg = new LivePlayMsg();
                        livePlayMsg.setZhuboId(loaded.getOwner_id());
                        livePlayMsg.setTitle(loaded.getName());
                        livePlayMsg.setPlayUrl(loaded.getPlay_url());
                        view.initWatchType(loaded);
                        view.callMainChatFragment(loaded.getName(), loaded.getConv_id(), null);
                        view.callMainChatRoomAccount(loaded.getBid(), loaded.isDebuging(), null);
                        play();
                        view.liveLoadComplete(livePlayMsg);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (view.canOperateView()) {
                            view.callMainChatFragment(null, null, new BaseException(throwable));
                            view.showPlayState(null, ISmartLivePlayerContract.STATE_FAIL);
                        }
                    }
                });
    }

    @Override
    public void play() {
        if (broadcast == null) {
            return;
        }
        if (!broadcast.isLiving()) {
            view.showPlayState(broadcast, broadcast.getBroadcast_status() == 0L
                    ? ISmartLivePlayerContract.STATE_NOT_STARTED : ISmartLivePlayerContract.STATE_ENDED);
            return;
        }
        if (TextUtils.isEmpty(broadcast.getPlay_url())) {
            view.showPlayState(broadcast, ISmartLivePlayerContract.STATE_FAIL);
            return;
        }
        if (player == null) {
            player = new LivePlayer(context);
        }
        player.attach(view.getPlayerContainerViewGroup());
        player.play(broadcast.getPlay_url());
        view.showPlayState(broadcast, ISmartLivePlayerContract.STATE_PLAYING);
    }

    @Override
    public void pause() {
        if (player != null) {
            player.pause();
        }
    }

    @Override
    public void resume() {
        if (player != null) {
            player.resume();
        }
    }

    @Override
    public void reload() {
        if (subscription != null) {
            subscription.unsubscribe();
        }
        start();
    }

    @Override
    public void destroy() {
        if (subscription != null) {
            subscription.unsubscribe();
        }
        if (player != null) {
            player.release();
        }
    }

    @Override
    public boolean hasNet() {
        return new NetworkChecker(context).isOnline(context);
    }

    @Override
    public void switchVideoRate(long watchType, boolean isAudioLine) {
        if (broadcast != null) {
            broadcast.setCurrentWatchType(watchType);
            view.notifySwitchVideoRate(broadcast, broadcast.isLiving(), null);
        }
    }

    @Override
    public void switchLine(VideoLiveBroadcast videoLiveBroadcast, boolean isLiving) {
        if (isLiving) {
            broadcast = videoLiveBroadcast;
            play();
        }
    }

    @Override
    public LivePlayMsg getLivePlayMsg() {
        return livePlayMsg;
    }

    @Override
    public VideoLiveBroadcast getBroadcast() {
        return broadcast;
    }

    /** Hands the broadcast to the share component (event "event_share"). */
    @Override
    public void share2Social() {
        if (broadcast == null) {
            return;
        }
        MapScriptable<String, Object> map = new MapScriptable<String, Object>();
        map.put("title", broadcast.getName());
        map.put("bid", broadcast.getBid());
        AppFactory.instance().getIApfEvent().triggerEvent(context, "event_share", map);
    }

    /** The broadcast's control messages: "LIVE_END" ends it on screen. */
    @Override
    public void dealISDPMessage(ISDPMessage message) {
        if (broadcast != null && message != null && message.getRawMessage() != null
                && message.getRawMessage().contains("\"LIVE_END\"")) {
            broadcast.setBroadcast_status(2L);
            if (player != null) {
                player.release();
            }
            view.showPlayState(broadcast, ISmartLivePlayerContract.STATE_ENDED);
        }
    }

    /** No watch time is charged here: there is nothing to stop. */
    @Override
    public void stopChargeTimer() {
    }

    /** The player stand-in, or null before a live broadcast plays. */
    public LivePlayer getPlayer() {
        return player;
    }
}
