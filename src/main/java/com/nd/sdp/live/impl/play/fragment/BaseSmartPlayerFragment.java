/*
 * Defines what a playing screen can ask of its player area, live or replay: player data,
 * watch-type and rate switching, sharing, feature flags, the tabs shown below the player, and user
 * hints. The optional abilities are concrete with defaults (danmu on, speed switching refused, no
 * play controller), so a subclass overrides only what differs. setPlayControllerVisible works on
 * whatever getPlayController returns.
 */
package com.nd.sdp.live.impl.play.fragment;

import android.view.View;

import com.nd.sdp.live.core.play.entity.LivePlayMsg;
import com.nd.sdp.live.core.play.entity.VideoLiveBroadcast;
import com.nd.sdp.live.impl.base.BaseFragment;
import com.nd.sdp.live.impl.play.widget.remindview.Style;

import java.util.List;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

import rx.Observable;

/**
 * 播放区域（直播或回放）的基类：播放界面通过它操作播放器、取得直播数据与下方的页签
 */
public abstract class BaseSmartPlayerFragment extends BaseFragment {

    /**
     * 播放界面下方的一个页签
     */
    public static class InnerPage {
        private final int id;
        private final int nameRes;
        private final BaseFragment fragment;
        private final int index;

        /**
         * Immutable once built: all four values are final and are read only through the getters.
         */
        public InnerPage(int id, int nameRes, BaseFragment fragment, int index) {
            this.id = id;
            this.nameRes = nameRes;
            this.fragment = fragment;
            this.index = index;
        }

        public int getId() {
            return id;
        }

        public int getNameRes() {
            return nameRes;
        }

        public BaseFragment getFragment() {
            return fragment;
        }

        /**
         * ViewPager 中的位置，小于 0 时没有页面
         */
        public int getIndex() {
            return index;
        }
    }

    /**
     * This can be null while the data has not arrived; the replay subclass returns null until its
     * query succeeds.
     */
    public abstract LivePlayMsg getLivePlayMsg();

    public abstract VideoLiveBroadcast getVideoLiveBroadcast();

    public abstract void popupSwitchWatchType();

    public abstract void switchVideoRate(int wathType, boolean isAudioLine);

    public abstract void send2Social();

    public abstract boolean hasShareAbility();

    public abstract boolean hasWatchTypeAbility();

    public abstract boolean hasRewardAbility();

    public abstract boolean hasRedpacketAbility();

    public abstract boolean hasDownloadAbility();

    /**
     * Tabs arrive asynchronously. An empty list means no tabs, which is what the replay subclass
     * emits.
     */
    public abstract Observable<List<InnerPage>> getChildPagerObservable();

    public abstract void changeDisplayData(Object displayData);

    public abstract void remindCustomMessage(ISDPMessage msg);

    public abstract Observable<Boolean> isShowSegmentBtnObservable();

    /**
     * 提示用户
     */
    public abstract void remindUser(Style style, VideoLiveBroadcast broadcast, String msg);

    /**
     * 是否提供弹幕
     */
    public boolean hasDanmuAbility() {
        return true;
    }

    /**
     * 切换回放速度
     */
    public boolean switchSpeed(float speed) {
        // Returns false here, meaning the speed was not applied. Subclasses with a speed-capable
        // player override this.
        return false;
    }

    /**
     * 播放控制栏，没有时为空
     */
    public View getPlayController() {
        return null;
    }

    public void setPlayControllerVisible(int visibility) {
        // This does nothing while getPlayController returns null, as it does by default, so only
        // subclasses that return a controller view are affected.
        View controller = getPlayController();
        if (controller != null) {
            controller.setVisibility(visibility);
        }
    }

}
