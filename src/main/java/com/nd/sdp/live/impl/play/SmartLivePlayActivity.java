/*
 * Launches and backs the live and replay play screens. The static start methods check the network
 * and may ask for confirmation off Wifi or for a password or invite code. They then run an
 * RbacFactory check on an io thread and throttle repeated launches with two static timestamps.
 * Finally they start the screen class chosen by getActivityClass, with launch mode 0 for live or 1
 * for replay. The instance side leaves landscape before closing on back, stamps the destroy time
 * the throttle reads, clears the current live bid and closes the screen on a denied permission.
 */
package com.nd.sdp.live.impl.play;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.Toast;

import com.torsavio.chatroom.core.cloudatlas.VLCEventDao;
import com.torsavio.chatroom.impl.im.interfac.IActivityInfo;
import com.torsavio.smartbaseutils.utils.RemindUtils;
import com.nd.app.preschool.training.R;
import com.nd.sdp.live.core.base.BaseException;
import com.nd.sdp.live.core.base.utils.AppDebugUtils;
import com.nd.sdp.live.core.config.dao.GetOrgConfigDao;
import com.nd.sdp.live.core.list.dao.GetVideoLiveBroadcastDao;
import com.nd.sdp.live.core.play.dao.LiveSeatInDao;
import com.nd.sdp.live.core.play.dao.resp.LiveSeatResp;
import com.nd.sdp.live.core.play.entity.ReplayEntity;
import com.nd.sdp.live.core.play.entity.VideoLiveBroadcast;
import com.nd.sdp.live.core.rbac.RbacFactory;
import com.nd.sdp.live.host.core.alarm.LiveRemindViewProvider;
import com.nd.sdp.live.impl.base.PermissionCheckActivity;
import com.nd.sdp.live.impl.list.SmartLiveListActivity;
import com.nd.sdp.live.impl.list.SmartLiveListNodeActivity;
import com.nd.sdp.live.impl.play.infs.ILiveMsgCallback;
import com.nd.sdp.live.impl.play.widget.remindview.UserRemindCallback;
import com.nd.sdp.liveplay.common.network.NetworkChecker;
import com.nd.smartcan.commons.util.language.JsonUtils;
import com.nd.smartcan.commons.util.system.SharedPreferencesUtil;
import com.nd.smartcan.frame.exception.DaoException;

import java.io.File;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Abstract base shared by both play screens; the static members hold launch state for every screen
 * of this type at once, not per instance.
 */
public abstract class SmartLivePlayActivity extends PermissionCheckActivity implements IActivityInfo, ILiveMsgCallback, UserRemindCallback {

    /**
     * Minimum gap in milliseconds between two accepted launches, measured from the previous
     * accepted launch.
     */
    private static final int reinMillis = 1000;
    /**
     * Minimum gap in milliseconds between the last destroy of any play screen and the next
     * accepted launch.
     */
    private static final int releaseMillis = 600;
    /**
     * Static, so a destroy in any subclass instance blocks launches for all of them; starts at 0,
     * which makes the very first launch pass the destroy check.
     */
    private static long sDestoryMillis;
    /**
     * Updated only when beforeStart accepts a launch, so refused attempts do not push the window
     * forward.
     */
    private static long sStartMillis;
    /**
     * The live bid current when this screen was created, so a late teardown leaves a newer one.
     */
    private final String mPlayBid = LiveRemindViewProvider.kVLC_CURRENT_BID;
    /*直播*/
    protected static final String INTENT_KEY_BROADCAST = "INTENT_KEY_BROADCAST";
    /*回放*/
    protected static final String INTENT_KEY_REPLAY = "INTENT_KEY_REPLAY";
    /* 打开模式 */
    protected static final String INTENT_KEY_LAUNCH_MODE = "INTENT_KEY_LAUNCH_MODE";

    /**
     * A subclass gets the first chance to consume back; after that, back in landscape only rotates
     * to portrait and the screen closes only from portrait.
     */
    @Override
    public void onBackPressed() {
        if (!onChildInterruptBackPressed()) {
            if (isFullScreen()) {
                orientation();
            } else {
                super.onBackPressed();
            }
        }
    }

