/*
 * Hosts a live-broadcast player inside an activity. onCreate reads the course and seat ids from
 * the arguments, and onViewCreated builds a SmartLivePlayerPresenter bound to the player
 * container. The presenter then calls back through the View methods here to update the parent
 * activity's chat, watch-type label, reminders and exit dialog. Lifecycle hooks drive the
 * presenter: when the home launcher is in front or the screen is off, onStop may switch playback
 * to the audio product, and onResume switches back to the remembered watch type. The page's tab
 * list comes from a fresh broadcast query and organization config flags.
 */
package com.nd.sdp.live.impl.play.fragment;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.PowerManager;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.torsavio.chatroom.core.cloudatlas.VLCEventDao;
import com.torsavio.smartbaseutils.utils.RemindUtils;
import com.nd.app.preschool.training.R;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.sdp.live.core.base.BaseException;
import com.nd.sdp.live.core.base.dao.ProductDao;
import com.nd.sdp.live.core.base.utils.AppDebugUtils;
import com.nd.sdp.live.core.config.dao.GetOrgConfigDao;
import com.nd.sdp.live.core.list.bean.Product;
import com.nd.sdp.live.core.play.dao.VideoLiveBroadcastQueryDao;
import com.nd.sdp.live.core.play.entity.LivePlayMsg;
import com.nd.sdp.live.core.play.entity.VideoLiveBroadcast;
import com.nd.sdp.live.core.play.presenter.ISmartLivePlayerContract;
import com.nd.sdp.live.core.play.presenter.imp.SmartLivePlayerPresenter;
import com.nd.sdp.live.core.rbac.RbacFactory;
import com.nd.sdp.live.host.core.alarm.dao.Retry;
import com.nd.sdp.live.impl.list.fragment.SmartAnchorFragment;
import com.nd.sdp.live.impl.list.fragment.SmartAnswerFragment;
import com.nd.sdp.live.impl.list.fragment.SmartRecommendListFragment;
import com.nd.sdp.live.impl.list.fragment.SmartToolFragment;
import com.nd.sdp.live.impl.play.SmartLivePlayActivity;
import com.nd.sdp.live.impl.play.infs.ILiveMsgCallback;
import com.nd.sdp.live.impl.play.widget.remindview.EnterpriseLiveAudioLineView;
import com.nd.sdp.live.impl.play.widget.remindview.Style;
import com.nd.sdp.live.impl.play.widget.remindview.UserRemindInterface;
import com.nd.sdp.live.impl.play.widget.watchtype.NetworkRemindToast;
import com.nd.sdp.live.impl.play.widget.watchtype.WatchTypeSheetDialogFragment;
import com.nd.sdp.liveplay.common.network.constants.ConnectivityStatus;
import com.nd.smartcan.appfactory.AppFactory;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

import rx.Observable;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Subclasses supply getUserRemindInterface; the protected flags isPalyingStyle and isAudioLine
 * gate the quality and audio switches below.
 */
public abstract class SmartLivePlayerFragment extends BaseSmartPlayerFragment implements ISmartLivePlayerContract.View, View.OnClickListener, EnterpriseLiveAudioLineView.IEnterpriseLiveAudioView {

    private String TAG = getClass().getSimpleName();

    /**
     * Argument keys for the fragment bundle; onCreate in this class reads BID, JUMP_STYLE,
     * BANNER_PATH and SEAT_HID.
     */
    public static final String BUNDLE_KEY_SCOPE_TYPE = "BUNDLE_KEY_SCOPE_TYPE";
    public static final String BUNDLE_KEY_BID = "BUNDLE_KEY_BID";
    public static final String BUNDLE_KEY_CONVID = "BUNDLE_KEY_CONVID";
    public static final String BUNDLE_KEY_SID = "BUNDLE_KEY_SID";
    public static final String BUNDLE_KEY_JUMP_STYLE = "BUNDLE_KEY_JUMP_STYLE";
    public static final String BUNDLE_KEY_ISLIVING = "BUNDLE_KEY_ISLIVING";
    public static final String BUNDLE_KEY_USER_ID = "BUNDLE_KEY_USER_ID";
    public static final String BUNDLE_KEY_BANNER_PATH = "BUNDLE_KEY_BANNER_PATH";
    public static final String BUNDLE_KEY_SEAT_HID = "BUNDLE_KEY_SEAT_HID";

