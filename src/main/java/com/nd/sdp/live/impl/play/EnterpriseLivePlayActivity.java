/*
 * Runs a live broadcast or its replay on one screen. The launch extras choose the mode, which
 * player fragment to attach, and whether a chat fragment or a replay-chat-history fragment goes
 * under the player. The presenters do the network work and call back into the view-interface
 * methods here to report chat room readiness, member counts, load completion and login state.
 * Incoming IM messages go by type to the danmaku overlay, pinned news, word bans, roll-call
 * sign-in and the answer tab. Orientation changes resize the player and move the chat fragment
 * between portrait and landscape containers. initComponent must run before any callback, because
 * it binds views, creates presenters and fills the shared mode, permission and news fields.
 */
package com.nd.sdp.live.impl.play;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.torsavio.chatroom.VLC_Config;
import com.torsavio.chatroom.core.cloudatlas.VLCEventDao;
import com.torsavio.chatroom.core.im.presenter.IReplayChatHistroy;
import com.torsavio.chatroom.impl.danmaku.SmartLiveBiDanmakuFragment;
import com.torsavio.chatroom.impl.danmaku.manager.DanmakuManager;
import com.torsavio.chatroom.impl.im.fragment.ChatUIInterface;
import com.torsavio.chatroom.impl.im.fragment.SmartLiveChatFragment;
import com.torsavio.smartbaseutils.utils.DeviceDensity;
import com.torsavio.smartbaseutils.utils.KeyboardUtils;
import com.torsavio.smartbaseutils.utils.ListUtils;
import com.torsavio.smartbaseutils.utils.MapUtils;
import com.torsavio.smartbaseutils.utils.RemindUtils;
import com.nd.android.coresdk.message.IMSDKMessageUtils;
import com.nd.android.coresdk.message.impl.IMMessage;
import com.nd.android.coresdk.message.search.history.HistoryMsg;
import com.nd.app.preschool.training.R;
import com.nd.sdp.android.support.TabLayoutCompat;
import com.nd.sdp.live.core.base.BaseException;
import com.nd.sdp.live.core.base.dao.ProductDao;
import com.nd.sdp.live.core.base.model.SmartLiveComConfig;
import com.nd.sdp.live.core.base.utils.AppDebugUtils;
import com.nd.sdp.live.core.config.dao.GetOrgConfigDao;
import com.nd.sdp.livepush.core.mlivepush.entity.ChatRoomEntity;
import com.nd.sdp.livepush.core.mlivepush.entity.LiveTopNews;
import com.nd.sdp.live.core.list.bean.Product;
import com.nd.sdp.livepush.core.mlivepush.dao.GetChatRoomsDao;
import com.nd.sdp.live.core.play.dao.LiveRollCallDao;
import com.nd.sdp.live.core.play.dao.ReplayChatHistroyDao;
import com.nd.sdp.live.core.play.dao.resp.LiveRollCallResp;
import com.nd.sdp.live.core.play.entity.LivePlayMsg;
import com.nd.sdp.live.core.play.entity.ReplayEntity;
import com.nd.sdp.live.core.play.entity.ReplayMessageEntity;
import com.nd.sdp.live.core.play.entity.ReplayMessageItems;
import com.nd.sdp.live.core.play.entity.ReplaySegment;
import com.nd.sdp.live.core.play.entity.VideoLiveBroadcast;
import com.nd.sdp.live.core.play.presenter.ILiveMemberContract;
import com.nd.sdp.live.core.play.presenter.ISmartLivePlayerMainContract;
import com.nd.sdp.live.core.play.presenter.imp.LiveMemberPresenter;
import com.nd.sdp.live.core.play.presenter.imp.SmartLivePlayerMainPresenter;
import com.nd.sdp.live.impl.base.BaseFragment;
import com.nd.sdp.live.impl.list.fragment.SmartAnswerFragment;
import com.nd.sdp.live.impl.play.adapter.ModelFragmentAdapter;
import com.nd.sdp.live.impl.play.anim.BaseAnimation;
import com.nd.sdp.live.impl.play.anim.BottomPushAnimation;
import com.nd.sdp.live.impl.play.anim.TopPullAnimation;
import com.nd.sdp.live.impl.play.fragment.BaseSmartPlayerFragment;
import com.nd.sdp.live.impl.play.fragment.EnterpriseLiveChatFragment;
import com.nd.sdp.live.impl.play.fragment.EnterpriseLivePlayerFragment;
import com.nd.sdp.live.impl.play.fragment.EnterpriseLiveReplayFragment;
import com.nd.sdp.live.impl.play.fragment.LiveRePlayChatHistroyFragment;
import com.nd.sdp.live.impl.play.infs.ISegmentActivityCallback;
import com.nd.sdp.live.impl.play.widget.CustomViewPager;
import com.nd.sdp.live.impl.play.widget.speed.LiveReplaySpeedSheetDialogFragment;
import com.nd.sdp.live.impl.play.widget.watchtype.WatchTypeSheetDialogFragment;
import com.nd.sdp.live.pay.VipConstant;
import com.nd.sdp.liveplay.common.network.NetworkChecker;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.commons.util.language.JsonUtils;
import com.nd.smartcan.commons.util.system.SharedPreferencesUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nd.sdp.android.im.core.im.messageImpl.MessageTransfer;
import nd.sdp.android.im.sdk.im.message.IBoxMessage;
import nd.sdp.android.im.sdk.im.message.ICustomMessage;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;
import nd.sdp.android.im.sdk.im.message.ITextMessage;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 视频直播类
 *
 */
