/*
 * Runs the portrait live-push screen for the entertainment mode and gives the base push activity
 * its three entertainment fragments. Incoming chat-room messages are sorted by their JSON cmd
 * field into four paths: gift animations, a queue of viewer-entry notices, VIP barrage for the
 * interaction fragment, and a takeover path that reports the new platform to the server and closes
 * the screen. The entry queue is filled by LIVE_USER_ENTER messages and by a locally built entry
 * for the logged-in user. onLoginSuccess queues that entry and starts a timer that shows one
 * queued notice every three seconds. Each notice is decorated with level and VIP marks and shown
 * for two seconds in one of two banners. onDestroy stops the animations, subscriptions and timer
 * and clears the static level and VIP maps that entry messages fill.
 */
package com.nd.sdp.livepush.imp.mlivepush.ui;

import android.Manifest;
import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.torsavio.chatroom.VLC_Config;
import com.torsavio.chatroom.core.im.bean.LiveNewRewardMessageGiftIcon;
import com.torsavio.chatroom.core.im.bean.LiveNewRewardMsg;
import com.torsavio.chatroom.core.im.bean.LiveNewRewardMsgBody;
import com.torsavio.chatroom.core.im.bean.LiveNewRewardMsgBodyItem;
import com.torsavio.chatroom.core.im.bean.LiveUserEnterMsg;
import com.torsavio.chatroom.core.im.bean.LiveUserEnterMsgBody;
import com.torsavio.chatroom.impl.base.CenterAlignImageSpan;
import com.torsavio.chatroom.impl.im.fragment.YLSmartLiveChatFragment;
import com.torsavio.chatroom.impl.im.widget.adapterView.IconTextSpan;
import com.torsavio.chatroom.impl.liverewardgift.AnimMessage;
import com.torsavio.chatroom.impl.liverewardgift.LPAnimationManager;
import com.torsavio.smartbaseutils.uc.NameCache;
import com.torsavio.smartbaseutils.utils.JackJsonParser;
import com.torsavio.smartbaseutils.utils.RemindUtils;
import com.nd.app.preschool.training.R;
import com.nd.sdp.android.common.res.StyleUtils;
import com.nd.sdp.im.common.utils.rx.RxJavaUtils;
import com.nd.sdp.livepush.core.liveinfo.dao.EditBroadcastPlatDao;
import com.nd.sdp.livepush.core.liveinfo.dao.req.EditBroadcastPlatReq;
import com.nd.sdp.livepush.core.liveinfo.dao.resp.EditBroadcastPlatResp;
import com.nd.sdp.livepush.core.mlivepush.entity.Broadcast;
import com.nd.sdp.livepush.imp.base.BaseFragment;
import com.nd.sdp.livepush.imp.mlivepush.fragment.EntertainmentLiveInteractionFragment;
import com.nd.sdp.livepush.imp.mlivepush.fragment.EntertainmentLivePrepareFragment;
import com.nd.sdp.livepush.imp.mlivepush.fragment.EntertainmentLivePushDisplayFragment;
import com.nd.sdp.livepush.imp.mlivepush.fragment.LiveInteractionFragment;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.commons.util.language.JsonUtils;

import java.io.IOException;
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
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import com.nd.module_im.common.utils.DisplayUtil;

/**
 * 玩法直播推流  MainActive
 */
