/*
 * Runs the entertainment-style playback screen for both a live broadcast and a replay, choosing
 * the player fragment from the launch intent extras and hosting a chat fragment that moves between
 * a portrait and a landscape container. Presenters created in initComponent report back through
 * the view callbacks here, which update the info bar (anchor, viewer count, coin total, follow
 * button) and the interaction bar. IM messages reach onMessageReceived and are routed by their
 * "cmd" field to the gift animation layer, a queue of user-enter tips, or the danmaku fragment. In
 * live mode, after login, a daemon Timer takes one queued enter tip every three seconds and shows
 * it for two seconds. initComponent must run before any callback because it creates the views,
 * presenters and fragments the callbacks use; onDestroy unregisters the two local receivers, ends
 * subscriptions, cancels the timer and clears the level and VIP maps held on VLC_Config.
 */
package com.nd.sdp.live.impl.play;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.LocalBroadcastManager;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.torsavio.chatroom.VLC_Config;
import com.torsavio.chatroom.core.cloudatlas.VLCEventDao;
import com.torsavio.chatroom.core.im.bean.LiveNewRewardMessageGiftIcon;
import com.torsavio.chatroom.core.im.bean.LiveNewRewardMsg;
import com.torsavio.chatroom.core.im.bean.LiveNewRewardMsgBody;
import com.torsavio.chatroom.core.im.bean.LiveNewRewardMsgBodyItem;
import com.torsavio.chatroom.core.im.bean.LiveUserEnterMsg;
import com.torsavio.chatroom.core.im.bean.LiveUserEnterMsgBody;
import com.torsavio.chatroom.core.im.bean.LiveVipBarrageMsg;
import com.torsavio.chatroom.impl.base.CenterAlignImageSpan;
import com.torsavio.chatroom.impl.danmaku.SmartLiveBiDanmakuFragment;
import com.torsavio.chatroom.impl.danmaku.manager.DanmakuManager;
import com.torsavio.chatroom.impl.im.fragment.ChatUIInterface;
import com.torsavio.chatroom.impl.im.fragment.IVipDanmakuInterface;
import com.torsavio.chatroom.impl.im.fragment.YLSmartLiveChatFragment;
import com.torsavio.chatroom.impl.im.widget.adapterView.IconTextSpan;
import com.torsavio.chatroom.impl.liverewardgift.AnimMessage;
import com.torsavio.chatroom.impl.liverewardgift.LPAnimationManager;
import com.torsavio.smartbaseutils.uc.NameCache;
import com.torsavio.smartbaseutils.utils.JackJsonParser;
import com.torsavio.smartbaseutils.utils.KeyboardUtils;
import com.torsavio.smartbaseutils.utils.RemindUtils;
import com.nd.app.preschool.training.R;
import com.nd.live.commonres.yule.EntertainmentInfoBar;
import com.nd.live.commonres.yule.EntertainmentInfoBarCB;
import com.nd.live.commonres.yule.KeyboardHeightObserver;
import com.nd.live.commonres.yule.KeyboardHeightProvider;
import com.nd.live.commonres.yule.chatroom.EntertainmentInteractionBar;
import com.nd.sdp.im.common.utils.rx.RxJavaUtils;
import com.nd.sdp.live.core.base.BaseException;
import com.nd.sdp.live.core.base.dao.ProductDao;
import com.nd.sdp.live.core.base.model.SmartLiveComConfig;
import com.nd.sdp.live.core.base.utils.AppDebugUtils;
import com.nd.sdp.live.core.config.dao.GetOrgConfigDao;
import com.nd.sdp.live.core.list.bean.AnchorUser;
import com.nd.sdp.live.core.list.bean.Product;
import com.nd.sdp.live.core.list.dao.FollowsBatchOperationDao;
import com.nd.sdp.live.core.list.dao.FollowsOperationDao;
import com.nd.sdp.live.core.list.dao.ShareOperationDao;
import com.nd.sdp.live.core.list.dao.req.FollowsBatchOperationReq;
import com.nd.sdp.live.core.list.dao.req.ShareOperationReq;
import com.nd.sdp.live.core.list.dao.resp.FollowsBatchOperationResp;
import com.nd.sdp.live.core.list.dao.resp.FollowsOperationResp;
import com.nd.sdp.live.core.list.dao.resp.ShareOperationResp;
import com.nd.sdp.live.core.play.dao.resp.LiveVipDanmakuSendResp;
import com.nd.sdp.live.core.play.entity.GoodsInfoItems;
import com.nd.sdp.live.core.play.entity.LiveGiftCountEntity;
import com.nd.sdp.live.core.play.entity.LivePlayMsg;
import com.nd.sdp.live.core.play.entity.ReplayEntity;
import com.nd.sdp.live.core.play.entity.ReplaySegment;
import com.nd.sdp.live.core.play.entity.VideoLiveBroadcast;
import com.nd.sdp.live.core.play.presenter.ILiveGiftCountContract;
import com.nd.sdp.live.core.play.presenter.ILiveMemberContract;
import com.nd.sdp.live.core.play.presenter.ISmartLivePlayerMainContract;
import com.nd.sdp.live.core.play.presenter.LiveAnchorFollowStatusContract;
import com.nd.sdp.live.core.play.presenter.LiveVipDanmakuContract;
import com.nd.sdp.live.core.play.presenter.imp.LiveAnchorFollowStatusPresenter;
import com.nd.sdp.live.core.play.presenter.imp.LiveGiftCountPresenter;
import com.nd.sdp.live.core.play.presenter.imp.LiveMemberPresenter;
import com.nd.sdp.live.core.play.presenter.imp.LiveVipDanmakuPresenter;
import com.nd.sdp.live.core.play.presenter.imp.SmartLivePlayerMainPresenter;
import com.nd.sdp.live.impl.list.fragment.ReplaySegmentDialogFragment;
import com.nd.sdp.live.impl.play.anim.BaseAnimation;
import com.nd.sdp.live.impl.play.anim.BottomPushAnimation;
import com.nd.sdp.live.impl.play.fragment.BaseSmartPlayerFragment;
import com.nd.sdp.live.impl.play.fragment.EntertainmentLiveChatFragment;
import com.nd.sdp.live.impl.play.fragment.EntertainmentLivePlayerFragment;
import com.nd.sdp.live.impl.play.fragment.EntertainmentLiveReplayFragment;
import com.nd.sdp.live.impl.play.fragment.GiftDialogFragment;
import com.nd.sdp.live.impl.play.fragment.SmartLivePlayerFragment;
import com.nd.sdp.live.impl.play.infs.ISegmentActivityCallback;
import com.nd.sdp.live.impl.play.widget.remindview.EntertainmentLivePreView;
import com.nd.sdp.live.pay.VipConstant;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.commons.util.language.JsonUtils;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import com.nd.module_im.common.utils.DisplayUtil;

/**
 * Describe:娱乐版播放界面
 */