    /**
     * Only the exact SCREEN_ORIENTATION_LANDSCAPE request counts as full screen; sensor or reverse
     * landscape requests, or an unspecified one, read as not full screen.
     */
    protected boolean isFullScreen() {
        return getRequestedOrientation() == ActivityInfo
                .SCREEN_ORIENTATION_LANDSCAPE;
    }

    /**
     * Toggles between portrait and landscape from the current request, so two calls in a row
     * return to the starting orientation.
     */
    public void orientation() {
        if (isFullScreen()) {
            // 如果是全屏
            AppDebugUtils.logd(this.getClass().getSimpleName(), "reSizeDisplayPart in Configuration.SCREEN_ORIENTATION_PORTRAIT");
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            // 如果是小屏
            AppDebugUtils.logd(this.getClass().getSimpleName(), "reSizeDisplayPart in Configuration.SCREEN_ORIENTATION_LANDSCAPE");
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    public abstract boolean getToolsBarVisibility();

    public abstract void setToolsBarPushAnimation(boolean isShow);

    public abstract void setLandscapeChatFragmentPushAnimation(boolean isShow);

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Read by beforeStart to refuse a launch within releaseMillis of this teardown.
        sDestoryMillis = System.currentTimeMillis();
        // Cleared here because goLivePlay sets it just before starting a live screen, unless a
        // newer screen has set its own bid since.
        if (TextUtils.equals(LiveRemindViewProvider.kVLC_CURRENT_BID, mPlayBid)) {
            // Set to an empty string rather than null, so later TextUtils.equals checks compare
            // against "".
            LiveRemindViewProvider.kVLC_CURRENT_BID = "";
        }
    }

    /**
     * Returns true and records the start time only when both windows have passed. Example:
     * destroyed at t=10000, a launch at 10400 gives 400 < 600 and is refused. Accepted at 20000, a
     * retry at 20500 gives 500 < 1000 and is refused, while one at 21000 gives 1000, which is not
     * below 1000, so it passes if the destroy window is also clear. The context argument is not
     * read.
     */
    private static boolean beforeStart(Context ctx) {
        boolean result = false;
        // 距上次销毁或上次启动间隔过短时不再启动
        if (System.currentTimeMillis() - sDestoryMillis < releaseMillis
                || System.currentTimeMillis() - sStartMillis < reinMillis) {
        } else {
            // Stamped before the caller does any further work, so the next window counts from the
            // check, not from when the screen appears.
            sStartMillis = System.currentTimeMillis();
            result = true;
        }
        return result;
    }


    /**
     * Builds a replay entity carrying only the id and goes through the full network and permission
     * path below.
     */
    public static void startLiveReplay(Context ctx, String rid) {
        ReplayEntity data = new ReplayEntity();
        data.setReplay_id(rid);
        startLiveReplay(ctx, data);
    }

    /**
     * Offline stops with a message. Off Wifi, a replay whose cached local file still exists plays
     * at once. List screens ask for confirmation, other contexts show a notice and continue. On
     * Wifi it goes straight to goLiveReplay.
     */
    public static void startLiveReplay(final Context ctx, final ReplayEntity replayEntity) {
        NetworkChecker networkChecker = new NetworkChecker(ctx);
        // Checked first, so an offline device never reaches the local file lookup even if the file
        // is on disk.
        if (!networkChecker.isOnline(ctx.getApplicationContext())) {
            RemindUtils.instance.showMessage(ctx, R.string.live_remind_net_is_off_line);
            return;
        }
        if (!networkChecker.isWifi(ctx.getApplicationContext())) {
            // Any failure while reading or parsing the cached entry is swallowed, and the code
            // falls through to the non-Wifi warning as if no local copy existed.
            try {
                SharedPreferencesUtil sharedPreferencesUtil = new SharedPreferencesUtil(ctx);
                // The preference key is the replay id turned into a string by concatenation.
                String entityJson = sharedPreferencesUtil.getString(replayEntity.getReplay_id() + "");
                if (!android.text.TextUtils.isEmpty(entityJson)) {
                    Map<String, Object> replayMap = JsonUtils.json2map(entityJson);
                    // Only a "LocalPath" entry that is non-empty and names an existing file skips
                    // the warning; a stale path falls through to the prompt.
                    if (replayMap.containsKey("LocalPath")) {
                        String playPath = replayMap.get("LocalPath").toString();
                        if (!android.text.TextUtils.isEmpty(playPath)) {
                            File file = new File(playPath);
                            if (file.exists()) {
                                // Returns here so the non-Wifi prompt below is never shown for a
                                // replay that can play from disk.
                                goLiveReplay(ctx, replayEntity);
                                return;
                            }
                        }
                    }
                }
            } catch (Exception e) {

            }
            // 列表页面在非 Wifi 环境下点击需要先弹出提示框，其他页面只提示后直接进入
            if ((ctx instanceof SmartLiveListActivity) || (ctx instanceof SmartLiveListNodeActivity)) {
                // Only the two list screens get a blocking dialog; Cancel just dismisses, and only
                // the positive button continues to goLiveReplay.
                AlertDialog alertDialog = new AlertDialog.Builder(ctx)
                        .setMessage(R.string.live_network_confirm_start_task)
                        .setPositiveButton(R.string.live_network_go_on, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                goLiveReplay(ctx, replayEntity);
                            }
                        })
                        .setNegativeButton(R.string.live_network_cancel, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .create();
                // show() must come before getButton, because AlertDialog buttons are created when
                // the dialog is shown and getButton gives null before that.
                alertDialog.show();
                alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(ctx.getResources().getColor(R.color.color14));
                alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(ctx.getResources().getColor(R.color.color14));
                // Returns so the launch happens only from the dialog's positive button.
                return;
            }
            // For non-list contexts the warning is only a notice; execution falls through to the
            // launch on the next line.
            RemindUtils.instance.showMessage(ctx, R.string.live_network_toast);
        }
        goLiveReplay(ctx, replayEntity);
    }