    protected FrameLayout flPlayerContainer;
    protected ISmartLivePlayerContract.Presenter mLivePlayPresenter;

    protected long mJumpStyle;
    protected String mBannerPath;
    /***
     * 课程ID
     */
    protected String bid;
    /***
     * 座位Id
     */
    protected String seat_hid;
    public NetworkRemindToast networkRemindToast;
    /**
     * Holds the last watch-type sheet so popupSwitchWatchType can dismiss it before showing
     * another.
     */
    private DialogFragment bottomSheetDialogFragment;

    public SmartLivePlayerFragment() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * 获取播放器使用的相关信息
     * @return
     */
    @Override
    public LivePlayMsg getLivePlayMsg() {
        // Delegates to the presenter, which is assigned in onViewCreated, so this is only usable
        // after the view has been created.
        return mLivePlayPresenter.getLivePlayMsg();
    }

    /**
     * 获取直播回放的直播数据
     * @return
     */
    @Override
    public VideoLiveBroadcast getVideoLiveBroadcast() {
        return mLivePlayPresenter.getBroadcast();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, bid and seat_hid stay null and mJumpStyle stays 0; onViewCreated
        // hands these values to the presenter, so the arguments must be set before onCreate runs.
        if (getArguments() != null) {
            bid = getArguments().getString(BUNDLE_KEY_BID);
            mJumpStyle = getArguments().getLong(BUNDLE_KEY_JUMP_STYLE);
            mBannerPath = getArguments().getString(BUNDLE_KEY_BANNER_PATH);
            seat_hid = getArguments().getString(BUNDLE_KEY_SEAT_HID);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Keeps an act already assigned by the base class and otherwise falls back to
        // getActivity(); onStop's screen check needs the power manager fetched next.
        act = act == null ? getActivity() : act;
        powerManager = (PowerManager) act.getSystemService(Context.POWER_SERVICE);
        flPlayerContainer = (FrameLayout) view.findViewById(R.id.fl_container);
        // The presenter tag is "Live_" plus the course id, e.g. bid "123" gives "Live_123";
        // start() begins loading once the container is bound.
        mLivePlayPresenter = new SmartLivePlayerPresenter(act, "Live_" + bid, SmartLivePlayerFragment.this, mJumpStyle, bid, seat_hid);
        mLivePlayPresenter.start();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
    /**
     * Becomes false only in onStop's background branch, so onResume can tell a return from the
     * home screen or a dark screen apart from an ordinary resume.
     */
    private boolean isCurrentRunningForeground = true;

    @Override
    public void onStop() {
        super.onStop();
        // When something other than a home launcher is the top task and the screen is still on,
        // playback simply pauses.
        if (!isLauncherForeground() && powerManager.isScreenOn()) {
            mLivePlayPresenter.pause();
        } else {
            // Reached when the home screen is in front or the screen is off: the player is not
            // paused, and playback may switch to the audio product.
            isCurrentRunningForeground = false;
            long andioWatchType = -1;
            boolean isSupportAudio = false;
            if (ProductDao.ProductConfig.sProducts != null) {
                // Scans the configured products for desc "audio"; with several matches the last
                // pid wins, and -1 stays when none exists.
                for (Product product : ProductDao.ProductConfig.sProducts) {
                    if (product.desc.equals("audio")) {
                        isSupportAudio = true;
                        andioWatchType = product.pid;
                    }
                }
            }
            // Switches only if an audio product exists, it differs from the remembered watch type,
            // no audio line is active and playing style is on. isRecover records whether onResume
            // must undo the switch. Example: audio pid 4 and recoverWatchType 2 switch to 4 and
            // set isRecover true.
            if (isSupportAudio && andioWatchType != recoverWatchType && !isAudioLine && isPalyingStyle) {
                mLivePlayPresenter.switchVideoRate(andioWatchType, true);
                isRecover = true;
            } else {
                isRecover = false;
            }

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only onStop's background branch clears the flag, so the first resume and resumes after a
        // plain pause go straight to presenter.resume().
        if (!isCurrentRunningForeground) {
            isCurrentRunningForeground = true;

            long andioWatchType = -1;
            if (ProductDao.ProductConfig.sProducts != null) {
                for (Product product : ProductDao.ProductConfig.sProducts) {
                    if (product.desc.equals("audio")) {
                        andioWatchType = product.pid;
                    }
                }
            }

            // Restores the saved watch type only when onStop actually switched to audio; e.g.
            // recoverWatchType 2 with audio pid 4 switches back to 2 with the audio-line flag
            // false. This path does not call presenter.resume().
            if (andioWatchType != recoverWatchType && isRecover) {
                mLivePlayPresenter.switchVideoRate(recoverWatchType, false);
                isRecover = false;
            }
        } else {

            mLivePlayPresenter.resume();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the presenter first, then closes a visible force-exit dialog and destroys the
        // network toast; getNetworkRemindToast creates a toast if none exists, so there is always
        // an instance to destroy.
        mLivePlayPresenter.destroy();
        dismissMainForceExit();
        getNetworkRemindToast(act).destroy();
    }

    /**
     * 实现ISmartLivePlayerContract.View接口
     *
     * @return 返回当前view是否能进行操作
     */
    @Override
    public boolean canOperateView() {
        // True only while the fragment is attached to an activity that is not finishing; the
        // network callback checks it before touching views.
        return getActivity() != null && !getActivity().isFinishing() && !isDetached();
    }

    /**
     * 获取播放器容器
     *
     * @return ViewGroup 播放器容器
     */
    @Override
    public ViewGroup getPlayerContainerViewGroup() {
        return flPlayerContainer;
    }

    /**
     * Lazily creates one toast per fragment from the first context passed; later calls return that
     * instance and ignore their argument.
     */
    public NetworkRemindToast getNetworkRemindToast(Context context) {
        if (networkRemindToast == null) {
            networkRemindToast = new NetworkRemindToast(context);
        }
        return networkRemindToast;
    }

    /**
     * 切换画质
     *
     * @param wathType
     */
    @Override
    public void switchVideoRate(int wathType, boolean isAudioLine) {
        // Ignored unless playing style is on. Video choices are stored in recoverWatchType so
        // audioToStudio and onResume can return to them; audio-line choices are not stored.
        if (isPalyingStyle) {
            if (!isAudioLine)
                recoverWatchType = wathType;
            mLivePlayPresenter.switchVideoRate(wathType, isAudioLine);
        }
    }

    /**
     * 提示用户选择切换画质
     */
    @Override
    public void popupSwitchWatchType() {
        // Nothing is shown unless both the product config and a loaded broadcast exist.
        List<Product> products = ProductDao.ProductConfig.sProducts;
        if (products != null) {
            VideoLiveBroadcast broadcast = mLivePlayPresenter.getBroadcast();
            if (broadcast != null) {
                // Dismisses any earlier sheet before showing a fresh one built from the current
                // broadcast, so selection sheets do not stack.
                if(bottomSheetDialogFragment !=null && !bottomSheetDialogFragment.isDetached())
                bottomSheetDialogFragment.dismiss();
                 bottomSheetDialogFragment = WatchTypeSheetDialogFragment.newInstance(
                        broadcast);
                bottomSheetDialogFragment.show(((SmartLivePlayActivity) act).getSupportFragmentManager(), bottomSheetDialogFragment.getTag());
                // Turns off the activity's toolbar and landscape chat push animations while the
                // sheet is up.
                if (act != null && act instanceof SmartLivePlayActivity) {
                    ((SmartLivePlayActivity) act).setToolsBarPushAnimation(false);
                    ((SmartLivePlayActivity) act).setLandscapeChatFragmentPushAnimation(false);
                }
            }
        }
    }

    @Override
    public void send2Social() {
        mLivePlayPresenter.share2Social();
    }

    /**
     * 网络改变回调
     * @param status
     */
    @Override
    public void onNetChange(ConnectivityStatus status) {
        // Each status is handled only while the view can be operated; statuses other than these
        // three are ignored.
        if (canOperateView()) {
            if (status == ConnectivityStatus.MOBILE_CONNECTED) {
                RemindUtils.instance.showMessage(act, R.string.live_remind_net_is_mobile);
                // Reminder overlays appear only for a loaded broadcast that is not flagged
                // isUnShow.
                if (mLivePlayPresenter.getBroadcast() != null && !mLivePlayPresenter.getBroadcast().isUnShow()) {
                    remindUser(Style.NET_IS_MOBILE, mLivePlayPresenter.getBroadcast(), null);
                }
            } else if (status == ConnectivityStatus.OFFLINE) {

                // Builds the error report from localized strings: the in-watch template filled
                // with the living-tab label, then a colon, then the offline message.
                String liveText = act.getResources().getString(R.string.live_list_tab_living);
                String sss = String.format(
                        act.getResources().getString(R.string.live_list_in_watch), liveText);
                sss = sss + ":";
                sss += act.getResources().getString(R.string.live_remind_net_is_off_line);
                VLCEventDao.reportError(sss);
                // Offline pauses playback and stops the charge timer; WIFI_CONNECTED calls play()
                // again, while MOBILE_CONNECTED only reminds and does not restart playback.
                mLivePlayPresenter.pause();
                mLivePlayPresenter.stopChargeTimer();
                RemindUtils.instance.showMessage(act, R.string.live_remind_net_is_off_line);
                if (mLivePlayPresenter.getBroadcast() != null && !mLivePlayPresenter.getBroadcast().isUnShow()) {
                    remindUser(Style.PLAY_FAIL, mLivePlayPresenter.getBroadcast(), null);
                }
            } else if (status == ConnectivityStatus.WIFI_CONNECTED) {
                RemindUtils.instance.showMessage(act, R.string.live_remind_net_is_connnection);
                mLivePlayPresenter.play();
            }
        }
    }

    /**
     * Kept so that dismissMainForceExit can close the dialog when the view is destroyed.
     */
    private MaterialDialog forceExitDialog;

    /**
     * 主界面提示强制退出
     */
    @Override
    public void callMainForceExit() {
        // The dialog is not cancelable, so it closes only through the confirm button, which
        // triggers the activity's back handling.
        if (act != null) {
            MaterialDialog.Builder builder = new MaterialDialog.Builder(act)
                    .title(R.string.live_force_exit_dialog_title)
                    .content(R.string.live_force_exit_dialog_content)
                    .positiveText(R.string.live_confirm)
                    .positiveColorRes(R.color.color14)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        {
                            if (Boolean.FALSE) {
                                System.out.println(Hack.class);
                            }
                        }

                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            if (act != null) {
                                act.onBackPressed();
                            }
                        }
                    });
            forceExitDialog = builder.build();
            forceExitDialog.setCancelable(false);
            forceExitDialog.show();
        }
    }

    public void dismissMainForceExit() {
        if (forceExitDialog != null && forceExitDialog.isShowing()) {
            forceExitDialog.dismiss();
        }
    }

    /**
     * 主界面刷新聊天室信息
     */
    @Override
    public void callMainChatFragment(String name, String gid, BaseException exception) {
        if (getParentActivity() != null) {
            getParentActivity().notifyChatRoomMsg(name, gid, exception);
        }
    }

    /**
     * 主界面刷新聊天室成员信息
     */
    @Override
    public void callMainChatRoomAccount(String bid, boolean isLiving, BaseException exception) {
        if (getParentActivity() != null) {
            getParentActivity().notifyChatRoomMember(String.valueOf(bid), isLiving);
        }
    }

    /**
     * Gates switchVideoRate and onStop's audio fallback; it is protected, so subclasses may set
     * it.
     */
    protected boolean isPalyingStyle = false;

    /**
     * 主界面刷新播放类型
     */
    @Override
    public void notifySwitchVideoRate(VideoLiveBroadcast videoLiveBroadcast, boolean isLiving, BaseException exception) {
        // Applies a new line only when no error came back and the fragment is still attached: the
        // line is switched first, then the watch-type label is refreshed.
        if (!isDetached() && exception == null) {
            mLivePlayPresenter.switchLine(videoLiveBroadcast, isLiving);
            switchWatchType(videoLiveBroadcast);
        }

    }

    /**
     * 获取课程详情的父界面
     *
     * @return
     */
    protected SmartLivePlayActivity getParentActivity() {
        if (act != null && act instanceof SmartLivePlayActivity) {
            return (SmartLivePlayActivity) act;
        }
        return null;
    }

    private void switchWatchType(VideoLiveBroadcast videoLiveBroadcast) {
        // -1 means there is no current type, so the first entry of the broadcast's watch_type list
        // is used; -1 stays if that list is null or empty. Example: current -1 and watch_type [3,
        // 5] give 3, and the product with pid 3 supplies the label text.
        long currentWatchType = videoLiveBroadcast.getCurrentWatchType();

        if (currentWatchType == -1) {
            List<Integer> watch_type = videoLiveBroadcast.getWatch_type();
            if (watch_type != null && !watch_type.isEmpty()) {
                currentWatchType = watch_type.get(0);
            }
        }

        List<Product> products = ProductDao.ProductConfig.sProducts;
        if (products != null) {
            for (Product product : products) {
                // Stops at the first product whose pid matches; with no match the label is left
                // unchanged.
                if (product.pid == currentWatchType) {
                    if (getParentActivity() != null) {
                        getParentActivity().notifyWatchTypeText(product.name);
                    }
                    break;
                }
            }
        }
    }

    @Override
    public void initWatchType(VideoLiveBroadcast videoLiveBroadcast) {
        long currentWatchType = videoLiveBroadcast.getCurrentWatchType();
        if (currentWatchType == -1) {
            List<Integer> watch_type = videoLiveBroadcast.getWatch_type();
            if (watch_type != null && !watch_type.isEmpty()) {
                currentWatchType = watch_type.get(0);
            }
        }

        // Resolves the type the same way as switchWatchType, but also stores it as the type that
        // onResume and audioToStudio return to.
        recoverWatchType = currentWatchType;
        List<Product> products = ProductDao.ProductConfig.sProducts;
        if (products != null) {
            for (Product product : products) {
                if (product.pid == currentWatchType) {
                    if (getParentActivity() != null) {
                        getParentActivity().notifyWatchTypeText(product.name);
                    }
                    break;
                }
            }
        }
    }

    /**
     * 提示功能
     *
     * @param res 要提示的字符串id
     */
    @Override
    public void toast(int res) {
        RemindUtils.instance.showMessage(act, res);
    }

    /**
     * 加载完成，主要的数据都赋值完成
     */
    @Override
    public void liveLoadComplete(LivePlayMsg livePlayMsg) {
        // This and the debug callbacks below forward only when the host activity implements
        // ILiveMsgCallback.
        if (act instanceof ILiveMsgCallback) {
            ((ILiveMsgCallback) act).liveLoadComplete(livePlayMsg);
        }
    }

    @Override
    public void onBgDebugStart() {
        if (act instanceof ILiveMsgCallback) {
            ((ILiveMsgCallback) act).onLiveDebugStart();
        }
    }

    @Override
    public void onBgDebugProcess(long remainMillis) {
        if (act instanceof ILiveMsgCallback) {
            ((ILiveMsgCallback) act).onLiveDebugProcess(remainMillis);
        }
    }

    @Override
    public void onBgDebugFinish() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                if (getParentActivity() == null) {
                    return;
                }
                break;
        }
    }

    public void doReload() {
        // A reload before onViewCreated, while there is no presenter, is logged and dropped.
        if (mLivePlayPresenter == null) {
            com.nd.sdp.live.core.base.utils.AppDebugUtils.logd(TAG, "doLoadPlayer when mLivePlayPresenter is null");
            return;
        }
        if (!mLivePlayPresenter.hasNet()) {
            RemindUtils.instance.showMessage(act, R.string.live_remind_net_is_off_line);
        } else {
            // With network present, the loading reminder and the reload happen only when the
            // subclass returns a reminder view; otherwise nothing happens.
            if (getUserRemindInterface() != null) {
                getUserRemindInterface().switchRemind(Style.LIVE_LOADING, null, String.valueOf(bid));
                mLivePlayPresenter.reload();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        AppDebugUtils.logd(TAG, "requestCode=" + resultCode);
    }

    protected abstract UserRemindInterface getUserRemindInterface();

    @Override
    public boolean hasShareAbility() {
        return RbacFactory.CLOSE_SHARE_LIVE;
    }

    @Override
    public boolean hasWatchTypeAbility() {
        return true;
    }

    @Override
    public boolean hasRewardAbility() {
        return RbacFactory.CLOSE_LIVE_REWARD;
    }

    @Override
    public boolean hasRedpacketAbility() {
        // Red packets need both the room page URL to be available through the app factory and the
        // RbacFactory flag.
        boolean isRedpacketAvailable = AppFactory.instance().getIApfPage().urlAvailable("cmp://com.nd.social.redenvelope/redenvelope_room_page");
        return isRedpacketAvailable && RbacFactory.CLOSE_RED_ENVELOPE;
    }

    @Override
    public boolean hasDownloadAbility() {
        return false;
    }

    /**
     * 获取子Fragment列表
     *
     * @return
     */
    @Override
    public Observable<List<InnerPage>> getChildPagerObservable() {
        // Re-reads bid from the arguments rather than relying on the copy set in onCreate.
        if (getArguments() != null) {
            bid = getArguments().getString(BUNDLE_KEY_BID);
        }
        // Queries the broadcast, resubscribing on error through Retry(3), then maps the result to
        // the tab list; the whole chain is subscribed on the IO scheduler.
        return new VideoLiveBroadcastQueryDao(String.valueOf(bid)).getObservable().retry(new Retry(3)).flatMap(new Func1<VideoLiveBroadcast, Observable<List<InnerPage>>>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public Observable<List<InnerPage>> call(VideoLiveBroadcast videoLiveBroadcast) {
                // A missing or empty owner id gives 0, which leaves out the anchor tab.
                long ownerId;
                if (videoLiveBroadcast != null && !TextUtils.isEmpty(videoLiveBroadcast.getOwner_id())) {
                    ownerId = Long.parseLong(videoLiveBroadcast.getOwner_id());
                } else {
                    ownerId = 0L;
                }
                // Each page's index is pages.size() at the moment it is added, so indices run 0,
                // 1, 2 in tab order. Example: no owner, recommend on and product type 1 give
                // recommend 0, answer 1, tool 2.
                List<InnerPage> pages = new ArrayList<>();
                if (ownerId > 0) {
                    pages.add(new InnerPage(R.id.sl_play_tab_anchor, R.string.live_anchor, SmartAnchorFragment.newInstance(ownerId, videoLiveBroadcast.getSid(), videoLiveBroadcast.getScope_type(), videoLiveBroadcast.isLiving()), pages.size()));
                }
                if (GetOrgConfigDao.OrgConfig.IF_RECOMMEND != 0)
                    pages.add(new InnerPage(R.id.sl_play_tab_recommend, R.string.live_recommend, SmartRecommendListFragment.newInstance(bid), pages.size()));
                // Product type 2 leaves out both the answer tab and the tool tab.
                if (GetOrgConfigDao.OrgConfig.PRODUCT_TYPE != 2) {
                    pages.add(new InnerPage(R.id.sl_play_tab_answer, R.string.live_answer, SmartAnswerFragment.newInstance(), pages.size()));
                    // The tool tab needs videoLiveBroadcast, which the owner check above allows
                    // to be null, so it is added only when a broadcast is present.
                    if (videoLiveBroadcast != null)
                        pages.add(new InnerPage(R.id.sl_play_tab_tool, R.string.live_tool, SmartToolFragment.newInstance(bid, videoLiveBroadcast.getConv_id(), videoLiveBroadcast.getSid()), pages.size()));
                }
                // Emits the whole tab list as a single item.
                return Observable.just(pages);
            }
        }).subscribeOn(Schedulers.io());
    }

    @Override
    public void reload(VideoLiveBroadcast videoLiveBroadcast) {

    }

    @Override
    public void changeDisplayData(Object displayData) {

    }

    @Override
    public void remindCustomMessage(ISDPMessage msg) {
        mLivePlayPresenter.dealISDPMessage(msg);
    }

    @Override
    public Observable<Boolean> isShowSegmentBtnObservable() {
        // The segment button is hidden in this player.
        return Observable.just(false);
    }

    /**
     * isAudioLine set to true blocks onStop's audio fallback; isRecover marks that onStop switched
     * to audio and that onResume must switch back.
     */
    protected boolean isAudioLine = false;
    private boolean isRecover = false;

    @Override
    public void audioToStudio() {
        // Switches from audio back to the last remembered video watch type.
        mLivePlayPresenter.switchVideoRate(recoverWatchType, false);
    }

    /**
     * Last non-audio watch type, set by initWatchType and switchVideoRate.
     */
    public long recoverWatchType;

    /**
     * Collects the process and package names of every activity that answers the HOME intent, i.e.
     * the installed home launchers; entries without activityInfo are skipped.
     */
    public List<String> getLaunchers(Context context) {
        List<String> names = new ArrayList<>();
        PackageManager packageManager = context.getPackageManager();
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        List<ResolveInfo> resolveInfo = packageManager.queryIntentActivities(intent,
                PackageManager.MATCH_DEFAULT_ONLY);
        for (ResolveInfo resolve : resolveInfo) {
            if (resolve.activityInfo == null) {
                continue;
            }
            names.add(resolve.activityInfo.processName);
            names.add(resolve.activityInfo.packageName);
        }
        return names;
    }

    public ActivityManager getActivityManager(Context context) {
        return (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
    }

    /**
     * Set in onViewCreated; onStop reads it for the screen-on check.
     */
    PowerManager powerManager = null;

    /**
     * Checks whether the base activity of the top running task belongs to a launcher package. A
     * null task list gives false, and any exception, including one from an empty list, is
     * swallowed and also gives false.
     */
    public boolean isLauncherForeground() {
        boolean isFront = false;
        try {
            ActivityManager activityManager = getActivityManager(act);
            List<String> launchers = getLaunchers(act);
            List<ActivityManager.RunningTaskInfo> runningTaskInfos = activityManager.getRunningTasks(1);
            if (runningTaskInfos == null) return isFront;
            if (launchers.contains(runningTaskInfos.get(0).baseActivity.getPackageName())) {
                isFront = true;
            }
        } catch (Exception e) {
        }
        return isFront;

    }


    @Override
    public void callMainFinish() {
        getParentActivity().finish();
    }
}
