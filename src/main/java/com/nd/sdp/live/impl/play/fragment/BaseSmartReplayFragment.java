/*
 * Plays a recorded broadcast. onViewCreated builds a LivePlayer on the container view, shows a
 * loading hint, and queries the replay by id on an io thread. When the result arrives on the main
 * thread, it fills replayEntity and livePlayMsg, starts playback and tells a SmartLivePlayActivity
 * host. A failed query or an empty play URL shows the play-fail hint instead. Selected segments go
 * through the same play method, and onDestroyView cancels the query before it releases the player.
 */
package com.nd.sdp.live.impl.play.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.nd.app.preschool.training.R;
import com.nd.sdp.live.core.play.dao.ReplayQueryDao;
import com.nd.sdp.live.core.play.entity.LivePlayMsg;
import com.nd.sdp.live.core.play.entity.ReplayEntity;
import com.nd.sdp.live.core.play.entity.ReplaySegment;
import com.nd.sdp.live.core.play.entity.VideoLiveBroadcast;
import com.nd.sdp.live.core.play.presenter.imp.SmartLivePlayerPresenter;
import com.nd.sdp.live.core.rbac.RbacFactory;
import com.nd.sdp.live.impl.play.SmartLivePlayActivity;
import com.nd.sdp.live.impl.play.widget.remindview.Style;
import com.nd.sdp.live.impl.play.widget.remindview.UserRemindView;
import com.nd.sdp.live.impl.play.widget.speed.LiveReplaySpeedSheetDialogFragment;
import com.nd.sdp.liveplay.player.LivePlayer;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 回放的播放区域：取回放数据交给播放界面，播放回放或选中的片段，控制栏可暂停与调速
 */
public abstract class BaseSmartReplayFragment extends BaseSmartPlayerFragment {
    public static final String BUNDLE_KEY_SID = "BUNDLE_KEY_SID";
    public static final String BUNDLE_KEY_BANNER_PATH = "BUNDLE_KEY_BANNER_PATH";
    public static final String BUNDLE_KEY_REPLAY_ID = "BUNDLE_KEY_REPLAY_ID";

    protected String replayId;
    protected ReplayEntity replayEntity;
    private LivePlayMsg livePlayMsg;
    private LivePlayer player;
    private View playController;
    private ImageView ivPlay;
    private UserRemindView userRemindView;
    private Subscription subscription;

