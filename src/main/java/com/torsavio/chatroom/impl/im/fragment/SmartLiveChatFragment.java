/*
 * Runs a live chat room screen as an abstract fragment whose subclasses supply the styling
 * attributes and the starting layout mode. A presenter built in initPresenter owns the message
 * list, login and sending, and calls back into the mView implementation to report login states,
 * pop-up hints and history pages. The view must be inflated and all widgets found before the
 * theme, events, presenter and arguments are set up, in that order, in onViewCreated. A history
 * pane is loaded through pull-to-refresh, and a toggle button switches between it and the live
 * chat pane. The fragment is retained, so presenter, adapters and flags outlive a view rebuild.
 */
package com.torsavio.chatroom.impl.im.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.annotation.StringRes;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.torsavio.chatroom.SmartLiveChatRoomEngine;
import com.torsavio.chatroom.VLC_Config;
import com.torsavio.chatroom.core.base.BaseFragment;
import com.torsavio.chatroom.core.base.RemindUtils;
import com.torsavio.chatroom.core.cloudatlas.VLCEventDao;
import com.torsavio.chatroom.core.im.bean.ChatFragmentAttr;
import com.torsavio.chatroom.core.im.presenter.IChatFragment_ChatRoomPresenter;
import com.torsavio.chatroom.core.im.presenter.impl.ChatFragment_RealNameRoomPresenter;
import com.torsavio.chatroom.impl.im.adapter.SmartLiveChatMessageAdapter;
import com.torsavio.chatroom.impl.im.adapter.SmartLiveHistroyMessageAdapter;
import com.torsavio.chatroom.impl.im.interfac.IActivityInfo;
import com.torsavio.chatroom.impl.im.interfac.IHawkingLiveChatBottomEvent;
import com.torsavio.chatroom.impl.im.widget.HawkingLiveChatBottomView;
import com.torsavio.chatroom.impl.im.widget.HawkingLiveChatPopNewMessage;
import com.torsavio.chatroom.impl.im.widget.MessageRecycleViewCompat;
import com.torsavio.chatroom.impl.im.widget.SnappingLinearLayoutManager;
import com.torsavio.chatroom.impl.im.widget.adapterView.SmartLiveTextItemView;
import com.torsavio.smartbaseutils.utils.AppDebugUtils;
import com.torsavio.smartbaseutils.utils.KeyboardUtils;
import com.torsavio.smartbaseutils.utils.StringUtils;
import com.nd.android.censorsdk.CensorFilter;
import com.nd.android.censorsdk.bean.CensorWordListAndIndex;
import com.nd.android.censorsdk.bean.SensitiveWordBean;
import com.nd.android.im.chatroom_sdk.sdk.enumConst.ChatRoomType;
import com.nd.android.sdp.im.common.emotion.library.EmotionManager;
import com.nd.app.preschool.training.R;
import com.nd.module_popmenu.utils.ScreenUtil;
import com.nd.sdp.android.common.res.StyleUtils;
import com.nd.sdp.android.common.res.widget.ResizeRelativeLayout;
import com.nd.sdp.im.common.utils.rx.RxJavaUtils;
import com.nd.social3.org.Org;
import com.nd.social3.org.OrgException;
import com.nd.social3.org.UserInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import nd.sdp.android.im.sdk.exception.IMException;
import nd.sdp.android.im.sdk.im.enumConst.MessageEntity;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;
import nd.sdp.android.im.sdk.im.message.MessageFactory;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public abstract class SmartLiveChatFragment extends BaseFragment implements HawkingLiveChatBottomView.IWorker, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Static, so the kicked state is shared by every instance and survives a rebuilt fragment;
     * initBottom reads it on each onStart to restore the blocked bottom bar.
     */
    private static boolean isKicked = false;
    private HawkingLiveChatPopNewMessage mChatPopNewMessage;
    private MessageRecycleViewCompat mRv_message;
    private RecyclerView mRv_message_histroy;
    private ResizeRelativeLayout mRootView;
    private TextView mTv_connect_status;
    private View mLl_empty;
    private ScrollView sv_empty;
    private ImageView ivEmptyLayoutIcon;
    private TextView tvEmptyLayoutTip;
    private HawkingLiveChatBottomView mLl_bottom;
    private FrameLayout mFl_content;
    private FrameLayout mFl_histroy;
    private RelativeLayout mFl_chat;
    private SmartLiveChatMessageAdapter mChatAdapter;
    private SmartLiveHistroyMessageAdapter mHistroyAdapter;
    private IChatFragment_ChatRoomPresenter mChatPresenter;
    private Subscription mChatServerTipSub;
    private LinearLayoutManager mLayoutManager;
    private SwipeRefreshLayout mSr_message_histroy;
    private TextView tvChatHistroy;
    private TextView tvChatTopNews;
    /**
     * Remembers the last visibility asked for the history button, so onViewCreated can reapply it
     * in portrait after a rebuild.
     */
    int tvChatHistroyInitVisibility = View.INVISIBLE;
    /**
     * Holds the raw visibility last passed to setChatTopNewsVisibility, including INVISIBLE, even
     * though the view itself is set to GONE in that case.
     */
    int tvChatTopMessageVisibility = View.INVISIBLE;
    private View mLL_histroy_empty;
    /**
     * Backing list handed to the history adapter when it is first made; the adapter is reused on
     * later view builds.
     */
    List<ISDPMessage> histroyMessage = new ArrayList<>();

    /**
     * Set in onPause and cleared in onResume; the presenter reads it through mView.IsPause.
     */
    private boolean mIsPause = false;

    /**
     * False while the history pane is shown; as the fragment is retained, onViewCreated uses it to
     * reopen the history pane after a rebuild.
     */
    private boolean isChat = true;
    public static final String CHAT_CONVID = "conversationId";
    public static final String CHAT_CONTACT_ID = "contactId";
    public static final String LIVE_LOGIN_TYPE = "loginType";


    /**
     * Runs the abstract getLayoutMode during construction, before any subclass field initialisers,
     * so an implementation must not rely on its own instance fields; setShowMode later overwrites
     * this value.
     */
    private MODE currentMode = getLayoutMode();

    /**
     * Bridges the bottom bar's send button to sendText; an IMException from sending is only
     * printed, so the tap has no other visible effect.
     */
    protected IHawkingLiveChatBottomEvent mChatBottomEvent = new IHawkingLiveChatBottomEvent() {
        @Override
        public void onSendClick(Editable content) {
            try {
                // 自定义数据上报
                VLCEventDao.onEvent("vlc_live_chat", "\u53d1\u9001");
                sendText(content);
            } catch (IMException e) {
                e.printStackTrace();
            }
        }

    };

    /**
     * Tapping the connection status bar retries the login only when the presenter exists and is
     * not already logged in.
     */
    private View.OnClickListener mOnLoginClick = new View.OnClickListener() {
        @Override
        public void onClick(View pView) {
            if (null == mChatPresenter) {
                return;
            }

            if (!mChatPresenter.isLoginSuccess()) {
                mChatPresenter.loginChatRoom();
            }
        }
    };

    /**
     * Scrolls to the first unread message: with 50 messages and a pop-up count of 3, lastItem is
     * 47. The index is clamped at 0 when the count exceeds the list size, then the pop-up is
     * hidden.
     */
    private View.OnClickListener onTextClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int lastItem = mChatPresenter.getSdpMessages().size() - mChatPopNewMessage.getCount();
            if (lastItem < 0) {
                lastItem = 0;
            }
            mRv_message.smoothScrollToPosition(lastItem);
            mChatPopNewMessage.setVisibility(View.GONE);
        }
    };

    /**
     * Hides the new-message pop-up once the user has scrolled far enough to see the unread
     * messages themselves.
     */
    private RecyclerView.OnScrollListener mOnCheckNewMsgScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView pRecyclerView, int pNewState) {
            super.onScrollStateChanged(pRecyclerView, pNewState);
        }

        @Override
        public void onScrolled(RecyclerView pRecyclerView, int pDx, int pDy) {
            super.onScrolled(pRecyclerView, pDx, pDy);
            if (mChatPopNewMessage.getVisibility() == View.VISIBLE) {
                int lastItemVisiblePosition = mLayoutManager.findLastVisibleItemPosition();
                // With 50 messages and a count of 3, the pop-up hides when the last visible
                // position reaches 47, since 47 + 3 >= 50.
                if (lastItemVisiblePosition + mChatPopNewMessage.getCount() >= mChatPresenter.getSdpMessages().size()) {
                    mChatPopNewMessage.setVisibility(View.GONE);
                }
            }
        }
    };

    public enum MODE {
        INPUT_MODE, READ_MODE, FULL_MODE, EMPTY_MODE
    }

    /**
     * Every kind of adapter change, including inserts, removals and moves, re-evaluates whether
     * the empty placeholder or the message list is shown.
     */
    private RecyclerView.AdapterDataObserver mDataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            checkDataEmpty();
        }

        @Override
        public void onItemRangeChanged(int pPositionStart, int pItemCount) {
            checkDataEmpty();
        }

        @Override
        public void onItemRangeChanged(int pPositionStart, int pItemCount, Object pPayload) {
            checkDataEmpty();
        }

        @Override
        public void onItemRangeInserted(int pPositionStart, int pItemCount) {
            checkDataEmpty();
        }

        @Override
        public void onItemRangeRemoved(int pPositionStart, int pItemCount) {
            checkDataEmpty();
        }

        @Override
        public void onItemRangeMoved(int pFromPosition, int pToPosition, int pItemCount) {
            checkDataEmpty();
        }
    };

    /**
     * Callback object the presenter uses to drive this fragment; it is created with the fragment,
     * so the presenter keeps working across a view rebuild.
     */
    private IChatFragment_ChatRoomPresenter.IView mView = new IChatFragment_ChatRoomPresenter.IView() {
        @Override
        public void finishActivity() {
            // Restarts the host activity's own class with CLEAR_TOP and no transition, then
            // finishes the current one, so the screen reloads in place; nothing happens when it is
            // already finishing.
            if (!getActivity().isFinishing()) {
                Intent intent = new Intent(getActivity(), getActivity().getClass()).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                getActivity().overridePendingTransition(0, 0);
                SmartLiveChatFragment.this.startActivity(intent);
                getActivity().finish();
            }
        }

        @Override
        public void showNoChatServer() {
            showChatServerTip1(R.string.smart_chat_room_no_server);
            if (act != null && act instanceof SmartLiveMainCallback){
                ((SmartLiveMainCallback) act).onRoomNoServer();
            }
        }

        @Override
        public void showLoginingChatServer() {
            showChatServerTip1(R.string.smart_chat_room_server_logining);
            if (act != null && act instanceof SmartLiveMainCallback){
                ((SmartLiveMainCallback) act).onShowLoginingChatServer();
            }
        }

        @Override
        public void showLoginSuccessChatServer() {
            // Clears the shared kicked flag and gives the bottom bar this fragment as its worker
            // again, undoing the restricted worker set in showForceLoginout.
            isKicked = false;
            mLl_bottom.setWorker(SmartLiveChatFragment.this);
            showChatServerTip1(R.string.smart_chat_room_server_login_success);
            if (act != null && act instanceof SmartLiveMainCallback){
                ((SmartLiveMainCallback) act).onLoginSuccess();
            }
        }

        @RequiresApi(api = 17)
        @Override
        public void showForceLoginout() {
            // After a forced logout the bottom bar's extra and red packet buttons only show a
            // message that the user was kicked; the worker stays until a later login success or
            // onStart without the flag.
            isKicked = true;
            mLl_bottom.setWorker(new HawkingLiveChatBottomView.IWorker() {
                @Override
                public void onExtraClick(View view) {
                    RemindUtils.instance.showMessage(getContext(), R.string.smart_chat_room_kicked_you_cannot_reward);
                }

                @Override
                public void onRedpacketClick(View view) {
                    RemindUtils.instance.showMessage(getContext(), R.string.smart_chat_room_kicked_you_cannot_redpacket);
                }
            });
            // The kicked notice, tip and host callback run only when act is alive and implements
            // SmartLiveMainCallback.
            if (act != null && !act.isFinishing()) {
                if (act instanceof SmartLiveMainCallback){
                    ((SmartLiveMainCallback) act).onKickedByAnotherLogin();
                    RemindUtils.instance.showMessage(act, R.string.smart_chat_room_kicked_self);
                    showChatServerTip1(R.string.smart_chat_room_kicked_by_another_login);
                }
            }
        }

        @Override
        public Bundle getFragmentArguments() {
            return SmartLiveChatFragment.this.getArguments();
        }

        @Override
        public FragmentActivity getHostActivity() {
            return SmartLiveChatFragment.this.getActivity();
        }

        @Override
        public void toast(@StringRes int pStringId) {
        }

        @Override
        public SmartLiveChatMessageAdapter getAdapter() {
            return mChatAdapter;
        }

        @Override
        public boolean checkShowPopMessage() {
            // Decides whether to show the new-message pop-up or jump to the newest message.
            // Returns false early when the layout manager or presenter is missing or the activity
            // is finishing.
            boolean isShow = false;
            if (null == mLayoutManager || null == mChatPresenter || getActivity().isFinishing()) {
                return isShow;
            }
            int itemCount = mChatPresenter.getSdpMessages().size();
            // In INPUT_MODE from getLayoutMode the pop-up is never wanted, so isShow stays false
            // and the list scrolls to the end. Otherwise, with 20 messages and last visible
            // position 15, isShow is true because 15 < 19.
            if (getLayoutMode() != MODE.INPUT_MODE) {
                int lastItemVisiblePosition = mLayoutManager.findLastVisibleItemPosition();
                isShow = lastItemVisiblePosition < itemCount - 1;
            }
            if (isShow) {

                // This check uses currentMode, which setShowMode may have changed away from
                // getLayoutMode; in INPUT_MODE the unread count is reset instead of showing the
                // pop-up.
                if (currentMode == MODE.INPUT_MODE) {
                    mChatPopNewMessage.clearCount();
                } else {
                    mChatPopNewMessage.setOnClickListener(onTextClick);
                    mChatPopNewMessage.checkVisibility();
                }
            } else {
                mChatPopNewMessage.setVisibility(View.GONE);
                // An empty list is not scrolled, since itemCount - 1 would be -1.
                if (itemCount != 0) {
                    mRv_message.smoothScrollToPosition(itemCount - 1);
                }
            }
            return isShow;
        }

        @Override
        public HawkingLiveChatPopNewMessage get_tv_new_message() {
            return mChatPopNewMessage;
        }

        @Override
        public View.OnClickListener getOnTextClick() {
            return onTextClick;
        }

        @Override
        public boolean IsPause() {
            return mIsPause;
        }

        @Override
        public LinearLayoutManager getLayoutManager() {
            return mLayoutManager;
        }

        @Override
        public void setEditValue(final String pValue) {

        }

        @Override
        public ListView getRvMessages() {
            return null;
        }

        @Override
        public View getBottomView() {
            return mLl_bottom;
        }

        @Override
        public void addHistroyData(List<ISDPMessage> hisDataList) {
            // Each of the three history callbacks stops the refresh spinner started in onRefresh;
            // only a successful page appends data and rechecks the empty view.
            mSr_message_histroy.setRefreshing(false);
            mHistroyAdapter.addData(hisDataList);
            checkHistroyDataEmpty();
        }

        @Override
        public void getHistroyDataError() {
            mSr_message_histroy.setRefreshing(false);
        }

        @Override
        public void hasNoHistroyData() {
            mSr_message_histroy.setRefreshing(false);
            RemindUtils.instance.showMessage(getContext(), getString(R.string.smart_chat_room_no_histroy_data));
        }
    };

    public abstract ChatFragmentAttr getChatFragmentAttr();

    public abstract MODE getLayoutMode();

    private long forbid_word = 0;
    private boolean isExtraVisibility = false;
    private boolean isRedpacketVisibility = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retained across configuration changes, which is why presenter, adapters and flags are
        // checked for null before being rebuilt in initPresenter.
        setRetainInstance(true);
        // 初始化表情数据
        EmotionManager.getInstance().initData(getContext());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.smart_chat_fragment_chat, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // initView must run first because the later steps use the widgets it finds; initPresenter
        // must precede initArguments, which does nothing without a presenter.
        super.onViewCreated(view, savedInstanceState);
        initView();
        setTheme();
        initEvent();
        initPresenter();
        initArguments(savedInstanceState);
        // In landscape the history button and top news bar are both hidden regardless of their
        // stored visibilities.
        if (getActivity().getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            reSetChatHistroyVisibility(View.INVISIBLE);
            setChatTopNewsVisibility(View.INVISIBLE);
        } else {
            reSetChatHistroyVisibility(tvChatHistroyInitVisibility);
            setChatTopNewsVisibility(tvChatTopMessageVisibility);
            // Rebuilds the top news text from the sender and message last stored, so a rebuilt
            // view shows the same pinned message.
            setTvChatTopNewsText(mSenderUid, mRawMessage,
                    getResources().getColor(R.color.smart_chat_room_chat_text_message), true);
            // Restores the history pane when the retained fragment was showing it; the history
            // list is loaded only if the adapter holds no items yet.
            if (!isChat) {
                VLCEventDao.onEvent("vlc_live_chat", "\u67e5\u770b\u804a\u5929\u5386\u53f2");
                tvChatHistroy.setTag("histroy");
                tvChatHistroy.setText(R.string.smart_chat_room_to_chat);
                this.setChatTopNewsVisibility(View.INVISIBLE);
                showHistroyFrameLayout();
                if (mHistroyAdapter.getItemCount() <= 0) {
                    onRefresh();
                } else {
                    checkHistroyDataEmpty();
                }
            }
        }
    }

    public void setChatHistroyVisibility(int visibility) {
        // When VLC_Config.CHATROOM_STATUS is 0 the button is forced invisible and that value is
        // stored, ignoring the requested visibility.
        if (VLC_Config.CHATROOM_STATUS == 0L) {
            tvChatHistroyInitVisibility = View.INVISIBLE;
            tvChatHistroy.setVisibility(View.INVISIBLE);
        } else {
            tvChatHistroyInitVisibility = visibility;
            tvChatHistroy.setVisibility(visibility);
        }
        // Resizing after each visibility change keeps the hidden button from taking layout space.
        reSizeChatHistroyTextView();
    }

    /**
     * Like setChatHistroyVisibility but does not update the stored initial visibility, so a
     * landscape pass does not overwrite the portrait value.
     */
    private void reSetChatHistroyVisibility(int visibility) {
        if (VLC_Config.CHATROOM_STATUS == 0L) {
            tvChatHistroy.setVisibility(View.INVISIBLE);
        } else {
            tvChatHistroy.setVisibility(visibility);
        }
        reSizeChatHistroyTextView();
    }

    private void reSizeChatHistroyTextView() {
        // Hidden states get a height of 0 dp so INVISIBLE collapses like GONE; a visible button
        // gets 30 dp.
        if (tvChatHistroy.getVisibility() == View.GONE || tvChatHistroy.getVisibility() == View.INVISIBLE) {
            ViewGroup.LayoutParams lp = tvChatHistroy.getLayoutParams();
            lp.height = ScreenUtil.dip2px(getContext(), 0);
            tvChatHistroy.setLayoutParams(lp);
        } else {
            ViewGroup.LayoutParams lp = tvChatHistroy.getLayoutParams();
            lp.height = ScreenUtil.dip2px(getContext(), 30);
            tvChatHistroy.setLayoutParams(lp);
        }
    }

    public void setTvChatTopNewsBG(int identify) {
        // Only 0 and 1 select a background; any other value leaves the current background in
        // place.
        if (identify == 0) {
            tvChatTopNews.setBackgroundResource(R.color.smart_chat_room_live_top_news_bg);
        } else if (identify == 1) {
            tvChatTopNews.setBackgroundResource(R.color.smart_chat_room_audience_top_news_bg);
        }

    }

    public void setChatTopNewsVisibility(int visibility) {
        // INVISIBLE is mapped to GONE so the bar frees its space, but the raw value is stored so a
        // later reapply sees what was asked.
        if (visibility == View.INVISIBLE || visibility == View.GONE) {
            tvChatTopNews.setVisibility(View.GONE);
        } else {
            tvChatTopNews.setVisibility(visibility);
        }
        tvChatTopMessageVisibility = visibility;
    }

    private long mSenderUid;
    private String mRawMessage;

    /**
     * Stores the sender and message so onViewCreated and the history toggle can rebuild the bar.
     * An empty message hides the bar; otherwise the styled text is built on an IO thread and set
     * on the main thread.
     */
    public void setTvChatTopNewsText(long senderUid, String rawMessage, int color, boolean showTopNews) {
        this.mSenderUid = senderUid;
        this.mRawMessage = rawMessage;

        if (StringUtils.isEmpty(rawMessage)) {
            setChatTopNewsVisibility(View.GONE);
        } else {

            if (showTopNews) {
                setChatTopNewsVisibility(View.VISIBLE);
            } else {
                setChatTopNewsVisibility(View.INVISIBLE);
            }
            Observable.just(senderUid).flatMap(new Func1<Long, Observable<SpannableStringBuilder>>() {
                @Override
                public Observable<SpannableStringBuilder> call(Long integer) {
                    // The display name falls back in order: nickname, then real name when the
                    // nickname is empty, then the numeric id when no user info is found or any
                    // exception is thrown.
                    String nickName = null;
                    SpannableStringBuilder totalNewsContext = new SpannableStringBuilder();
                    try {
                        UserInfo userInfo = Org.getIOrgManager().getUserInfo(integer);
                        if (userInfo == null) {
                            nickName = integer + "";
                        } else if (TextUtils.isEmpty(userInfo.getNickName())) {
                            nickName = userInfo.getRealName();
                        } else {
                            nickName = userInfo.getNickName();
                        }
                    } catch (OrgException e) {
                        nickName = integer + "";
                    } catch (Exception e) {
                        nickName = integer + "";
                    }

                    // Only text after the first blank line is shown: "Title\r\n\r\nHello" becomes
                    // "Hello"; without that separator the whole message is used.
                    int index = rawMessage.indexOf("\r\n\r\n");
                    CharSequence strContent;
                    if (index < 0) {
                        strContent = rawMessage;
                    } else {
                        strContent = rawMessage.substring((index + "\r\n\r\n".length()), rawMessage.length());
                    }

                    // Emotion codes are replaced after splitting, and the span bounds below use
                    // the decoded length so they match the appended text.
                    strContent = EmotionManager.getInstance().decode(strContent,
                            (int) getResources().getDimension(R.dimen.fontsize5),
                            (int) getResources().getDimension(R.dimen.fontsize5));

                    String topNews = String.format(getString(R.string.smart_chat_room_item_message), getString(R.string.live_remind_top_news));
                    nickName = String.format(getString(R.string.smart_chat_room_item_message), nickName);
                    totalNewsContext.append(topNews).append(nickName).append(strContent);

                    ForegroundColorSpan tipColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.color13));
                    // The three spans sit back to back: with a label of length 4 and a name of
                    // length 6, the label covers 0 to 4, the name 4 to 10, and the content starts
                    // at 10.
                    totalNewsContext.setSpan(tipColorSpan, 0, topNews.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                    ForegroundColorSpan nameColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.color3));
                    totalNewsContext.setSpan(nameColorSpan, topNews.length(), topNews.length() + nickName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                    ForegroundColorSpan newsColorSpan = new ForegroundColorSpan(color);
                    totalNewsContext.setSpan(newsColorSpan, topNews.length() + nickName.length(), topNews.length() + nickName.length() + strContent.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    return Observable.just(totalNewsContext);
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<CharSequence>() {
                @Override
                public void call(CharSequence charSequence) {
                    tvChatTopNews.setText(charSequence);
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    // Any error while building the text hides the bar rather than showing partial
                    // content.
                    setChatTopNewsVisibility(View.GONE);
                }
            });
        }
    }

    private void reSizeTopMessageTextView() {
        // Same sizing rule as the history button: 0 dp when hidden, 30 dp when visible.
        if (tvChatTopNews.getVisibility() == View.GONE || tvChatTopNews.getVisibility() == View.INVISIBLE) {
            ViewGroup.LayoutParams lp = tvChatTopNews.getLayoutParams();
            lp.height = ScreenUtil.dip2px(getContext(), 0);
            tvChatTopNews.setLayoutParams(lp);
        } else {
            ViewGroup.LayoutParams lp = tvChatTopNews.getLayoutParams();
            lp.height = ScreenUtil.dip2px(getContext(), 30);
            tvChatTopNews.setLayoutParams(lp);
        }
    }

    public void setShowMode(MODE mode) {
        // Ignored while detached. A CHATROOM_STATUS of 0 forces EMPTY_MODE whatever mode is asked,
        // and the chosen mode is stored for checkShowPopMessage, checkDataEmpty and orientation
        // changes.
        if (!isDetached()) {
            if (VLC_Config.CHATROOM_STATUS == 0L) {
                currentMode = MODE.EMPTY_MODE;
            } else {
                currentMode = mode;
            }
            switch (currentMode) {
                // INPUT shows list, bottom bar, pop-up and status; READ drops the bottom bar; FULL
                // keeps only the content frame; EMPTY hides content but keeps bottom bar and
                // status.
                case INPUT_MODE:
                    mFl_content.setVisibility(View.VISIBLE);
                    mRv_message.setVisibility(View.VISIBLE);
                    mLl_bottom.setVisibility(View.VISIBLE);
                    mChatPopNewMessage.setVisibility(View.VISIBLE);
                    mTv_connect_status.setVisibility(View.VISIBLE);
                    break;
                case READ_MODE:
                    mFl_content.setVisibility(View.VISIBLE);
                    mRv_message.setVisibility(View.VISIBLE);
                    mLl_bottom.setVisibility(View.GONE);
                    mChatPopNewMessage.setVisibility(View.VISIBLE);
                    mTv_connect_status.setVisibility(View.VISIBLE);
                    break;
                case FULL_MODE:
                    mFl_content.setVisibility(View.VISIBLE);
                    mRv_message.setVisibility(View.GONE);
                    mLl_bottom.setVisibility(View.GONE);
                    mChatPopNewMessage.setVisibility(View.GONE);
                    mTv_connect_status.setVisibility(View.GONE);
                    break;
                case EMPTY_MODE:
                    mFl_content.setVisibility(View.GONE);
                    mRv_message.setVisibility(View.GONE);
                    mLl_bottom.setVisibility(View.VISIBLE);
                    mChatPopNewMessage.setVisibility(View.GONE);
                    mTv_connect_status.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
        }
    }

    private void initView() {
        mRootView = (ResizeRelativeLayout) findViewById(R.id.root_layout);
        mTv_connect_status = (TextView) findViewById(R.id.tv_connect_status);
        mFl_chat = (RelativeLayout) findViewById(R.id.fl_chat);
        mFl_histroy = (FrameLayout) findViewById(R.id.fl_histroy);
        mFl_content = (FrameLayout) findViewById(R.id.fl_content);
        sv_empty = (ScrollView) findViewById(R.id.sv_empty);
        mLl_empty = findViewById(R.id.ll_empty);
        ivEmptyLayoutIcon = (ImageView) findViewById(R.id.iv_icon);
        tvEmptyLayoutTip = (TextView) findViewById(R.id.tv_tip);
        mRv_message = (MessageRecycleViewCompat) findViewById(R.id.rv_message);
        // The layout manager is kept in a field because the scroll listener and
        // checkShowPopMessage query its last visible position.
        mLayoutManager = new SnappingLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRv_message.addOnScrollListener(mOnCheckNewMsgScrollListener);
        mRv_message.setLayoutManager(mLayoutManager);
        mChatPopNewMessage = (HawkingLiveChatPopNewMessage) findViewById(R.id.tv_new_message);
        mLl_bottom = (HawkingLiveChatBottomView) findViewById(R.id.ll_bottom);

        initHistroyRecycleView();
        initHistroySwipeRefreshLayout();
        initHistroyBtn();
        initTopNewsTV();
        initEmptyView();
        // A disabled chat room engine or a CHATROOM_STATUS of 0 both start in EMPTY_MODE; only
        // otherwise is the mode from getLayoutMode applied.
        if (!SmartLiveChatRoomEngine.isChatRoomEnable()) {
            setShowMode(MODE.EMPTY_MODE);
        } else {
            if (VLC_Config.CHATROOM_STATUS == 0L) {
                setShowMode(MODE.EMPTY_MODE);
            } else {
                setShowMode(currentMode);
            }
        }
    }

    private void setTheme() {
        // Each attribute is applied only when positive; zero hides the element or makes it
        // transparent, and a negative value keeps the layout's own styling.
        ChatFragmentAttr mChatFragmentAttr = getChatFragmentAttr();

        // 空布局背景
        if (mChatFragmentAttr.getEmptyLayoutBgRes() > 0) {
            mFl_content.setBackgroundResource(mChatFragmentAttr.getEmptyLayoutBgRes());
        } else if (mChatFragmentAttr.getEmptyLayoutBgRes() == 0) {
            mFl_content.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        }

        // 空布局图标
        if (mChatFragmentAttr.getEmptyLayoutIconRes() > 0) {
            ivEmptyLayoutIcon.setImageResource(mChatFragmentAttr.getEmptyLayoutIconRes());
        } else if (mChatFragmentAttr.getEmptyLayoutIconRes() == 0) {
            ivEmptyLayoutIcon.setVisibility(View.GONE);
        }

        // 空布局提示
        int textColorRes = mChatFragmentAttr.getEmptyLayoutTipColorRes(getContext());
        if (textColorRes > 0) {
            // The value returned here is passed straight to setTextColor, so it is used as a color
            // value rather than a resource id.
            tvEmptyLayoutTip.setTextColor(textColorRes);
        } else if (textColorRes == 0) {
            tvEmptyLayoutTip.setVisibility(View.GONE);
        }

        int serverStatusBgColorRes = mChatFragmentAttr.getServerStatusBgColorRes(getContext());
        if (serverStatusBgColorRes > 0) {
            mTv_connect_status.setBackgroundColor(serverStatusBgColorRes);
        } else if (serverStatusBgColorRes == 0) {
            mTv_connect_status.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        }

        int serverStatusTextColorRes = mChatFragmentAttr.getServerStatusTextColorRes(getContext());
        // 状态栏
        if (serverStatusTextColorRes > 0) {
            mTv_connect_status.setTextColor(serverStatusTextColorRes);
        }
    }

    private void initEvent() {
        mLl_bottom.setChatBottomEvent(mChatBottomEvent);
        mTv_connect_status.setOnClickListener(mOnLoginClick);
        initResizeEvent();
    }

    private void initPresenter() {
        if (mChatPresenter == null) {
            // Built once per fragment instance; later view builds reuse it along with its message
            // list.
            mChatPresenter = new ChatFragment_RealNameRoomPresenter(mView, ChatRoomType.ANONYMOUS, MessageEntity.PERSON);
        }
        if (mChatAdapter == null) {
            mChatAdapter = new SmartLiveChatMessageAdapter(getActivity(), mChatPresenter.getSdpMessages(), getChatFragmentAttr());
            // The retained adapter keeps its observer when the view is built again, so the
            // observer is registered only when the adapter is made.
            mChatAdapter.registerAdapterDataObserver(mDataObserver);
        }
        // The initial empty state is set here. Later changes arrive through mDataObserver.
        checkDataEmpty();
        // Starts on the chat pane; onViewCreated switches to history afterwards when isChat is
        // false.
        showChatFrameLayout();
        // The adapter is attached to the newly found RecyclerView on every view build, since the
        // old view is gone.
        mRv_message.setAdapter(mChatAdapter);
        if (mHistroyAdapter == null) {
            mHistroyAdapter = new SmartLiveHistroyMessageAdapter(getActivity(), histroyMessage, getChatFragmentAttr(), true);
        }
        mRv_message_histroy.setAdapter(mHistroyAdapter);
    }

    private void initArguments(Bundle savedInstanceState) {
        // The conversation id comes from the arguments first; the saved state is read only when
        // the arguments hold none. A null arguments bundle would throw here.
        if (mChatPresenter != null) {
            mChatPresenter.initArguments(getArguments());
            String conversationId = getArguments().getString(CHAT_CONVID);
            if (savedInstanceState != null && TextUtils.isEmpty(conversationId)) {
                if (savedInstanceState.containsKey(CHAT_CONVID)) {
                    conversationId = savedInstanceState.getString(CHAT_CONVID);
                }
            }
            mChatPresenter.initConversation(conversationId);
        }
    }

    public void setChatRoomId(String chatRoomId, long liveLoginType) {
        // An empty room id is ignored. Otherwise the id and login type are written into the
        // arguments and the presenter is reinitialised, with no saved state, so only the arguments
        // decide the conversation.
        if (TextUtils.isEmpty(chatRoomId)) {
            return;
        }
        getArguments().putString(CHAT_CONTACT_ID, chatRoomId);
        getArguments().putLong(LIVE_LOGIN_TYPE, liveLoginType);
        this.initArguments(null);
    }

    public String getRoomId(){
        return getArguments().getString(CHAT_CONTACT_ID);
    }

    public long getLiveLoginType(){
        return getArguments().getLong(LIVE_LOGIN_TYPE);
    }

    public String getConvId(){
        return getArguments().getString(CHAT_CONVID);
    }

    /**
     * A touch down lets the bottom bar close its panels; a release outside the bottom bar's
     * on-screen rectangle hides the keyboard. Raw coordinates match the global rectangle. It
     * always returns false, and exceptions are only printed.
     */
    public boolean dispatchTouchEvent(MotionEvent ev) {
        try {
            int eventX = (int) ev.getRawX();
            int eventY = (int) ev.getRawY();

            Rect rect = new Rect();
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                mLl_bottom.dispatchToDismiss(ev);
            } else if (ev.getAction() == MotionEvent.ACTION_UP) {
                mLl_bottom.getGlobalVisibleRect(rect);
                if (!rect.contains(eventX, eventY)) {
                    KeyboardUtils.hideSoftInput(getActivity());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Only a non-empty conversation id is saved, which initArguments reads back when the
        // arguments lack one.
        String conversationId = getArguments().getString(CHAT_CONVID);
        if (!TextUtils.isEmpty(conversationId)) {
            outState.putString(CHAT_CONVID, conversationId);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on each start so a rebuilt bottom bar gets the stored extra, red packet and kicked
        // settings.
        initBottom();
    }

    private void initBottom() {
        if (mLl_bottom != null) {
            // Reapplies the stored switches because the bottom bar may be a new view after a
            // rebuild, while the flags live in the retained fragment.
            mLl_bottom.dismissEmotion();
            mLl_bottom.enableExtra(isExtraVisibility);
            mLl_bottom.enableRedpacket(isRedpacketVisibility);
            // While the shared kicked flag is set, the tip and host callback are repeated and the
            // bottom bar gets the restricted worker again.
            if (isKicked) {
                showChatServerTip1(R.string.smart_chat_room_kicked_by_another_login);
                if (act != null && act instanceof SmartLiveMainCallback){
                    ((SmartLiveMainCallback) act).onKickedByAnotherLogin();
                }

                mLl_bottom.setWorker(new HawkingLiveChatBottomView.IWorker() {
                    @Override
                    public void onExtraClick(View view) {
                        RemindUtils.instance.showMessage(getContext(), R.string.smart_chat_room_kicked_you_cannot_reward);
                    }

                    @Override
                    public void onRedpacketClick(View view) {
                        RemindUtils.instance.showMessage(getContext(), R.string.smart_chat_room_kicked_you_cannot_redpacket);
                    }
                });
            } else {
                mLl_bottom.setWorker(this);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mIsPause = false;
        // Refreshing the adapter and rechecking the pop-up picks up messages that arrived while
        // paused.
        if (mChatAdapter != null) {
            mChatAdapter.refresh();
        }
        if (mView != null) {
            mView.checkShowPopMessage();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mIsPause = true;
    }

    public boolean onBackPressed() {
        if (mLl_bottom.onBackPressed()) {
            return true;
        }
        return false;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must implement both ChatUIInterface and IActivityInfo; otherwise
        // attaching throws IllegalArgumentException.
        if (!(activity instanceof ChatUIInterface)) {
            throw new IllegalArgumentException();
        }

        if (!(activity instanceof IActivityInfo)) {
            throw new IllegalArgumentException();
        }
        KeyboardUtils.hideSoftInput(getActivity());

    }

    /**
     * Tears down the presenter and the chat adapter, detaches the adapter from the list, gives
     * each text item view its destroy call, and ends with the base class's onDestroyView.
     */
    public void onFinish() {
        if (mChatPresenter != null) {
            mChatPresenter.onFinished();
            mChatPresenter.onDestroy();
        }
        if (null != mChatAdapter) {
            mChatAdapter.unregisterAdapterDataObserver(mDataObserver);
            // A view built again after this gets a new adapter, registered with its observer.
            mChatAdapter = null;
        }
        if (mRv_message != null) {
            mRv_message.setAdapter(null);
            int childCount = mRv_message.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View childAt = mRv_message.getChildAt(i);
                RecyclerView.ViewHolder childViewHolder = mRv_message.getChildViewHolder(childAt);
                if (childViewHolder.itemView instanceof SmartLiveTextItemView) {
                    ((SmartLiveTextItemView) childViewHolder.itemView).destroy();
                }
            }
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Cancels a pending two-second timer from showChatServerTip so it does not fire after the
        // fragment is destroyed.
        if (RxJavaUtils.isSubscribed(mChatServerTipSub)) {
            mChatServerTipSub.unsubscribe();
        }
        super.onDestroy();
    }

    /**
     * Returns null before the view is created or after it is destroyed, so init methods must run
     * only after onCreateView.
     */
    private View findViewById(@IdRes int pId) {
        View view = getView();
        return view != null ? view.findViewById(pId) : null;
    }

    private void sendText(final Editable pContent) throws IMException {
        // Empty text is dropped, as is text for which logBackDoor returns true.
        if (TextUtils.isEmpty(pContent) || logBackDoor(pContent)) {
            return;
        }
        // 在"禁止发言"的情况，不能发消息
        if(forbid_word == 1){
            RemindUtils.instance.showMessage(getContext(), getResources().getString(R.string.live_remind_total_ban));
            return;
        }
        if (pContent.length() > 0) {
            String contentText = pContent.toString();
            // The text is checked for censored words on an IO thread and the result is sent on the
            // main thread.
            CensorFilter.getInstance(getContext()).getCensorWordObservable(contentText, "NDCHAT", 1, "*", "")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<SensitiveWordBean>() {
                        @Override
                        public void call(SensitiveWordBean sensitiveWordBean) {
                            StringBuffer textBuf = new StringBuffer(sensitiveWordBean.getOriText());
                            try {
                                List<CensorWordListAndIndex> list = sensitiveWordBean.getCensorWordListAndIndexList();
                                if (list != null && list.size() > 0) {
                                    for (CensorWordListAndIndex item : list) {
                                        if (item.getCensorWordIndex() != null) {
                                            // Each flagged range from start to end is replaced by
                                            // the same number of asterisks, so the text length is
                                            // kept and later ranges stay valid: "abcde" with range
                                            // 1 to 3 becomes "a**de".
                                            int length = item.getCensorWordIndex()[1] - item.getCensorWordIndex()[0];
                                            StringBuffer replaceStr = new StringBuffer();
                                            for (int i = 0; i < length; i++) {
                                                replaceStr.append("*");
                                            }
                                            textBuf.replace(item.getCensorWordIndex()[0], item.getCensorWordIndex()[1], replaceStr.toString());
                                        }
                                    }
                                }
                            } catch (Exception e) {
                            }

                            // An exception during masking is swallowed, and the text as masked so
                            // far is still sent.
                            ISDPMessage message = MessageFactory.createTextMessage(textBuf.toString()).create();
                            mChatPresenter.sendMessage(message);
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            // If the censor check fails, the original text is sent without
                            // masking.
                            ISDPMessage message = MessageFactory.createTextMessage(pContent.toString()).create();
                            mChatPresenter.sendMessage(message);
                        }
                    });
        }

    }

    private boolean logBackDoor(Editable pContent) {
        // Returns true only for the first fixed phrase, which makes sendText drop the message; the
        // second phrase and all other text return false.
        if ("whosyourdaddyapp".equals(pContent.toString())) {
            return true;
        } else if ("whosyourdaddysdk".equals(pContent.toString())) {
            return false;
        }
        return false;
    }

    private void initResizeEvent() {
        if (act != null){
            // Landscape pans the window over the keyboard; any other requested orientation resizes
            // the layout instead. Nothing is set when act is null.
            if (act.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                setSoftMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
            } else {
                setSoftMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            }
        }

    }

    private void setSoftMode(int pMode) {
        Activity activity = StyleUtils.contextThemeWrapperToActivity(getContext());
        // When the activity is embedded in a parent activity, the soft input mode is set on the
        // parent's window.
        if (null != activity.getParent()) {
            activity = activity.getParent();
        }
        activity.getWindow().setSoftInputMode(pMode);
    }

    private void checkDataEmpty() {
        if (null == mChatAdapter) {
            return;
        }
        // The placeholder shows when there are no messages or the mode is EMPTY_MODE; this
        // overrides the list visibility set by setShowMode.
        if (mChatAdapter.getItemCount() == 0 || currentMode == MODE.EMPTY_MODE) {
            mLl_empty.setVisibility(View.VISIBLE);
            sv_empty.setVisibility(View.VISIBLE);
            mRv_message.setVisibility(View.GONE);
        } else {
            mLl_empty.setVisibility(View.GONE);
            sv_empty.setVisibility(View.GONE);
            mRv_message.setVisibility(View.VISIBLE);
        }
    }

    private void checkHistroyDataEmpty() {
        if (null == mHistroyAdapter) {
            return;
        }
        // An empty history list shows its own placeholder in place of the refresh layout, which
        // also hides the pull-to-refresh gesture.
        if (mHistroyAdapter.getItemCount() == 0) {
            mLL_histroy_empty.setVisibility(View.VISIBLE);
            mSr_message_histroy.setVisibility(View.GONE);
        } else {
            mLL_histroy_empty.setVisibility(View.GONE);
            mSr_message_histroy.setVisibility(View.VISIBLE);
        }

    }

    private void showChatFrameLayout() {
        mFl_chat.setVisibility(View.VISIBLE);
        mFl_histroy.setVisibility(View.GONE);
    }

    private void showHistroyFrameLayout() {
        mFl_chat.setVisibility(View.GONE);
        mFl_histroy.setVisibility(View.VISIBLE);
    }

    public void showChatServerTip1(@StringRes int messageResId) {
        // Returns early when detached, without an activity or when finishing, and in INPUT or
        // EMPTY mode. On login success it only stores the conversation id in the arguments so
        // onSaveInstanceState can keep it.
        if (isDetached() || getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (getLayoutMode() == MODE.INPUT_MODE || getLayoutMode() == MODE.EMPTY_MODE) {
            return;
        }
        // Success is detected by comparing the resource id with the login success string.
        boolean isSuccess = (messageResId == R.string.smart_chat_room_server_login_success);
        if (isSuccess) {
            getArguments().putString(CHAT_CONVID, mChatPresenter.getConversation().getConversationId());
        }

    }

    public void showChatServerTip(@StringRes int messageResId) {
        if (isDetached() || getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (getLayoutMode() == MODE.INPUT_MODE || getLayoutMode() == MODE.EMPTY_MODE) {
            return;
        }
        boolean isSuccess = (messageResId == R.string.smart_chat_room_server_login_success);
        String text = getString(messageResId);

        CharSequence tip = mTv_connect_status.getText();
        // Repeating the tip already shown does nothing, so the running hide timer is not
        // restarted.
        if (text.equals(tip)) {
            return;
        }
        // Any earlier hide timer is cancelled before the new text is set, so it cannot hide a
        // newer tip.
        if (RxJavaUtils.isSubscribed(mChatServerTipSub)) {
            mChatServerTipSub.unsubscribe();
        }
        mTv_connect_status.setText(messageResId);
        if (isSuccess) {
            getArguments().putString(CHAT_CONVID, mChatPresenter.getConversation().getConversationId());

            // After a login success the bar stays for two seconds and then slides away; a timer
            // error is only logged.
            mChatServerTipSub = Observable.timer(2, TimeUnit.SECONDS).compose(RxJavaUtils.applyDefaultSchedulers()).subscribe(
                    new Action1<Long>() {
                        @Override
                        public void call(Long pLong) {
                            if (mTv_connect_status != null) {
                                setServerTipAnimation(false);
                            }
                        }
                    },
                    new Action1<Throwable>() {
                        @Override
                        public void call(Throwable pThrowable) {
                            AppDebugUtils.get().loges("SmartLiveChatFragment", "mChatServerTipSub-->" + (pThrowable != null ? pThrowable.getMessage() : ""));
                        }
                    }
            );
        } else {
            // Other tips slide the bar in only when it is hidden and no animation is running on
            // it.
            if (mTv_connect_status.getVisibility() != View.VISIBLE) {
                if (mTv_connect_status.getAnimation() == null) {
                    setServerTipAnimation(true);
                }
            }
        }
    }

    /**
     * Moves the bar by its own height over 800 ms: showing goes from -1 to 0 heights, so it drops
     * in from above; hiding goes from 0 to -1 and sets GONE when finished.
     */
    private void setServerTipAnimation(boolean pIsShow) {
        // Clearing first stops a running slide so the two animations never overlap.
        mTv_connect_status.clearAnimation();
        TranslateAnimation animation;
        if (pIsShow) {
            mTv_connect_status.setVisibility(View.VISIBLE);
            animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0F,
                    Animation.RELATIVE_TO_SELF, 0.0F,
                    Animation.RELATIVE_TO_SELF, -1.0F,
                    Animation.RELATIVE_TO_SELF, 0.0F
            );
        } else {
            animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0F,
                    Animation.RELATIVE_TO_SELF, 0.0F,
                    Animation.RELATIVE_TO_SELF, 0.0F,
                    Animation.RELATIVE_TO_SELF, -1.0F
            );
        }
        animation.setDuration(800);

        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation pAnimation) {

            }

            @Override
            public void onAnimationRepeat(Animation pAnimation) {

            }

            @Override
            public void onAnimationEnd(Animation pAnimation) {
                if (!pIsShow) {
                    mTv_connect_status.setVisibility(View.GONE);
                }
                mTv_connect_status.clearAnimation();
            }
        });
        mTv_connect_status.startAnimation(animation);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Portrait always shows the content frame; landscape keeps it only in READ_MODE. The
        // bottom bar is reset on both turns.
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_PORTRAIT:
                mLl_bottom.resetView();
                mFl_content.setVisibility(View.VISIBLE);
                break;
            case Configuration.ORIENTATION_LANDSCAPE:
                mLl_bottom.resetView();
                if (currentMode == MODE.READ_MODE) {
                    mFl_content.setVisibility(View.VISIBLE);
                } else {
                    mFl_content.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }

    }

    /**
     * Only the value 1 blocks sending in sendText.
     */
    public void setForbid_word(long forbid_word) {
        this.forbid_word = forbid_word;
    }

    public void enableExtra(boolean bool) {
        // Stored so initBottom can apply it again when the bottom bar is rebuilt before it exists.
        isExtraVisibility = bool;
        if (mLl_bottom != null) {
            mLl_bottom.enableExtra(bool);
        }
    }

    public void enableRedpacket(boolean bool) {
        // Stored for the same reason as the extra flag and reapplied in initBottom.
        isRedpacketVisibility = bool;
        if (mLl_bottom != null) {
            mLl_bottom.enableRedpacket(bool);
        }
    }

    public void sendCtlMessage(String body) {
        if (mChatPresenter != null) {
            mChatPresenter.sendCtlMessage(body);
        }
    }

    private void initHistroyRecycleView() {
        mRv_message_histroy = (RecyclerView) findViewById(R.id.rv_message_histroy);
        // Nested scrolling is off so the surrounding SwipeRefreshLayout handles the pull gesture.
        mRv_message_histroy.setNestedScrollingEnabled(false);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 1);
        mRv_message_histroy.setLayoutManager(layoutManager);
    }

    private void initHistroySwipeRefreshLayout() {
        mSr_message_histroy = (SwipeRefreshLayout) findViewById(R.id.sr_message_histroy);
        mSr_message_histroy.setColorSchemeColors(getResources().getColor(R.color.color14), getResources().getColor(R.color.color14), getResources().getColor(R.color.color14),
                getResources().getColor(R.color.color14));
        // This fragment is the refresh listener, so a pull runs onRefresh.
        mSr_message_histroy.setOnRefreshListener(this);
    }

    private void initHistroyBtn() {
        tvChatHistroy = (TextView) findViewById(R.id.tv_chat_histroy);
        // The tag records which pane is shown: "chat" means tapping opens history, "histroy" means
        // tapping returns to chat.
        tvChatHistroy.setTag(("chat"));
        tvChatHistroy.setText(R.string.smart_chat_room_to_histroy);
        tvChatHistroy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tvChatHistroy.getTag().toString().equals("chat")) {
                    // Opening history hides the top news bar and loads history only when none has
                    // been loaded yet.
                    isChat = false;
                    // 自定义数据上报
                    VLCEventDao.onEvent("vlc_live_chat", "\u67e5\u770b\u804a\u5929\u5386\u53f2");
                    tvChatHistroy.setTag(("histroy"));
                    tvChatHistroy.setText(R.string.smart_chat_room_to_chat);
                    setChatTopNewsVisibility(View.INVISIBLE);
                    showHistroyFrameLayout();
                    if (mHistroyAdapter.getItemCount() <= 0) {
                        onRefresh();
                    } else {
                        checkHistroyDataEmpty();
                    }

                } else if (tvChatHistroy.getTag().toString().equals("histroy")) {
                    isChat = true;
                    tvChatHistroy.setTag(("chat"));
                    tvChatHistroy.setText(R.string.smart_chat_room_to_histroy);
                    // Returning to chat rebuilds the top news bar from the stored sender and
                    // message, since it was hidden while history was open.
                    setTvChatTopNewsText(mSenderUid, mRawMessage,
                            getResources().getColor(R.color.smart_chat_room_chat_text_message), true);

                    showChatFrameLayout();
                }
            }
        });
    }

    private void initTopNewsTV() {
        tvChatTopNews = (TextView) findViewById(R.id.tv_top_news);
    }

    public View getChatInputView() {
        return mLl_bottom;
    }

    public View getmFl_contentView() {
        return mFl_content;
    }


    @Override
    public void onRefresh() {
        // Requests history with the arguments 200 and 0 and starts the spinner; the mView history
        // callbacks stop it. Without a presenter nothing happens.
        if (mChatPresenter != null) {
            //拉200 条
            mChatPresenter.getHistroyMessage(200, 0);
            mSr_message_histroy.setRefreshing(true);
        }
    }

    private void initEmptyView() {
        mLL_histroy_empty = findViewById(R.id.ll_histroy_empty);

    }

    /**
     * Optional host callbacks for login state; the fragment calls them only when act implements
     * this interface.
     */
    public interface SmartLiveMainCallback {
        void onRoomNoServer();
        void onShowLoginingChatServer();
        void onLoginSuccess();
        void onKickedByAnotherLogin();
    }
}