public class EntertainmentLivePushActivity extends SmartLivePushMainActivity implements
        YLSmartLiveChatFragment.SmartLiveMainCallback {

    /**
     * Holds the animated gift views; it is registered with LPAnimationManager in initComponent,
     * and the manager is released in onDestroy.
     */
    private RelativeLayout mGiftContainer;

    /**
     * Locks the screen to portrait and sets the soft keyboard mode before the base class loads its
     * data, so opening the keyboard neither resizes nor pans the layout.
     */
    @Override
    public boolean initDataUponLoadXML(Bundle arg0) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setSoftMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        return super.initDataUponLoadXML(arg0);
    }

    /**
     * This layout must contain the gift container and both entry-banner views that initComponent
     * looks up by id.
     */
    @Override
    public int getLayoutResID() {
        return R.layout.sl_mpush_activity_live_push_main_entertainment;
    }

    /**
     * Returns the runtime class name, so a subclass reports its own name rather than this one.
     */
    @Override
    public String getThisActivityName() {
        return getClass().getName();
    }

    /**
     * Passes the broadcast's fields to the entertainment interaction fragment's factory; the
     * prepare and display fragments below take smaller subsets of the same broadcast.
     */
    @Override
    public BaseFragment constructLiveInteractionFragment(Broadcast broadcast) {
        return EntertainmentLiveInteractionFragment.newInstance(broadcast.getBid(), broadcast.getGid(),
                broadcast.getIf_video(), broadcast.getBegin_time(), broadcast.getSlot_time(), broadcast.getSid(),
                broadcast.getLogin_type());
    }

    @Override
    public BaseFragment constructLivePrepareFragment(Broadcast broadcast) {
        return EntertainmentLivePrepareFragment.newInstance(broadcast.getBid(), broadcast.getBegin_time(), broadcast.getSlot_time());
    }

    @Override
    public BaseFragment constructLivePushDisplayFragment(Broadcast broadcast) {
        return EntertainmentLivePushDisplayFragment.newInstance(broadcast.getBid(), broadcast.getBegin_time(),
                broadcast.getSlot_time(), broadcast.getAnchor_type(), broadcast.getSid());
    }

    /**
     * Runs the base setup first, then initializes the gift animation manager with this activity
     * before giving it the container. The banner views found here are written later by the timer
     * task's subscriber, which null-checks each view before using it.
     */
    @Override
    public void initComponent(Bundle savedInstanceState) {
        super.initComponent(savedInstanceState);
        LPAnimationManager.init(this);
        mGiftContainer = (RelativeLayout) findViewById(R.id.ll_gift_container);
        LPAnimationManager.addGiftContainer(mGiftContainer);

        layoutUserEnterInfo = (LinearLayout) findViewById(R.id.layout_user_enter_info);
        tvUserEnterInfo = (TextView) findViewById(R.id.tv_user_enter_info);

        layoutVipUserEnterInfo = (LinearLayout) findViewById(R.id.layout_vipuser_enter_info);
        tvVipUserEnterInfo = (TextView) findViewById(R.id.tv_vipuser_enter_info);
    }

    /**
     * Releases what this screen started: the gift animations, both entry-text pipelines, and the
     * timer with its task. VLC_Config.vipMap and levelMap are static and are filled from entry
     * messages, so they are cleared here or they would outlive this activity.
     */
    @Override
    protected void onDestroy() {
        LPAnimationManager.release();
        if (this.mLiveUserEnterSub != null) {
            this.mLiveUserEnterSub.unsubscribe();
        }
        if (this.mLiveCurUserEnterSub != null) {
            this.mLiveCurUserEnterSub.unsubscribe();
        }
        if (timer != null) {
            timer.cancel();
        }
        if (task != null) {
            task.cancel();
        }
        VLC_Config.vipMap.clear();
        VLC_Config.levelMap.clear();
        super.onDestroy();
    }

    @Override
    public void doMainPLoadInteractionFragment(Broadcast broadcast, int force_open, Throwable throwable) {
        super.doMainPLoadInteractionFragment(broadcast, force_open, throwable);
    }


    /**
     * 消息监听
     * 礼物移植
     * @param message
     */
    @Override
    public void onMessageReceived(ISDPMessage message) {
        // The chat count is increased for every message. After that, each branch compares the cmd
        // field with a different string, so at most one branch runs. Any parse or cast failure
        // lands in the outer catch and is only printed.
        Log.v(getClass().getSimpleName(), "onMessageSend" + message.toString());

        //聊天消息
        try {
            // Counting sits in its own try, so a failure here does not stop the command handling
            // below.
            if (this.presenter != null) {
                this.presenter.increaseChatMsgCount();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // The raw message is parsed twice: once into a generic map to read cmd, then into a
            // typed bean inside the matching branch.
            Map mapMsg = JsonUtils.json2map(message.getRawMessage());
            if (mapMsg != null && mapMsg.containsKey("cmd")) {

                /************************************直播礼物处理*****************************************/
                //礼物消息
                String cmd = mapMsg.get("cmd").toString();
                String mRewardCmd = "ENTERTAINMENT_REWARD";
                // 会动的礼物移植过来
                if (mRewardCmd.equals(cmd)) {
                    JackJsonParser mJackJsonParser = new JackJsonParser();
                    // A null bean, or one whose cmd differs from the map's, skips the animation
                    // but still reaches the gift-count refresh below.
                    LiveNewRewardMsg mRewardMessage = mJackJsonParser.parseObject(message.getRawMessage(), LiveNewRewardMsg.class);
                    if (mRewardMessage != null && mRewardCmd.equals(mRewardMessage.getCmd())) {
                        // These defaults let a message with no body or item still animate, with an
                        // empty sender, name or icon and a zero quantity and price.
                        String userId = "";
                        String gitName = "";
                        long giftNum = 0L;
                        double giftPrice = 0;
                        String giftIcon = "";
                        //描述内容
                        LiveNewRewardMsgBody mRewardMessageBody = mRewardMessage.getMessage();
                        if (mRewardMessageBody != null) {
                            //礼物数量
                               giftNum = mRewardMessageBody.getQuantity();
                               userId = mRewardMessageBody.getSender();

                            LiveNewRewardMsgBodyItem mRewardMessageBodyItem = mRewardMessageBody.getItem();
                            if (mRewardMessageBodyItem != null) {
                                //礼物名称
                                gitName = mRewardMessageBodyItem.getItem_name();
                                //礼物单价
                                giftPrice = mRewardMessageBodyItem.getNew_price();

                                // The item's icon field is itself a JSON string, so it is parsed
                                // again to get the thumbnail.
                                LiveNewRewardMessageGiftIcon mRewardMessageGiftIcon = mJackJsonParser.parseObject(mRewardMessageBodyItem.getIcon(), LiveNewRewardMessageGiftIcon.class);
                                if (mRewardMessageGiftIcon != null) {
                                    //礼物图片
                                    giftIcon = mRewardMessageGiftIcon.getThumbnail();
                                }
                            }
                        }
                        //添加礼物动画效果
                        LPAnimationManager.addAnimalMessage(new AnimMessage(userId, giftNum, gitName, giftIcon, giftPrice));
                    }
                    //刷新礼物数量
                    if(mLiveInteractionFragment instanceof EntertainmentLiveInteractionFragment){
                        ((EntertainmentLiveInteractionFragment) mLiveInteractionFragment).refreshGiftCount();
                    }
                }

                //观众进入直播
                if ("LIVE_USER_ENTER".equals(cmd)) {
                    // Entry notices are queued so the timer can show them one at a time. The
                    // logged-in user's own entry is left out, because setCurUserEnterInfo queues a
                    // locally built one for that user.
                    JackJsonParser parser = new JackJsonParser();
                    LiveUserEnterMsg liveUserEnterMsg = parser.parseObject(message.getRawMessage(), LiveUserEnterMsg.class);
                    try {
                        // If the id is not numeric, or the message or its body is null, the catch
                        // queues the message anyway. A null message queued this way is dropped
                        // later by the timer task's null check. Before login curUserId is 0, so
                        // every numeric id except "0" is queued.
                        if (Long.parseLong(liveUserEnterMsg.getMessage().getUser_id()) != this.curUserId) {
                            liveUserEnterMsgList.add(liveUserEnterMsg);
                        }
                    } catch (Exception e) {
                        liveUserEnterMsgList.add(liveUserEnterMsg);
                    }
                    try {
                        // Caches the sender's level and VIP level by user id in the shared static
                        // maps. The level is turned into a string and parsed as a long, and a
                        // failure there skips both puts.
                        VLC_Config.levelMap.put(liveUserEnterMsg.getMessage().getUser_id(), Long.parseLong(liveUserEnterMsg.getMessage().getLevel() + ""));
                        VLC_Config.vipMap.put(liveUserEnterMsg.getMessage().getUser_id(), liveUserEnterMsg.getMessage().getVip_level());
                    } catch (Exception e) {

                    }
                }

                //vip弹幕
                if ("LIVE_VIP_BARRAGE".equals(cmd) && (mLiveInteractionFragment != null) && mLiveInteractionFragment.isAdded()) {
                    ((LiveInteractionFragment) mLiveInteractionFragment).addMessageIntoDamaku(message);
                }

                //别的终端抢麦命令
                if ("LIVE_TAKEOVER_BY_OTHER_PLAT".equals(cmd)) {
                    // Another client has taken over the broadcast. plat and bid are read as
                    // strings and converted, so a missing key throws into the outer catch and no
                    // request is sent.
                    Map mapCMD = (Map) mapMsg.get("message");

                    final long plat = Long.valueOf(mapCMD.get("plat").toString());
                    long bid = Long.parseLong(mapCMD.get("bid").toString());

                    // Tells the server the new platform for this bid. Only after a success does
                    // this client push the host-takeover command, show which client took over, and
                    // finish.
                    EditBroadcastPlatReq editBroadcastPlatReq = new EditBroadcastPlatReq();
                    editBroadcastPlatReq.setPlat(plat);
                    new EditBroadcastPlatDao(bid + "").getObservable(editBroadcastPlatReq)
                            .subscribe(new Action1<EditBroadcastPlatResp>() {
                                @Override
                                public void call(EditBroadcastPlatResp editBroadcastPlatResp) {
                                    //发布主持人上麦的命令
                                    iInteractionCallMainTakeOverPush();

                                    //谁把你踢下来的
                                    String client = "";
                                    // Only plat 0 and 1 have a label. For example, plat 1 gives
                                    // "IOS", while plat 2 formats the notice with an empty client
                                    // name.
                                    if (plat == 0) {
                                        client = "PC";
                                    }
                                    if (plat == 1) {
                                        client = "IOS";
                                    }
                                    String title = String.format(getResources().getString(R.string.sl_push_takeover_by_plat), client);
                                    Toast.makeText(getApplicationContext(), title, Toast.LENGTH_LONG).show();

                                    //直播结束了
                                    finish();
                                }
                            }, new Action1<Throwable>() {
                                @Override
                                public void call(Throwable throwable) {
                                    // On failure the screen stays open and nothing is pushed; the
                                    // error is only printed.
                                    throwable.printStackTrace();
                                }
                            });
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 观众进场信息队列
     */
    private List<LiveUserEnterMsg> liveUserEnterMsgList = Collections.synchronizedList(new ArrayList<LiveUserEnterMsg>());
    /**
     * 观众进场信息展现时间
     */
    TimerTask task = new TimerTask() {
        // Each tick shows at most one queued entry. It takes the oldest one, cancels any text
        // pipeline still running for the previous entry, and builds the banner text in three
        // mapping steps before the subscriber shows it. With the schedule set in onLoginSuccess,
        // this gives one notice every three seconds however fast entries arrive; the rest wait in
        // the queue.
        @Override
        public void run() {
            try {
                if (liveUserEnterMsgList != null && liveUserEnterMsgList.size() > 0) {
                    // Removing from the head keeps arrival order. The list is also appended from
                    // the message callback and from setCurUserEnterInfo on other threads, so it
                    // is a synchronized list; this tick is its only remover, so the size checked
                    // above cannot shrink before the remove.
                    final LiveUserEnterMsg liveUserEnterMsg = liveUserEnterMsgList.remove(0);
                    // Only null can fail this test; a queued null ends this tick, and the next
                    // tick takes the following entry.
                    if (liveUserEnterMsg == null || !(liveUserEnterMsg instanceof LiveUserEnterMsg)) {
                        return;
                    }

                    // Cancelling the previous pipeline stops a slow name lookup from writing an
                    // older entry over the current one.
                    if (RxJavaUtils.isSubscribed(EntertainmentLivePushActivity.this.mLiveUserEnterSub)) {
                        EntertainmentLivePushActivity.this.mLiveUserEnterSub.unsubscribe();
                    }
                    final String uid = liveUserEnterMsg.getMessage().getUser_id();
                    //格式化消息内容
                    EntertainmentLivePushActivity.this.mLiveUserEnterSub = NameCache.instance.getUserNameObservable(uid).map(new Func1<String, CharSequence>() {
                        @Override
                        public CharSequence call(String userName) {
                            // The base text is the user name, a space, and the localized entry
                            // string. The two later steps only add text in front of it.
                            SpannableStringBuilder spannableStringBuilderName = new SpannableStringBuilder();
                            return spannableStringBuilderName.append(userName).append(" ").append(EntertainmentLivePushActivity.this.getString(R.string.sl_push_user_enter));
                        }
                    }).subscribeOn(Schedulers.io()).map(new Func1<CharSequence, CharSequence>() {
                        @Override
                        public CharSequence call(CharSequence charSequence) {
                            SpannableStringBuilder sb = new SpannableStringBuilder();
                            String levelStr = liveUserEnterMsg.getMessage().getLevel() + "";

                            // A level badge is added only when VIP display is on, this user's VIP
                            // level is above zero, and grade display is on; other viewers get no
                            // level badge. For example, level 12 gives the badge text "Lv12",
                            // drawn by IconTextSpan with the two color resources.
                            if (VLC_Config.IF_SHOW_VIP == 1 && liveUserEnterMsg.getMessage().getVip_level() > 0) {
                                SpannableString spannText = new SpannableString("Lv" + levelStr);
                                IconTextSpan iconSpan = new IconTextSpan(getBaseContext(), R.color.color6, R.color.color7, spannText.toString(), 16, 12);
                                spannText.setSpan(iconSpan, 0, spannText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                if (VLC_Config.IF_SHOW_GRADE == 1)
                                    sb.append(spannText);
                            }

                            sb.append(charSequence);
                            return sb;
                        }
                    }).subscribeOn(Schedulers.io()).map(new Func1<CharSequence, CharSequence>() {
                        @Override
                        public CharSequence call(CharSequence charSequence) {
                            SpannableStringBuilder sb = new SpannableStringBuilder();
                            long vip_level = 0;
                            if (VLC_Config.IF_SHOW_VIP == 1)
                                vip_level = liveUserEnterMsg.getMessage().getVip_level();
                            Drawable d = null;
                            int vipBg = 0;
                            // VIP levels 1 to 5 each pick an icon and a matching oval background.
                            // Level 0, any other value, or VIP display being off leaves d null, so
                            // nothing is added and the background is not changed. For example, VIP
                            // level 3 uses live_icon_tag_vip3 and e_live_oval_15_vip_3_bg.
                            switch ((int) vip_level) {
                                case 1:
                                    d = getResources().getDrawable(R.drawable.live_icon_tag_vip1);
                                    // This step runs off the main thread, because the delivery
                                    // scheduler is applied only after this map, so the banner's
                                    // background is only picked here and set on the main thread.
                                    vipBg = R.drawable.e_live_oval_15_vip_1_bg;
                                    break;
                                case 2:
                                    d = getResources().getDrawable(R.drawable.live_icon_tag_vip2);
                                    vipBg = R.drawable.e_live_oval_15_vip_2_bg;
                                    break;
                                case 3:
                                    d = getResources().getDrawable(R.drawable.live_icon_tag_vip3);
                                    vipBg = R.drawable.e_live_oval_15_vip_3_bg;
                                    break;
                                case 4:
                                    d = getResources().getDrawable(R.drawable.live_icon_tag_vip4);
                                    vipBg = R.drawable.e_live_oval_15_vip_4_bg;
                                    break;
                                case 5:
                                    d = getResources().getDrawable(R.drawable.live_icon_tag_vip5);
                                    vipBg = R.drawable.e_live_oval_15_vip_5_bg;
                                    break;
                            }
                            if (d != null) {
                                final int bg = vipBg;
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        layoutVipUserEnterInfo.setBackgroundResource(bg);
                                    }
                                });
                                // Sizes the icon to 32 by 16 dp converted to pixels; the image
                                // span then covers the "[vip]" placeholder characters. With all
                                // flags on, the final text reads icon, space, "Lv12", then the
                                // name and entry string.
                                d.setBounds(0, 0, DisplayUtil.dip2px(getApplicationContext(), 32), DisplayUtil.dip2px(getApplicationContext(), 16));
                                //这个替代span对象
                                CenterAlignImageSpan span = new CenterAlignImageSpan(d);
                                SpannableString spannText = new SpannableString("[vip]");
                                spannText.setSpan(span, 0, spannText.length(), 1);
                                if (VLC_Config.IF_SHOW_VIP == 1) {
                                    sb.append(spannText);
                                    sb.append(" ");
                                }
                            }
                            sb.append(charSequence);
                            return sb;
                        }
                    }).subscribeOn(Schedulers.io()).compose(RxJavaUtils.<CharSequence>applyDefaultSchedulers()).subscribe(new Subscriber<CharSequence>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                        }

                        @Override
                        public void onNext(final CharSequence charSequence) {
                            // VIP entrants go to the VIP banner and everyone else to the plain
                            // one, using the same test as the level-badge step.
                            if (VLC_Config.IF_SHOW_VIP == 1 && liveUserEnterMsg.getMessage().getVip_level() > 0) {
                                if (layoutVipUserEnterInfo != null && tvVipUserEnterInfo != null) {
                                    layoutVipUserEnterInfo.setVisibility(View.VISIBLE);
                                    tvVipUserEnterInfo.setText(charSequence);
                                    // Both banners share one hide subscription. Showing a banner
                                    // cancels the pending hide before starting a new two-second
                                    // countdown, so the banner just shown is hidden two seconds
                                    // later and the earlier countdown no longer fires.
                                    if (RxJavaUtils.isSubscribed(mUserEnterTipSub)) {
                                        mUserEnterTipSub.unsubscribe();
                                    }
                                    //2秒后取消提示信息
                                    EntertainmentLivePushActivity.this.mUserEnterTipSub = Observable.timer(2, TimeUnit.SECONDS)
                                            .compose(RxJavaUtils.<Long>applyDefaultSchedulers())
                                            .subscribe(new Action1<Long>() {
                                                @Override
                                                public void call(Long aVoid) {
                                                    // Hiding also clears the text, so a hidden banner
                                                    // holds no stale entry.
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
                                if (layoutUserEnterInfo != null && tvUserEnterInfo != null) {
                                    layoutUserEnterInfo.setVisibility(View.VISIBLE);
                                    tvUserEnterInfo.setText(charSequence);
                                    if (RxJavaUtils.isSubscribed(mUserEnterTipSub)) {
                                        mUserEnterTipSub.unsubscribe();
                                    }
                                    //2秒后取消提示信息
                                    EntertainmentLivePushActivity.this.mUserEnterTipSub = Observable.timer(2, TimeUnit.SECONDS)
                                            .compose(RxJavaUtils.<Long>applyDefaultSchedulers())
                                            .subscribe(new Action1<Long>() {
                                                @Override
                                                public void call(Long aVoid) {
                                                    // Same hide as the VIP branch, applied to the plain
                                                    // banner.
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
            } catch (Exception e) {
                // A failure in one tick is only printed. An exception escaping run would stop the
                // java.util.Timer thread and end all later notices.
                e.printStackTrace();
            }
        }
    };


    /**
     * Created once in onLoginSuccess and cancelled in onDestroy. It is a daemon timer, so it does
     * not keep the process alive.
     */
    private Timer timer;
    /**
     * Text pipeline for the entry currently being formatted; each tick replaces it.
     */
    private Subscription mLiveUserEnterSub;
    /**
     * Pending two-second hide for whichever entry banner was shown last.
     */
    private Subscription mUserEnterTipSub;
    /**
     * Pipeline that builds the logged-in user's own entry; a new call to setCurUserEnterInfo
     * cancels the previous one.
     */
    private Subscription mLiveCurUserEnterSub;
    /**
     * Banner views written by the timer's subscriber; the VIP banner's background changes with the
     * VIP level.
     */
    private LinearLayout layoutVipUserEnterInfo;
    private LinearLayout layoutUserEnterInfo;
    private TextView tvUserEnterInfo;
    private TextView tvVipUserEnterInfo;
    /**
     * Logged-in user's id, set in onLoginSuccess. Until then it is 0, so no incoming entry is
     * treated as the user's own.
     */
    long curUserId;

    /**
     * 获取当前用户信息
     *
     * @param uid_l
     */
    private void setCurUserEnterInfo(final long uid_l) {
        // Builds the logged-in user's entry on this device instead of relying on an entry message
        // from the server, which onMessageReceived filters out for this user.
        final String uid = String.valueOf(uid_l);
        if (RxJavaUtils.isSubscribed(EntertainmentLivePushActivity.this.mLiveCurUserEnterSub)) {
            EntertainmentLivePushActivity.this.mLiveCurUserEnterSub.unsubscribe();
        }

        // A single message object is created here; each mapping step fills in part of it and
        // returns the same instance.
        final LiveUserEnterMsg liveUserEnterMsg = new LiveUserEnterMsg();
        liveUserEnterMsg.setMessage(new LiveUserEnterMsgBody());
        EntertainmentLivePushActivity.this.mLiveCurUserEnterSub = Observable.just(liveUserEnterMsg)
                .subscribeOn(Schedulers.io()).map(new Func1<LiveUserEnterMsg, LiveUserEnterMsg>() {
                    @Override
                    public LiveUserEnterMsg call(LiveUserEnterMsg liveUserEnterMsg) {
                        liveUserEnterMsg.getMessage().setUser_id(uid);
                        return liveUserEnterMsg;
                    }
                }).subscribeOn(Schedulers.io()).map(new Func1<LiveUserEnterMsg, LiveUserEnterMsg>() {
                    @Override
                    public LiveUserEnterMsg call(LiveUserEnterMsg liveUserEnterMsg) {
                        try {
                            // The level provider is asked with a JSON list holding only this id
                            // and answers with a JSON object keyed by user id. For example, uid
                            // "42" is sent as ["42"], and the answer {"42":{"level":7}} sets level
                            // 7. An empty answer, or no entry for the id, sets
                            // VLC_Config.MIN_EXP_LEVEL.
                            String ids = JsonUtils.list2jsonStr(Arrays.asList(uid));
                            String levels = VLC_Config.providerLevel.getString(ids);
                            if (!TextUtils.isEmpty(levels)) {
                                Map mapLevels = JsonUtils.json2map(levels);
                                Map mapLevel = (Map) mapLevels.get(uid);
                                if (mapLevel != null) {
                                    Object levelLong = mapLevel.get("level");
                                    // The level is read through its string form, so an integer or
                                    // long JSON value both parse. A non-numeric value throws
                                    // NumberFormatException, which the IOException catch does not
                                    // handle, so it reaches the empty onError and this user's
                                    // entry is not queued.
                                    int currLevel = new Integer(levelLong + "");
                                    liveUserEnterMsg.getMessage().setLevel(currLevel);
                                } else {
                                    liveUserEnterMsg.getMessage().setLevel(VLC_Config.MIN_EXP_LEVEL);
                                }
                            } else {
                                liveUserEnterMsg.getMessage().setLevel(VLC_Config.MIN_EXP_LEVEL);
                            }
                        } catch (IOException e) {
                            // An IOException leaves the level at the body's default, and the entry
                            // is still queued.
                            e.printStackTrace();
                        }
                        return liveUserEnterMsg;
                    }
                }).subscribeOn(Schedulers.io()).map(new Func1<LiveUserEnterMsg, LiveUserEnterMsg>() {
                    @Override
                    public LiveUserEnterMsg call(LiveUserEnterMsg liveUserEnterMsg) {
                        long vip_level = 0;
                        try {
                            // The VIP level comes from a separate provider keyed by the plain id.
                            // A null answer or any exception leaves it at 0, which the display
                            // treats as non-VIP.
                            Integer vipObj = VLC_Config.providerVip.getInt(uid);
                            if (vipObj != null) {
                                vip_level = vipObj;
                            }
                        } catch (Exception e) {
                        }
                        liveUserEnterMsg.getMessage().setVip_level(vip_level);
                        return liveUserEnterMsg;
                    }
                }).subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<LiveUserEnterMsg>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(LiveUserEnterMsg liveUserEnterMsg) {
                        // The finished entry joins the same queue as incoming entries, so the
                        // timer task shows it in turn.
                        liveUserEnterMsgList.add(liveUserEnterMsg);
                    }
                });
    }


    /**
     * @param pMode WindowManager.LayoutParams
     */
    private void setSoftMode(int pMode) {
        // Gets the activity behind the context. When this activity is embedded in a parent, the
        // mode is applied to the parent's window instead.
        Activity activity = StyleUtils.contextThemeWrapperToActivity(this);
        if (activity.getParent() != null) {
            activity = activity.getParent();
        }

        activity.getWindow().setSoftInputMode(pMode);
    }

    /**
     * 权限
     */
    @Override
    public String[] registerPermission() {
        // Requests camera, microphone and external-storage write access; if any of them is denied,
        // onPermissionsResult ends the screen.
        return new String[]{
                Manifest.permission.CAMERA
                , Manifest.permission.RECORD_AUDIO
                , Manifest.permission.WRITE_EXTERNAL_STORAGE};
    }

    @Override
    public void onPermissionsResult(boolean allow, String permission) {
        // Any denial finishes the activity. A specific reminder is shown only for the three
        // requested permissions; a null or other permission name finishes without a message.
        if (allow == false) {
            //获取权限时如果有未允许的权限，进行相关提示,finish掉界面
            if (null != permission) {
                if (permission.equals(Manifest.permission.CAMERA)) {
                    RemindUtils.instance.showMessage(getApplication(), R.string.sl_permission_miss_camera);
                } else if (permission.equals(Manifest.permission.RECORD_AUDIO)) {
                    RemindUtils.instance.showMessage(getApplication(), R.string.sl_permission_miss_record);
                } else if (permission.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    RemindUtils.instance.showMessage(getApplication(), R.string.sl_permission_miss_external_storage);
                }
            }
            finish();
        }
    }

    /**
     * 登录成功的回调
     */
    @Override
    public void onLoginSuccess() {
        // Records the id used to filter the user's own entries, queues this user's locally built
        // entry, then starts the banner timer.
        curUserId = UCManager.getInstance().getCurrentUserId();
        //设置聊天室里自己的用户信息
        setCurUserEnterInfo(curUserId);
        // The null check makes sure the task is scheduled only once. A TimerTask cannot be
        // scheduled twice, so a second login callback would otherwise throw IllegalStateException.
        if (timer == null) {
            timer = new Timer(true);
            //3秒后开始，每3秒显示一条消息
            timer.schedule(task, 3000, 3000);
        }
    }

    @Override
    public void addLiveInteractionFragment() {
        // Builds the interaction fragment from the broadcast the base class holds.
        addLiveInteractionFragment(getBroadcast());
    }
}