public class EntertainmentLivePlayActivity extends SmartLivePlayActivity implements View.OnClickListener,
        ILiveMemberContract.View, ISmartLivePlayerMainContract.View, ILiveGiftCountContract.View,
        LiveAnchorFollowStatusContract.View, ISegmentActivityCallback, ChatUIInterface, LiveVipDanmakuContract.View,
        KeyboardHeightObserver, YLSmartLiveChatFragment.SmartLiveMainCallback, EntertainmentInteractionBar.ChatOnClickListener,
        EntertainmentInteractionBar.GiftOnClickListener, EntertainmentInteractionBar.ShareOnClickListener,
        EntertainmentInteractionBar.ToolOnClickListener, EntertainmentInteractionBar.VideoOnClickListener,
        EntertainmentInteractionBar.VoiceOnClickListener, EntertainmentInteractionBar.LiveRoomInfoOnClickListener,
        EntertainmentInteractionBar.SwitchingOnClickListener, EntertainmentInteractionBar.BarrageOnClickListener {
    /**
     * Tag under which the chat fragment is committed. attachChatFragment uses it to find a
     * fragment the FragmentManager restored after recreation, and resizeChatFragment keeps it on
     * each move.
     */
    private static final String FRAGMENT_TAG_CHAT = "live_chat";
    /**
     * Tag for the live or replay player fragment placed in fl_player_container.
     */
    private static final String FRAGMENT_TAG_DISPLAY = "live_display";

    private FragmentManager mFragmentManager;

    /**
     * Holds the chat fragment in landscape. resizeChatFragment makes exactly one of these two
     * containers visible for the current orientation.
     */
    private FrameLayout flChatLandscapeCos;
    private FrameLayout flChatPortraitCos;
    private EntertainmentInfoBar mEntertainmentInfoBar;
    private EntertainmentInteractionBar mEntertainmentInteractionBar;
    private EntertainmentLivePreView mEntertainmentLivePreView;
    private RelativeLayout mGiftContainer;//礼物动画层
    private KeyboardHeightProvider keyboardHeightProvider;
    private RelativeLayout softKeyboardSizeWatchLayout;
    /**
     * Built lazily on the first fullscreen call to setLandscapeChatFragmentPushAnimation and
     * reused after that. It is bound to flChatLandscapeCos.
     */
    private BaseAnimation landscapeChatInputAnim;

    /**
     * Either an EntertainmentLivePlayerFragment or an EntertainmentLiveReplayFragment, chosen by
     * xLauncherMode in initDataAndLoadFragment. Many methods below call it with no null check, so
     * they need initComponent to have run.
     */
    private BaseSmartPlayerFragment mBaseSmartPlayerFragment;
    private EntertainmentLiveChatFragment chatFragment;
    private ISmartLivePlayerMainContract.Presenter mLivePlayerMainPresenter;//主流程
    private LiveMemberPresenter mLiveMemberPresenter;//观看人数
    private ILiveGiftCountContract.Presenter liveGiftCountPresenter;//打赏面板获取打赏总价
    private LiveAnchorFollowStatusPresenter liveAnchorFollowStatusPresenter;//关注主播状态
    private LiveVipDanmakuPresenter liveVipDanmakuPresenter;//发送vip弹幕
    /**
     * Stays null until attachDanmakuFragment first runs. While it is null or detached, incoming
     * VIP barrage messages are dropped.
     */
    private SmartLiveBiDanmakuFragment smartLiveDanmakuFragment;//弹幕

    /**
     * Built up front in replay mode and lazily in onVideoClick otherwise. Keeping one instance
     * lets focusSegmentId be passed to it each time it is opened.
     */
    private ReplaySegmentDialogFragment replaySegmentDialogFragment = null;//回放片段列表
    /**
     * Replaced with a new dialog on every accepted gift click. The pay receiver refreshes and
     * dismisses whichever dialog was created last.
     */
    private GiftDialogFragment giftDialogFragment = null;//礼物列表
    /**
     * Gift selection state, together with selectedNum. It is read and written only through the
     * public accessors at the end of the class; the count starts at 1.
     */
    private GoodsInfoItems selectedGoodsInfoItem = null;
    private int selectedNum = 1;

    /**
     * Read from an int extra and widened to long. Most branches test it against 0L, so any nonzero
     * value takes the replay path, but the member-count callbacks hide the count only for exactly
     * 1L.
     */
    long xLauncherMode = 0L;//0:直播 1:回放
    /**
     * The broadcast bid in live mode or the replay id in replay mode, and "" when neither object
     * was passed. It keys the gift total, VIP danmaku sends and the replay segment list.
     */
    String xSid;
    /**
     * Display value from the broadcast or replay entity. A value of 1 locks the screen to
     * portrait; setRequestedOrientation() reads it again to restore orientation after the segment
     * dialog.
     */
    private long initDisplay;
    /**
     * Starts as "" but becomes "0" when a broadcast extra is present yet unparcels to null.
     */
    private String seat_hid = "";//房间id
    /**
     * Passed to the chat fragment along with the room id once notifyChatRoomMsg succeeds.
     */
    private long loginType = 0;

    private LinearLayout layoutUserEnterInfo;
    private TextView tvUserEnterInfo;//用户上线
    private LinearLayout layoutVipUserEnterInfo;
    private TextView tvVipUserEnterInfo;//大咖上线
    private Subscription mUserEnterTipSub;
    private Subscription mLiveUserEnterSub;
    private Subscription mLiveCurUserEnterSub;
    /**
     * Subscription to DanmakuManager's display status. Each emission attaches or detaches the
     * danmaku fragment.
     */
    private Subscription danmakuVisableSubscription;
    /**
     * Queue of enter tips waiting to be shown. onMessageReceived and setCurUserEnterInfo add to
     * the end, and the TimerTask removes from the front.
     */
    private List<LiveUserEnterMsg> liveUserEnterMsgList = Collections.synchronizedList(new ArrayList<LiveUserEnterMsg>());
    /**
     * Created once, as a daemon timer, in onLoginSuccess and only in live mode. It stays null in
     * replay mode, which is why onDestroy checks it.
     */
    private Timer timer;
    private ImageView ivClose;
    private LocalBroadcastManager mLocalBroadcastManager;

    /**
     * Stays 0 until liveLoadComplete or replayLoadComplete parses the anchor id. Before that, a
     * gift click with curUserId also 0 compares 0 == 0 and shows the no-gift-to-self message.
     */
    long receiverId = 0;//接受者id 为主播id
    /**
     * Set from UCManager in onLoginSuccess. It filters the user's own IM enter message, because
     * the user's own tip is queued separately by setCurUserEnterInfo.
     */
    long curUserId = 0;

    /**
     * -1 until a replay segment is picked in onDisplayInnerItemClick. The segment dialog receives
     * the current value each time it opens.
     */
    long focusSegmentId = -1;

    /**
     * Makes the low-quota VIP danmaku toast appear at most once for this activity instance.
     */
    private boolean isTostUseUpVipDanmaku = false;

    /**
     * The broadcast last delivered to onSetVideoLiveBroadcast, or null. The follow click reads its
     * status and sid, and the share receiver reads its bid and sid; both skip their live-only path
     * while it is null.
     */
    private VideoLiveBroadcast tempVideoLiveBroadcast = null;

    /**
     * @return 布局xml ID
     * @Description 获取布局
     */
    @Override
    public int getLayoutResID() {
        // The layout must contain every view id looked up in initComponent, including the player,
        // chat, danmaku and gift containers.
        return R.layout.live_activity_entertainment_live_play;
    }

    /**
     * @param savedInstanceState
     * @return 初始化基础信息及所属数据
     */
    @Override
    public boolean initDataUponLoadXML(Bundle savedInstanceState) {
        return super.initDataUponLoadXML(savedInstanceState);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // The parent handles the change first; then the chat fragment is moved to the container
        // for the new orientation. Any exception from the move is logged, so a rotation does not
        // crash the screen.
        super.onConfigurationChanged(newConfig);
        try {
            resizeChatFragment(newConfig.orientation);
        } catch (Exception e) {
            AppDebugUtils.loges(getClass().getSimpleName(), e);
        }
    }

    @Override
    public void initComponent(Bundle savedInstanceState) {
        // Cached here because attachChatFragment and initDataAndLoadFragment commit transactions
        // through it during this same method.
        mFragmentManager = getSupportFragmentManager();
        softKeyboardSizeWatchLayout = (RelativeLayout) findViewById(R.id.rl_smart_live_main_root);

        // The provider reports keyboard height changes to onKeyboardHeightChanged once onResume
        // registers this activity as its observer.
        keyboardHeightProvider = new KeyboardHeightProvider(this);
        // start() is posted to the root view's queue, so it runs after the current initialization
        // pass instead of inside it.
        softKeyboardSizeWatchLayout.post(new Runnable() {
            public void run() {
                keyboardHeightProvider.start();
            }
        });

        flChatLandscapeCos = (FrameLayout) findViewById(R.id.fl_chat_landscape_cos);
        flChatPortraitCos = (FrameLayout) findViewById(R.id.fl_chat_portrait_cos);
        mEntertainmentInfoBar = (EntertainmentInfoBar) findViewById(R.id.entertainment_info_bar);
        ivClose = (ImageView) findViewById(R.id.iv_close);
        // onClick reacts only to this view and turns the tap into a back press.
        ivClose.setOnClickListener(this);
        mEntertainmentInteractionBar = (EntertainmentInteractionBar) findViewById(R.id.entertainment_interaction_bar);
        // Each interaction bar button calls back into one of the onXxxClick methods of this class.
        mEntertainmentInteractionBar.setChatOnClickListener(this);
        mEntertainmentInteractionBar.setShareOnClickListener(this);
        mEntertainmentInteractionBar.setSwitchingOnClickListener(this);
        mEntertainmentInteractionBar.setVoiceOnClickListener(this);
        mEntertainmentInteractionBar.setVideoOnClickListener(this);
        mEntertainmentInteractionBar.setToolOnClickListener(this);
        mEntertainmentInteractionBar.setGiftOnClickListener(this);
        mEntertainmentInteractionBar.setBarrageOnClickListener(this);
        mEntertainmentLivePreView = (EntertainmentLivePreView) findViewById(R.id.layout_entertainment_live_preview);

        // The presenters are created before initDataAndLoadFragment, because that method calls
        // mLivePlayerMainPresenter right away and the chat fragment's VIP danmaku hook calls
        // liveVipDanmakuPresenter.
        mLivePlayerMainPresenter = new SmartLivePlayerMainPresenter(this);
        mLiveMemberPresenter = new LiveMemberPresenter(this, this);
        liveGiftCountPresenter = new LiveGiftCountPresenter(this);
        liveAnchorFollowStatusPresenter = new LiveAnchorFollowStatusPresenter(this);
        liveVipDanmakuPresenter = new LiveVipDanmakuPresenter(this);
        layoutUserEnterInfo = (LinearLayout) findViewById(R.id.layout_user_enter_info);
        tvUserEnterInfo = (TextView) findViewById(R.id.tv_user_enter_info);
        layoutVipUserEnterInfo = (LinearLayout) findViewById(R.id.layout_vipuser_enter_info);
        tvVipUserEnterInfo = (TextView) findViewById(R.id.tv_vipuser_enter_info);

        // Runs after the views and presenters exist: it sets interaction bar modes, asks the main
        // presenter about the chat fragment and commits the player fragment.
        initDataAndLoadFragment(savedInstanceState);

        // Two local broadcasts are watched: pay results for the gift dialog and share success for
        // reporting a share. Both receivers are unregistered in onDestroy.
        mLocalBroadcastManager = LocalBroadcastManager.getInstance(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction(VipConstant.VIP_PAY_ENENT_CALLBACK);
        mLocalBroadcastManager.registerReceiver(mPayBroadcastReceiver, filter);
        IntentFilter shareFilter = new IntentFilter();
        shareFilter.addAction(VipConstant.SHARE_SUCCESS_EVENT);
        mLocalBroadcastManager.registerReceiver(mShareBroadcastReceiver, shareFilter);

        // The animation manager is initialized before the gift container is handed to it. Reward
        // messages are later pushed to it from onMessageReceived, and it is released in onDestroy.
        LPAnimationManager.init(this);
        mGiftContainer = (RelativeLayout) findViewById(R.id.ll_gift_container);
        LPAnimationManager.addGiftContainer(mGiftContainer);
        // Starts listening to the danmaku display status; the first emission decides whether the
        // danmaku fragment is attached.
        addDanmakuConfig();
        initProducts();
    }

    /**
     * 初始化数据并首次加载显示Fragment
     *
     * @param savedInstanceState Activity Fragment保护恢复信息
     */
    private void initDataAndLoadFragment(Bundle savedInstanceState) {

        // The launching intent must carry extras, because containsKey is called on this bundle
        // without a null check.
        Bundle b = getIntent().getExtras();
        // Set to 1 only when a non-null broadcast or replay object was passed, and forwarded to
        // the live player fragment.
        int xJumpType = 0;
        xSid = "";
        String bannerPath = "";
        // A missing launch mode leaves xLauncherMode at its default 0, so the screen opens as
        // live.
        if (b.containsKey("INTENT_KEY_LAUNCH_MODE")) {
            xLauncherMode = (long) b.getInt("INTENT_KEY_LAUNCH_MODE");
        }

        // The broadcast extra wins when both broadcast and replay extras are present, because the
        // replay check is an else-if.
        if (b.containsKey("INTENT_KEY_BROADCAST")) {
            VideoLiveBroadcast initBroadcastObject = (VideoLiveBroadcast) getIntent().getExtras().getParcelable("INTENT_KEY_BROADCAST");

            xJumpType = initBroadcastObject == null ? 0 : 1;
            xSid = initBroadcastObject == null ? "" : initBroadcastObject.getBid();
            bannerPath = initBroadcastObject == null ? "" : initBroadcastObject.getBannerPath();
            seat_hid = initBroadcastObject == null ? "0" : initBroadcastObject.getSeat_hid();
            loginType = initBroadcastObject == null ? 0L : initBroadcastObject.getLogin_type();
        } else if (b.containsKey("INTENT_KEY_REPLAY")) {
            ReplayEntity initReplayEntity = (ReplayEntity) getIntent().getExtras().getParcelable("INTENT_KEY_REPLAY");

            xJumpType = initReplayEntity == null ? 0 : 1;
            xSid = initReplayEntity == null ? "" : initReplayEntity.getReplay_id();
        }

        // The chat fragment is created or recovered first, then the main presenter is given the
        // saved state.
        attachChatFragment(savedInstanceState);
        mLivePlayerMainPresenter.rbacChatFragment(savedInstanceState);

        // A player fragment is built only when none exists yet; the transaction below commits
        // whichever fragment the field holds.
        if (mBaseSmartPlayerFragment == null) {//首次加载
            if (xLauncherMode == 0L) {// 直播

                mBaseSmartPlayerFragment = EntertainmentLivePlayerFragment.newInstance(xJumpType, xSid, bannerPath, seat_hid);
                mEntertainmentInteractionBar.setLiveAudienceMode();
                mEntertainmentInteractionBar.setVisibility(View.VISIBLE);
                // In live mode the viewer count is hidden when the org config SHOW_NUM equals 2
                // and shown for any other value.
                if ((GetOrgConfigDao.OrgConfig.SHOW_NUM == 2)) {
                    mEntertainmentInfoBar.setMemberVisibility(View.GONE);
                } else {
                    mEntertainmentInfoBar.setMemberVisibility(View.VISIBLE);
                }
            } else {// 回放
                // The replay fragment receives xSid both as its id and, turned into a string, as
                // the third argument.
                mBaseSmartPlayerFragment = EntertainmentLiveReplayFragment.newInstance(xSid, bannerPath, "" + xSid);
                mEntertainmentInteractionBar.setReplayAudienceMode();
                mEntertainmentInteractionBar.setVisibility(View.INVISIBLE);
                // Pre-built so onVideoClick can show it without creating one.
                replaySegmentDialogFragment = ReplaySegmentDialogFragment.newInstance("" + xSid);

                // The video button is enabled later and asynchronously, once the player fragment
                // reports whether segments should be shown.
                isShowSegmentBtn();
                mEntertainmentInfoBar.setLayoutCoinVisibility(View.GONE);
                mEntertainmentInfoBar.setMemberVisibility(View.GONE);
            }
        }
        // commitAllowingStateLoss lets this commit go through even after the state has been saved,
        // at the cost of the transaction not being restored with that state.
        mFragmentManager.beginTransaction()
                .replace(R.id.fl_player_container, mBaseSmartPlayerFragment, FRAGMENT_TAG_DISPLAY)
                .commitAllowingStateLoss();
    }

    /**
     * 加载聊天Fragment到布局&初始化工作
     *
     * @param savedInstanceState Activity Fragment保护恢复信息
     */
    private void attachChatFragment(Bundle savedInstanceState) {

        // After recreation the FragmentManager restores the chat fragment under its tag, so it is
        // looked up instead of adding a second one.
        if (savedInstanceState != null) {
            chatFragment = (EntertainmentLiveChatFragment) mFragmentManager.findFragmentByTag(FRAGMENT_TAG_CHAT);
        }

        if (chatFragment == null) {
            try {
                // A reflection failure is only printed and leaves chatFragment null, which the
                // check below turns into an IllegalArgumentException.
                chatFragment = EntertainmentLiveChatFragment.class.newInstance();
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }

            // Throws when the activity is already finishing as well, so initComponent fails in
            // that case too.
            if (isFinishing() || chatFragment == null) {
                throw new IllegalArgumentException("Chat Type Error");
            }
            // The chat fragment receives the same extras as the activity, including the broadcast
            // or replay object.
            chatFragment.setArguments(getIntent().getExtras());
            // The hook reads xSid and xLauncherMode at the moment a VIP danmaku is sent, not when
            // it is installed.
            chatFragment.setVipDanmakuInterface(new IVipDanmakuInterface() {
                @Override
                public void sendVipDanmaku(CharSequence content) {
                    liveVipDanmakuPresenter.sendVipDanmaku(content, xSid + "", xLauncherMode);
                }
            });
            //仅加载一次,Fragment销毁后不会保存显示状态。
            mFragmentManager.beginTransaction()
                    .replace(R.id.fl_chat_portrait_cos, chatFragment, FRAGMENT_TAG_CHAT)
                    .commit();
        }
    }

    /**
     * Moves the chat fragment into the container that matches the orientation and then resets
     * which bar is shown. When the chat room is disabled or CHATROOM_STATUS is 0, it returns
     * before touching any view.
     */
    private void resizeChatFragment(int orientation) {
        if (!SmartLiveComConfig.isSmartLiveChatRoomEnable() || VLC_Config.CHATROOM_STATUS == 0) {
            AppDebugUtils.logw(getClass().getSimpleName(), "聊天室未启用，聊天室横竖屏无效");
            return;
        }

        // Only ORIENTATION_LANDSCAPE takes this branch; portrait and any other value use the
        // portrait container.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) { //横屏
            if (flChatPortraitCos.getVisibility() == View.VISIBLE) {
                flChatPortraitCos.setVisibility(View.GONE);
            }

            if (flChatLandscapeCos.getVisibility() != View.VISIBLE) {
                flChatLandscapeCos.setVisibility(View.VISIBLE);
            }

            // The removal is flushed with executePendingTransactions before re-adding, because a
            // fragment still attached under one container id cannot be placed into a different
            // container.
            if (chatFragment != null) {
                mFragmentManager.beginTransaction().remove(chatFragment).commit();
                mFragmentManager.executePendingTransactions();
                mFragmentManager.beginTransaction()
                        .replace(R.id.fl_chat_landscape_cos, chatFragment, FRAGMENT_TAG_CHAT)
                        .commit();
            }
        } else {
            if (flChatLandscapeCos.getVisibility() == View.VISIBLE) {
                flChatLandscapeCos.setVisibility(View.GONE);
            }

            if (flChatPortraitCos.getVisibility() != View.VISIBLE) {
                flChatPortraitCos.setVisibility(View.VISIBLE);
            }

            if (chatFragment != null) {
                mFragmentManager.beginTransaction().remove(chatFragment).commit();
                mFragmentManager.executePendingTransactions();
                mFragmentManager.beginTransaction()
                        .replace(R.id.fl_chat_portrait_cos, chatFragment, FRAGMENT_TAG_CHAT)
                        .commit();
            }
        }

        // After a move, live mode shows the interaction bar, while replay mode hides it and shows
        // the player controls instead.
        if (xLauncherMode == 0L) {
            mEntertainmentInteractionBar.setVisibility(View.VISIBLE);
        } else {
            mEntertainmentInteractionBar.setVisibility(View.INVISIBLE);
            mBaseSmartPlayerFragment.setPlayControllerVisible(View.VISIBLE);
        }
    }

    /**
     * Subscribes to the player fragment's flag on an io thread and applies it to the video button
     * on the main thread. An error is swallowed, so the button keeps its current state.
     */
    private void isShowSegmentBtn() {
        if (mBaseSmartPlayerFragment != null) {
            mBaseSmartPlayerFragment.isShowSegmentBtnObservable().subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Boolean>() {
                        @Override
                        public void call(Boolean aBoolean) {
                            mEntertainmentInteractionBar.enableVideo(aBoolean);
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                        }
                    });
        }
    }

    @Override
    public String getThisActivityName() {
        return "娱乐版播放";
    }

    /**
     * @return 判断界面是否包含Fragment
     */
    @Override
    public boolean hasInnerFragment() {
        return true;
    }

    /**
     * 展示消息
     *
     * @param retMsg 聊天室状态/消息主题
     * @param gid    房间id
     * @param exp    后台聊天服务API异常
     */
    @Override
    public void notifyChatRoomMsg(String retMsg, String gid, BaseException exp) {
        // An error shows its message only when the message is non-empty. On success, the room id
        // and loginType are handed to the chat fragment so it can join the room.
        if (exp != null) {
            String errorMsg = exp.getMessage();
            if (errorMsg != null && errorMsg.length() > 0) {
                RemindUtils.instance.showMessage(getApplication(), errorMsg);
            }
        } else {
            if (chatFragment != null) {
                chatFragment.setChatRoomId(gid, loginType);
            }
        }
    }

    /**
     * 开始轮询当前人数
     *
     * @param bid     直播-bid
     * @param isDebug true 直播调试、预览直播 false 直播 回放
     */
    @Override
    public void notifyChatRoomMember(String bid, boolean isDebug) {
        // Asks for the count once right away and then starts periodic polling; results come back
        // through refreshChatRoomAccount.
        mLiveMemberPresenter.requestRoomMemberAccount(bid, isDebug);
        mLiveMemberPresenter.startRoomMemberAccountPolling(bid);
    }

    /**
     * @param bShow true 显示 false 隐藏
     */
    @Override
    public void setLandscapeChatFragmentPushAnimation(boolean bShow) {

        // Acts only in fullscreen. If the keyboard is up, the request just hides the keyboard and
        // returns without animating, so a show or hide needs a second call once the keyboard is
        // gone.
        if (flChatLandscapeCos == null) {
            return;
        }

        if (isFullScreen()) {
            if (isKeyboardShown()) {
                KeyboardUtils.hideSoftInput(this);
                return;
            }

            if (landscapeChatInputAnim == null) {
                // The listener hides the keyboard when an animation ends and, through
                // breakWhenHide, tells the animation whether the keyboard is currently shown.
                landscapeChatInputAnim = new BottomPushAnimation(flChatLandscapeCos, new BaseAnimation.IAnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        KeyboardUtils.hideSoftInput(EntertainmentLivePlayActivity.this);
                    }

                    @Override
                    public void onAutoHideFinish() {

                    }

                    @Override
                    public boolean breakWhenHide() {
                        return isKeyboardShown();
                    }
                });
            }

            if (bShow) {
                landscapeChatInputAnim.show();
            } else {
                landscapeChatInputAnim.hide();
            }
        }
    }

    @Override
    public void setToolsBarPushAnimation(boolean bShow) {

    }

    @Override
    public boolean getToolsBarVisibility() {
        return false;
    }

    @Override
    public void notifyWatchTypeText(String text) {

    }

    @Override
    public boolean isKeyboardShown() {
        // Keyboard visibility is measured from the root layout that is also used to start the
        // height provider.
        return KeyboardUtils.isKeyboardShown(softKeyboardSizeWatchLayout);
    }

    @Override
    public boolean onChildInterruptBackPressed() {
        return false;
    }

    /**
     * @return 回放/直播基本信息
     */
    @Override
    public LivePlayMsg getLivePlayMsg() {
        // Delegates to the player fragment, so it needs initDataAndLoadFragment to have run.
        return mBaseSmartPlayerFragment.getLivePlayMsg();
    }

    @Override
    public int getChatRoomMemberNum() {
        return 0;
    }

    /**
     * 直播加载完成回调方法
     *
     * @param livePlayMsg 直播实体数据
     */
    @Override
    public void liveLoadComplete(LivePlayMsg livePlayMsg) {
        // Shows the anchor, refreshes the coin total for this session, asks for the follow status
        // of the anchor and tells the chat fragment who the anchor is. The parse below throws
        // NumberFormatException for a non-numeric id, which stops the steps after it.
        mEntertainmentInfoBar.setAnchor(livePlayMsg.getZhuboId());
        // The id is parsed as a long, and the follow request asks with it too.
        receiverId = Long.parseLong(livePlayMsg.getZhuboId());
        liveGiftCountPresenter.refreshGiftCount(xSid, "0");
        liveAnchorFollowStatusPresenter.requestAnchorUserInfo(receiverId);
        if (chatFragment != null) {
            chatFragment.setAnthorId(livePlayMsg.getZhuboId());
        }
    }

    @Override
    public void replayLoadComplete(ReplayEntity replayEntity) {
        // Does nothing when the entity or its source is null, which leaves receiverId at 0.
        if (replayEntity != null && replayEntity.getSource() != null) {
            mEntertainmentInfoBar.setAnchor(replayEntity.getSource().getOwner_id());
            receiverId = Long.parseLong(replayEntity.getSource().getOwner_id());
            liveAnchorFollowStatusPresenter.requestAnchorUserInfo(receiverId);
            if (chatFragment != null) {
                chatFragment.setAnthorId(replayEntity.getSource().getOwner_id());
            }

            // A display value of 1 locks portrait; any other value leaves the current orientation
            // request unchanged.
            initDisplay = replayEntity.getDisplay();
            if (initDisplay == 1) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
    }

    /**
     * @param retMsg 回放下载提示
     */
    @Override
    public void notifyReplayDownloadViewStatus(String retMsg) {
    }

    /**
     * @Description 直播调试开始
     */
    @Override
    public void onLiveDebugStart() {
    }

    /**
     * @param remainMillis 直播调试
     */
    @Override
    public void onLiveDebugProcess(long remainMillis) {
    }

    /**
     * 刷新直播&直播预览 当前观看人数
     *
     * @param memberCount 当前观看人数
     * @param isDebug     直播调试
     * @param exp         后台请求错误码失败
     */
    @Override
    public void refreshChatRoomAccount(String memberCount, boolean isDebug, BaseException exp) {
        // A null or empty count is shown as "1", so a room always shows at least one viewer; exp
        // is not read. In replay mode the count is hidden again right after being set.
        if (memberCount != null && !memberCount.equals("")) {
            mEntertainmentInfoBar.setMember(String.format(getString(R.string.live_watch_members_yl), memberCount));
        } else {
            mEntertainmentInfoBar.setMember(String.format(getString(R.string.live_watch_members_yl), "1"));
        }
        if (xLauncherMode == 1L) {
            mEntertainmentInfoBar.setMemberVisibility(View.GONE);
        }
    }

    /**
     * 刷新 回放 当前观看人数
     *
     * @param memberCount 当前观看人数
     * @param exp         后台请求错误码失败
     */
    @Override
    public void refreshChatRoomAccount(String memberCount, BaseException exp) {
        // Same handling as the overload above: a null or empty count becomes "1", and replay mode
        // hides the count afterwards.
        if (memberCount != null && !memberCount.equals("")) {
            mEntertainmentInfoBar.setMember(String.format(getString(R.string.live_watch_members_yl), memberCount));
        } else {
            mEntertainmentInfoBar.setMember(String.format(getString(R.string.live_watch_members_yl), "1"));
        }

        if (xLauncherMode == 1L) {
            mEntertainmentInfoBar.setMemberVisibility(View.GONE);
        }
    }

    /**
     * @param retMsg 在线人数
     */
    @Override
    public void setChatRoomMemberNum(int retMsg) {

    }

    /**
     * 判断此时的Activity是否为finishing
     *
     * @return true finish false UnFinish
     */
    @Override
    public boolean canOperateView() {
        // True until finish() has been called on this activity.
        return !isFinishing();
    }

    @Override
    public void onClick(View v) {
        // iv_close is the only view in this class that registers this listener.
        if (v.getId() == R.id.iv_close) {
            this.onBackPressed();
        }
    }

    @Override
    public void onChatError() {

    }

    @Override
    public void onMessageSend(ISDPMessage message) {

    }

    @Override
    public void onMessageReceived(ISDPMessage message) {

        try {
            // The raw message is parsed once as a map just to read "cmd". The three command checks
            // are independent, and any exception in this method is printed and the message
            // dropped.
            Map<String, Object> map = JsonUtils.json2map(message.getRawMessage());
            if (map != null && map.containsKey("cmd")) {
                String cmd = map.get("cmd").toString();
                // The message is parsed again into the typed reward bean. A missing body or item
                // leaves the defaults ("", 0, 0.0), and an animation is still queued with them.
                if ("ENTERTAINMENT_REWARD".equals(cmd)) {
                    JackJsonParser jackJsonParser = new JackJsonParser();
                    LiveNewRewardMsg mLiveNewRewardMsg = jackJsonParser.parseObject(message.getRawMessage(), LiveNewRewardMsg.class);

                    String userId = "";
                    String gitName = "";
                    long giftNum = 0;
                    double giftPrice = 0d;
                    String giftIcon = "";

                    LiveNewRewardMsgBody mRewardMessageBody = mLiveNewRewardMsg.getMessage();
                    if (mRewardMessageBody != null) {
                        giftNum = mRewardMessageBody.getQuantity();
                        userId = mRewardMessageBody.getSender();

                        LiveNewRewardMsgBodyItem mRewardMessageBodyItem = mRewardMessageBody.getItem();
                        if (mRewardMessageBodyItem != null) {
                            gitName = mRewardMessageBodyItem.getItem_name();
                            giftPrice = mRewardMessageBodyItem.getNew_price();
                            // The item's icon field is itself a JSON string, so it is parsed a
                            // second time to get the thumbnail.
                            LiveNewRewardMessageGiftIcon mRewardMessageGiftIcon = jackJsonParser.parseObject(mRewardMessageBodyItem.getIcon(), LiveNewRewardMessageGiftIcon.class);
                            if (mRewardMessageGiftIcon != null) {
                                giftIcon = mRewardMessageGiftIcon.getThumbnail();
                            }
                        }
                    }
                    AnimMessage animMessage = new AnimMessage(userId, giftNum, gitName, giftIcon, giftPrice);
                    LPAnimationManager.addAnimalMessage(animMessage);

                    // Each reward triggers a fresh fetch of the coin total, so the info bar
                    // follows incoming gifts.
                    liveGiftCountPresenter.refreshGiftCount(xSid, "0");
                }

                if ("LIVE_USER_ENTER".equals(cmd)) {
                    JackJsonParser jackJsonParser = new JackJsonParser();
                    LiveUserEnterMsg liveUserEnterMsg = jackJsonParser.parseObject(message.getRawMessage(), LiveUserEnterMsg.class);
                    // Enter tips are queued only in live mode. The local receiverId hides the
                    // anchor field of the same name and holds the entering user's id.
                    if (xLauncherMode == 0L) {
                        try {
                            long receiverId = Long.parseLong(liveUserEnterMsg.getMessage().getUser_id());
                            // The user's own entry is skipped here, because setCurUserEnterInfo
                            // queues its own tip for them.
                            if (receiverId != curUserId) {
                                liveUserEnterMsgList.add(liveUserEnterMsg);
                            }
                        } catch (Exception e) {
                            // When the user id cannot be parsed, the tip is still queued.
                            liveUserEnterMsgList.add(liveUserEnterMsg);
                        }
                    }
                    try {
                        // Every enter message, in either mode, records the user's level and VIP
                        // level in the VLC_Config maps. The level is converted to long through its
                        // string form, and any failure is ignored.
                        VLC_Config.levelMap.put(liveUserEnterMsg.getMessage().getUser_id(),
                                Long.parseLong(liveUserEnterMsg.getMessage().getLevel() + ""));
                        VLC_Config.vipMap.put(liveUserEnterMsg.getMessage().getUser_id(),
                                liveUserEnterMsg.getMessage().getVip_level());
                    } catch (Exception e) {
                    }
                }

                if ("LIVE_VIP_BARRAGE".equals(cmd)) {
                    // The return leaves the whole method, which is fine because this is the last
                    // command check.
                    if (smartLiveDanmakuFragment == null || smartLiveDanmakuFragment.isDetached()) {
                        return;
                    }

                    boolean isMyMessage = false;
                    int bgcolor = 0;
                    JackJsonParser jackJsonParser = new JackJsonParser();
                    LiveVipBarrageMsg mLiveVipBarrageMsg = jackJsonParser.parseObject(message.getRawMessage(), LiveVipBarrageMsg.class);
                    if (mLiveVipBarrageMsg != null && mLiveVipBarrageMsg.getMessage() != null) {
                        long vip_level = mLiveVipBarrageMsg.getMessage().getVip_level();
                        // VIP levels 0 to 5 each get a fixed background color parsed from its hex
                        // string; any other level keeps bgcolor 0.
                        switch ((int) vip_level) {
                            case 0:
                                bgcolor = Color.parseColor("#7f000000");
                                break;
                            case 1:
                                bgcolor = Color.parseColor("#7fB48B70");
                                break;
                            case 2:
                                bgcolor = Color.parseColor("#7f5B7CD4");
                                break;
                            case 3:
                                bgcolor = Color.parseColor("#7f4BBD45");
                                break;
                            case 4:
                                bgcolor = Color.parseColor("#7f26C2C7");
                                break;
                            case 5:
                                bgcolor = Color.parseColor("#7fFCA929");
                                break;
                        }

                        // Caches the sender's VIP level in the same map the enter messages fill.
                        VLC_Config.vipMap.put(mLiveVipBarrageMsg.getMessage().getUser_id(), vip_level);
                    }
                    // Always added as someone else's message. A failed parse still adds the
                    // danmaku, with bgcolor 0.
                    smartLiveDanmakuFragment.addDanmaku(message, isMyMessage, bgcolor);
                }
            }
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both are false until onCreateChatFragment sets them. rbacRcvEnable gates attaching and
     * detaching the danmaku fragment.
     */
    boolean rbacSendEnable;
    boolean rbacRcvEnable;

    @Override
    public void onCreateChatFragment(Bundle savedInstanceState, boolean sEnable, boolean rEnable) {
        rbacSendEnable = sEnable;
        rbacRcvEnable = rEnable;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only ACTION_UP is handled here; the other actions fall through to the normal dispatch.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_MOVE:

                break;
            case MotionEvent.ACTION_UP:
                try {
                    if (mBaseSmartPlayerFragment != null && chatFragment != null) {
                        // In replay with the chat input open, the chat fragment decides whether
                        // the tap closes it. If it does, the interaction bar comes back, the
                        // player controls hide, and false is returned without calling super, so no
                        // child view gets this UP.
                        if (mBaseSmartPlayerFragment instanceof EntertainmentLiveReplayFragment) {
                            if (chatFragment.getChatInputViewVisibility() == View.VISIBLE) {
                                boolean b = chatFragment.dispatchTouchEvent(event);
                                if (b) {
                                    mEntertainmentInteractionBar.setVisibility(View.VISIBLE);
                                    mBaseSmartPlayerFragment.setPlayControllerVisible(View.GONE);
                                    return false;
                                }
                            } else {
                                // In replay with the chat input closed, a tap outside the
                                // controls, interaction bar, info bar and close button toggles
                                // between the interaction bar and the player controls.
                                int x, y;
                                if (mBaseSmartPlayerFragment.getPlayController() != null) {

                                    Rect playControllerRect = new Rect();
                                    mBaseSmartPlayerFragment.getPlayController().getGlobalVisibleRect(playControllerRect);

                                    Rect entertainmentInteractionBarRect = new Rect();
                                    mEntertainmentInteractionBar.getGlobalVisibleRect(entertainmentInteractionBarRect);

                                    Rect entertainmentInfoBarRect = new Rect();
                                    mEntertainmentInfoBar.getGlobalVisibleRect(entertainmentInfoBarRect);

                                    Rect ivCloseRect = new Rect();
                                    ivClose.getGlobalVisibleRect(ivCloseRect);

                                    // The bars are tested with x moved 200 px left, and x is moved
                                    // back before the close-button test. For example, rawX 500
                                    // tests 300 against the three bars, then 500 against the close
                                    // button.
                                    if ((int) event.getRawX() > 200) {
                                        x = (int) event.getRawX() - 200;
                                    } else {
                                        x = (int) event.getRawX();
                                    }
                                    y = (int) event.getRawY();
                                    if (entertainmentInteractionBarRect.contains(x, y) ||
                                            playControllerRect.contains(x, y) || entertainmentInfoBarRect.contains(x, y)) {
                                    } else {
                                        if (x > 0) {
                                            x += 200;
                                        }
                                        if (!ivCloseRect.contains(x, y)) {
                                            if (mEntertainmentInteractionBar.getVisibility() == View.VISIBLE) {
                                                mEntertainmentInteractionBar.setVisibility(View.INVISIBLE);
                                                mBaseSmartPlayerFragment.setPlayControllerVisible(View.VISIBLE);
                                            } else {
                                                mEntertainmentInteractionBar.setVisibility(View.VISIBLE);
                                                mBaseSmartPlayerFragment.setPlayControllerVisible(View.GONE);
                                            }
                                        }
                                    }
                                }
                            }
                        }

                        // For a SmartLivePlayerFragment, only the open-chat-input case is handled;
                        // the interaction bar reappears and the UP is consumed in the same way.
                        if (mBaseSmartPlayerFragment instanceof SmartLivePlayerFragment) {//直播时
                            if (chatFragment.getChatInputViewVisibility() == View.VISIBLE) {
                                boolean b = chatFragment.dispatchTouchEvent(event);
                                if (b) {
                                    mEntertainmentInteractionBar.setVisibility(View.VISIBLE);
                                    return false;
                                }
                            }
                        }
                    }
                } catch (Exception ev) {
                    // Any exception during UP handling returns false, so the event is not passed
                    // on.
                    return false;
                }
                break;
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back with the chat input open closes the input and restores the interaction bar instead
        // of leaving the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (chatFragment.getChatInputViewVisibility() == View.VISIBLE) {
                chatFragment.setChatInputViewVisibility(View.GONE);
                mEntertainmentInteractionBar.setVisibility(View.VISIBLE);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onGiftClick(View view) {
        String onEventID = "vlc_live_reward";
        VLCEventDao.onEvent(onEventID, "打赏");
        // The user cannot gift themself. Because both ids start at 0, this check also blocks
        // gifting before login and before the anchor id is known.
        if (curUserId == receiverId) {
            RemindUtils.instance.showMessage(this, R.string.live_gift_no_to_self);
        } else {
            // A new dialog is built for each accepted click, holding the mode, session id and
            // anchor id.
            giftDialogFragment = GiftDialogFragment.newInstance(xLauncherMode, xSid, receiverId);
            giftDialogFragment.show(getSupportFragmentManager(), "GiftDialogFragment");
        }
    }

    @Override
    public void onLiveRoomInfoClick(View view) {
        RemindUtils.instance.showMessage(view.getContext(), R.string.live_reward_no_support_current);
    }

    @Override
    public void onShareClick(View view) {
        // Logs the share event and asks the player fragment to share. A SHARE_SUCCESS_EVENT
        // broadcast is handled separately by mShareBroadcastReceiver.
        if (mBaseSmartPlayerFragment != null) {
            String onEventID = "vlc_live_share";
            VLCEventDao.onEvent(onEventID, "直播");

            mBaseSmartPlayerFragment.send2Social();
        }
    }

    @Override
    public void onSwitchingClick(View view) {
        // Logs the switch event and then only shows a text toast.
        String onEventID = "vlc_live_watch";
        VLCEventDao.onEvent(onEventID, "切换清晰度");

        RemindUtils.instance.showMessage(view.getContext(), "切换");
    }

    @Override
    public void onToolClick(View view) {
        // Only shows a text toast.
        RemindUtils.instance.showMessage(view.getContext(), "工具");
    }

    @Override
    public void onVideoClick(View view) {
        // In live mode the dialog is created here on first use. The current segment id is passed
        // on every open.
        if (replaySegmentDialogFragment == null) {
            replaySegmentDialogFragment = ReplaySegmentDialogFragment.newInstance("" + xSid);
        }
        replaySegmentDialogFragment.setFocusSegmentId(focusSegmentId);
        replaySegmentDialogFragment.show(getSupportFragmentManager(), "ReplaySegmentDialogFragment");
        // Portrait is forced while the dialog is open; onDisplayInnerItemClick restores the
        // orientation after a segment is picked.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    public void onVoiceClick(View view) {
        // Only shows a text toast.
        RemindUtils.instance.showMessage(view.getContext(), "连麦");
    }

    /**
     * 显示聊天框
     *
     * @param view 父视图
     */
    @Override
    public void onChatClick(View view) {
        // Opens the chat input. onKeyDown and dispatchTouchEvent close it again and restore the
        // interaction bar.
        chatFragment.setChatInputViewVisibility(View.VISIBLE);
    }

    @Override
    public void onBarrageClick(View view) {
        // The bar view's tag is turned into a string, "on" or "off" picks the visibility of the
        // chat messages, and any other tag, including null as "null", changes nothing.
        if ("on".equals(view.getTag() + "")) {
            chatFragment.setCharMessageVisibility(View.VISIBLE);
        }
        if ("off".equals(view.getTag() + "")) {
            chatFragment.setCharMessageVisibility(View.GONE);
        }
    }

    @Override
    public void onDisplayInnerItemClick(ReplaySegment item) {
        // Records the chosen segment, switches playback to it, hides the interaction bar in favour
        // of the player controls, then closes the dialog and restores orientation.
        focusSegmentId = item.getSegment_id();
        mBaseSmartPlayerFragment.changeDisplayData(item);
        mEntertainmentInteractionBar.setVisibility(View.INVISIBLE);
        mBaseSmartPlayerFragment.setPlayControllerVisible(View.VISIBLE);

        if (replaySegmentDialogFragment != null) {
            replaySegmentDialogFragment.dismiss();
            setRequestedOrientation();
        }
    }

    /**
     * Restores orientation after the segment dialog: portrait when initDisplay is 1, otherwise
     * UNSPECIFIED, which leaves the choice to the system.
     */
    public void setRequestedOrientation() {
        if (initDisplay == 1) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }
    }

    @Override
    public void notifyDataIsEmpty(boolean empty) {

    }

    @Override
    public void onShowUserRemindPre(boolean isLive, VideoLiveBroadcast b, String retMsg) {
        // A live state with a broadcast shows the preview view filled from the broadcast; a
        // non-live state hides it. A live state with a null broadcast leaves the view as it was.
        super.onShowUserRemindPre(isLive, b, retMsg);
        if (isLive) {
            if (b != null) {
                mEntertainmentLivePreView.setVisibility(View.VISIBLE);
                mEntertainmentLivePreView.init(b.getOwner_id(), b.getName(), retMsg, xSid);
            }
        } else {
            mEntertainmentLivePreView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSetVideoLiveBroadcast(VideoLiveBroadcast b) {
        // Stores the broadcast for the follow and share paths. A null broadcast throws on the next
        // line.
        tempVideoLiveBroadcast = b;
        initDisplay = b.getDisplay();
        if (initDisplay == 1) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    public void onRemoveAnswerSheetWebPage() {
    }

    @Override
    public void refreshGiftCount(LiveGiftCountEntity liveGiftCountEntity, BaseException exp) {
        if (liveGiftCountEntity != null) {
            // The total price is truncated toward zero by intValue, so 12.9 shows as 12. A null
            // entity keeps the previous total, and exp is not read.
            mEntertainmentInfoBar.setCoinSum(new Double(liveGiftCountEntity.getTotal_price()).intValue());
        }
    }

    /**
     * 设置主播信息.
     *
     * @param anchorUser 主播信息
     */
    @Override
    public void setLiveAnchorFollowStatus(final AnchorUser anchorUser) {
        // Sets up the follow button from the anchor's status and installs a click callback that
        // keeps a reference to anchorUser.
        setAttentionUI(anchorUser.getFollow_status(), anchorUser.getUser_id());

        mEntertainmentInfoBar.setEntertainmentInfoBarCB(new EntertainmentInfoBarCB() {

            @Override
            public void onClickFollowStatusCallBack() {
                final List<Long> anchorIds = new ArrayList<>();
                anchorIds.add(anchorUser.getUser_id());
                // The status is read from the info bar tag at click time, so it reflects the last
                // setAttentionUI call rather than the original anchorUser value.
                final int followStatus = mEntertainmentInfoBar.getFollowTag();

                // Statuses 1 and 3, which setAttentionUI shows as followed, need confirmation
                // before the batch request. After success, 1 or 3 is shown as 0 and 0 or 2 as 1.
                if (followStatus == 1 || followStatus == 3) {
                    MaterialDialog.Builder builder = new MaterialDialog.Builder(EntertainmentLivePlayActivity.this)
                            .content(R.string.live_attention_dialog_content_yl)
                            .positiveText(R.string.live_attention_dialog_positive)
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    dialog.dismiss();
                                    FollowsBatchOperationReq followsBatchOperationReq = new FollowsBatchOperationReq(anchorIds);
                                    new FollowsBatchOperationDao(followStatus)
                                            .getObservable(followsBatchOperationReq)
                                            .subscribeOn(Schedulers.io())
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribe(new Action1<FollowsBatchOperationResp>() {
                                                @Override
                                                public void call(FollowsBatchOperationResp followsBatchOperationResp) {
                                                    if (followsBatchOperationResp != null) {
                                                        if (followStatus == 0 || followStatus == 2) {
                                                            setAttentionUI(1, anchorUser.getUser_id());
                                                        } else if (followStatus == 1 || followStatus == 3) {
                                                            setAttentionUI(0, anchorUser.getUser_id());
                                                        }
                                                    }

                                                    // Success, error and the dialog's negative button
                                                    // each re-enable the follow control.
                                                    mEntertainmentInfoBar.setFollowEnabled(true);
                                                }
                                            }, new Action1<Throwable>() {
                                                @Override
                                                public void call(Throwable throwable) {
                                                    mEntertainmentInfoBar.setFollowEnabled(true);
                                                }
                                            });
                                }
                            })
                            .negativeText(R.string.live_attention_dialog_negative)
                            .onNegative(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    dialog.dismiss();
                                    mEntertainmentInfoBar.setFollowEnabled(true);
                                }
                            });

                    MaterialDialog materialDialog = builder.show();
                    // Outside taps cannot dismiss the dialog, so one of its two buttons always
                    // decides and re-enables the follow control.
                    materialDialog.setCanceledOnTouchOutside(false);
                } else if (followStatus == 0 || followStatus == 2) {
                    // While the stored broadcast is live (status 1) and the screen is in live
                    // mode, a single-anchor request carrying the broadcast sid is used; otherwise
                    // the batch request below is used.
                    if (tempVideoLiveBroadcast != null  && tempVideoLiveBroadcast.getBroadcast_status() == 1L &&
                            xLauncherMode == 0L) {
                        //正在直播中
                        new FollowsOperationDao(followStatus, tempVideoLiveBroadcast.getSid(), anchorUser.getUser_id())
                                .getObservable(null)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Action1<FollowsOperationResp>() {
                                    @Override
                                    public void call(FollowsOperationResp followsOperationResp) {
                                        if (followsOperationResp != null) {
                                            if (followStatus == 0 || followStatus == 2) {
                                                setAttentionUI(1, anchorUser.getUser_id());
                                            } else if (followStatus == 1 || followStatus == 3) {
                                                setAttentionUI(0, anchorUser.getUser_id());
                                            }
                                        }

                                        mEntertainmentInfoBar.setFollowEnabled(true);
                                    }
                                }, new Action1<Throwable>() {
                                    @Override
                                    public void call(Throwable throwable) {
                                        mEntertainmentInfoBar.setFollowEnabled(true);
                                    }
                                });
                    } else {
                        // The fallback path for a status of 0 or 2, used when there is no live
                        // broadcast to report against.
                        FollowsBatchOperationReq followsBatchOperationReq = new FollowsBatchOperationReq(anchorIds);
                        new FollowsBatchOperationDao(followStatus)
                                .getObservable(followsBatchOperationReq)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Action1<FollowsBatchOperationResp>() {
                                    @Override
                                    public void call(FollowsBatchOperationResp followsBatchOperationResp) {
                                        if (followsBatchOperationResp != null) {
                                            if (followStatus == 0 || followStatus == 2) {
                                                setAttentionUI(1, anchorUser.getUser_id());
                                            } else if (followStatus == 1 || followStatus == 3) {
                                                setAttentionUI(0, anchorUser.getUser_id());
                                            }
                                        }

                                        mEntertainmentInfoBar.setFollowEnabled(true);

                                    }
                                }, new Action1<Throwable>() {
                                    @Override
                                    public void call(Throwable throwable) {
                                        mEntertainmentInfoBar.setFollowEnabled(true);
                                    }
                                });
                    }
                }
            }
        });
    }

    private void setAttentionUI(long followStatus, long userId) {
        // The follow button is hidden when the anchor is the current user, and the tag is then not
        // updated.
        if(UCManager.getInstance().getCurrentUserId() == userId) {
            mEntertainmentInfoBar.setFollowVisibility(View.INVISIBLE);
            return;
        }
        mEntertainmentInfoBar.setFollowVisibility(View.VISIBLE);
        mEntertainmentInfoBar.setFollowTag(followStatus);
        // 1 and 3 show as followed, 0 and 2 as not followed. Any other value is stored in the tag
        // but leaves the followed state unchanged.
        switch ((int) followStatus) {
            case 0:
                mEntertainmentInfoBar.setFollow(false);
                break;
            case 1:
                mEntertainmentInfoBar.setFollow(true);
                break;
            case 2:
                mEntertainmentInfoBar.setFollow(false);
                break;
            case 3:
                mEntertainmentInfoBar.setFollow(true);
                break;
        }
    }

    /**
     * 将当前用户的进入提示加入队列
     *
     * @param uid_l 用户id
     */
    private void setCurUserEnterInfo(long uid_l) {
        // Builds an enter tip for the current user locally instead of from IM, fills in level and
        // VIP from the provider caches, and queues it. Any earlier build still running is
        // cancelled first.
        final String uid = String.valueOf(uid_l);
        if (RxJavaUtils.isSubscribed(mLiveCurUserEnterSub)) {
            mLiveCurUserEnterSub.unsubscribe();
        }

        LiveUserEnterMsg liveUserEnterMsg = new LiveUserEnterMsg();
        liveUserEnterMsg.setMessage(new LiveUserEnterMsgBody());

        // All three maps run on one io thread; the repeated subscribeOn calls change nothing,
        // since only the one nearest the source counts.
        mLiveCurUserEnterSub = Observable.just(liveUserEnterMsg)
                .subscribeOn(Schedulers.io())
                .map(new Func1<LiveUserEnterMsg, LiveUserEnterMsg>() {
                    @Override
                    public LiveUserEnterMsg call(LiveUserEnterMsg liveUserEnterMsg) {
                        liveUserEnterMsg.getMessage().setUser_id(uid);
                        return liveUserEnterMsg;
                    }
                })
                .subscribeOn(Schedulers.io())
                .map(new Func1<LiveUserEnterMsg, LiveUserEnterMsg>() {
                    @Override
                    public LiveUserEnterMsg call(LiveUserEnterMsg liveUserEnterMsg) {
                        try {
                            String key;
                            // The cache key is a JSON list holding just this uid. The cached value
                            // is a JSON map keyed by uid whose entry carries "level".
                            key = JsonUtils.list2jsonStr(Arrays.asList(uid));
                            String levelStr = VLC_Config.providerLevel.getString(key);
                            if (!TextUtils.isEmpty(levelStr)) {
                                Map<String, Object> levelJson = JsonUtils.json2map(levelStr);
                                Map<String, Object> levelInfo = (Map) levelJson.get(uid);
                                if (levelInfo != null) {
                                    // The level goes through its string form to an Integer. A
                                    // missing cache or entry falls back to
                                    // VLC_Config.MIN_EXP_LEVEL, while a parse error leaves the
                                    // level unchanged.
                                    int level = new Integer(levelInfo.get("level") + "");
                                    liveUserEnterMsg.getMessage().setLevel(level);
                                } else {
                                    liveUserEnterMsg.getMessage().setLevel(VLC_Config.MIN_EXP_LEVEL);
                                }
                            } else {
                                liveUserEnterMsg.getMessage().setLevel(VLC_Config.MIN_EXP_LEVEL);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        return liveUserEnterMsg;
                    }
                })
                .subscribeOn(Schedulers.io())
                .map(new Func1<LiveUserEnterMsg, LiveUserEnterMsg>() {
                    @Override
                    public LiveUserEnterMsg call(LiveUserEnterMsg liveUserEnterMsg) {
                        int vip = 0;
                        try {
                            // A missing or failing VIP lookup leaves vip at 0, which the display
                            // path treats as a regular user.
                            Integer vipObj = VLC_Config.providerVip.getInt(uid);
                            if (vipObj != null) {
                                vip = vipObj;
                            }
                        } catch (Exception e) {
                        }
                        liveUserEnterMsg.getMessage().setVip_level(vip);
                        return liveUserEnterMsg;
                    }
                })
                .subscribeOn(Schedulers.io())
                .subscribe(new rx.Subscriber<LiveUserEnterMsg>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable throwable) {
                    }

                    @Override
                    public void onNext(LiveUserEnterMsg liveUserEnterMsg) {
                        // The tip is added from a background thread. The timer thread drains the
                        // queue, so it is a synchronized list.
                        liveUserEnterMsgList.add(liveUserEnterMsg);
                    }
                });
    }

    /**
     * Runs on the timer thread every three seconds and shows at most one queued tip per run,
     * oldest first.
     */
    TimerTask task = new TimerTask() {
        public void run() {
            try {
                //判断是否有进入用户提示内容需要显示
                if (liveUserEnterMsgList != null && liveUserEnterMsgList.size() > 0) {
                    final LiveUserEnterMsg liveUserEnterMsg = liveUserEnterMsgList.remove(0);
                    if (liveUserEnterMsg != null && liveUserEnterMsg instanceof LiveUserEnterMsg) {
                        // Only one tip pipeline runs at a time; starting a new one cancels the
                        // previous lookup.
                        if (RxJavaUtils.isSubscribed(mLiveUserEnterSub)) {
                            mLiveUserEnterSub.unsubscribe();
                        }

                        String uid = liveUserEnterMsg.getMessage().getUser_id();
                        // Builds the tip in stages: the user name plus the enter text, then a
                        // "Lv<level>" tag, then a VIP badge. With VIP 3, level 10 and both flags
                        // on, the result reads badge, space, "Lv10", name, space, enter text.
                        mLiveUserEnterSub = NameCache.instance.getUserNameObservable(uid)
                                .map(new Func1<String, CharSequence>() {
                                    @Override
                                    public CharSequence call(String userName) {
                                        SpannableStringBuilder builder = new SpannableStringBuilder();
                                        builder.append(userName).append(" ").append(getString(R.string.live_user_enter));
                                        return builder;
                                    }
                                })
                                .subscribeOn(Schedulers.io())
                                .map(new Func1<CharSequence, CharSequence>() {
                                    @Override
                                    public CharSequence call(CharSequence charSequence) {
                                        SpannableStringBuilder builder = new SpannableStringBuilder();
                                        String level = liveUserEnterMsg.getMessage().getLevel() + "";
                                        // The level tag appears only when VIP display is on, the
                                        // user's VIP level is above 0 and grade display is on.
                                        if (VLC_Config.IF_SHOW_VIP == 1 && liveUserEnterMsg.getMessage().getVip_level() > 0) {
                                            SpannableString lv_ = new SpannableString("Lv" + level);
                                            IconTextSpan iconTextSpan = new IconTextSpan(getBaseContext(), R.color.color6, R.color.color7, lv_.toString(), 16, 12);
                                            lv_.setSpan(iconTextSpan, 0, lv_.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                                            if (VLC_Config.IF_SHOW_GRADE == 1) {
                                                builder.append(lv_);
                                            }
                                        }
                                        builder.append(charSequence);
                                        return builder;
                                    }
                                })
                                .observeOn(AndroidSchedulers.mainThread())
                                .map(new Func1<CharSequence, CharSequence>() {
                                    @Override
                                    public CharSequence call(CharSequence charSequence) {
                                        SpannableStringBuilder builder = new SpannableStringBuilder();
                                        long vip = 0;
                                        if (VLC_Config.IF_SHOW_VIP == 1) {
                                            vip = liveUserEnterMsg.getMessage().getVip_level();
                                        }
                                        Drawable drawable = null;
                                        // VIP levels 1 to 5 get a badge and a matching bar
                                        // background; 0 or any other value adds no badge.
                                        switch ((int) vip) {
                                            case 1:
                                                drawable = getResources().getDrawable(R.drawable.live_icon_tag_vip1);
                                                layoutVipUserEnterInfo.setBackgroundResource(R.drawable.e_live_oval_15_vip_1_bg);
                                                break;
                                            case 2:
                                                drawable = getResources().getDrawable(R.drawable.live_icon_tag_vip2);
                                                layoutVipUserEnterInfo.setBackgroundResource(R.drawable.e_live_oval_15_vip_2_bg);
                                                break;
                                            case 3:
                                                drawable = getResources().getDrawable(R.drawable.live_icon_tag_vip3);
                                                layoutVipUserEnterInfo.setBackgroundResource(R.drawable.e_live_oval_15_vip_3_bg);
                                                break;
                                            case 4:
                                                drawable = getResources().getDrawable(R.drawable.live_icon_tag_vip4);
                                                layoutVipUserEnterInfo.setBackgroundResource(R.drawable.e_live_oval_15_vip_4_bg);
                                                break;
                                            case 5:
                                                drawable = getResources().getDrawable(R.drawable.live_icon_tag_vip5);
                                                layoutVipUserEnterInfo.setBackgroundResource(R.drawable.e_live_oval_15_vip_5_bg);
                                                break;
                                        }

                                        if (drawable != null) {
                                            // The badge is drawn at 32 by 16 dp.
                                            drawable.setBounds(0, 0, DisplayUtil.dip2px(getApplicationContext(), 32), DisplayUtil.dip2px(getApplicationContext(), 16));
                                            CenterAlignImageSpan imageSpan = new CenterAlignImageSpan(drawable);
                                            SpannableString vip_ = new SpannableString("[vip]");
                                            vip_.setSpan(imageSpan, 0, vip_.length(), 1);
                                            builder.append(vip_);
                                            builder.append(" ");
                                        }
                                        builder.append(charSequence);
                                        return builder;
                                    }
                                })
                                .subscribeOn(Schedulers.io())
                                .compose(RxJavaUtils.<CharSequence>applyDefaultSchedulers())
                                .subscribe(new Subscriber<CharSequence>() {
                                    @Override
                                    public void onCompleted() {

                                    }

                                    @Override
                                    public void onError(Throwable e) {

                                    }

                                    @Override
                                    public void onNext(CharSequence charSequence) {
                                        // Uses the same condition as the level tag to choose
                                        // between the VIP bar and the ordinary bar.
                                        if (VLC_Config.IF_SHOW_VIP == 1 && liveUserEnterMsg.getMessage().getVip_level() > 0) {
                                            if (layoutVipUserEnterInfo != null && tvVipUserEnterInfo != null) {
                                                layoutVipUserEnterInfo.setVisibility(View.VISIBLE);
                                                tvVipUserEnterInfo.setText(charSequence);

                                                if (RxJavaUtils.isSubscribed(mUserEnterTipSub)) {
                                                    mUserEnterTipSub.unsubscribe();
                                                }

                                                // Each shown tip restarts this shared two-second
                                                // timer, which then hides the bar and clears its
                                                // text.
                                                mUserEnterTipSub = Observable.timer(2, TimeUnit.SECONDS)
                                                        .compose(RxJavaUtils.<Long>applyDefaultSchedulers())
                                                        .subscribe(new Action1<Long>() {
                                                            @Override
                                                            public void call(Long aLong) {
                                                                if (layoutVipUserEnterInfo != null && tvVipUserEnterInfo != null) {
                                                                    layoutVipUserEnterInfo.setVisibility(View.GONE);
                                                                    tvVipUserEnterInfo.setText("");
                                                                }
                                                            }
                                                        }, new Action1<Throwable>() {
                                                            @Override
                                                            public void call(Throwable throwable) {
                                                            }
                                                        });
                                            }
                                        } else {
                                            // Ordinary users, or any user when VIP display is off,
                                            // get the plain bar with the same two-second hide.
                                            if (layoutUserEnterInfo != null && tvUserEnterInfo != null) {
                                                layoutUserEnterInfo.setVisibility(View.VISIBLE);
                                                tvUserEnterInfo.setText(charSequence);

                                                if (RxJavaUtils.isSubscribed(mUserEnterTipSub)) {
                                                    mUserEnterTipSub.unsubscribe();
                                                }

                                                mUserEnterTipSub = Observable.timer(2, TimeUnit.SECONDS)
                                                        .compose(RxJavaUtils.<Long>applyDefaultSchedulers())
                                                        .subscribe(new Action1<Long>() {
                                                            @Override
                                                            public void call(Long aLong) {
                                                                if (layoutUserEnterInfo != null && tvUserEnterInfo != null) {
                                                                    layoutUserEnterInfo.setVisibility(View.GONE);
                                                                    tvUserEnterInfo.setText("");
                                                                }
                                                            }
                                                        }, new Action1<Throwable>() {
                                                            @Override
                                                            public void call(Throwable throwable) {
                                                            }
                                                        });
                                            }
                                        }
                                    }
                                });
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    private BroadcastReceiver mPayBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Payment success arrives as the string "true" in the "result" extra. On success the
            // latest gift dialog refreshes its wallet balance and closes; any other value shows
            // the payment failure message.
            String result = intent.getStringExtra("result");
            if (result.equals("true")) {
                if (giftDialogFragment != null) {
                    giftDialogFragment.getWalletEmoneyBalance();
                    giftDialogFragment.dismissAllowingStateLoss();
                }
            } else {
                RemindUtils.instance.showMessage(context, R.string.live_gift_pay_order_fail);
            }
        }
    };

    private BroadcastReceiver mShareBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A share is reported to the server only in live mode and only once a broadcast is
            // stored; the response and any error are ignored.
            if (xLauncherMode == 0L && tempVideoLiveBroadcast != null) {
                new ShareOperationDao(tempVideoLiveBroadcast.getBid(), tempVideoLiveBroadcast.getSid()).getObservable(new ShareOperationReq(""))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<ShareOperationResp>() {
                            @Override
                            public void call(ShareOperationResp shareOperationResp) {

                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {

                            }
                        });
            }
        }
    };

    private void addDanmakuConfig() {
        // Status emissions are handled on the main thread: true attaches the danmaku fragment and
        // false detaches it. Errors are only logged.
        danmakuVisableSubscription = DanmakuManager.getInstance(getApplicationContext()).getDisplayStatusObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        if (aBoolean) {
                            attachDanmakuFragment();
                        } else {
                            detachDanmakuFragment();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        AppDebugUtils.loges(SmartLivePlayActivity.class.getSimpleName(), "danmakuVisableSubscription-->"
                                + (throwable != null ? throwable.getMessage() : ""));
                    }
                });
    }

    private void attachDanmakuFragment() {
        // Attaching needs the chat room enabled and receive permission. Because rbacRcvEnable
        // stays false until onCreateChatFragment, status emissions before that attach nothing.
        if (!SmartLiveComConfig.isSmartLiveChatRoomEnable()) {
            AppDebugUtils.logw(getClass().getSimpleName(), "聊天室未启用，attachDanmakuFragment无效");
            return;
        } else if (!rbacRcvEnable) {
            AppDebugUtils.logw(getClass().getSimpleName(), "rbac未启用，attachDanmakuFragment无效");
            return;
        }

        if (smartLiveDanmakuFragment == null) {
            smartLiveDanmakuFragment = SmartLiveBiDanmakuFragment.newInstance("", "");
        }

        FragmentManager fragmentManager = getSupportFragmentManager();

        if (!isFinishing()) {
            // A fragment that is already added is just shown. Otherwise any stale transaction is
            // removed first and the fragment is added to fl_danmaku_container.
            if (smartLiveDanmakuFragment.isAdded()) {
                fragmentManager.beginTransaction()
                        .show(smartLiveDanmakuFragment)
                        .commit();
            } else {
                fragmentManager.beginTransaction()
                        .remove(smartLiveDanmakuFragment)
                        .commit();
                fragmentManager.beginTransaction()
                        .add(R.id.fl_danmaku_container, smartLiveDanmakuFragment)
                        .commitAllowingStateLoss();
            }
        } else {
            AppDebugUtils.logd(getClass().getSimpleName(), "attachDanmakuFragment fail");
        }
    }

    private void detachDanmakuFragment() {
        if (!SmartLiveComConfig.isSmartLiveChatRoomEnable()) {
            AppDebugUtils.logw(getClass().getSimpleName(), "聊天室未启用，attachDanmakuFragment无效");
            return;
        } else if (!rbacRcvEnable) {
            AppDebugUtils.logw(getClass().getSimpleName(), "rbac未启用，attachDanmakuFragment无效");
            return;
        }

        try {
            // Removal is skipped while finishing or when there is no fragment. Once removed,
            // isAdded is false, so the next attach adds it again.
            if (!isFinishing() && smartLiveDanmakuFragment != null && !smartLiveDanmakuFragment.isDetached()) {
                AppDebugUtils.logd(getClass().getSimpleName(), "detachDanmakuFragment:remove");
                getSupportFragmentManager()
                        .beginTransaction()
                        .remove(smartLiveDanmakuFragment)
                        .commitAllowingStateLoss();
            }
        } catch (Exception e) {
            AppDebugUtils.loges(getClass().getSimpleName(), e);
        }
    }

    @Override
    public void refreshVipDanmakuSend(LiveVipDanmakuSendResp liveVipDanmakuSendResp, Exception exception) {
        if (liveVipDanmakuSendResp != null) {//获取剩余条数
            // Remaining count is max minus used; for example, max 20 and used 16 leave 4, which
            // triggers the one-time warning. A count of 0 or below switches the barrage icon with
            // both flags true.
            long num = liveVipDanmakuSendResp.getMax_num() - liveVipDanmakuSendResp.getNum();//剩余条数
            if (num <= 5 && num > 0) {
                if (!isTostUseUpVipDanmaku) {
                    RemindUtils.instance.showMessage(this
                            , String.format(getString(R.string.live_is_useup_danmaku), num + ""));
                    isTostUseUpVipDanmaku = true;
                }
            }
            if (num <= 0) {//开启、数量
                chatFragment.setVipBarrageImageResource(true, true);
            }
        } else if (exception != null) {
            // Only DaoException errors are told apart by code: no-role shows a message and turns
            // both flags off, and the count limit keeps both on and offers an upgrade. Other codes
            // do nothing, and other exceptions show their message.
            if (exception instanceof DaoException) {
                DaoException de = (DaoException) exception;
                if (de.getExtraErrorInfo() != null) {
                    if ("IMP/HAS_NO_ROLE".equals(de.getExtraErrorInfo().getCode())) {//未开启
                        RemindUtils.instance.showMessage(this, R.string.live_is_no_open_danmaku);
                        chatFragment.setVipBarrageImageResource(false, false);
                    } else if ("IMP/BARRAGE_NUM_LIMIT".equals(de.getExtraErrorInfo().getCode())) {//数量不足
                        chatFragment.setVipBarrageImageResource(true, true);
                        chatFragment.showVipUpgradeDialog();
                    }
                }
            } else {
                RemindUtils.instance.showMessage(this, exception.getMessage());
            }
        }
    }


    private void initProducts() {
        ProductDao productDao = new ProductDao();
        productDao.get()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<List<Product>>() {
                    @Override
                    public void call(List<Product> products) {
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }


    @Override
    public void onResume() {
        super.onResume();

        // Each resume closes the chat input, and in live mode shows the interaction bar again.
        chatFragment.setChatInputViewVisibility(View.GONE);
        if (xLauncherMode == 0L) {
            mEntertainmentInteractionBar.setVisibility(View.VISIBLE);
        }

        // The keyboard observer is set on resume and cleared in onPause, so height changes are
        // handled only while the screen is in the foreground.
        keyboardHeightProvider.setKeyboardHeightObserver(EntertainmentLivePlayActivity.this);
        // With CHATROOM_STATUS 0, chat messages are hidden and both the barrage and chat buttons
        // are disabled.
        if (VLC_Config.CHATROOM_STATUS == 0) {
            if (chatFragment != null)
                chatFragment.setCharMessageVisibility(View.GONE);
            if (mEntertainmentInteractionBar != null) {
                mEntertainmentInteractionBar.enableBarrage(false);
                mEntertainmentInteractionBar.enableChat(false);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        keyboardHeightProvider.setKeyboardHeightObserver(null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mLiveMemberPresenter.destroy();
        if (chatFragment != null)
            chatFragment.onFinish();
        if (mLivePlayerMainPresenter != null)
            mLivePlayerMainPresenter.destroy();

        if (mLocalBroadcastManager != null && mPayBroadcastReceiver != null) {
            mLocalBroadcastManager.unregisterReceiver(mPayBroadcastReceiver);
        }

        if (mLocalBroadcastManager != null && mShareBroadcastReceiver != null) {
            mLocalBroadcastManager.unregisterReceiver(mShareBroadcastReceiver);
        }

        LPAnimationManager.release();
        if (mLiveUserEnterSub != null) {
            mLiveUserEnterSub.unsubscribe();
        }

        if (mLiveCurUserEnterSub != null) {
            mLiveCurUserEnterSub.unsubscribe();
        }

        if (RxJavaUtils.isSubscribed(mUserEnterTipSub)) {
            mUserEnterTipSub.unsubscribe();
        }

        if (danmakuVisableSubscription != null) {
            danmakuVisableSubscription.unsubscribe();
        }

        if (timer != null) {
            timer.cancel();
        }

        // The task is cancelled as well as the timer, so a run that starts later returns at once.
        if (task != null) {
            task.cancel();
        }

        // Drops any tips that were never shown.
        liveUserEnterMsgList.clear();
        keyboardHeightProvider.close();

        // The level and VIP caches live on VLC_Config rather than on this instance, so they are
        // emptied here when the screen closes.
        VLC_Config.vipMap.clear();
        VLC_Config.levelMap.clear();
    }

    public void setEntertainmentInteractionBarHidden() {
        mEntertainmentInteractionBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onKeyboardHeightChanged(int height, int orientation) {
        // The chat input is lifted by the keyboard height through a negative translation; for
        // example, a height of 600 gives translationY -600. A height of 0 or less puts it back at
        // 0.
        if (chatFragment != null) {
            if (height > 0) {
                chatFragment.getChatInputView().setTranslationY(-height);
            } else {
                chatFragment.getChatInputView().setTranslationY(0);
            }
        }
    }

    @Override
    public void onLoginSuccess() {
        // In live mode, login queues the user's own enter tip and starts the tip timer with a
        // three-second delay and period.
        curUserId = UCManager.getInstance().getCurrentUserId();
        if (xLauncherMode == 0) {
            setCurUserEnterInfo(curUserId);
            //初始化定时器
            if (timer == null) {
                timer = new Timer(true);
                timer.schedule(task, 3000, 3000);
            }
        }
    }

    public void setSelectedNum(int selectedNum) {
        this.selectedNum = selectedNum;
    }

    public int getSelectedNum() {
        return selectedNum;
    }

    public void setSelectedGoodsInfoItem(GoodsInfoItems selectedGoodsInfoItem) {
        this.selectedGoodsInfoItem = selectedGoodsInfoItem;
    }

    public GoodsInfoItems getSelectedGoodsInfoItem() {
        return selectedGoodsInfoItem;
    }
}