public class EnterpriseLivePlayActivity extends SmartLivePlayActivity implements View.OnClickListener, ISmartLivePlayerMainContract.View, ILiveMemberContract.View,
        ChatUIInterface, SmartLiveChatFragment.SmartLiveMainCallback, WatchTypeSheetDialogFragment.OnWatchTypeClick, LiveReplaySpeedSheetDialogFragment.OnReplaySpeedCheck, ISegmentActivityCallback
{
    /**
     * Root layout that KeyboardUtils.isKeyboardShown measures. Every keyboard check in the
     * animation and back-handling paths reads it, so it must be bound in initComponent before
     * those run.
     */
    private RelativeLayout softKeyboardSizeWatchLayout;// 检测键盘弹出的容器

    private TextView mTvSwitchWatchType;// 切换清晰度

    /**
     * Normal chat fragment, used in live mode and in replay mode when history sync is off. It
     * stays null when the replay history fragment is attached instead, and chat-related callbacks
     * test it for null before use in most places.
     */
    private EnterpriseLiveChatFragment mSmartLiveChatFragment;

    /**
     * Replay chat history fragment. It is attached only when the launch extras carry
     * INTENT_KEY_REPLAY and the org config SYNC_REPLAY_HISTROY_MESSAGE equals 1.
     */
    private LiveRePlayChatHistroyFragment mLiveRePlayChatHistroyFragment;

    /**
     * Player fragment: EnterpriseLivePlayerFragment when xLauncherMode is 0, otherwise
     * EnterpriseLiveReplayFragment. Title-bar abilities, watch type, speed, share, member limits
     * and child tab pages all come from it.
     */
    private BaseSmartPlayerFragment mSmartPlayerFragment;

    private RelativeLayout rlDisplayPart;

    /**
     * These tags let attachChatFragment and attachChatHistroyFragment find an existing fragment
     * after a restore instead of creating a second one.
     */
    private static final String FRAGMENT_TAG_DISPLAY = "live_display";

    private static final String FRAGMENT_TAG_CHAT = "chat";

    private static final String FRAGMENT_TAG_HISTROY_CHAT = "chat_histroy";

    /**
     * Danmaku overlay. attachDanmakuFragment creates it lazily and reuses it afterwards;
     * detachDanmakuFragment removes it from the manager but keeps this reference, so a later
     * attach adds the same instance again.
     */
    private SmartLiveBiDanmakuFragment smartLiveDanmakuFragment;

    private View smartLiveToolsBar;

    private FrameLayout flPlayerContainer;

    /**
     * The two chat hosts. resizeChatFragment moves the one chat fragment from the portrait
     * container to the landscape one and back, and shows only one container at a time.
     */
    private FrameLayout flChatLandscapeCos, flChatPortraitCos;

    private LinearLayout llPlayerMidBar;

    private TextView tvLiveTitle, tvMembers, tvSystemContent;

    private TabLayout tlModel;

    /**
     * Pager with swiping disabled in initComponent, so pages change only through tab selections
     * handled by tabListener.
     */
    private CustomViewPager vpModel;

    /**********************
     * MVP Presenter
     *********************/

    private ISmartLivePlayerMainContract.Presenter mLivePlayerMainPresenter;// 视频直播MVP层

    /**
     * Member-count presenter, built with this activity as both context and view. It answers
     * through the refreshChatRoomAccount overloads and keeps polling after notifyChatRoomMember.
     */
    private ILiveMemberContract.Presenter mLiveMemberPresenter; // 视频直播聊天室在线人数请求

    // 添加屏蔽机制
    private Subscription danmakuVisableSubscription;

    /**
     * Created lazily on the first setToolsBarPushAnimation call and reused for every later show or
     * hide.
     */
    private BaseAnimation toolsBarAnim;

    /**
     * Created lazily by setLandscapeChatFragmentPushAnimation. It only ever animates the landscape
     * chat container.
     */
    private BaseAnimation landscapeChatInputAnim;

    /**
     * Last count pushed through setChatRoomMemberNum and handed back by getChatRoomMemberNum. The
     * member label text is built from the count string in refreshChatRoomAccount, not from this
     * field.
     */
    int chatRoomMemberNum;// 在线人数

    /**
     * Receive permission set in onCreateChatFragment. While false, chat shows EMPTY_MODE and both
     * danmaku attach and detach return early.
     */
    boolean rbacRcvEnable;

    /**
     * Send permission set in onCreateChatFragment. Together with receive it picks READ, INPUT or
     * FULL chat mode on each orientation change.
     */
    boolean rbacSendEnable;

    /**
     * Created on the first history page request and reused for all later offset/limit pages.
     */
    ReplayChatHistroyDao mReplayChatHistroyDao;

    /**
     * Taken from the launch broadcast and passed to the live player fragment. It is "0" when the
     * INTENT_KEY_BROADCAST extra is present but null.
     */
    String seat_hid = "";

    String bid = "";

    /**
     * Passed along with the chat room id to the chat fragment in notifyChatRoomMsg. It is 0 unless
     * the launch broadcast supplies a login type.
     */
    long loginType = 0L;

    /**
     * Local danmaku toggle, starting on. The iv_danmu button flips it, and the new value is
     * published through DanmakuManager so the subscription from addDanmakuConfig can attach or
     * detach the overlay.
     */
    private boolean mIsDisplayDanmaku = true;

    private LocalBroadcastManager mLocalBroadcastManager;

    /**
     * Single receiver instance for the whole activity life. initBroadCast registers it with the
     * local broadcast manager and onDestroy unregisters it.
     */
    private BroadcastReceiver mStudentCloseBroadcastReceiver = new BroadCastReceiver();

    /**
     * Handles the two answer-sheet broadcasts. It first selects the answer tab, then looks up the
     * SmartAnswerFragment held by the pager adapter. STUDENT_CLOSE clears its answer info, and
     * STUDENT_LOADED pushes the stored classroom message into the freshly loaded page. With no
     * answer fragment, getAnswerTabFragment returns a new detached Fragment, the instanceof test
     * fails and only the tab switch happens.
     */
    private class BroadCastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            JumpToAnswerTab();
            Fragment fragment = getAnswerTabFragment();
            if (fragment instanceof SmartAnswerFragment) {
                if (intent.getAction().equals(VipConstant.STUDENT_CLOSE)) {
                    ((SmartAnswerFragment) fragment).noAnswerInfo();
                } else if (intent.getAction().equals(VipConstant.STUDENT_LOADED)) {
                    Log.d("uckey", "" + VipConstant.STUDENT_LOADED);
                    // The page reports it has loaded, so the last icr_classroom message kept in
                    // curMsgMap is sent to it now. The message may have arrived before the page
                    // was ready.
                    sendCurMessageToH5();
                }

            }
        }
    }

    /**
     * 判断是视频直播还是视频回放
     */
    int xLauncherMode = 0;

    /**
     * Tag given to the chat tab. tabListener treats any negative tag as "hide the pager", which
     * leaves the portrait chat container underneath visible.
     */
    private int TAB_CHAT_INDEX = -1;

    /**********************
     * 生命周期
     *********************/

    @Override
    public void onResume()
    {
        super.onResume();
    }

    @Override
    public void onPause()
    {
        super.onPause();
    }

    @Override
    protected void onDestroy()
    {
        // Teardown order: close chat, detach the player, destroy both presenters so their
        // callbacks stop, drop the danmaku subscription, stop the roll-call countdown, unregister
        // the local receiver, and only then call super.
        if (mSmartLiveChatFragment != null)
        {
            mSmartLiveChatFragment.onFinish();
        }
        // detachVideoLiveFragment does nothing when isFinishing() is true, so after a finish()
        // this call leaves the player fragment in place.
        detachVideoLiveFragment();
        if (mLivePlayerMainPresenter != null)
        {
            mLivePlayerMainPresenter.destroy();
        }
        if (mLiveMemberPresenter != null)
        {
            mLiveMemberPresenter.destroy();
        }
        if (danmakuVisableSubscription != null)
        {
            danmakuVisableSubscription.unsubscribe();
        }
        // The timer is created with the activity, so the null test always passes. cancel() simply
        // stops a countdown whether or not it was started.
        if (this.mRollCallDialogTimer != null)
        {
            this.mRollCallDialogTimer.cancel();
        }
        if (mLocalBroadcastManager != null && mStudentCloseBroadcastReceiver != null)
        {
            mLocalBroadcastManager.unregisterReceiver(mStudentCloseBroadcastReceiver);
        }
        super.onDestroy();
    }

    /**********************
     * Override Listener
     *********************/

    @Override
    public void onClick(View view)
    {
        // Clicks are told apart by view id. Share, watch type and download only reach here when
        // initTitleMenu or setDownloadBtnStatus attached this listener, which depends on the
        // player's abilities.
        if (view.getId() == R.id.smart_live_tools_bar_back)
        {// 返回
            onBackPressed();
        }
        else if (view.getId() == R.id.tvSwitchWatchType)
        {// 切换清晰度
            if (mSmartPlayerFragment != null)
            {
                mSmartPlayerFragment.popupSwitchWatchType();
            }
        }
        else if (view.getId() == R.id.iv_share)
        {// 分享
            if (mSmartPlayerFragment != null)
            {
                // The share analytics event is labeled replay or live from xLauncherMode before
                // the player fragment opens its social share.
                if (xLauncherMode == 1)
                {
                    VLCEventDao.onEvent("vlc_live_share", "回放");
                }
                else
                {
                    VLCEventDao.onEvent("vlc_live_share", "直播");
                }
                mSmartPlayerFragment.send2Social();
            }
        }
        else if (view.getId() == R.id.iv_danmu)
        {// 弹幕
            // Flips the local flag, logs the analytics event, and shows the normal icon when
            // danmaku is on and the pressed icon when off. It then publishes the new state, and
            // addDanmakuConfig's subscriber does the actual attach or detach.
            mIsDisplayDanmaku = !mIsDisplayDanmaku;
            VLCEventDao.onEvent("vlc_live_barrage", mIsDisplayDanmaku ? "开弹幕" : "关弹幕");
            ((ImageView) findViewById(R.id.iv_danmu))
                    .setImageResource(mIsDisplayDanmaku ? R.drawable.ndl_live_danmu_normal : R.drawable.ndl_live_danmu_pressed);
            DanmakuManager.getInstance(getApplicationContext()).notifyDisplayStatusChange(mIsDisplayDanmaku);
        }
        else if (view.getId() == R.id.iv_download)
        {// 下载
            // Download flow. When offline it only shows a toast. On Wi-Fi the cache task starts at
            // once. On any other connection a confirm dialog asks first, and only its positive
            // button starts the task.
            NetworkChecker networkChecker = new NetworkChecker(this);
            if (!networkChecker.isOnline(this))
            {
                Toast.makeText(this, this.getString(R.string.live_remind_net_is_off_line), Toast.LENGTH_SHORT).show();
            }
            else if (networkChecker.isWifi(this))
            {
                triggerEventStartDownloadTask();
            }
            else
            {
                new AlertDialog.Builder(this).setMessage(R.string.live_network_confirm_start_task)
                        .setPositiveButton(R.string.live_network_go_on, new DialogInterface.OnClickListener()
                        {

                            @Override
                            public void onClick(DialogInterface dialog, int which)
                            {
                                triggerEventStartDownloadTask();

                            }
                        }).setNegativeButton(R.string.live_network_cancel, new DialogInterface.OnClickListener()
                {

                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        dialog.dismiss();
                    }
                }).create().show();
            }
        }
    }

    /**
     * Packs the loaded replay's id, name, duration, banner URL and path into a MapScriptable and
     * fires the app-wide "ilc_replay_cache" event. It does nothing until replayLoadComplete has
     * set replayEntity, so in live mode the call is a no-op.
     */
    private void triggerEventStartDownloadTask()
    {
        if (this.replayEntity != null)
        {
            MapScriptable<String, Object> map = new MapScriptable<String, Object>();
            map.put("ReplayId", replayEntity.getReplay_id());
            map.put("Name", replayEntity.getReplayName());
            map.put("Duration", replayEntity.getDuration());
            map.put("BannerUrl", replayEntity.getMask().getBanner_url());
            map.put("DownloadUrl", replayEntity.getReplayPath());
            AppFactory.instance().getIApfEvent().triggerEvent(getApplicationContext(), "ilc_replay_cache", map);
        }
    }

    @Override
    public boolean initDataUponLoadXML(Bundle savedInstanceState)
    {
        // Registers this activity in PlayActivityStack before the base class sets up data, so the
        // stack already holds it during initComponent.
        PlayActivityStack.add(this);
        return super.initDataUponLoadXML(savedInstanceState);
    }

    @Override
    public int getLayoutResID()
    {
        return R.layout.live_activity_enterprise_live_play;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        // The activity handles its own rotation here. The player area is resized first and the
        // chat fragment moved second; an exception in either is logged instead of crashing the
        // rotation.
        super.onConfigurationChanged(newConfig);
        try
        {
            reSizeDisplayPart(newConfig.orientation);// 调整直播部分
            resizeChatFragment(newConfig.orientation);// 调整聊天部分
        }
        catch (Exception e)
        {
            AppDebugUtils.loges(getClass().getSimpleName(), e);
        }
    }

    /**
     * 组件初始化
     */
    @Override
    public void initComponent(Bundle savedInstanceState)
    {
        // Views are bound first because the init calls below read them. initTitleMenu also reads
        // mSmartPlayerFragment, which initDataAndLoadFragment creates, so the order of these calls
        // matters.
        softKeyboardSizeWatchLayout = (RelativeLayout) findViewById(R.id.rl_smart_live_main_root);
        mTvSwitchWatchType = (TextView) findViewById(R.id.tvSwitchWatchType);
        rlDisplayPart = (RelativeLayout) findViewById(R.id.rl_display_part);
        smartLiveToolsBar = findViewById(R.id.smart_live_tools_bar);
        flPlayerContainer = (FrameLayout) findViewById(R.id.fl_player_container);
        flChatLandscapeCos = (FrameLayout) findViewById(R.id.fl_chat_landscape_cos);
        flChatPortraitCos = (FrameLayout) findViewById(R.id.fl_chat_portrait_cos);
        llPlayerMidBar = (LinearLayout) findViewById(R.id.ll_player_mid_bar);
        tvLiveTitle = (TextView) findViewById(R.id.tv_live_title);
        tvMembers = (TextView) findViewById(R.id.tv_members);
        tvSystemContent = (TextView) findViewById(R.id.tv_systemContent);
        tlModel = (TabLayout) findViewById(R.id.tl_model);
        vpModel = (CustomViewPager) findViewById(R.id.vp_model);
        // Turns off swipe paging, so only tab taps move the pager.
        vpModel.setScanScroll(false);//viewPager不能滑动

        findViewById(R.id.smart_live_tools_bar_back).setOnClickListener(this);
        // Presenters must exist before initDataAndLoadFragment, which calls
        // mLivePlayerMainPresenter.rbacChatFragment.
        mLivePlayerMainPresenter = new SmartLivePlayerMainPresenter(this);
        mLiveMemberPresenter = new LiveMemberPresenter(this, this);

        initDataAndLoadFragment(savedInstanceState);
        initTitleMenu();
        addDanmakuConfig();
        initProducts();
        // The broadcast receiver is registered last. Answer-sheet broadcasts look up tlModel and
        // vpModel, which are bound above by this point.
        initBroadCast();
    }


    private void initBroadCast()
    {
        // Uses the process-local broadcast manager, so only STUDENT_CLOSE and STUDENT_LOADED sent
        // through LocalBroadcastManager reach the receiver.
        mLocalBroadcastManager = LocalBroadcastManager.getInstance(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction(VipConstant.STUDENT_CLOSE);
        filter.addAction(VipConstant.STUDENT_LOADED);
        mLocalBroadcastManager.registerReceiver(mStudentCloseBroadcastReceiver, filter);
    }

    /**
     * 弹幕
     */
    private void addDanmakuConfig()
    {
        // Every danmaku on/off emission is handled on the main thread. In live mode (0) the
        // overlay is attached only when the screen is landscape and danmaku is on. In replay mode
        // (1) with history sync on, it is attached whenever danmaku is on, in any orientation;
        // otherwise replay follows the live rule. Example: replay, sync 1, portrait, true leads to
        // attach; live, portrait, true leads to detach.
        danmakuVisableSubscription = DanmakuManager.getInstance(getApplicationContext())
                .getDisplayStatusObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Boolean>()
                {
                    @Override
                    public void call(Boolean aBoolean)
                    {
                        AppDebugUtils.logd(getClass().getSimpleName(), "danmaku state = " + aBoolean);
                        if (xLauncherMode == 0)
                        {
                            if (isFullScreen() && aBoolean)
                            {
                                attachDanmakuFragment();
                            }
                            else
                            {
                                detachDanmakuFragment();
                            }
                        }
                        // The two mode checks are separate ifs, so a launch mode other than 0 or 1
                        // leaves the overlay untouched.
                        if (xLauncherMode == 1)
                        {
                            if (aBoolean && GetOrgConfigDao.OrgConfig.SYNC_REPLAY_HISTROY_MESSAGE == 1)
                            {
                                attachDanmakuFragment();
                            }
                            else if (isFullScreen() && aBoolean)
                            {
                                attachDanmakuFragment();
                            }
                            else
                            {
                                detachDanmakuFragment();
                            }
                        }
                    }
                }, new Action1<Throwable>()
                {
                    @Override
                    public void call(Throwable throwable)
                    {
                        // Errors only get logged. The subscription is not renewed, so later
                        // display-status emissions after an error are no longer seen.
                        AppDebugUtils.loges(SmartLivePlayActivity.class.getSimpleName(), "danmakuVisableSubscription-->" + (throwable != null ? throwable.getMessage() : ""));
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result that carries a data Intent is forwarded as "event_authorize_callback" with
        // its request code, result code and the Intent. Results without data only reach super.
        if (data != null)
        {
            AppDebugUtils.logd(getClass().getSimpleName(), "requestCode=" + requestCode);
            AppDebugUtils.logd(getClass().getSimpleName(), "resultCode=" + resultCode);
            AppDebugUtils.logd(getClass().getSimpleName(), "data action=" + data.getAction());
            MapScriptable<String, Object> map = new MapScriptable<String, Object>();
            map.put("share_request_code", requestCode);
            map.put("share_result_code", resultCode);
            map.put("share_data", data);
            AppFactory.instance().getIApfEvent().triggerEvent(this, "event_authorize_callback", map);
        }
    }

    /**********************
     * Private Method
     *********************/

    /**
     * 启动初始化，加载聊天和播放Fragment
     */
    private void initDataAndLoadFragment(Bundle savedInstanceState)
    {
        // Launch decoding: INTENT_KEY_LAUNCH_MODE picks live (0, the default) or replay (1). Then
        // either a broadcast or a replay parcelable gives the id, banner and seat data, and
        // decides which chat fragment to attach.
        Bundle mBundle = getIntent().getExtras();
        if (mBundle == null)
        {
            // This calls the base finish(), skipping this class's override that hides the
            // keyboard. The method then carries on with an empty Bundle, so neither key matches,
            // xJumpType stays 0, xSid stays "", and a player fragment is still created and
            // committed below.
            super.finish();
            mBundle = new Bundle();
        }
        int xJumpType = 0;
        String xSid = "";
        String bannerPath = "";
        if (mBundle.containsKey("INTENT_KEY_LAUNCH_MODE"))
        {
            xLauncherMode = mBundle.getInt("INTENT_KEY_LAUNCH_MODE");
        }
        if (mBundle.containsKey("INTENT_KEY_BROADCAST"))
        {
            VideoLiveBroadcast initBroadcastObject = (VideoLiveBroadcast) getIntent().getExtras().getParcelable("INTENT_KEY_BROADCAST");
            // xJumpType is 1 only when the parcelable was present. The broadcast's bid serves both
            // as the player id and as the stored bid field.
            xJumpType = initBroadcastObject == null ? 0 : 1;
            xSid = initBroadcastObject == null ? "" : initBroadcastObject.getBid();
            bannerPath = initBroadcastObject == null ? "" : initBroadcastObject.getBannerPath();
            seat_hid = initBroadcastObject == null ? "0" : initBroadcastObject.getSeat_hid();
            bid = initBroadcastObject == null ? "" : initBroadcastObject.getBid();
            loginType = initBroadcastObject == null ? 0 : initBroadcastObject.getLogin_type();
            attachChatFragment(savedInstanceState, xLauncherMode == 0 ? true : false);
        }
        else if (mBundle.containsKey("INTENT_KEY_REPLAY"))
        {
            // Replay branch: the replay id becomes xSid. bannerPath stays "" here, so the replay
            // fragment gets an empty banner.
            ReplayEntity replayEntity = (ReplayEntity) getIntent().getExtras().getParcelable("INTENT_KEY_REPLAY");
            xJumpType = replayEntity == null ? 0 : 1;
            xSid = replayEntity == null ? "" : replayEntity.getReplay_id();
            // With org history sync on, replay chat comes from the server history fragment, not
            // the live chat fragment, which leaves mSmartLiveChatFragment null for this session.
            if (GetOrgConfigDao.OrgConfig.SYNC_REPLAY_HISTROY_MESSAGE == 1)
            {
                attachChatHistroyFragment(savedInstanceState, "" + xSid);
            }
            else
            {
                attachChatFragment(savedInstanceState, xLauncherMode == 0 ? true : false);
            }
        }
        mLivePlayerMainPresenter.rbacChatFragment(savedInstanceState);
        // A player fragment is built only when none exists yet. In replay mode the replay id is
        // passed as both the first and the last argument.
        if (null == mSmartPlayerFragment)
        {
            if (xLauncherMode == 0)
            {
                mSmartPlayerFragment = EnterpriseLivePlayerFragment.newInstance(xJumpType, xSid, bannerPath, seat_hid);
            }
            else
            {
                mSmartPlayerFragment = EnterpriseLiveReplayFragment.newInstance(xSid, bannerPath, "" + xSid);
            }
        }
        // Replace under a fixed tag. commitAllowingStateLoss means the commit does not throw if
        // state has already been saved.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_player_container, mSmartPlayerFragment, FRAGMENT_TAG_DISPLAY).commitAllowingStateLoss();
    }

    /**
     * The tab's tag holds the pager index that tabListener switches to. The chat tab gets
     * TAB_CHAT_INDEX (-1), and a negative tag hides the pager.
     */
    private TabLayout.Tab constructTab(TabLayout tabLayout, String item, int position)
    {
        TabLayout.Tab tab = tabLayout.newTab();
        tab.setText(item);
        tab.setTag(position);
        return tab;
    }

    /**
     * Builds the tab strip from the player's child page list, which is fetched on an io thread and
     * delivered on the main thread. A non-empty list gives a chat tab first, then one tab per
     * page. Only pages with index 0 or above get a pager fragment; a page with a negative index
     * still gets a tab, and that tab hides the pager. An empty list or an error hides both the tab
     * strip and the pager.
     */
    private void initChildPage()
    {
        if (mSmartPlayerFragment != null)
        {
            mSmartPlayerFragment.getChildPagerObservable()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<List<BaseSmartPlayerFragment.InnerPage>>()
                    {

                        @Override
                        public void call(List<BaseSmartPlayerFragment.InnerPage> innerPages)
                        {
                            if (innerPages != null && innerPages.size() > 0)
                            {
                                tlModel.setVisibility(View.VISIBLE);
                                // The pager starts hidden so the portrait chat container is what
                                // shows until a page tab is chosen.
                                vpModel.setVisibility(View.GONE);
                                // The chat tab is always at position 0, which is why page tabs are
                                // found at index + 1 below.
                                tlModel.addTab(constructTab(tlModel, getString(R.string.live_chat), TAB_CHAT_INDEX));
                                flChatPortraitCos.setVisibility(View.VISIBLE);//默认加载聊天跳转到控件
                                ArrayList<BaseFragment> fragments = new ArrayList<BaseFragment>();
                                for (BaseSmartPlayerFragment.InnerPage page : innerPages)
                                {
                                    if (page.getIndex() >= 0)
                                    {
                                        fragments.add(page.getFragment());
                                    }
                                    TabLayout.Tab tab = constructTab(tlModel, getString(page.getNameRes()), page.getIndex());
                                    tlModel.addTab(tab);
                                }
                                TabLayoutCompat.addOnTabSelectedListener(tlModel, tabListener);
                                // Fragments are listed in page order, so pager item i is the page
                                // whose getIndex() is i, provided the indexes run 0, 1, 2 and so
                                // on without gaps.
                                ModelFragmentAdapter modelFragmentAdapter = new ModelFragmentAdapter(EnterpriseLivePlayActivity.this.getSupportFragmentManager(), fragments);
                                vpModel.setAdapter(modelFragmentAdapter);
                                // The off-screen limit equals the page count, so every page stays
                                // alive. This is what lets getAnswerTabFragment reach the answer
                                // fragment while another tab is showing.
                                vpModel.setOffscreenPageLimit(modelFragmentAdapter.getCount());
                                for (BaseSmartPlayerFragment.InnerPage page : innerPages)
                                {
                                    if (page.getId() == R.id.sl_play_tab_segment)
                                    {
                                        // Example: pages [anchor index 0, segment index 1] give
                                        // tabs chat, anchor, segment. The segment tab is at
                                        // position 2, and the pager shows item 1.
                                        TabLayout.Tab tab = tlModel.getTabAt(page.getIndex() + 1);//跳过第一个聊天
                                        if (tab != null)
                                        {
                                            tab.select();
                                        }
                                        vpModel.setVisibility(View.VISIBLE);
                                        vpModel.setCurrentItem(page.getIndex());
                                    }
                                }
                            }
                            else
                            {
                                tlModel.setVisibility(View.GONE);
                                vpModel.setVisibility(View.GONE);
                            }
                        }
                    }, new Action1<Throwable>()
                    {
                        @Override
                        public void call(Throwable throwable)
                        {
                            tlModel.setVisibility(View.GONE);
                            vpModel.setVisibility(View.GONE);
                        }
                    });
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
    }

    @Override
    public void finish()
    {
        // Hides the soft keyboard before finishing, so it does not stay up over the previous
        // screen.
        KeyboardUtils.hideSoftInput(getApplicationContext());
        super.finish();
    }

    /**
     * 设置Title
     */
    @Override
    public String getThisActivityName()
    {
        return "直播播放界面";
    }

    /**
     * 交给子类去覆盖进行实现
     */
    @Override
    public boolean hasInnerFragment()
    {
        return true;
    }

    /**
     * 交给子类去覆盖进行实现
     */
    @Override
    public boolean canOperateView()
    {
        // Becomes false once the activity is finishing, so callbacks that ask before touching
        // views stop in time.
        return !isFinishing();
    }

    /**
     * 初始化标题栏Menu
     */
    private void initTitleMenu()
    {
        // 初始化分享
        if (SmartLiveComConfig.issShareEnable() && mSmartPlayerFragment.hasShareAbility())
        {
            // Share shows only when the global share switch and the player's share ability are
            // both on. The click listener is attached only in that case.
            findViewById(R.id.iv_share).setOnClickListener(this);
            findViewById(R.id.iv_share).setVisibility(View.VISIBLE);
        }
        else
        {
            findViewById(R.id.iv_share).setVisibility(View.GONE);
        }
        // 初始化切换清晰度
        if (mSmartPlayerFragment.hasWatchTypeAbility())
        {
            // The quality switch shows only when the player reports watch-type support. Its label
            // is later filled by notifyWatchTypeText.
            mTvSwitchWatchType.setOnClickListener(this);
            mTvSwitchWatchType.setVisibility(View.VISIBLE);
        }
        else
        {
            mTvSwitchWatchType.setVisibility(View.GONE);
        }
        // 初始化弹幕
        if (mSmartPlayerFragment.hasDanmuAbility() && GetOrgConfigDao.OrgConfig.SYNC_REPLAY_HISTROY_MESSAGE == 1)
        {
            // The danmaku button needs both the player's danmaku ability and org history sync
            // equal to 1. The current flag is published right away, before addDanmakuConfig
            // subscribes later in initComponent.
            findViewById(R.id.iv_danmu).setOnClickListener(this);
            findViewById(R.id.iv_danmu).setVisibility(View.VISIBLE);
            ((ImageView) findViewById(R.id.iv_danmu)).setImageResource(mIsDisplayDanmaku ? R.drawable.ndl_live_danmu_normal : R.drawable.ndl_live_danmu_pressed);
            DanmakuManager.getInstance(getApplicationContext()).notifyDisplayStatusChange(mIsDisplayDanmaku);
        }
        else
        {
            findViewById(R.id.iv_danmu).setVisibility(View.GONE);
        }
    }

    /****************************
     * 初始化下载按钮
     ****************************/
    private void initDownloadBtn()
    {
        // Decides the download button state for a loaded replay. Only mp4 paths with download
        // ability are considered; anything else hides the button (status 3). Saved cache info is a
        // JSON map in SharedPreferences keyed by replay id. An empty entry shows the download
        // button (status 1).
        if (mSmartPlayerFragment.hasDownloadAbility()
                && replayEntity.getReplayPath().toLowerCase().endsWith(".mp4"))
        {
            SharedPreferencesUtil sharedPreferencesUtil = new SharedPreferencesUtil(this);
            String cacheInfo = sharedPreferencesUtil.getString("" + replayEntity.getReplay_id());
            if (TextUtils.isEmpty(cacheInfo))
            {
                setDownloadBtnStatus(1);
            }
            else
            {
                String keyLocalPath = "";
                String keyTaskId = "";
                String keyCacheResult = "";
                String keyDownloadUrl = "";
                try
                {
                    // Parse failures are printed and swallowed, leaving the fields as "". An empty
                    // keyDownloadUrl then never matches the replay path, so the entry is reset.
                    Map map = JsonUtils.json2map(cacheInfo);
                    if (map.containsKey("LocalPath"))
                    {
                        keyLocalPath = map.get("LocalPath").toString();
                    }
                    if (map.containsKey("TaskId"))
                    {
                        keyTaskId = map.get("TaskId").toString();
                    }
                    if (map.containsKey("ilc_replay_cache_result"))
                    {
                        keyCacheResult = map.get("ilc_replay_cache_result")
                                .toString();
                    }
                    if (map.containsKey("DownloadUrl"))
                    {
                        keyDownloadUrl = map.get("DownloadUrl").toString();
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
                String srcReplayPath = replayEntity.getReplayPath();
                if (srcReplayPath.startsWith("http://"))
                {
                    srcReplayPath = srcReplayPath.replaceAll("http://", "https://");
                }
                // The stored task is for another URL, so that task is deleted through the app
                // event, the cache entry is cleared, and the plain download button is shown.
                if (!keyDownloadUrl.equals(srcReplayPath))
                {
                    if (!TextUtils.isEmpty(keyTaskId))
                    {
                        MapScriptable<String, Object> map = new MapScriptable<String, Object>();
                        // Long.parseLong runs outside the try above, so a non-numeric TaskId
                        // throws here.
                        map.put("TaskId", Long.parseLong(keyTaskId));
                        AppFactory.instance().getIApfEvent().triggerEvent(getApplicationContext(), "ilc_replay_delete_cache", map);
                    }
                    sharedPreferencesUtil.putString("" + replayEntity.getReplay_id(), "");
                    setDownloadBtnStatus(1);
                }
                else if ("isDeleted".equals(keyCacheResult))
                {
                    setDownloadBtnStatus(1);
                }
                else if ("isError".equals(keyCacheResult)
                        || "isAdd".equals(keyCacheResult))
                {
                    setDownloadBtnStatus(2);
                }
                else if ("isCompleted".equals(keyCacheResult))
                {
                    if (!TextUtils.isEmpty(keyLocalPath))
                    {
                        if (new File(keyLocalPath).exists())
                        {
                            setDownloadBtnStatus(3);
                            RemindUtils.instance.showMessage(this, getString(R.string.live_replay_cache_iscache), Toast.LENGTH_LONG);
                        }
                        else
                        {
                            // The cache claims completion but the file is gone, so the task is
                            // deleted, the entry cleared, and downloading offered again.
                            if (!TextUtils.isEmpty(keyTaskId))
                            {
                                MapScriptable<String, Object> map = new MapScriptable<String, Object>();
                                map.put("TaskId", Long.parseLong(keyTaskId));
                                AppFactory.instance().getIApfEvent().triggerEvent(getApplicationContext(), "ilc_replay_delete_cache", map);
                            }
                            sharedPreferencesUtil.putString("" + replayEntity.getReplay_id(), "");
                            setDownloadBtnStatus(1);
                        }
                    }
                }
            }
        }
        else
        {
            setDownloadBtnStatus(3);
        }
    }

    private void setDownloadBtnStatus(int statue)
    {
        // Status codes: 1 shows a clickable download icon that routes to onClick, 2 shows the
        // pressed icon with a toast-only listener, 3 hides the button. Each code sets its own
        // listener, so a later call replaces the previous one.
        if (statue == 1)
        {
            findViewById(R.id.iv_download).setBackgroundResource(R.drawable.live_icon_download_normal);
            findViewById(R.id.iv_download).setOnClickListener(this);
            findViewById(R.id.iv_download).setVisibility(View.VISIBLE);
        }
        if (statue == 2)
        {
            findViewById(R.id.iv_download).setBackgroundResource(R.drawable.live_icon_download_pressed);
            findViewById(R.id.iv_download).setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    Toast.makeText(EnterpriseLivePlayActivity.this, R.string.live_replay_cache_isadd, Toast.LENGTH_SHORT).show();
                }
            });
            findViewById(R.id.iv_download).setVisibility(View.VISIBLE);
        }
        if (statue == 3)
        {
            findViewById(R.id.iv_download).setVisibility(View.GONE);
        }
    }

    /****************************
     * 移除直播对象
     ****************************/
    private void detachVideoLiveFragment()
    {
        // Skipped while finishing or when the fragment is already detached. Detaching keeps the
        // fragment in the manager, unlike a remove.
        if (!isFinishing() && mSmartPlayerFragment != null && !mSmartPlayerFragment.isDetached())
        {
            getSupportFragmentManager().beginTransaction().detach(mSmartPlayerFragment).commitAllowingStateLoss();
        }
    }

    /****************************
     * 添加聊天对象
     ****************************/
    @Override
    public void onCreateChatFragment(Bundle savedInstanceState, boolean sEnable, boolean rEnable)
    {
        // Permissions are stored before the danmaku attach below, because attachDanmakuFragment
        // returns early when rbacRcvEnable is false.
        this.rbacSendEnable = sEnable;
        this.rbacRcvEnable = rEnable;
        if (xLauncherMode == 1 && GetOrgConfigDao.OrgConfig.SYNC_REPLAY_HISTROY_MESSAGE == 1)
        {
            // 加载弹幕fragment
            attachDanmakuFragment();
        }
        // Mode mapping: no receive gives EMPTY_MODE; receive without send gives READ_MODE; receive
        // and send leave the fragment's current mode. The history link shows only in live mode
        // with VIEW_HISTROY_MESSAGE not 0, and is always hidden in replay.
        if (mSmartLiveChatFragment != null)
        {
            if (!this.rbacRcvEnable)
            {
                mSmartLiveChatFragment.setShowMode(SmartLiveChatFragment.MODE.EMPTY_MODE);
            }
            else
            {
                if (!this.rbacSendEnable)
                {
                    mSmartLiveChatFragment.setShowMode(SmartLiveChatFragment.MODE.READ_MODE);
                }
            }
            if (xLauncherMode == 0)
            {
                if (GetOrgConfigDao.OrgConfig.VIEW_HISTROY_MESSAGE == 0)
                {
                    mSmartLiveChatFragment.setChatHistroyVisibility(View.INVISIBLE);
                }
                else
                {
                    mSmartLiveChatFragment.setChatHistroyVisibility(View.VISIBLE);
                }
            }
            else
            {
                mSmartLiveChatFragment.setChatHistroyVisibility(View.INVISIBLE);
            }
        }
    }

    private void attachChatFragment(Bundle savedInstanceState, boolean isLive)
    {
        // On restore the fragment manager may already hold the chat fragment under its tag. It is
        // reused then, and nothing new is committed.
        if (savedInstanceState != null)
        {
            mSmartLiveChatFragment = (EnterpriseLiveChatFragment) getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG_CHAT);
        }
        if (mSmartLiveChatFragment == null)
        {
            try
            {
                // Built through reflection. If that fails, the exceptions are printed and the null
                // field leads to the IllegalArgumentException below.
                mSmartLiveChatFragment = EnterpriseLiveChatFragment.class.newInstance();
            }
            catch (InstantiationException e)
            {
                e.printStackTrace();
            }
            catch (IllegalAccessException e)
            {
                e.printStackTrace();
            }
            if (!isFinishing() && mSmartLiveChatFragment != null)
            {
                // The fragment gets the activity's own launch extras as arguments, so it reads the
                // same broadcast or replay keys.
                mSmartLiveChatFragment.setArguments(getIntent().getExtras()); // 携带数据
                // commit() is used, not commitAllowingStateLoss, so calling this after state is
                // saved would throw.
                getSupportFragmentManager().beginTransaction().replace(R.id.fl_chat_portrait_cos, mSmartLiveChatFragment, FRAGMENT_TAG_CHAT).commit();
            }
            else
            {
                throw new IllegalArgumentException("Chat Type Error");
            }
        }
    }

    // 追加聊天历史
    private void attachChatHistroyFragment(Bundle savedInstanceState, final String replayId)
    {
        // Same reuse-or-create pattern as attachChatFragment, but it also installs the paging
        // source that turns replay chat records into IM messages for this replay id.
        if (savedInstanceState != null)
        {
            mLiveRePlayChatHistroyFragment = (LiveRePlayChatHistroyFragment) getSupportFragmentManager()
                    .findFragmentByTag(FRAGMENT_TAG_HISTROY_CHAT);
        }
        if (mLiveRePlayChatHistroyFragment == null)
        {
            try
            {
                mLiveRePlayChatHistroyFragment = LiveRePlayChatHistroyFragment.class.newInstance();
            }
            catch (InstantiationException e)
            {
                e.printStackTrace();
            }
            catch (IllegalAccessException e)
            {
                e.printStackTrace();
            }
            if (!isFinishing() && mLiveRePlayChatHistroyFragment != null)
            {
                mLiveRePlayChatHistroyFragment.setArguments(getIntent().getExtras()); // 携带数据
                // Each getHistoryMessages(offset, limit) call fetches one page, maps every record
                // to a HistoryMsg (sender, id, time as text, content), converts it with type 3,
                // and drops records that convert to null. A null page or null items list gives an
                // empty list. Example: 3 records with one that cannot convert yield 2 messages.
                mLiveRePlayChatHistroyFragment.setReplayChatHistroy(new IReplayChatHistroy()
                {
                    @Override
                    public Observable<List<ISDPMessage>> getHistoryMessages(int offset, int limit)
                    {
                        if (mReplayChatHistroyDao == null)
                        {
                            mReplayChatHistroyDao = new ReplayChatHistroyDao();
                        }
                        Observable<ReplayMessageEntity> entity = mReplayChatHistroyDao.getObservable(replayId, offset, limit);
                        return entity.flatMap(new Func1<ReplayMessageEntity, Observable<List<ISDPMessage>>>()
                        {
                            @Override
                            public Observable<List<ISDPMessage>> call(ReplayMessageEntity replayMessageEntity)
                            {
                                List<ISDPMessage> mISDPMessages = new ArrayList<ISDPMessage>();
                                if (replayMessageEntity != null)
                                {
                                    List<ReplayMessageItems> mlist = replayMessageEntity.getItems();
                                    if (mlist != null)
                                    {
                                        List<IMMessage> mIMMessages = new ArrayList<IMMessage>();
                                        for (int i = 0; i < mlist.size(); i++)
                                        {
                                            HistoryMsg historyMsg = new HistoryMsg();
                                            historyMsg.setSender(replayMessageEntity.getItems().get(i).getUser_id());
                                            historyMsg.setMsgId(replayMessageEntity.getItems().get(i).getConvmsgid());
                                            // msg_time is turned into text by string concatenation
                                            // because HistoryMsg takes the time as a String.
                                            historyMsg.setTime("" + replayMessageEntity.getItems().get(i).getMsg_time());
                                            historyMsg.setContent(replayMessageEntity.getItems().get(i).getContent());
                                            IMMessage mIMMessage = IMSDKMessageUtils.translateHistoryMsg(historyMsg,
                                                    replayId, 3);// 3是回放时代表聊天记录
                                            if (mIMMessage != null)
                                            {
                                                mIMMessages.add(mIMMessage);
                                            }
                                        }
                                        // MessageTransfer converts the collected IMMessages into
                                        // ISDPMessages in one batch. The original record order is
                                        // kept apart from the dropped items.
                                        mISDPMessages.addAll(MessageTransfer.translate(mIMMessages));
                                    }
                                }
                                return Observable.just(mISDPMessages);
                            }
                        });
                    }
                });
                getSupportFragmentManager().beginTransaction().replace(R.id.fl_chat_portrait_cos, mLiveRePlayChatHistroyFragment, FRAGMENT_TAG_HISTROY_CHAT).commit();
            }
            else
            {
                throw new IllegalArgumentException("Chat Type Error");
            }
        }
    }

    /**********************
     *      弹幕
     *********************/

    /**
     * 获取到弹幕. 添加到弹幕视图中进行展示
     */
    private void attachDanmakuFragment()
    {
        // The overlay is attached only when the chat room feature is on and receiving is allowed.
        // The instance is created once, added under a fixed tag the first time, and only shown on
        // later calls.
        if (!SmartLiveComConfig.isSmartLiveChatRoomEnable())
        {
            AppDebugUtils.logw(getClass().getSimpleName(), "聊天室未启用，attachDanmakuFragment无效");
            return;
        }
        if (!this.rbacRcvEnable)
        {
            AppDebugUtils.logw(getClass().getSimpleName(), "rbac未启用，attachDanmakuFragment无效");
            return;
        }
        AppDebugUtils.logd(getClass().getSimpleName(), "attachDanmakuFragment:start");
        if (smartLiveDanmakuFragment == null)
        {
            smartLiveDanmakuFragment = SmartLiveBiDanmakuFragment.newInstance("", "");
            smartLiveDanmakuFragment.setOnInnerDanmakuClick(new SmartLiveBiDanmakuFragment.OnInnerDanmakuClick()
            {
                @Override
                public void onDanmakuViewClick()
                {

                }

                @Override
                public void onDanmakuItemViewClick()
                {
                    // Tapping a danmaku item acts like the back key.
                    onBackPressed();
                }
            });
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (!isFinishing())
        {
            // Both the isAdded test and the tag lookup must fail before adding, which stops a
            // second copy going into the container. Otherwise the existing fragment is just shown,
            // with a plain commit().
            if (!smartLiveDanmakuFragment.isAdded() && fragmentManager.findFragmentByTag("SmartLiveDanmakuFragment") == null)
            {
                fragmentManager.beginTransaction()
                        .add(R.id.fl_danmaku_container, smartLiveDanmakuFragment, "SmartLiveDanmakuFragment")
                        .commitAllowingStateLoss();
            }
            else
            {
                fragmentManager.beginTransaction().show(smartLiveDanmakuFragment).commit();
            }
        }
        else
        {
            AppDebugUtils.logd(getClass().getSimpleName(), "attachDanmakuFragment fail");
        }
        // Replay disables red packets in the overlay. This runs even when the attach above was
        // skipped because the activity is finishing.
        if (xLauncherMode == 1)
        {
            smartLiveDanmakuFragment.setEnableRedpackage(false);
        }
    }

    /**
     * 从弹幕视图中移除弹幕
     */
    private void detachDanmakuFragment()
    {
        // Same two guards as attach. The overlay is removed rather than detached, so isAdded
        // becomes false and the next attach adds it again. Failures are logged, not thrown.
        if (!SmartLiveComConfig.isSmartLiveChatRoomEnable())
        {
            AppDebugUtils.logw(getClass().getSimpleName(), "聊天室未启用，attachDanmakuFragment无效");
            return;
        }
        if (!this.rbacRcvEnable)
        {
            AppDebugUtils.logw(getClass().getSimpleName(), "rbac未启用，attachDanmakuFragment无效");
            return;
        }
        AppDebugUtils.logd(getClass().getSimpleName(), "detachDanmakuFragment:start");
        try
        {
            if (!isFinishing() && smartLiveDanmakuFragment != null && !smartLiveDanmakuFragment.isDetached())
            {
                AppDebugUtils.logd(getClass().getSimpleName(), "detachDanmakuFragment:remove");
                getSupportFragmentManager().beginTransaction().remove(smartLiveDanmakuFragment).commitAllowingStateLoss();
            }
        }
        catch (Exception e)
        {
            AppDebugUtils.loges(getClass().getSimpleName(), e);
        }
    }

    @Override
    public void notifyChatRoomMsg(String title, String gid, BaseException err)
    {
        // A chat-room error only shows a toast with its message, if non-empty. The title, room id
        // and pinned news are left as they were.
        if (err != null)
        {
            String errMessage = err.getMessage();
            if (errMessage != null && errMessage.length() > 0)
            {
                RemindUtils.instance.showMessage(getApplication(), errMessage);
            }
        }
        else
        {

            if (!TextUtils.isEmpty(title))
            {
                // The title scrolls as a single-line marquee once. setSelected(true) is what
                // starts the scroll on a TextView.
                tvLiveTitle.setText(title);
                // 设置跑马灯效果
                tvLiveTitle.setFocusable(true);
                tvLiveTitle.setFocusableInTouchMode(true);
                tvLiveTitle.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                tvLiveTitle.setMarqueeRepeatLimit(1); //这里设置为一次
                tvLiveTitle.setSingleLine(true);
                tvLiveTitle.setSelected(true);
                // Tapping the title re-applies the marquee settings so it scrolls once more.
                tvLiveTitle.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        tvLiveTitle.setFocusable(true);
                        tvLiveTitle.setFocusableInTouchMode(true);
                        tvLiveTitle.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                        tvLiveTitle.setMarqueeRepeatLimit(1); //这里设置为一次
                        tvLiveTitle.setSingleLine(true);
                        tvLiveTitle.setSelected(true);
                    }
                });
            }
            else
            {
                tvLiveTitle.setText("");
            }
            // Room id, login type and pinned news go only to the normal chat fragment. In
            // history-sync replay, where that fragment is null, they are skipped.
            if (mSmartLiveChatFragment != null)
            {
                mSmartLiveChatFragment.setChatRoomId(gid, loginType);
                initLiveTopNews(gid);
            }
        }

    }

    /**
     * VLC 人数刷新接口
     *
     * @param chatRoomId 聊天室id
     */
    @Override
    public void notifyChatRoomMember(String chatRoomId, boolean isDebuging)
    {
        AppDebugUtils.logd(getClass().getSimpleName(), "notifyChatRoomMember bid = " + chatRoomId);
        // One immediate count request, then ongoing polling for the same room, both answered
        // through refreshChatRoomAccount.
        mLiveMemberPresenter.requestRoomMemberAccount(chatRoomId, isDebuging);
        mLiveMemberPresenter.startRoomMemberAccountPolling(chatRoomId);
    }

    /**********************
     * ILiveMemberContract.View
     *********************/

    /**
     * VLC 人数刷新接口 刷新在线人数
     */
    @Override
    public void refreshChatRoomAccount(String count, boolean isDebugStatus, BaseException err)
    {
        // Builds the viewer label. With school-wide LIVE_LIMIT of -1 it shows just the count. A
        // broadcast limit of 0 or -1 shows "count members/unlimited". Debug uses
        // DEBUG_WATCH_LIMIT; otherwise "count/limit members". Example: count "12", limit 100, not
        // debug gives "12/100" plus the members text. An empty count hides the label.
        if (err != null)
        {// 报错
            AppDebugUtils.logd(getClass().getSimpleName(), "获取聊天室人数失败!!!");
        }
        else
        {
            AppDebugUtils.logd(getClass().getSimpleName(), "当前聊天室人数为" + count);
            try
            {
                String countText = "";
                if (!TextUtils.isEmpty(count))
                {
                    if (GetOrgConfigDao.OrgConfig.LIVE_LIMIT == -1)
                    {//学校观看人数无限制
                        countText = count + getResources().getString(R.string.live_watch_members);
                    }
                    else
                    {
                        // This may be null before the player has a broadcast. A null broadcast
                        // skips the unlimited test and falls through to the debug check or the
                        // plain count.
                        VideoLiveBroadcast liveBroadcast = mSmartPlayerFragment.getVideoLiveBroadcast();

                        if (liveBroadcast != null && (liveBroadcast.getWatch_limit() == -1 || liveBroadcast.getWatch_limit() == 0))
                        {//课程观看无限制
                            countText = count + getResources().getString(R.string.live_watch_members) + "/" + getResources().getString(R.string.live_watch_unlimit);
                        }
                        else if (isDebugStatus)
                        {
                            if (GetOrgConfigDao.OrgConfig.DEBUG_WATCH_LIMIT == -1)
                            {//有调试状态观看无限制
                                countText = count + getResources().getString(R.string.live_watch_members) + "/" + getResources().getString(R.string.live_watch_unlimit);
                            }
                            else
                            {
                                countText = count + "/" + GetOrgConfigDao.OrgConfig.DEBUG_WATCH_LIMIT + getResources().getString(R.string.live_watch_members);
                            }
                        }
                        else if (liveBroadcast == null)
                        {
                            countText = count + getResources().getString(R.string.live_watch_members);
                        }
                        else
                        {
                            countText = count + "/" + liveBroadcast.getWatch_limit() + getResources().getString(R.string.live_watch_members);
                        }
                    }
                    tvMembers.setVisibility(View.VISIBLE);
                    tvMembers.setText(countText);
                }
                else
                {
                    tvMembers.setVisibility(View.INVISIBLE);
                }
            }
            catch (Exception e)
            {
                AppDebugUtils.loges(getClass().getSimpleName(), e);
            }
        }
        // Applied after both the success and the error paths, so SHOW_NUM equal to 2 always hides
        // the label last.
        if (GetOrgConfigDao.OrgConfig.SHOW_NUM == 2)
        {
            tvMembers.setVisibility(View.GONE);
        }
    }

    @Override
    public void refreshChatRoomAccount(String count, BaseException err)
    {
        // Same label rules as the three-argument version, but the debug flag is not passed in. It
        // comes from the isDebug field, refreshed from the broadcast only while tvMembers has no
        // tag.
        if (err != null)
        {// 报错
            AppDebugUtils.logd(getClass().getSimpleName(), "获取聊天室人数失败!!!");
        }
        else
        {
            AppDebugUtils.logd(getClass().getSimpleName(), "当前聊天室人数为" + count);
            try
            {
                String countText = "";
                if (!TextUtils.isEmpty(count))
                {
                    if (GetOrgConfigDao.OrgConfig.LIVE_LIMIT == -1)
                    {//学校观看人数无限制
                        countText = count + getResources().getString(R.string.live_watch_members);
                    }
                    else
                    {
                        VideoLiveBroadcast liveBroadcast = mSmartPlayerFragment.getVideoLiveBroadcast();
                        if (liveBroadcast != null && (liveBroadcast.getWatch_limit() == -1 || liveBroadcast.getWatch_limit() == 0))
                        {//课程观看无限制
                            countText = count + getResources().getString(R.string.live_watch_members) + "/" +
                                    getResources().getString(R.string.live_watch_unlimit);
                            ;
                        }
                        else
                        {
                            // The tag is set by onLiveDebugStart. After that, isDebug is driven
                            // only by the debug callbacks and no longer re-read from the
                            // broadcast.
                            Object o = tvMembers.getTag();
                            if (o == null && liveBroadcast != null)
                            {
                                isDebug = liveBroadcast.isDebuging();
                            }
                            if (isDebug)
                            {
                                if (GetOrgConfigDao.OrgConfig.DEBUG_WATCH_LIMIT == -1)
                                {//有调试状态观看无限制
                                    countText = count + getResources().getString(R.string.live_watch_members) + "/" +
                                            getResources().getString(R.string.live_watch_unlimit);
                                }
                                else
                                {
                                    countText = count + "/" + GetOrgConfigDao.OrgConfig.DEBUG_WATCH_LIMIT +
                                            getResources().getString(R.string.live_watch_members);
                                }
                            }
                            else if (liveBroadcast == null)
                            {
                                countText = count + getResources().getString(R.string.live_watch_members);
                            }
                            else if (liveBroadcast.getWatch_limit() == -1)
                            {
                                countText = count + getResources().getString(R.string.live_watch_members) + "/" +
                                        getResources().getString(R.string.live_watch_unlimit);
                                ;
                            }
                            else
                            {
                                countText = count + "/" + liveBroadcast.getWatch_limit() +
                                        getResources().getString(R.string.live_watch_members);
                            }
                        }
                    }
                    tvMembers.setVisibility(View.VISIBLE);
                    tvMembers.setText(countText);
                }
                else
                {
                    tvMembers.setVisibility(View.INVISIBLE);
                }
            }
            catch (Exception e)
            {
                AppDebugUtils.loges(getClass().getSimpleName(), e);
            }
        }
        if (GetOrgConfigDao.OrgConfig.SHOW_NUM == 2)
        {
            tvMembers.setVisibility(View.GONE);
        }
    }

    @Override
    public void setChatRoomMemberNum(int memberNum)
    {
        this.chatRoomMemberNum = memberNum;
    }

    /**********************
     *  ISmartLivePlayerMainContract.View
     *********************/

    /**
     * 通知选择不同清晰度
     */
    @Override
    public void notifyWatchTypeText(String text)
    {
        // Empty text leaves the previous quality label unchanged.
        if (mTvSwitchWatchType != null && !TextUtils.isEmpty(text))
        {
            mTvSwitchWatchType.setText(TextUtils.isEmpty(text) ? "---" : text);
        }
    }

    /**
     * 聊天异常
     */
    @Override
    public void onChatError()
    {
        finish();
    }

    /**
     * 消息发送完成后
     */
    @Override
    public void onMessageSend(ISDPMessage isdpMessage)
    {
        // Own sent messages become danmaku only in landscape with an overlay present, and are
        // marked as self (true).
        if (isFullScreen())
        {
            if (smartLiveDanmakuFragment == null || smartLiveDanmakuFragment.isDetached())
            {
                return;
            }
            smartLiveDanmakuFragment.addDanmaku(isdpMessage, true, 0);
        }
    }

    /**
     * 接收IM消息
     */
    @Override
    public void onMessageReceived(ISDPMessage isdpMessage)
    {
        // Routing by message type. Text and REWARD custom messages become danmaku in landscape.
        // Other custom commands drive pinned news, classroom answers, word bans and roll call. Box
        // messages also become danmaku in landscape.
        if (isdpMessage instanceof ITextMessage)
        {
            if (isFullScreen() && smartLiveDanmakuFragment != null && !smartLiveDanmakuFragment.isDetached())
            {
                smartLiveDanmakuFragment.addDanmaku(isdpMessage, false, 0);
            }
        }
        else if (isdpMessage instanceof ICustomMessage)
        {
            try
            {
                // The raw custom payload is parsed as JSON and "cmd" picks the action. Parse
                // errors and missing or mistyped fields are printed and swallowed, so a bad
                // payload only skips its own handling.
                Map params = JsonUtils.json2map(isdpMessage.getRawMessage());
                if (params != null && params.containsKey("cmd"))
                {
                    String cmd = params.get("cmd").toString();
                    if (("REWARD".equals(cmd)))
                    {
                        if (isFullScreen() && smartLiveDanmakuFragment != null && !smartLiveDanmakuFragment.isDetached())
                        {
                            smartLiveDanmakuFragment.addDanmaku(isdpMessage, false, 0);
                        }
                    }
                    else if ("LIVE_TOP_MESSAGES".equals(cmd))
                    {
                        // An empty message or an empty items list clears the stored pinned text
                        // and hides the bar. Otherwise the first item's sender and content are
                        // stored.
                        Map topNewMap = (Map) params.get("message");
                        if (MapUtils.isEmpty(topNewMap))
                        {
                            topMessage = "";
                            mSmartLiveChatFragment.setChatTopNewsVisibility(View.INVISIBLE);
                        }
                        else
                        {
                            ArrayList<Map> itemMap = (ArrayList<Map>) topNewMap.get("items");
                            if (itemMap == null || itemMap.size() == 0)
                            {
                                topMessage = "";
                                mSmartLiveChatFragment.setChatTopNewsVisibility(View.INVISIBLE);
                            }
                            else
                            {
                                Map map = itemMap.get(0);
                                // sender_uid goes through Integer.valueOf, so a value beyond int
                                // range throws and is caught below, leaving the earlier
                                // topMessage.
                                senderUid = Integer.valueOf(map.get("sender_uid").toString());
                                topMessage = (String) map.get("content");
                                // 1 is ActivityInfo.SCREEN_ORIENTATION_PORTRAIT. In landscape the
                                // text is only stored, and resizeChatFragment shows it when the
                                // screen returns to portrait.
                                if (this.getRequestedOrientation() == 1)
                                {
                                    mSmartLiveChatFragment.setTvChatTopNewsText(senderUid, topMessage,
                                            getResources().getColor(R.color.smart_chat_room_chat_text_message), true);
                                }
                            }
                        }
                    }
                    else if ("icr_classroom".equals(cmd))
                    {
                        // The classroom message is kept for later, the answer tab is selected and
                        // its page reloaded. When the page reports STUDENT_LOADED, the receiver
                        // sends this stored map to it.
                        curMsgMap = (Map) params.get("message");
                        JumpToAnswerTab();
                        loadH5();
                    }
                    else if ("LIVE_FORBID_WORD_MESSAGES".equals(cmd))
                    {
                        Map map = (Map) params.get("message");
                        // 1 shows the "all banned" notice and 0 the "ban lifted" notice. Any other
                        // value is passed to the chat fragment without a notice.
                        int forbid_word = Integer.parseInt(map.get("forbid_word").toString());
                        mSmartLiveChatFragment.setForbid_word(forbid_word);
                        if (forbid_word == 1)
                        {
                            RemindUtils.instance.showMessage(this, R.string.live_chat_remind_total_ban);
                        }
                        if (forbid_word == 0)
                        {
                            RemindUtils.instance.showMessage(this, R.string.live_chat_remind_total_relieve);
                        }
                    }
                    else if ("LIVE_BEGIN_SIGNING".equals(cmd))
                    {
                        Map map = (Map) params.get("message");
                        // The ids are stored for sendRollCallRequest, which sends them whether the
                        // user signs or the countdown runs out.
                        pollcall_bid = map.get("bid").toString();
                        pollcall_sid = map.get("sid").toString();
                        pollcall_signid = map.get("signid").toString();
                        showRollCallDialog();
                    }
                }
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        else if (isdpMessage instanceof IBoxMessage)
        {
            if (isFullScreen() && smartLiveDanmakuFragment != null)
            {
                smartLiveDanmakuFragment.addDanmaku(isdpMessage, false, 0);
            }
        }
        // Every message, whatever its type, also goes to the player fragment while it is attached.
        if (mSmartPlayerFragment != null && !mSmartPlayerFragment.isDetached())
        {
            mSmartPlayerFragment.remindCustomMessage(isdpMessage);
        }
    }

    private void closeAnimate(final View view)
    {
        // Collapses the view's height to 0 over 250 ms and marks it GONE at the end. Its layout
        // height stays 0 afterwards.
        final int origHeight = view.getHeight();
        ValueAnimator animator = createDropAnimator(view, origHeight, 0);
        animator.setDuration(250);
        animator.addListener(new AnimatorListenerAdapter()
        {
            @Override
            public void onAnimationEnd(Animator animation)
            {
                view.setVisibility(View.GONE);
            }
        });
        animator.start();
    }

    MaterialDialog mRollCallDialog;

    /**
     * Roll-call countdown: 50 s total, one tick per second. Displayed seconds =
     * millisUntilFinished / 1000 + 1. Example: 49,400 ms gives 49 + 1 = 50.
     */
    private CountDownTimer mRollCallDialogTimer = new CountDownTimer(50000, 1000)
    {
        @Override
        public void onTick(long millisUntilFinished)
        {
            int theTime = (int) (millisUntilFinished / 1000) + 1;
            if (mRollCallDialog != null && !mRollCallDialog.isCancelled())
            {
                mRollCallDialog.getContentView().setText(
                        String.format(getString(R.string.live_rollcall_sign_message), "" + theTime));
            }
        }

        @Override
        public void onFinish()
        {
            // On timeout the dialog is closed and status "0" is reported, so the server records
            // that the user did not sign. The dialog is only touched if one was ever shown.
            if (mRollCallDialog != null)
            {
                mRollCallDialog.dismiss();
                pollcall_sign_status = "0";
                sendRollCallRequest();//此请求为告诉服务器已经不进行签到
            }
        }
    };
    /**
     * Roll-call ids from the LIVE_BEGIN_SIGNING message. Status is "1" when the user taps sign and
     * "0" when the countdown finishes.
     */
    private String pollcall_bid = "";
    private String pollcall_sid = "";
    private String pollcall_signid = "";
    private String pollcall_sign_status = "";

    private void showRollCallDialog()
    {
        // A new dialog is built only when none exists or the old one reports cancelled. Otherwise
        // a repeated sign command neither shows another dialog nor restarts the timer.
        if (mRollCallDialog == null || mRollCallDialog.isCancelled())
        {
            mRollCallDialog = new MaterialDialog.Builder(EnterpriseLivePlayActivity.this)
                    .content(String.format(getString(R.string.live_rollcall_sign_message), "10"))
                    .positiveText(R.string.live_rollcall_sign)
                    .onPositive(new MaterialDialog.SingleButtonCallback()
                    {
                        @Override
                        public void onClick(@android.support.annotation.NonNull MaterialDialog dialog,
                                            @android.support.annotation.NonNull DialogAction which)
                        {
                            // Signing closes the dialog and stops the countdown first, so onFinish
                            // cannot also send a "0" report.
                            dialog.dismiss();
                            mRollCallDialogTimer.cancel();
                            pollcall_sign_status = "1";
                            sendRollCallRequest();
                        }
                    }).show();
            // Outside touches cannot dismiss it, so it closes only through the sign button or the
            // countdown.
            mRollCallDialog.setCanceledOnTouchOutside(false);
            mRollCallDialogTimer.start();
        }
    }

    private void sendRollCallRequest()
    {
        try
        {
            // The request goes out on whatever thread the DAO's observable uses. Toasts appear
            // only for a real sign attempt ("1"); the timeout report ends silently either way.
            Observable res = new LiveRollCallDao().getObservable(pollcall_bid, pollcall_sid, pollcall_signid, pollcall_sign_status);
            res.subscribe(new Action1<LiveRollCallResp>()
            {
                @Override
                public void call(LiveRollCallResp liveRollCallResp)
                {
                    if (pollcall_sign_status.equals("1"))
                    {
                        Toast.makeText(EnterpriseLivePlayActivity.this, R.string.live_rollcall_sign_succ, Toast.LENGTH_SHORT).show();
                    }
                }
            }, new Action1<Throwable>()
            {
                @Override
                public void call(Throwable throwable)
                {
                    if (pollcall_sign_status.equals("1"))
                    {
                        Toast.makeText(EnterpriseLivePlayActivity.this, R.string.live_rollcall_sign_fail, Toast.LENGTH_LONG).show();
                    }
                }
            });
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * 保存视频直播对象
     */
    @Override
    public void onSetVideoLiveBroadcast(
            VideoLiveBroadcast videoLiveBroadcast)
    {
        // Keeps the broadcast the player reports in the activity field.
        this.tempVideoLiveBroadcast = videoLiveBroadcast;
    }

    /**
     * 移除答题网页
     */
    @Override
    public void onRemoveAnswerSheetWebPage()
    {
        // Finds the answer fragment in the pager and removes its web page at position 0. Nothing
        // happens when no answer fragment exists.
        Fragment currentFragment = getAnswerTabFragment();
        if (currentFragment instanceof SmartAnswerFragment)
        {
            ((SmartAnswerFragment) currentFragment).removeWebPage(0);
        }
    }


    private void openAnimate(final View view)
    {
        final int origHeight = view.getHeight();
        // Grows the view by 30 dp from its current height and makes it visible as the animation
        // starts. Example: from 0 at 3x density it animates 0 to 90 px.
        ValueAnimator animator = createDropAnimator(view, origHeight, origHeight + DeviceDensity.dip2px(view.getContext(), 30));
        animator.setDuration(250);
        animator.addListener(new AnimatorListenerAdapter()
        {
            @Override
            public void onAnimationStart(Animator animation)
            {
                view.setVisibility(View.VISIBLE);
            }
        });
        animator.start();
    }

    private ValueAnimator createDropAnimator(final View v, int start, int end)
    {
        // Interpolates an int from start to end and writes each value into the view's layout
        // height, so the parent re-lays out every frame.
        ValueAnimator animator = ValueAnimator.ofInt(start, end);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
        {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator)
            {
                int value = (Integer) valueAnimator.getAnimatedValue();

                ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
                layoutParams.height = value;
                v.setLayoutParams(layoutParams);
            }
        });
        return animator;
    }

    @Override
    public void onLoginSuccess()
    {
        if (mLivePlayerMainPresenter != null)
        {
            // A GONE status bar is shown at a fixed 30 dp, since a closeAnimate collapse left its
            // height at 0. The success text is then shown for 2 s.
            if (tvSystemContent.getVisibility() == View.GONE)
            {
                tvSystemContent.setVisibility(View.VISIBLE);
                tvSystemContent.setHeight(DeviceDensity.dip2px(tvSystemContent.getContext(), 30));
            }
            tvSystemContent.setText(getString(R.string.live_smart_chat_room_server_login_success));
            tvSystemContent.postDelayed(new Runnable()
            {
                @Override
                public void run()
                {
                    // The delayed collapse runs only if the bar is still visible, so a bar already
                    // hidden in the meantime is not animated again.
                    if (tvSystemContent.getVisibility() == View.VISIBLE)
                    {
                        closeAnimate(tvSystemContent);
                    }
                }
            }, 2000);
        }
    }

    @Override
    public void onKickedByAnotherLogin()
    {
        // Kick, no-server and logging-in states open the bar only if it is hidden, then replace
        // its text. The bar stays up until a later login success collapses it.
        if (tvSystemContent.getVisibility() == View.GONE)
        {
            openAnimate(tvSystemContent);
        }
        tvSystemContent.setText(getString(R.string.live_smart_chat_room_kicked_by_another_login));
    }

    @Override
    public void onRoomNoServer()
    {
        if (tvSystemContent.getVisibility() == View.GONE)
        {
            openAnimate(tvSystemContent);
        }
        tvSystemContent.setText(getString(R.string.live_smart_chat_room_no_server));
    }

    @Override
    public void onShowLoginingChatServer()
    {
        if (tvSystemContent.getVisibility() == View.GONE)
        {
            openAnimate(tvSystemContent);
        }
        tvSystemContent.setText(getString(R.string.live_smart_chat_room_server_logining));
    }

    /**********************
     * 事件分发
     *********************/

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev)
    {
        try
        {
            // The chat fragment sees each touch first. If it reports the event as handled, the
            // normal activity dispatch is skipped. Any exception is logged and the event reported
            // unhandled.
            if ((mSmartLiveChatFragment != null
                    && mSmartLiveChatFragment.dispatchTouchEvent(ev)) || super.dispatchTouchEvent(ev))
            {
                return true;
            }
            return false;
        }
        catch (Exception e)
        {
            AppDebugUtils.loges(getClass().getSimpleName(), "dispatchTouchEvent", e);
            e.printStackTrace();
        }
        return false;
    }

    /**********************
     * 横竖屏切换
     *********************/
    @Override
    public void orientation()
    {
        // Toggles using the requested orientation, not the current configuration. The resulting
        // onConfigurationChanged does the actual resizing.
        if (isFullScreen())
        {
            // 参数1=竖屏；参数0=横屏
            AppDebugUtils.logd(getClass().getSimpleName(),
                    "reSizeDisplayPart in Configuration.SCREEN_ORIENTATION_PORTRAIT");
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        else
        {
            AppDebugUtils.logd(getClass().getSimpleName(),
                    "reSizeDisplayPart in Configuration.SCREEN_ORIENTATION_LANDSCAPE");
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    /**
     * 切换视屏横竖屏
     */
    public void changeOrientation(boolean landscape)
    {
        if (landscape)
        {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        else
        {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

    }

    /**
     * 返回当前 屏幕是否为全屏
     */
    @Override
    public boolean isFullScreen()
    {
        // Only a requested orientation of exactly landscape counts. Sensor or unspecified
        // orientations count as not full screen, and danmaku attach and message overlay decisions
        // depend on this.
        return this.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
    }

    /**
     * 设置RelativeLayout的大小
     */
    private void reSizeDisplayPart(int orientation)
    {
        if (rlDisplayPart == null)
        {
            AppDebugUtils.loges(getClass().getSimpleName(), "rlDisplayPart == null");
            return;
        }
        ViewGroup.LayoutParams displayPartParms = rlDisplayPart.getLayoutParams();
        if (displayPartParms == null)
        {
            AppDebugUtils.loges(getClass().getSimpleName(), "displayPartParms == null");
            return;
        }
        // Landscape fills the whole window with the player. Portrait sets a fixed height from
        // smart_live_player_height at full width.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE)
        {
            AppDebugUtils.logd(getClass().getSimpleName(),
                    "reSizeDisplayPart = Configuration.ORIENTATION_LANDSCAPE");
            displayPartParms.height = ViewGroup.LayoutParams.MATCH_PARENT;
            displayPartParms.width = ViewGroup.LayoutParams.MATCH_PARENT;
            rlDisplayPart.setLayoutParams(displayPartParms);
        }
        else
        {
            AppDebugUtils.logd(getClass().getSimpleName(),
                    "reSizeDisplayPart = Configuration.ORIENTATION_PORTRAIT");
            displayPartParms.width = ViewGroup.LayoutParams.MATCH_PARENT;
            displayPartParms.height = (int) getResources().getDimension(R.dimen.smart_live_player_height);
            rlDisplayPart.setLayoutParams(displayPartParms);
        }
    }

    /**
     * 设置横竖屏后功能部分的位置和大小
     */
    private void resizeChatFragment(int orientation)
    {
        // 聊天室未启用时不处理
        if (!SmartLiveComConfig.isSmartLiveChatRoomEnable() || VLC_Config.CHATROOM_STATUS == 0)
        {
            AppDebugUtils.logw(getClass().getSimpleName(), "聊天室未启用，聊天室横竖屏无效");
            return;
        }

        // Reached only when the chat room is enabled and CHATROOM_STATUS is not 0. The chat
        // fragment is removed from its current container and then re-added to the other one with a
        // mode fitting that orientation.
        FragmentManager fm = getSupportFragmentManager();
        if (orientation == Configuration.ORIENTATION_LANDSCAPE)
        {
            llPlayerMidBar.setVisibility(View.GONE);
            smartLiveToolsBar.setVisibility(View.VISIBLE);
            flChatPortraitCos.setVisibility(View.GONE);
            flChatLandscapeCos.setVisibility(View.VISIBLE);
            if (mSmartLiveChatFragment != null)
            {
                mSmartLiveChatFragment.setChatTopNewsVisibility(View.INVISIBLE);
                fm.beginTransaction().remove(mSmartLiveChatFragment).commit();
                // Runs the removal now, so the later replace into the other container finds the
                // fragment no longer added.
                fm.executePendingTransactions();
                // Landscape mapping: receive only gives EMPTY_MODE, any case with send gives
                // INPUT_MODE, and with neither permission the fragment is not re-added. Example:
                // receive true, send false is EMPTY here but READ in portrait.
                if (this.rbacRcvEnable || this.rbacSendEnable)
                {
                    if (this.rbacRcvEnable && !this.rbacSendEnable)
                    {
                        mSmartLiveChatFragment.setShowMode(SmartLiveChatFragment.MODE.EMPTY_MODE);
                        fm.beginTransaction()
                                .replace(R.id.fl_chat_landscape_cos, mSmartLiveChatFragment, FRAGMENT_TAG_CHAT)
                                .commit();
                    }
                    else
                    {
                        mSmartLiveChatFragment.setShowMode(SmartLiveChatFragment.MODE.INPUT_MODE);
                        fm.beginTransaction()
                                .replace(R.id.fl_chat_landscape_cos, mSmartLiveChatFragment, FRAGMENT_TAG_CHAT)
                                .commit();
                    }
                }
            }
        }
        else
        {
            llPlayerMidBar.setVisibility(View.VISIBLE);
            flChatLandscapeCos.setVisibility(View.GONE);
            flChatPortraitCos.setVisibility(View.VISIBLE);
            if (mSmartLiveChatFragment != null)
            {
                // Portrait shows the pinned bar again from the stored senderUid and topMessage,
                // which may have been updated while in landscape.
                mSmartLiveChatFragment.setChatTopNewsVisibility(View.VISIBLE);
                mSmartLiveChatFragment.setTvChatTopNewsText(senderUid, topMessage,
                        getResources().getColor(R.color.smart_chat_room_chat_text_message), true);
                fm.beginTransaction().remove(mSmartLiveChatFragment).commit();
                fm.executePendingTransactions();
                // Portrait mapping: no receive gives EMPTY_MODE, receive only gives READ_MODE,
                // receive and send give FULL_MODE. The fragment is always re-added.
                if (!this.rbacRcvEnable)
                {
                    mSmartLiveChatFragment.setShowMode(SmartLiveChatFragment.MODE.EMPTY_MODE);
                    fm.beginTransaction()
                            .replace(R.id.fl_chat_portrait_cos, mSmartLiveChatFragment, FRAGMENT_TAG_CHAT).commit();
                }
                else
                {
                    if (!this.rbacSendEnable)
                    {
                        mSmartLiveChatFragment.setShowMode(SmartLiveChatFragment.MODE.READ_MODE);
                        fm.beginTransaction()
                                .replace(R.id.fl_chat_portrait_cos, mSmartLiveChatFragment, FRAGMENT_TAG_CHAT)
                                .commit();
                    }
                    else
                    {
                        mSmartLiveChatFragment.setShowMode(SmartLiveChatFragment.MODE.FULL_MODE);
                        fm.beginTransaction()
                                .replace(R.id.fl_chat_portrait_cos, mSmartLiveChatFragment, FRAGMENT_TAG_CHAT)
                                .commit();
                    }
                }
            }
        }
        // After moving the chat to the landscape container, its push-in animation is shown.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE)
        {
            setLandscapeChatFragmentPushAnimation(true);
        }
    }

    private void resizeDocumentFragment(int orientation)
    {

    }

    /**
     * 获取显示工具栏
     */
    @Override
    public boolean getToolsBarVisibility()
    {
        // Reports whether the top tools bar is visible right now.
        return smartLiveToolsBar.getVisibility() == View.VISIBLE;
    }

    /**
     * 切换工具栏状态
     */
    @Override
    public void setToolsBarPushAnimation(boolean show)
    {
        // Ignored while the soft keyboard is up. The pull animation is created once, and its
        // listener reports keyboard state through breakWhenHide.
        if (smartLiveToolsBar != null && !isKeyboardShown())
        {
            if (toolsBarAnim == null)
            {
                toolsBarAnim = new TopPullAnimation(smartLiveToolsBar, new BaseAnimation.IAnimationListener()
                {
                    @Override
                    public void onAnimationStart(Animation animation)
                    {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation)
                    {
                    }

                    @Override
                    public void onAutoHideFinish()
                    {
                    }

                    @Override
                    public boolean breakWhenHide()
                    {
                        return isKeyboardShown();
                    }
                });
            }
            if (show)
            {
                toolsBarAnim.show();
            }
            else
            {
                toolsBarAnim.hide();
            }
        }
    }

    /**
     * 全屏模式时 设置聊天栏动画
     */
    @Override
    public void setLandscapeChatFragmentPushAnimation(boolean show)
    {
        // Works only in landscape. If the keyboard is up, this call only hides the keyboard and
        // does not animate. Otherwise the chat container is shown or hidden with a bottom push,
        // and the keyboard is hidden again when an animation ends.
        if (flChatLandscapeCos != null && isFullScreen())
        {
            if (isKeyboardShown())
            {
                KeyboardUtils.hideSoftInput(getApplicationContext());
            }
            else
            {
                if (landscapeChatInputAnim == null)
                {
                    landscapeChatInputAnim = new BottomPushAnimation(flChatLandscapeCos, new BaseAnimation.IAnimationListener()
                    {
                        @Override
                        public void onAnimationStart(Animation animation)
                        {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation)
                        {
                            KeyboardUtils.hideSoftInput(EnterpriseLivePlayActivity.this);
                        }

                        @Override
                        public void onAutoHideFinish()
                        {
                        }

                        @Override
                        public boolean breakWhenHide()
                        {
                            return isKeyboardShown();
                        }
                    });
                }
                if (show)
                {
                    landscapeChatInputAnim.show();
                }
                else
                {
                    landscapeChatInputAnim.hide();
                }
            }
        }
    }

    /**
     * 当前键盘是否弹起
     */
    @Override
    public boolean isKeyboardShown()
    {
        // Keyboard state is judged from the size of the root layout bound in initComponent.
        return KeyboardUtils.isKeyboardShown(softKeyboardSizeWatchLayout);
    }

    @Override
    public boolean onChildInterruptBackPressed()
    {
        // The chat fragment may consume back presses, for example to close its own input. It
        // returns false when there is no chat fragment.
        return mSmartLiveChatFragment != null && mSmartLiveChatFragment.onBackPressed();
    }

    /**
     * Set by replayLoadComplete and stays null in live mode. The download methods read it.
     */
    ReplayEntity replayEntity;

    /**
     * 当MainPresenter视频回放加载成功
     */
    @Override
    public void replayLoadComplete(ReplayEntity responData)
    {
        // The entity is stored before initDownloadBtn, which reads its path and id. The tabs are
        // built first.
        replayEntity = responData;
        initChildPage();
        initDownloadBtn();
    }

    /**
     * 更新下载状态
     *
     * @param result
     */
    @Override
    public void notifyReplayDownloadViewStatus(String result)
    {
        // isAdd and isError show the in-progress state and isCompleted hides the button. Other
        // results, including isDeleted, leave the button as it is.
        if ("isAdd".equals(result)
                || "isError".equals(result))
        {
            setDownloadBtnStatus(2);
        }
        if ("isCompleted".equals(result))
        {
            setDownloadBtnStatus(3);
        }
    }

    /**
     * 切换画格
     *
     * @param keyName       切换画格视频名称
     * @param videoPosition 切换画格Index
     */
    @Override
    public void onSwitchWatchType(CharSequence keyName, int videoPosition, boolean audioOnly)
    {
        // Passes the chosen quality index and the audio-only flag to the player; keyName is not
        // used here.
        mSmartPlayerFragment.switchVideoRate(videoPosition, audioOnly);
    }

    /**
     * 当前选择数据
     */
    @Override
    public void onDisplayInnerItemClick(ReplaySegment model)
    {
        // Plays the selected segment. The title is replaced only when the segment has a non-empty
        // title.
        mSmartPlayerFragment.changeDisplayData(model);
        if (!TextUtils.isEmpty(model.getTitle()))
        {
            tvLiveTitle.setText(model.getTitle());
        }
    }

    @Override
    public void notifyDataIsEmpty(boolean isEmpty)
    {
        // Child tabs are built only when the player reports data.
        if (!isEmpty)
        {
            initChildPage();
        }
    }

    @Override
    public LivePlayMsg getLivePlayMsg()
    {
        return mSmartPlayerFragment.getLivePlayMsg();
    }

    @Override
    public int getChatRoomMemberNum()
    {
        return this.chatRoomMemberNum;
    }

    @Override
    public void liveLoadComplete(LivePlayMsg livePlayMsg)
    {
        initChildPage();
        // The reward entry depends on a non-empty reward type and the player's reward ability. Red
        // packet and word-ban state are always applied from the player.
        if (!TextUtils.isEmpty(livePlayMsg.getRewardType()))
        {
            mSmartLiveChatFragment.enableExtra(
                    mSmartPlayerFragment.hasRewardAbility());// 控制功能入口是否显示
        }
        mSmartLiveChatFragment.enableRedpacket(
                mSmartPlayerFragment.hasRedpacketAbility());
        mSmartLiveChatFragment.setForbid_word(mSmartPlayerFragment.getVideoLiveBroadcast().getForbid_word());
    }

    /**
     * isDebug feeds the two-argument member label. topMessage and senderUid hold the last pinned
     * chat news from either the room fetch or a LIVE_TOP_MESSAGES command.
     */
    boolean isDebug = false;
    String topMessage = "";
    long senderUid;

    @Override
    public void onLiveDebugStart()
    {
        // Tagging the label marks debug as callback-driven, so refreshChatRoomAccount stops
        // re-reading debug state from the broadcast.
        tvMembers.setTag(true);
        isDebug = true;
    }

    @Override
    public void onLiveDebugProcess(long remain)
    {
        // The debug period counts as over once 1 or less remains. Example: remain 1 sets isDebug
        // to false.
        if (remain <= 1)
        {
            isDebug = false;
        }
    }

    /**
     * 服务回调直播弹幕 保存进视图
     *
     * @param isdpMessage 消息
     */
    public void addDanmaku(ISDPMessage isdpMessage)
    {
        // Only applies with org history sync on and a live overlay. A message whose sender equals
        // the current user id is drawn as self (true), all others as false.
        if (GetOrgConfigDao.OrgConfig.SYNC_REPLAY_HISTROY_MESSAGE == 1)
        {
            if (smartLiveDanmakuFragment == null || smartLiveDanmakuFragment.isDetached())
            {
                return;
            }
            else
            {
                if (isdpMessage.getSender().equals("" + UCManager.getInstance().getCurrentUserId()))
                {
                    smartLiveDanmakuFragment.addDanmaku(isdpMessage, true, 0);
                }
                else
                {
                    smartLiveDanmakuFragment.addDanmaku(isdpMessage, false, 0);
                }
            }
        }
    }

    private void initProducts()
    {
        ProductDao productDao = new ProductDao();
        productDao.get().observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io()).subscribe(new Action1<List<Product>>()
        {
            @Override
            public void call(List<Product> products)
            {
            }
        }, new Action1<Throwable>()
        {
            @Override
            public void call(Throwable throwable)
            {

            }
        });
    }

    //初始化聊天顶部的公告
    private void initLiveTopNews(String gid)
    {
        // An empty gid loads nothing. Otherwise the room's first pinned item is stored and shown
        // in the chat fragment, and an empty list hides the bar. Errors are only printed.
        if (!TextUtils.isEmpty(gid))
        {
            final GetChatRoomsDao getChatRoomsDao = new GetChatRoomsDao(gid);
            Observable<ChatRoomEntity> mChatRoomEntityObservable = getChatRoomsDao.getObservable(null);
            mChatRoomEntityObservable.flatMap(new Func1<ChatRoomEntity, Observable<Pair<Long, String>>>()
            {
                @Override
                public Observable<Pair<Long, String>> call(ChatRoomEntity chatRoomEntity)
                {
                    Observable res;
                    List<LiveTopNews> items = chatRoomEntity.room.msg_content.items;
                    if (ListUtils.isEmpty(items))
                    {
                        res = Observable.just(null);
                    }
                    else
                    {
                        LiveTopNews liveTopNews = items.get(0);
                        // The fields are set here and again in the subscriber, so they hold the
                        // fetched item even though the subscriber sets them once more.
                        senderUid = liveTopNews.getSender_uid();
                        topMessage = liveTopNews.getContent();
                        res = Observable.just(new Pair(senderUid, topMessage));

                    }
                    return res;
                }
            }).subscribe(new Action1<Pair<Long, String>>()
            {
                @Override
                public void call(Pair<Long, String> integerStringPair)
                {
                    if (integerStringPair == null)
                    {
                        mSmartLiveChatFragment.setChatTopNewsVisibility(View.INVISIBLE);
                    }
                    else
                    {
                        topMessage = integerStringPair.second;
                        senderUid = integerStringPair.first;
                        mSmartLiveChatFragment.setTvChatTopNewsText(senderUid, topMessage,
                                getResources().getColor(R.color.smart_chat_room_chat_text_message), true);
                    }
                }
            }, new Action1<Throwable>()
            {
                @Override
                public void call(Throwable throwable)
                {
                    throwable.printStackTrace();
                }
            });
        }

    }


    @Override
    public boolean onSwitchReplaySpeed(float newSpeed)
    {
        // Speed changes only apply to the replay fragment. In live mode this returns false.
        if (mSmartPlayerFragment != null && mSmartPlayerFragment instanceof EnterpriseLiveReplayFragment)
        {
            return mSmartPlayerFragment.switchSpeed(newSpeed);
        }
        return false;
    }


    /**********************
     * 企业VLC 答题与H5交互
     *********************/
    private VideoLiveBroadcast tempVideoLiveBroadcast = null;
    /****************************
     *          教师端 出题状态H5交互
     ****************************/
    // 当前答题消息
    Map curMsgMap = null;

    public VideoLiveBroadcast getTempVideoLiveBroadcast()
    {
        // Returns the player fragment's current broadcast.
        return mSmartPlayerFragment.getVideoLiveBroadcast();
    }


    public void JumpToAnswerTab()
    {
        // Selects the first tab whose text equals the live_answer string. That fires tabListener,
        // which shows the pager at the tab's index. With no such tab nothing changes.
        for (int i = 0; i < tlModel.getTabCount(); i++)
        {
            if (tlModel.getTabAt(i) != null && tlModel.getTabAt(i).getText() != null && tlModel.getTabAt(i).getText().equals(getString(R.string.live_answer)))
            {
                tlModel.getTabAt(i).select();
                break;
            }
        }
    }

    public void setCurMsgMap(Map msgMap)
    {
        curMsgMap = msgMap;
    }

    public Map getCurMsgMap()
    {
        // Never returns null: with no stored message a new empty map is returned each time and not
        // kept.
        return curMsgMap != null ? curMsgMap : new HashMap();
    }

    /**
     * 加载答题界面的H5
     */
    public void loadH5()
    {
        // Reloads the answer page when an answer fragment exists; otherwise does nothing.
        Fragment currentFragment = getAnswerTabFragment();
        if (currentFragment instanceof SmartAnswerFragment)
        {
            ((SmartAnswerFragment) currentFragment).loadH5();
        }
    }

    /**
     * 移除Fragment内等待答案
     */
    public void removeWebPage(int index)
    {
        Fragment currentFragment = getAnswerTabFragment();
        if (currentFragment instanceof SmartAnswerFragment)
        {
            ((SmartAnswerFragment) currentFragment).removeWebPage(0);
        }
    }

    /**
     * 加载H5后，发送当前上一条消息
     */
    public void sendCurMessageToH5()
    {
        // Sends curMsgMap as it stands, which is null if no classroom message has arrived yet.
        Fragment currentFragment = getAnswerTabFragment();
        if (currentFragment instanceof SmartAnswerFragment)
        {
            ((SmartAnswerFragment) currentFragment).sendMessageToH5(curMsgMap);
        }
    }

    @NonNull
    public Fragment getAnswerTabFragment()
    {
        Fragment currentFragment;
        // Scans the pager adapter's items for the answer fragment. When there is none, or no
        // adapter yet, it returns a new unattached Fragment, so callers use an instanceof test
        // rather than a null check.
        if (vpModel.getAdapter() instanceof ModelFragmentAdapter)
        {
            ModelFragmentAdapter myAdapter = (ModelFragmentAdapter) vpModel.getAdapter();
            for (int i = 0; i < myAdapter.getCount(); i++)
            {
                Fragment fragment = myAdapter.getItem(i);
                if (fragment instanceof SmartAnswerFragment)
                {
                    return fragment;
                }
            }
        }
        return new Fragment();
    }

    private TabLayout.OnTabSelectedListener tabListener = new TabLayout.OnTabSelectedListener()
    {

        @Override
        public void onTabSelected(TabLayout.Tab tab)
        {
            if (tab != null)
            {
                // Logs an analytics event for known tab names, matched by display text.
                if (EnterpriseLivePlayActivity.this.getString(R.string.live_anchor).equals(tab.getText()))
                {
                    VLCEventDao.onEvent("vlc_live_watch", "主播信息");
                }
                if (EnterpriseLivePlayActivity.this.getString(R.string.live_recommend).equals(tab.getText()))
                {
                    VLCEventDao.onEvent("vlc_live_watch", "为你推荐");
                }
                if (EnterpriseLivePlayActivity.this.getString(R.string.live_answer).equals(tab.getText()))
                {
                    VLCEventDao.onEvent("vlc_live_watch", "作答");
                }
                if (EnterpriseLivePlayActivity.this.getString(R.string.live_tool).equals(tab.getText()))
                {
                    VLCEventDao.onEvent("vlc_live_watch", "工具");
                }
                // The tag is the Integer set in constructTab. A page index of 0 or more shows that
                // pager item; the chat tab's -1 hides the pager so the chat beneath shows.
                int index = (int) tab.getTag();
                if (index >= 0)
                {
                    vpModel.setVisibility(View.VISIBLE);
                    vpModel.setCurrentItem(index);
                }
                else
                {
                    vpModel.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab)
        {
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab)
        {

        }
    };
}
