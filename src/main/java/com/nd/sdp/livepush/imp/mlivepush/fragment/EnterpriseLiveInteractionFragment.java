/*
 * Runs the enterprise live-push overlay. It hosts a chat fragment and a danmaku fragment as child
 * fragments, shows or hides the chat, barrage and red-packet controls, and reacts to the debug and
 * push countdown callbacks it overrides from LiveInteractionFragment. After the permission outcome
 * arrives, the success path builds the chat fragment from the activity intent, attaches the
 * danmaku fragment, and fetches the pinned top news. Countdown callbacks drive tvDebugState and
 * tvLiveState and can stop the push and open an end-of-live summary dialog. The
 * mLivePushChatFragment field is shared by the four public chat setters, which do nothing while it
 * is null.
 */
package com.nd.sdp.livepush.imp.mlivepush.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.FragmentManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.torsavio.chatroom.VLC_Config;
import com.torsavio.chatroom.core.cloudatlas.VLCEventDao;
import com.torsavio.chatroom.impl.base.CenterAlignImageSpan;
import com.torsavio.chatroom.impl.danmaku.SmartLiveBiDanmakuFragment;
import com.torsavio.smartbaseutils.utils.ListUtils;
import com.nd.app.preschool.training.R;
import com.nd.sdp.livepush.core.base.ApkLogger;
import com.nd.sdp.livepush.core.base.dao.RbacFactory;
import com.nd.sdp.livepush.core.base.model.SmartLivePushComConfig;
import com.nd.sdp.livepush.core.base.model.SmartLiveSDPManager;
import com.nd.sdp.livepush.core.common.dao.GetOrgConfigDao;
import com.nd.sdp.livepush.core.common.dao.resp.OrgConfigResp;
import com.nd.sdp.livepush.core.mlivepush.dao.GetChatRoomsDao;
import com.nd.sdp.livepush.core.mlivepush.entity.ChatRoomEntity;
import com.nd.sdp.livepush.core.mlivepush.entity.LiveTopNews;
import com.nd.sdp.livepush.imp.base.BaseFragment;
import com.nd.sdp.livepush.imp.mlivepush.inf.IPushMainWorker;
import com.nd.sdp.livepush.imp.mlivepush.utils.PushMainDialogBuilder;
import com.nd.sdp.livepush.imp.mlivepush.widget.LiveEndRemainToast;
import com.nd.sdp.livepush.imp.mlivepush.widget.LiveInfoBarLayout;
import com.nd.sdp.livepush.imp.mlivepush.widget.PushDebugExitDialog;
import com.nd.sdp.livepush.imp.mlivepush.widget.PushDebugRemindDialog;
import com.nd.sdp.livepush.imp.mlivepush.widget.PushExit4AccountDialog;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.commons.util.language.JsonUtils;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import nd.sdp.android.im.sdk.im.message.IBoxMessage;
import nd.sdp.android.im.sdk.im.message.ICustomMessage;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class EnterpriseLiveInteractionFragment extends LiveInteractionFragment {
    /**
     * Log tag used by both Log and ApkLogger calls in this class.
     */
    private static final String TAG = "EnterpriseAction";

    private FrameLayout flFragmentChat;
    private ImageView   ivSwitchChat;
    private ImageView   ivSwitchCamera;
    private ImageView   ivRedpacket;
    /**
     * Null until loadChatRoomFragment restores or creates it. It stays null when the chat room is
     * disabled or permission failed, which is why most callers check it first.
     */
    @Nullable
    private LivePushChatFragment mLivePushChatFragment;
    private TextView    tvDebugState;
    private TextView    tvLiveState;
    private LiveInfoBarLayout layoutLiveInfoBar;
    private SmartLiveBiDanmakuFragment smartLiveDanmakuFragment;
    private FrameLayout flDanmaku;
    /**
     * Last count passed to refreshLiveMember. It starts at 1 and is raised back to 1 before a red
     * packet is sent, so the member number sent is never below 1.
     */
    private long chatRoomMemberNum = 1;

    /**
     * Packs the values into the fragment arguments. Within this class only ARG_GID
     * (initLiveTopNews) and ARG_LOGIN_TYPE (the delayed setChatRoomId) are read back.
     */
    public static BaseFragment newInstance(String bid, String gid, long if_video,
                                           String beginTime, long slotTime,long login_type) {
        Log.v(TAG,"bid="+bid+",if_video="+if_video+",beginTime="+beginTime+",slotTime="+slotTime);
        BaseFragment pushFragment = new EnterpriseLiveInteractionFragment();
        Bundle args = new Bundle();
        args.putString("ARG_BID", bid);
        args.putLong("if_video", if_video);
        args.putString("ARG_GID", gid);
        args.putString("ARG_BEGIN_TIME", beginTime);
        args.putLong("ARG_SLOT_TIME",slotTime);
        args.putLong("ARG_LOGIN_TYPE",login_type);
        pushFragment.setArguments(args);
        return pushFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        return inflater.inflate(R.layout.sl_mpush_fragment_live_interaction_4_enterprise, container,
                false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    /**
     * Attaches the danmaku child fragment only when the chat room feature is enabled, reusing the
     * existing instance. If it is already added it is just shown. Otherwise it is removed and then
     * added into fl_fragment_damaku. The add uses commitAllowingStateLoss, which does not throw
     * when the state has already been saved, as a plain commit() would.
     */
    private void reloadDanmaku() {
        if (SmartLivePushComConfig.isSmartLiveChatRoomEnable()) {
            //reward,tucao
            if (smartLiveDanmakuFragment == null) {
                smartLiveDanmakuFragment = SmartLiveBiDanmakuFragment.newInstance("", "");
            }

            FragmentManager fragmentManager = getChildFragmentManager();
            if (smartLiveDanmakuFragment.isAdded()) {
                fragmentManager.beginTransaction().show(smartLiveDanmakuFragment).commit();
            } else {
                fragmentManager.beginTransaction().remove(smartLiveDanmakuFragment).commit();
                fragmentManager
                        .beginTransaction()
                        .add(R.id.fl_fragment_damaku, smartLiveDanmakuFragment)
                        .commitAllowingStateLoss();
            }
        }

    }

    @Override
    protected void initComponent(View view) {
        // Binds every view later used by the callbacks; most of them dereference these fields
        // without null checks, so this must run before them. The three icon clicks are routed to
        // onClick.
        flFragmentChat = (FrameLayout) view.findViewById(R.id.fl_fragment_chat);
        ivSwitchChat = (ImageView) view.findViewById(R.id.iv_switch_chat);
        ivSwitchCamera = (ImageView) view.findViewById(R.id.iv_switch_camera);
        ivRedpacket = (ImageView) view.findViewById(R.id.iv_redpacket);
        layoutLiveInfoBar = (LiveInfoBarLayout) view.findViewById(R.id.layout_live_info_bar);
        flDanmaku = (FrameLayout) view.findViewById(R.id.fl_fragment_damaku);
        tvDebugState = (TextView) view.findViewById(R.id.tv_debug_state);
        tvLiveState = (TextView) view.findViewById(R.id.tv_live_state);
        ivSwitchChat.setOnClickListener(this);
        ivSwitchCamera.setOnClickListener(this);
        ivRedpacket.setOnClickListener(this);
        // Tapping the info bar goes straight to the stop-push dialog instead of through onClick.
        layoutLiveInfoBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openStopPushDialog();
            }
        });
    }


       /**
        * Fetches the chat room for ARG_GID and reduces it to its first pinned item as a (sender
        * uid, content) pair, or to null when there are no items. It then shows that pair in the
        * chat fragment or hides the top-news bar. The fragment null check happens once, before the
        * request, so it is skipped entirely when no chat fragment exists.
        */
       private void initLiveTopNews(){

           String gid = getArguments().getString("ARG_GID");

           // 初始化获取置顶
           if (mLivePushChatFragment != null) {
               new GetChatRoomsDao(gid)
                       .getObservable(null)
                       .flatMap(new Func1<ChatRoomEntity, Observable<Pair<Long, String>>>() {
                           @Override
                           public Observable<Pair<Long, String>> call(ChatRoomEntity chatRoomEntity) {

                               Observable<Pair<Long, String>> o;
                               // Only the item at index 0 is used; any further pinned items are
                               // ignored.
                               List<LiveTopNews> itmes = chatRoomEntity.room.msg_content.items;
                               if (ListUtils.isEmpty(itmes)) {
                                   o = Observable.just(null);

                               } else {

                                   LiveTopNews liveTop = itmes.get(0);
                                   long sender_uid = liveTop.getSender_uid();
                                   String rawMessage = liveTop.getContent();

                                   o = Observable.just(new Pair<>(sender_uid, rawMessage));
                               }

                               return o;
                           }

                       })
                       .subscribe(new Action1<Pair<Long, String>>() {
                           @Override
                           public void call(Pair<Long, String> integerStringPair) {

                               // A null pair is the "no pinned items" case from the flatMap above.
                               if (integerStringPair == null) {
                                   mLivePushChatFragment.setChatTopNewsVisibility(View.GONE);
                               } else {
                                   // Uses color7, like the public setter below, but passes false
                                   // as the last flag where the public setter passes true.
                                   mLivePushChatFragment.setTvChatTopNewsText(integerStringPair.first, integerStringPair.second,
                                           getResources().getColor(R.color.color7), false);
                               }

                           }
                       }, new Action1<Throwable>() {
                           @Override
                           public void call(Throwable throwable) {
                               // Failures are only printed; the top-news bar keeps whatever state
                               // it had.
                               throwable.printStackTrace();
                           }
                       });
       }


    }



    /**
     * The chat fragment is loaded first so that initLiveTopNews, run later on this path, can find
     * it. A CHATROOM_STATUS of 0 hides the chat switch and the red packet and skips the top-news
     * fetch.
     */
    @Override
    protected void onRbacSuccessLoadChatRoom(Bundle savedInstanceState, String gid) {
        loadChatRoomFragment(savedInstanceState, gid);
        reloadDanmaku();
        if (VLC_Config.CHATROOM_STATUS == 0) {
            ivSwitchChat.setVisibility(View.GONE);
            ivRedpacket.setVisibility(View.GONE);
        } else {
            ivSwitchChat.setVisibility(View.VISIBLE);
            // The red-packet icon becomes visible only when the "close_red_envelope" check yields
            // true and the red-envelope room page URL is available. The check runs on the io
            // scheduler and its result arrives on the main thread, because it changes view
            // visibility. Any error hides the icon.
            RbacFactory.Instance.check("close_red_envelope")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Boolean>() {
                        @Override
                        public void call(Boolean aBoolean) {
                            RbacFactory.Instance.log("close_red_envelope:" + aBoolean);
                            if (aBoolean
                                    && AppFactory.instance().getIApfPage().urlAvailable("cmp://com.nd.social.redenvelope/redenvelope_room_page")) {
                                ivRedpacket.setVisibility(View.VISIBLE);
                            } else {
                                ivRedpacket.setVisibility(View.GONE);
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            RbacFactory.Instance.log(
                                    "close_red_envelope:" + (throwable != null ? throwable.getMessage() : ""));
                            ivRedpacket.setVisibility(View.GONE);
                        }
                    });

            initLiveTopNews();
        }
    }

    @Override
    protected void onRbacFailLoadChatRoom(Bundle savedInstanceState, String gid) {
        // Without permission, neither control is offered and no chat fragment is loaded.
        ivSwitchChat.setVisibility(View.GONE);
        ivRedpacket.setVisibility(View.GONE);
    }

    /**
     * Custom messages reach the danmaku only when their raw JSON has "cmd" equal to "REWARD"; for
     * example {"cmd":"REWARD"} is shown and {"cmd":"LIKE"} is dropped. Box messages are shown
     * directly, and any other message type is ignored. A JSON parse error is printed and the
     * message is dropped.
     */
    @Override
    public void addMessageIntoDamaku(ISDPMessage msg) {
        if (msg instanceof ICustomMessage) {
            try {
                Map<String, Object> parse = JsonUtils.json2map(msg.getRawMessage());
                if (parse != null) {
                    if (parse.containsKey("cmd")) {
                        String cmd = parse.get("cmd").toString();
                        if ("REWARD".equals(cmd)) {
                            smartLiveDanmakuFragment.addDanmaku(msg, false, 0);
                        }
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (msg instanceof IBoxMessage) {
            //TuCao
            smartLiveDanmakuFragment.addDanmaku(msg, false, 0);
        }
    }


    /**
     * Does nothing when the chat room feature is disabled. On restore, it reuses the fragment the
     * child manager kept under FRAGMENT_TAG_CHAT, so no second copy is created. Otherwise it
     * instantiates the class passed in the intent extra "type" and gives it all of the intent
     * extras as arguments. A reflection failure leaves the field null and leads to the
     * IllegalArgumentException below. A missing extra finishes the activity.
     */
    private void loadChatRoomFragment(Bundle savedInstanceState, String gid) {
        if (SmartLivePushComConfig.isSmartLiveChatRoomEnable()) {
            if (savedInstanceState != null) {
                mLivePushChatFragment = (LivePushChatFragment) getChildFragmentManager().findFragmentByTag("FRAGMENT_TAG_CHAT");
            }

            if (mLivePushChatFragment == null) {
                Intent intent = act.getIntent();
                if ((intent.getExtras() != null) && intent.hasExtra("type")) {
                    Class<? extends LivePushChatFragment> clazz = (Class) act.getIntent().getSerializableExtra("type");
                    try {
                        mLivePushChatFragment = clazz.newInstance();
                    } catch (java.lang.InstantiationException e) {
                        e.printStackTrace();
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }

                    if (isDetached() || mLivePushChatFragment == null) {
                        throw new IllegalArgumentException("Chat Type Error");
                    }
                    mLivePushChatFragment.setArguments(act.getIntent().getExtras());
                    getChildFragmentManager().beginTransaction().
                            replace(R.id.fl_fragment_chat, mLivePushChatFragment, "FRAGMENT_TAG_CHAT").commit();

                    // The room id is applied 1000 ms after the replace transaction is scheduled.
                    // The runnable re-checks the field and isDetached because the fragment may be
                    // gone by then.
                    flFragmentChat.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (null != mLivePushChatFragment) {
                                if (!isDetached()) {
                                    // gid + "" turns a null gid into the text "null"; the login
                                    // type comes from ARG_LOGIN_TYPE set in newInstance.
                                    mLivePushChatFragment.setChatRoomId(gid + "",getArguments().getLong("ARG_LOGIN_TYPE"));
                                }
                            }
                        }
                    }, 1000);
                } else {
                    act.finish();
                    return;
                }
            }
        }

    }


    /**
     * 外部调用设置置顶文案
     * 设置chatroom置顶文案
     *
     * @param sender_uid
     * @param TopNews
     */
    public void setTvChatTopNewsText(int sender_uid, String TopNews) {
            // Differs from the initial fetch only in passing true as the last flag; it is a no-op
            // before the chat fragment exists.
            if (mLivePushChatFragment != null) {
                mLivePushChatFragment.setTvChatTopNewsText(sender_uid, TopNews, getResources().getColor(R.color.color7), true);
            }
    }

    /**
     * 外部调用设置置顶可见不可见
     * @param visibility
     */
    public void setChatTopNewsVisibility(int visibility) {
        // Silently ignored until the chat fragment has been created.
        if (mLivePushChatFragment != null) {
            mLivePushChatFragment.setChatTopNewsVisibility(visibility);
        }
    }

    /**
     * 外部调用设置chatroom可见不可见
     * @param visibility
     */
    public void setChatmFl_contentVisibility(int visibility) {
        // Forwards to the chat fragment's content container; it is a no-op while no chat fragment
        // exists.
        if (mLivePushChatFragment != null) {
            mLivePushChatFragment.setChatFl_contentVisiable(visibility);
        }
    }

    /**
     *外部调用设置
     * 开放tip
     * @param showWarnStr
     */
    public void showChatServerTipMethod(int showWarnStr) {
        // The argument is passed through unchanged to the chat fragment's showChatServerTip.
        if (mLivePushChatFragment != null) {
            mLivePushChatFragment.showChatServerTip(showWarnStr);
        }
    }

    /**
     * Lets the chat fragment finish before the base class tears down the views, then closes any
     * account dialog still showing.
     */
    @Override
    public void onDestroyView() {
        if (mLivePushChatFragment != null) {
            mLivePushChatFragment.onFinish();
        }
        super.onDestroyView();
        dismissAccountDialog();
    }

    /**
     * super.onClick runs first, so shared buttons keep the base-class behaviour. The chat switch
     * uses the chat container's visibility as its on/off state and toggles the chat and danmaku
     * containers together. INVISIBLE keeps their layout space. Each toggle logs a
     * "vlc_live_barrage" event with a label.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        int i = v.getId();
        if (i == R.id.iv_switch_chat) {//talk
            if (flFragmentChat.getVisibility() == View.VISIBLE) {
                VLCEventDao.onEvent("vlc_live_barrage", "\u5173\u5f39\u5e55");
                ivSwitchChat.setImageResource(R.drawable.live_menu_button_barrage_close);
                flFragmentChat.setVisibility(View.INVISIBLE);
                flDanmaku.setVisibility(View.INVISIBLE);
            } else {
                ivSwitchChat.setImageResource(R.drawable.live_menu_button_barrage_open);
                VLCEventDao.onEvent("vlc_live_barrage", "\u5f00\u5f39\u5e55");
                flFragmentChat.setVisibility(View.VISIBLE);
                flDanmaku.setVisibility(View.VISIBLE);

            }

        } else if (i == R.id.iv_redpacket) {//redpacket
            // Needs a chat fragment for the conversation and room ids. The member count is raised
            // to at least 1 and sent as text; for example, a refreshed count of 0 is sent as "1".
            if (mLivePushChatFragment != null && !isDetached()) {
                if (chatRoomMemberNum <= 1) {
                    chatRoomMemberNum = 1;
                }
                SmartLiveSDPManager.sendRedpacket(v.getContext(),
                        mLivePushChatFragment.getConvId(),
                        mLivePushChatFragment.getRoomId(),
                        chatRoomMemberNum + "");

            }
        }
    }





    /**
     * Stops the push and closes the activity at once, with no summary dialog. It is used by the
     * confirm buttons of both debug dialogs.
     */
    private void exitWithoutAccountDialog() {
        if (getPushMainWorker() != null) {
            getPushMainWorker().iInteractionCallMainStopPush();
        }

        if (act instanceof IPushMainWorker) {
            ((IPushMainWorker) act).iFinishActivity();
        }
    }

    /**
     * During debug, which isDebugStatus also reads from tvDebugState, the debug exit dialog ends
     * everything immediately. Otherwise the normal exit dialog stops the push and, 1000 ms later
     * on the main thread, opens the summary dialog. Timer errors are ignored. Each WeakReference
     * is dereferenced immediately, so the dialogs receive act itself.
     */
    @Override
    public void openStopPushDialog() {
        if (tvDebugState.getVisibility() == View.VISIBLE) {
            PushDebugExitDialog pushExitDialog = PushDebugExitDialog.newInstance(new WeakReference<Context>(act).get());
            pushExitDialog.setListener(new PushDebugExitDialog.IClickListener() {
                @Override
                public void confirm() {
                    exitWithoutAccountDialog();
                }
            });
            pushExitDialog.show();
        } else {
            PushMainDialogBuilder.showExitDialog(new WeakReference<Context>(act).get(), new PushMainDialogBuilder.IExitDialogClickListener() {
                @Override
                public void onClick() {
                    //停止推流
                    if (getPushMainWorker() != null) {
                        getPushMainWorker().iInteractionCallMainStopPush();
                    }

                    Observable.timer(1000, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
                        @Override
                        public void call(Long aLong) {
                            startAccountDialog(R.string.sl_push_dialog_exit_finish);
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {

                        }
                    });
                }
            });
        }
    }

    /**
     * At most one summary dialog is kept; startAccountDialog dismisses the previous one before
     * replacing it.
     */
    private PushExit4AccountDialog exit4AccountDialog;

    /**
     * Takes the chat message count from the main presenter when the activity implements
     * IPushMainWorker, and otherwise uses 0. View and PQ counts are always passed as 0. Finishing
     * the dialog closes the activity through the same interface.
     */
    private void startAccountDialog(@StringRes int titleRes) {
        int chatMsgCount = 0;
        if (act instanceof IPushMainWorker) {
            chatMsgCount = ((IPushMainWorker) act).getMainPresenter().getChatMsgCount();
        }

        dismissAccountDialog();
        int roomViewNum = 0;
        int roomPQNum = 0;
        exit4AccountDialog = PushExit4AccountDialog.newInstance(act, titleRes,
                String.valueOf(getBid()), roomViewNum, roomPQNum, chatMsgCount);
        exit4AccountDialog.setListener(new PushExit4AccountDialog.IClickListener() {
            @Override
            public void onFinish() {
                if (act instanceof IPushMainWorker) {
                    ((IPushMainWorker) act).iFinishActivity();
                }
            }
        });
        exit4AccountDialog.show();
    }

    private void dismissAccountDialog() {
        // Dismisses only a showing dialog; the field keeps its reference afterwards.
        if (exit4AccountDialog != null && exit4AccountDialog.isShowing()) {
            exit4AccountDialog.dismiss();
        }
    }

    @Override
    public void changeLiveStateStart() {
        super.changeLiveStateStart();
        // Start and resume restart the info-bar timer, while pause and stop halt it. Each call is
        // skipped when the bar has not been bound yet.
        if (layoutLiveInfoBar != null) {
            layoutLiveInfoBar.startTimer();
        }
    }

    @Override
    public void changeLiveStateResume() {
        super.changeLiveStateResume();
        if (layoutLiveInfoBar != null) {
            layoutLiveInfoBar.startTimer();
        }
    }

    @Override
    public void changeLiveStatePause() {
        super.changeLiveStatePause();
        if (layoutLiveInfoBar != null) {
            layoutLiveInfoBar.stopTimer();
        }
    }

    @Override
    public void changeLiveStateStop() {
        super.changeLiveStateStop();
        if (layoutLiveInfoBar != null) {
            layoutLiveInfoBar.stopTimer();
        }
    }

    @Override
    public void onBgDebugStart() {
        // Puts the overlay in debug mode: it shows the debug label and switches the info bar to
        // the non-live display.
        ApkLogger.get().logd(TAG, "onBgDebugStart=");
        tvDebugState.setVisibility(View.VISIBLE);
        tvDebugState.setText(R.string.sl_push_debuging);
        layoutLiveInfoBar.setDisplayMode(false);
    }

    /**
     * Created once the debug countdown enters its last minute. Its isContinuePush answer decides
     * what onBgDebugFinish and onBgPushStart do.
     */
    PushDebugRemindDialog pushDebugRemindDialog = null;

    @Override
    public void onBgDebugProcess(long millisUntilFinished) {
        ApkLogger.get().logd(TAG, "onBgDebugProcess=" + millisUntilFinished);

        // Acts only in the last 60 s. For example, a millisUntilFinished of 45500 shows "45",
        // because integer division truncates.
        if (millisUntilFinished < 60 * 1000) {
            if (pushDebugRemindDialog == null) {
                // The org config request only gates the dialog; onErrorReturn maps a failure to
                // null so the dialog still opens. The response itself is not used.
                new GetOrgConfigDao().getObservable(null).onErrorReturn(new Func1<Throwable, OrgConfigResp>() {
                    @Override
                    public OrgConfigResp call(Throwable throwable) {
                        return null;
                    }
                }).subscribe(new Action1<OrgConfigResp>() {
                    @Override
                    public void call(OrgConfigResp orgConfigResp) {
                        pushDebugRemindDialog = PushDebugRemindDialog.newInstance(act, getIf_video());
                        pushDebugRemindDialog.setListener(new PushDebugRemindDialog.IClickListener() {
                            @Override
                            public void confirm() {
                                exitWithoutAccountDialog();
                            }
                        });
                        pushDebugRemindDialog.show();

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
            }

            tvDebugState.setText(String.format(getString(R.string.sl_push_debuging_remain), String.valueOf(millisUntilFinished / 1000)));
        }
    }

    /**
     * Hides the debug label. If the remind dialog exists and continuing was not chosen, it stops
     * the push and the timer and shows the summary with the debug-exit title. In all cases where
     * the dialog exists, it is closed if it is still showing. If debug ended before its last
     * minute, no dialog exists and nothing else happens.
     */
    @Override
    public void onBgDebugFinish() {
        ApkLogger.get().logd(TAG, "onBgDebugFinish");
        tvDebugState.setVisibility(View.GONE);

        if (pushDebugRemindDialog != null) {
            if (!pushDebugRemindDialog.isContinuePush()) {
                if (getPushMainWorker() != null) {
                    getPushMainWorker().iInteractionCallMainStopPush();
                }

                layoutLiveInfoBar.stopTimer();

                startAccountDialog(R.string.sl_push_dialog_debug_exit_finish);
            }

            if (pushDebugRemindDialog.isShowing()) {
                pushDebugRemindDialog.dismiss();
            }
        }
    }

    @Override
    public void onBgPushStart(boolean isActiveByDebug) {
        // After debug ends, live mode starts only if continuing was chosen in the remind dialog. A
        // start not triggered by debug always switches the bar to live mode.
        if (isActiveByDebug) {
            //inactive,pushing,investigation finish
            if (pushDebugRemindDialog != null && pushDebugRemindDialog.isContinuePush()) {
                remindLiveBegin();
                layoutLiveInfoBar.setDisplayMode(true);
            }
        } else {
            layoutLiveInfoBar.setDisplayMode(true);
        }
    }

    @Override
    public void onBgPushProcess(long millisUntilFinished) {
        // Hides the live label 6 s after it appears, while no debug label is shown. The tag is set
        // to true when the hide runs, and from then on this condition is false. That keeps the
        // later countdown label from being auto-hidden.
        if (tvDebugState.getVisibility() == View.GONE
                && tvLiveState.getVisibility() == View.VISIBLE
                && (tvLiveState.getTag() == null || !((boolean) tvLiveState.getTag())
        )) {
            tvLiveState.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!isDetached() && tvLiveState != null) {
                        tvLiveState.setTag(true);
                        tvLiveState.setVisibility(View.GONE);
                    }
                }
            }, 6 * 1000);
        }

        // about ten minutes left
        if (millisUntilFinished > 599000 && millisUntilFinished < 601000) {
            remindPushRemain();
        }

        // Under one minute, every tick rewrites the countdown text.
        if (millisUntilFinished < 1000 * 60 ) {
            remindPushWillFinish(millisUntilFinished);
        }
    }

    @Override
    public void onBgPushStop() {
        super.onBgPushStop();
        // After the push stops, the label is hidden and the summary dialog is shown with the
        // normal exit title.
        tvLiveState.setVisibility(View.GONE);
        startAccountDialog(R.string.sl_push_dialog_exit_finish);
    }

    @Override
    public void sendCtlMessage(String pram) {
        // Forwards the control message as-is to the chat fragment.
        mLivePushChatFragment.sendCtlMessage(pram);
    }

    //外部调用，刷新直播间人数
    @Override
    public void refreshLiveMember(long count) {
        // The stored count is reused when a red packet is sent.
        chatRoomMemberNum = count;
        layoutLiveInfoBar.refreshMemberAccount(count);
    }


    /**
     * Stays non-null after the first show, which limits the ten-minute reminder to one per
     * fragment instance.
     */
    private LiveEndRemainToast liveEndRemainToast = null;

    private void remindPushRemain() {
        if (liveEndRemainToast == null) {
            liveEndRemainToast = new LiveEndRemainToast(getContext());
            liveEndRemainToast.show();
        }
    }


    private void remindPushWillFinish(long millisUntilFinished) {
        tvLiveState.setVisibility(View.VISIBLE);

        // Whole seconds left, truncated; for example, 42900 ms gives "42".
        String ss = String.valueOf(millisUntilFinished / 1000);
        String content = String.format(getString(R.string.sl_push_pushing_end_remain), ss);

        SpannableString spannableString = new SpannableString(content);

        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.color13));
        // Colours the ss.length() characters just before the last character of the formatted text.
        // For example, with "42" and a 20-character string, the span runs from 17 to 19, which
        // covers indexes 17 and 18.
        spannableString.setSpan(foregroundColorSpan, spannableString.length()-1-ss.length(), spannableString.length()-1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        tvLiveState.setText(spannableString);
    }

    public void remindLiveBegin() {

        // The leading space is a placeholder for the image span set below.
        SpannableString spannableString = new SpannableString(" "+getString(R.string.sl_push_pushing));

        Drawable drawable = getResources().getDrawable(R.drawable.live_push_ing_dot);
        // The dot is drawn at a fixed 18x18 size, and the span over index 0 to 1 replaces the
        // space with it, centred in the line.
        drawable.setBounds(0,0,18,18);

        CenterAlignImageSpan centerAlignImageSpan = new CenterAlignImageSpan(drawable);
        spannableString.setSpan(centerAlignImageSpan,0,1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        tvLiveState.setVisibility(View.VISIBLE);
        tvLiveState.setText(spannableString);
    }

    @Override
    public boolean isDebugStatus() {
        // The debug label's visibility serves as the debug-state flag; it is set in onBgDebugStart
        // and cleared in onBgDebugFinish.
        return tvDebugState.getVisibility() == View.VISIBLE;
    }

}