    /**
     * Only BUNDLE_KEY_REPLAY_ID is read back in this class; sid and banner path are stored but not
     * read here.
     */
    protected static Bundle arguments(String sid, String bannerPath, String replayId) {
        Bundle args = new Bundle();
        args.putString(BUNDLE_KEY_SID, sid);
        args.putString(BUNDLE_KEY_BANNER_PATH, bannerPath);
        args.putString(BUNDLE_KEY_REPLAY_ID, replayId);
        return args;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.live_fragment_replay_player, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Keeps an act that is already set, and otherwise falls back to the host activity.
        // LivePlayer and the share event both use it.
        act = act == null ? getActivity() : act;
        // A missing argument bundle leaves replayId null, and the query below is still made with
        // that null id.
        replayId = getArguments() == null ? null : getArguments().getString(BUNDLE_KEY_REPLAY_ID);
        playController = view.findViewById(R.id.ll_replay_controller);
        ivPlay = (ImageView) view.findViewById(R.id.iv_replay_play);
        userRemindView = (UserRemindView) view.findViewById(R.id.user_remind_view);
        // The player exists only from this point on. getPlayer returns null before onViewCreated,
        // and switchSpeed guards against that.
        player = new LivePlayer(act);
        player.attach((FrameLayout) view.findViewById(R.id.fl_container));
        ivPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles playback, then reads isPlaying again, so the button's selected state
                // follows the player rather than the click.
                if (player.isPlaying()) {
                    player.pause();
                } else {
                    player.resume();
                }
                ivPlay.setSelected(player.isPlaying());
            }
        });
        view.findViewById(R.id.tv_replay_speed).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LiveReplaySpeedSheetDialogFragment.newInstance().show(getFragmentManager(), "LiveReplaySpeedSheetDialogFragment");
            }
        });
        // The loading hint stays until play clears it with Style.NONE or a failure switches it to
        // PLAY_FAIL.
        remindUser(Style.LIVE_LOADING, null, replayId);
        subscription = new ReplayQueryDao(replayId).getObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ReplayEntity>() {
                    @Override
                    public void call(ReplayEntity loaded) {
                        // The result can arrive after the fragment has left its activity. In that
                        // case, or when the query yields null, nothing changes and the loading
                        // hint stays.
                        if (getActivity() == null || loaded == null) {
                            return;
                        }
                        replayEntity = loaded;
                        livePlayMsg = new LivePlayMsg();
                        livePlayMsg.setTitle(loaded.getReplayName());
                        livePlayMsg.setPlayUrl(loaded.getReplayPath());
                        // A missing source gives a null anchor id instead of an exception.
                        livePlayMsg.setZhuboId(loaded.getSource() == null ? null : loaded.getSource().getOwner_id());
                        play(loaded.getReplayPath());
                        // Only a SmartLivePlayActivity host is told that the replay has loaded;
                        // any other host just gets playback.
                        if (act instanceof SmartLivePlayActivity) {
                            ((SmartLivePlayActivity) act).replayLoadComplete(loaded);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        remindUser(Style.PLAY_FAIL, null, replayId);
                    }
                });
    }

    private void play(String url) {
        // Catches both null and empty URLs, for example a segment without a play_url, and leaves
        // the player untouched.
        if (TextUtils.isEmpty(url)) {
            remindUser(Style.PLAY_FAIL, null, replayId);
            return;
        }
        player.play(url);
        // Marks the play button as playing straight away, before the player reports any state.
        ivPlay.setSelected(true);
        remindUser(Style.NONE, null, replayId);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelled first, so a late query result cannot call play on the released player.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        player.release();
    }

    public LivePlayer getPlayer() {
        return player;
    }

    @Override
    public LivePlayMsg getLivePlayMsg() {
        return livePlayMsg;
    }

    @Override
    public VideoLiveBroadcast getVideoLiveBroadcast() {
        return null;
    }

    @Override
    public void popupSwitchWatchType() {
    }

    @Override
    public void switchVideoRate(int wathType, boolean isAudioLine) {
    }

    @Override
    public boolean switchSpeed(float speed) {
        // Returns false both before the player exists and when the player rejects the speed.
        return player != null && player.setSpeed(speed);
    }

    /**
     * 分享回放（share 组件的事件）
     */
    @Override
    public void send2Social() {
        // There is nothing to share until the replay query has succeeded.
        if (replayEntity == null) {
            return;
        }
        MapScriptable<String, Object> map = new MapScriptable<String, Object>();
        map.put("title", replayEntity.getReplayName());
        map.put("rid", replayEntity.getReplay_id());
        // Raised as event_share with the replay's name as title and its id as rid, for whichever
        // component handles that event.
        AppFactory.instance().getIApfEvent().triggerEvent(act, "event_share", map);
    }

    @Override
    public boolean hasShareAbility() {
        return RbacFactory.CLOSE_SHARE_LIVE;
    }

    @Override
    public boolean hasWatchTypeAbility() {
        return false;
    }

    @Override
    public boolean hasRewardAbility() {
        return RbacFactory.CLOSE_LIVE_REWARD;
    }

    @Override
    public boolean hasRedpacketAbility() {
        return false;
    }

    @Override
    public Observable<List<InnerPage>> getChildPagerObservable() {
        // A replay has no tabs below the player, so one empty list is emitted.
        return Observable.just((List<InnerPage>) new ArrayList<InnerPage>());
    }

    /**
     * 播放选中的片段
     */
    @Override
    public void changeDisplayData(Object displayData) {
        // Anything other than a ReplaySegment is ignored. A segment replaces the current playback
        // through play, with the same empty-URL check.
        if (displayData instanceof ReplaySegment) {
            play(((ReplaySegment) displayData).getPlay_url());
        }
    }

    @Override
    public void remindCustomMessage(ISDPMessage msg) {
    }

    /**
     * 回放有片段时才显示片段按钮
     */
    @Override
    public Observable<Boolean> isShowSegmentBtnObservable() {
        // Runs a fresh segment query on each call and sets no schedulers, so the subscriber picks
        // the threads. For example, two segments emit true and none emits false.
        return new ReplayQueryDao(getArguments().getString(BUNDLE_KEY_REPLAY_ID)).getSegments()
                .map(new Func1<List<ReplaySegment>, Boolean>() {
                    @Override
                    public Boolean call(List<ReplaySegment> segments) {
                        return !segments.isEmpty();
                    }
                });
    }

    @Override
    public void remindUser(Style style, VideoLiveBroadcast broadcast, String msg) {
        // The hint view exists only after onViewCreated, so earlier calls are dropped.
        if (userRemindView != null) {
            userRemindView.switchRemind(style, broadcast, msg);
        }
    }

    @Override
    public View getPlayController() {
        return playController;
    }
}