    /**
     * The RBAC check runs on the io scheduler and its result arrives on the main thread. A true
     * result lets the launch go ahead through the throttle, while false or an error shows the
     * no-permission message. A throttled call starts nothing and shows nothing.
     */
    public static void goLiveReplay(final Context ctx, final ReplayEntity obj) {
        RbacFactory.Instance.check("close_watch_replay").subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        RbacFactory.Instance.log("close_watch_replay" + ":" + aBoolean);
                        if (aBoolean) {
                            if (beforeStart(ctx)) {
                                // The target class is picked at this moment from the organisation
                                // config, so a config change between calls affects the next
                                // launch.
                                Intent intent = new Intent(ctx, getActivityClass());
                                // 1: 回放模式
                                intent.putExtra(INTENT_KEY_LAUNCH_MODE, 1);
                                if (obj != null) {
                                    intent.putExtra(INTENT_KEY_REPLAY, obj);
                                }
                                // Android requires FLAG_ACTIVITY_NEW_TASK when starting an
                                // activity from a context that is not an Activity, such as an
                                // application or service context.
                                if (!(ctx instanceof Activity)) {
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                }
                                ctx.startActivity(intent);
                            }
                        } else {
                            RemindUtils.instance.showMessage(ctx, R.string.live_no_permission);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        RbacFactory.Instance.log("close_watch_replay" + ":" + (throwable != null ? throwable.getMessage() : ""));
                        RemindUtils.instance.showMessage(ctx, R.string.live_no_permission);
                    }
                });

    }

    /**
     * Convenience entry for callers that only have a broadcast id.
     */
    public static void startLivePlay(final Context ctx, final String bid) {
        rbacStartLivePlay(ctx, bid);
    }

    /**
     * 开始直播：直播ID为空时提示加载失败
     *
     * @param bid 直播ID
     */
    private static void rbacStartLivePlay(Context ctx, String bid) {
        // An empty or null id stops here with the load-failure message, before any network check.
        if (TextUtils.isEmpty(bid)) {
            RemindUtils.instance.showMessage(ctx, R.string.live_remind_load_fail_load_fail);
            return;
        }

        VideoLiveBroadcast data = new VideoLiveBroadcast();
        data.setBid(bid);
        startLivePlay(ctx, data);
    }

    /**
     * A null broadcast does nothing at all. Offline shows a message and off Wifi always asks
     * first, whatever screen the context is. Both go on to showFillThePassWord with the invite
     * prompt suppressed.
     */
    public static void startLivePlay(final Context ctx, final VideoLiveBroadcast obj) {
        if (obj != null) {
            NetworkChecker networkChecker = new NetworkChecker(ctx);
            if (!networkChecker.isOnline(ctx.getApplicationContext())) {
                RemindUtils.instance.showMessage(ctx, R.string.live_remind_net_is_off_line);
                return;
            }
            // Unlike replays, there is no local-file shortcut here, so every non-Wifi live start
            // needs confirmation.
            if (!networkChecker.isWifi(ctx.getApplicationContext())) {
                AlertDialog alertDialog = new AlertDialog.Builder(ctx)
                        .setMessage(R.string.live_network_confirm_start_task)
                        .setPositiveButton(R.string.live_network_go_on, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                showFillThePassWord(ctx, obj, false);
                            }
                        })
                        .setNegativeButton(R.string.live_network_cancel, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .create();
                // Shown before the buttons are coloured, for the same reason as in
                // startLiveReplay.
                alertDialog.show();
                alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(ctx.getResources().getColor(R.color.color14));
                alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(ctx.getResources().getColor(R.color.color14));
                return;
            }
            // Passing false means an invite-code broadcast first tries to enter without asking;
            // the server's IMP/NOT_BIND_INVITE_CODE reply in goLivePlay comes back here with true.
            showFillThePassWord(ctx, obj, false);

        }
    }

    /**
     * Login type 1 always asks for a password. Type 2 asks for an invite code only when the flag
     * is true, and type 0 enters directly. Any other login type does nothing after the fetch.
     */
    public static void showFillThePassWord(final Context context, final VideoLiveBroadcast videoLiveBroadcast, final boolean isNeedShowEnterInvite_code) {
        // The broadcast is fetched fresh so the login type is current. The passed object supplies
        // only the bid, and the fetched one is used from then on. Fetch errors show the load
        // failure message.
        new GetVideoLiveBroadcastDao(videoLiveBroadcast.getBid()).get()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<VideoLiveBroadcast>() {
                    @Override
                    public void call(final VideoLiveBroadcast videoLiveBroadcast) {

                        //验证密码
                        if (videoLiveBroadcast.getLogin_type() == 1L) {

                            final EditText inputPassword = new EditText(context);
                            inputPassword.setMaxLines(1);
                            inputPassword.setSingleLine(true);

                            //根据登录类型,设置标题栏
                            String titleString = context.getString(R.string.live_dialog_please_input_the_broadcast_password);

                            AlertDialog builder = new AlertDialog.Builder(context)
                                    .setTitle(titleString)
                                    .setView(inputPassword)
                                    .setNegativeButton(R.string.live_common_cancel, null)
                                    .setPositiveButton(R.string.live_common_confirm, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {

                                            String passWord = inputPassword.getText().toString().trim();
                                            // An empty or all-space entry shows a message; the
                                            // dialog still closes on the positive button, so the
                                            // user must start again.
                                            if (TextUtils.isEmpty(passWord)) {
                                                RemindUtils.instance.showMessage(context, R.string.live_dialog_password_cannot_be_empty);
                                            } else {

                                                // The trimmed text is sent as the password; login
                                                // type 1 goes to LiveSeatInDao together with it.
                                                goLivePlay(context, videoLiveBroadcast, passWord, isNeedShowEnterInvite_code);
                                            }
                                        }
                                    })
                                    .show();
                            // show() returns the dialog itself, so the buttons exist and can be
                            // coloured.
                            builder.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(context.getResources().getColor(R.color.color14));
                            builder.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(context.getResources().getColor(R.color.color14));

                        } else if (videoLiveBroadcast.getLogin_type() == 2L) {
                            //验证邀请码
                            if (!isNeedShowEnterInvite_code) {
                                // The first attempt for an invite-code broadcast sends no code; if
                                // the server needs one, the error path in goLivePlay reopens this
                                // method with the flag set.
                                goLivePlay(context, videoLiveBroadcast, null, isNeedShowEnterInvite_code);
                                return;
                            }
                            // Same single-line input as the password case, but the text is sent as
                            // the invite code.
                            final EditText inputPassword = new EditText(context);
                            inputPassword.setMaxLines(1);
                            inputPassword.setSingleLine(true);


                            //根据登录类型,设置标题栏
                            String titleString;
                            {
                                titleString = context.getString(R.string.live_dialog_please_input_the_broadcast_invite_code);
                            }

                            AlertDialog builder = new AlertDialog.Builder(context)
                                    .setTitle(titleString)
                                    .setView(inputPassword)
                                    .setNegativeButton(R.string.live_common_cancel, null)
                                    .setPositiveButton(R.string.live_common_confirm, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {

                                            String passWord = inputPassword.getText().toString().trim();
                                            if (TextUtils.isEmpty(passWord)) {
                                                RemindUtils.instance.showMessage(context, R.string.live_dialog_invitation_code_cannot_be_empty);
                                            } else {


                                                // Entered codes keep the flag true, so a wrong code
                                                // reports IMP/INVITE_CODE_ERROR rather than
                                                // reopening the prompt.
                                                goLivePlay(context, videoLiveBroadcast, passWord, isNeedShowEnterInvite_code);
                                            }
                                        }
                                    })
                                    .show();
                            builder.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(context.getResources().getColor(R.color.color14));
                            builder.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(context.getResources().getColor(R.color.color14));

                        } else if (videoLiveBroadcast.getLogin_type() == 0L) {
                            //无需二次校验
                            goLivePlay(context, videoLiveBroadcast, null, isNeedShowEnterInvite_code);

                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Any fetch failure ends here; no dialog is shown and nothing is launched.
                        throwable.printStackTrace();
                        RemindUtils.instance.showMessage(context, R.string.live_remind_load_fail_load_fail);
                    }
                });
    }

    /**
     * 进入直播间, 发起直播间申请或检查, 并启动直播间Activity
     *
     * @param ctx       Context
     * @param obj       VideoLiveBroadcast实体
     * @param passWord  密码或邀请码
     * @param NeedInvite_code 是否需要邀请码
     */
    public static void goLivePlay(final Context ctx, final VideoLiveBroadcast obj, final String passWord, final Boolean NeedInvite_code) {
        // Chains the RBAC check into the seat request so the whole chain runs on the io scheduler.
        // The result is one LiveSeatResp on the main thread: null for no permission, an empty one
        // for a throttled launch, or the server reply.
        RbacFactory.Instance.check("close_watch_live").flatMap(new Func1<Boolean, Observable<LiveSeatResp>>() {
            @Override
            public Observable<LiveSeatResp> call(Boolean aBoolean) {
                RbacFactory.Instance.log("close_watch_live" + " = " + aBoolean);
                if (!aBoolean) {
                    // A null result is how the subscriber tells apart a denied permission from a
                    // throttled call.
                    return Observable.just(null);
                } else {
                    // beforeStart runs here on the io thread, so the start stamp is taken before
                    // the seat request is sent, not when the reply arrives.
                    if (!beforeStart(ctx)) {
                        // A new response is passed on for a throttled call; the subscriber
                        // launches only when the hid is non-empty.
                        return Observable.just(new LiveSeatResp());
                    }
                    // The bid is turned into a string with String.valueOf, and the password or
                    // invite code may be null for login types that need neither.
                    return new LiveSeatInDao().getObservable(String.valueOf(obj.getBid()), obj.getLogin_type(), passWord, NeedInvite_code);
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<LiveSeatResp>() {
                    @Override
                    public void call(LiveSeatResp liveSeatResp) {
                        // Denied permission shows a message; a response with an empty hid, such as
                        // the throttled one, is silently dropped.
                        if (liveSeatResp == null) {
                            RemindUtils.instance.showMessage(ctx, R.string.live_no_permission);
                        } else if (!TextUtils.isEmpty(liveSeatResp.getHid())) {
                            // 上报直播观看事件
                            VLCEventDao.onEvent("vlc_live_watch", "\u770b\u76f4\u64ad");
                            // Runs before the new screen starts, so whatever it clears does not
                            // include the screen being opened.
                            PlayActivityStack.clear();
                            // The seat hid from the server is stored on the broadcast so it
                            // reaches the new screen inside the intent extra.
                            obj.setSeat_hid(liveSeatResp.getHid());
                            Intent intent = new Intent(ctx, getActivityClass());
                            // 0: 直播模式
                            intent.putExtra(INTENT_KEY_LAUNCH_MODE, 0);
                            if (obj != null) {
                                intent.putExtra(INTENT_KEY_BROADCAST, obj);
                            }
                            if (!(ctx instanceof Activity)) {
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            }
                            // Set just before starting, so the new screen's mPlayBid captures this
                            // bid and its onDestroy can clear it only if no newer launch replaced
                            // it.
                            LiveRemindViewProvider.kVLC_CURRENT_BID = obj.getBid();
                            ctx.startActivity(intent);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Starts as the raw exception message; known server codes replace it with
                        // the localised tip so the error report matches what the user saw.
                        String errorMsg = throwable.getMessage();
                        // Only a DaoException with extra error info is mapped by code; one without
                        // extra info shows nothing to the user but is still reported below.
                        if (throwable instanceof DaoException) {
                            DaoException daoException = (DaoException) throwable;
                            if (daoException.getExtraErrorInfo() != null) {
                                // 根据服务端返回的错误码给出提示
                                if ("IMP/WATCH_LIMIT".equals(daoException.getExtraErrorInfo().getCode())) {
                                    RemindUtils.instance.showMessage(ctx, R.string.live_error_tip_watch_limit);
                                    errorMsg = ctx.getResources().getString(R.string.live_error_tip_watch_limit);
                                } else if ("IMP/HAS_END".equals(daoException.getExtraErrorInfo().getCode())) {
                                    RemindUtils.instance.showMessage(ctx, R.string.live_error_tip_has_end);
                                    errorMsg = ctx.getResources().getString(R.string.live_error_tip_has_end);
                                } else if ("IMP/HAS_NO_BORADCAST".equals(daoException.getExtraErrorInfo().getCode())) {
                                    RemindUtils.instance.showMessage(ctx, R.string.live_error_tip_no_boradcast);
                                    errorMsg = ctx.getResources().getString(R.string.live_error_tip_no_boradcast);
                                } else if ("IMP/HAS_NO_ROLE".equals(daoException.getExtraErrorInfo().getCode())) {
                                    // This code uses a plain short Toast instead of RemindUtils.
                                    Toast.makeText(ctx, R.string.live_error_tip_no_role, Toast.LENGTH_SHORT).show();
                                    errorMsg = ctx.getResources().getString(R.string.live_error_tip_no_role);
                                } else if ("IMP/USER_IN_BLACKLIST".equals(daoException.getExtraErrorInfo().getCode())) {
                                    String tipString = ctx.getResources().getString(R.string.live_chat_room_no_access_to_the_room);
                                    RemindUtils.instance.showMessage(ctx, tipString);
                                    errorMsg = tipString;
                                } else if ("IMP/PASSWORD_ERROR".equals(daoException.getExtraErrorInfo().getCode())) {
                                    //密码错误
                                    String tipString = ctx.getResources().getString(R.string.live_chat_room_password_error_to_the_room);
                                    RemindUtils.instance.showMessage(ctx, tipString);
                                    errorMsg = ctx.getResources().getString(R.string.live_chat_room_password_error_to_the_room);
                                } else if ("IMP/NOT_BIND_INVITE_CODE".equals(daoException.getExtraErrorInfo().getCode())) {
                                    //未绑定邀请码，需要邀请码
                                    SmartLivePlayActivity.showFillThePassWord(ctx, obj, true);

                                } else if ("IMP/HAS_BIND_INVITE_CODE".equals(daoException.getExtraErrorInfo().getCode())) {
                                    //已经绑定邀请码，不需要输入邀请码
                                    String tipString = ctx.getResources().getString(R.string.live_chat_room_invitation_code_has_been_bound_to_the_room);
                                    RemindUtils.instance.showMessage(ctx, tipString);
                                    errorMsg = ctx.getResources().getString(R.string.live_chat_room_invitation_code_has_been_bound_to_the_room);
                                } else if ("IMP/INVITE_CODE_ERROR".equals(daoException.getExtraErrorInfo().getCode())) {
                                    //邀请码错误
                                    String tipString = ctx.getResources().getString(R.string.live_chat_room_invitation_code_error_to_the_room);
                                    RemindUtils.instance.showMessage(ctx, tipString);
                                    errorMsg = ctx.getResources().getString(R.string.live_chat_room_invitation_code_error_to_the_room);
                                } else {
                                    // Unmapped codes show the server message but leave errorMsg as
                                    // the exception message in the report.
                                    RemindUtils.instance.showMessage(ctx, daoException.getExtraErrorInfo().getMessage());
                                }
                            }
                        } else {
                            // Non-DAO failures, including errors from the RBAC check itself, show
                            // the raw exception message.
                            RemindUtils.instance.showMessage(ctx, throwable.getMessage());
                        }

                        String liveText = ctx.getResources().getString(R.string.live_list_tab_living);
                        // The title string takes the living-tab label as its format argument, and
                        // the report reads as that title, a colon, then the error text.
                        String liveTitle = String.format(ctx.getResources().getString(R.string.live_list_in_watch), liveText);
                        String message = String.format("%s:%s", liveTitle, errorMsg);
                        // Reported for every failure, including the invite-code case that reopens
                        // the prompt.
                        VLCEventDao.reportError(message);
                    }
                });
    }

    /**
     * Product type 2 picks the entertainment screen; any other value, including an unset config,
     * picks the enterprise screen.
     */
    private static Class getActivityClass() {
        // 产品类型 2 为娱乐直播
        return GetOrgConfigDao.OrgConfig.PRODUCT_TYPE == 2L ?
                EntertainmentLivePlayActivity.class : EnterpriseLivePlayActivity.class;

    }

    @Override
    public int getScreenOrientation() {
        // Returns the requested orientation, which can be unspecified when nothing has been
        // requested yet.
        return getRequestedOrientation();
    }

    /**
     * No-op here; subclasses that need the remind callback override it.
     */
    @Override
    public void onShowUserRemindPre(boolean isShowed, VideoLiveBroadcast videoLiveBroadcast, String userMsgTxt) {

    }

    /**
     * No-op here; subclasses that keep the broadcast override it.
     */
    @Override
    public void onSetVideoLiveBroadcast(VideoLiveBroadcast videoLiveBroadcast) {

    }

    public abstract void notifyReplayDownloadViewStatus(String status);

    public abstract boolean isKeyboardShown();

    /**
     * 子类可以实现自己的拦截逻辑
     *
     * @return true 表示已拦截返回键
     */
    public abstract boolean onChildInterruptBackPressed();

    public abstract void notifyWatchTypeText(String text);

    public abstract void replayLoadComplete(ReplayEntity replayEntity);

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only delegates, leaving a single place where subclasses can intercept touches.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public String[] registerPermission() {
        // All three are requested for every play screen, live or replay.
        return new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
    }

    @Override
    public void onPermissionsResult(boolean success, String deniedPermission) {
        // Any denial closes the screen; a message is shown only when the denied name is one of the
        // three requested permissions.
        if (!success) {
            if (deniedPermission != null) {
                if (deniedPermission.equals(Manifest.permission.CAMERA)) {
                    // The application context is used so the message still shows after this
                    // activity finishes.
                    RemindUtils.instance.showMessage(getApplication(), R.string.live_permission_miss_camera);
                } else if (deniedPermission.equals(Manifest.permission.RECORD_AUDIO)) {
                    RemindUtils.instance.showMessage(getApplication(), R.string.live_permission_miss_record);
                } else if (deniedPermission.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    RemindUtils.instance.showMessage(getApplication(), R.string.live_permission_miss_external_storage);
                }
            }
            // Runs even when deniedPermission is null, so an unnamed denial closes the screen
            // without a message.
            finish();
        }
    }

    /**
     * 消息通知：聊天室消息
     */
    public abstract void notifyChatRoomMsg(String userName, String text, BaseException exception);

    /**
     * 消息通知：有人进入或离开直播间
     */
    public abstract void notifyChatRoomMember(String userName, boolean isIn);
}
