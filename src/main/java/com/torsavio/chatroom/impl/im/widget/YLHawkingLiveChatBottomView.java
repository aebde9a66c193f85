/*
 * Builds the bottom input bar of a live chat room: a text field, an emoji panel, a send button and
 * a VIP barrage toggle. Its colors and icons switch between portrait and landscape sets by asking
 * the hosting activity, through IActivityInfo, for its orientation. Typed text passes an added
 * length filter, and a text watcher swaps the send icon as non-blank text appears or disappears.
 * Pressing send runs network and length checks and an optional rate limit from VLC_Config, then
 * hands the text to SendMessageOnClickListener and clears the field. Turning the barrage on looks
 * up the current user's VIP value on an IO thread and reports it to SendVipBarrageOnClickListener
 * on the main thread.
 */
package com.torsavio.chatroom.impl.im.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.torsavio.chatroom.SmartLiveChatRoomEngine;
import com.torsavio.chatroom.VLC_Config;
import com.torsavio.chatroom.impl.danmaku.manager.DanmakuManager;
import com.torsavio.chatroom.impl.im.filters.SmartLiveChatInputFilter;
import com.torsavio.chatroom.impl.im.interfac.IActivityInfo;
import com.torsavio.chatroom.impl.im.utils.SmartLiveChatActivityUtil;
import com.torsavio.smartbaseutils.utils.KeyboardUtils;
import com.torsavio.smartbaseutils.utils.RemindUtils;
import com.nd.android.sdp.im.common.emotion.library.EmotionManager;
import com.nd.android.sdp.im.common.emotion.library.IEmotionEventV2;
import com.nd.android.sdp.im.common.emotion.library.view.EmotionAppcompatEditText;
import com.nd.android.sdp.im.common.emotion.library.view.EmotionView;
import com.nd.app.preschool.training.R;
import com.nd.sdp.android.common.res.StyleUtils;
import com.nd.sdp.im.common.utils.rx.RxJavaUtils;
import com.nd.smartcan.accountclient.UCManager;

import nd.sdp.android.im.core.utils.NetWorkUtils;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * The bar gives itself RelativeLayout params aligned to the parent bottom, so it is laid out for a
 * RelativeLayout parent; the emoji panel and the soft keyboard are switched in opposite directions
 * by most of the methods below.
 */
public class YLHawkingLiveChatBottomView extends LinearLayout implements View.OnClickListener {

    /**
     * While this is null, checkSendEvent returns false, so tapping send does nothing and shows no
     * toast.
     */
    private SendMessageOnClickListener sendMessageOnClickListener = null;
    /**
     * Called from onClick both when a VIP lookup finishes and when the barrage is turned off.
     */
    private SendVipBarrageOnClickListener sendVipBarrageOnClickListener = null;

    private EmotionAppcompatEditText mEt_sendmessage;
    private EmotionView mEv_emotion;
    private ImageView mIv_emoticons;
    private ImageView mIv_send;
    private ImageView mIv_vipBarrage;

    /**
     * Container whose background colour follows the orientation in resetResourceOnChanged.
     */
    private RelativeLayout rl_chat_bottom_view;
    private boolean mIsDisplayDanmaku = true;
    /**
     * Holds the running VIP lookup so that a repeated tap can cancel the earlier one before
     * starting another.
     */
    private Subscription mVipBarrageSub;


    public YLHawkingLiveChatBottomView(Context context) {
        this(context, null);
    }

    public YLHawkingLiveChatBottomView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Constructor context, used later to show the rate-limit reminder and to read its format
     * string.
     */
    private Context ctx;

    /**
     * Every constructor ends here; initView must run before initEvent because initEvent attaches
     * listeners to the views that initView looks up.
     */
    public YLHawkingLiveChatBottomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ctx=context;
        initView();
        initEvent();
        EmotionManager.getInstance().initData(context);
    }

    private void initView() {
        // Inflating with attachToRoot true makes the layout's children direct children of this
        // LinearLayout, which is why findViewById on this view finds them.
        LayoutInflater
                .from(getContext())
                .inflate(R.layout.smart_chat_layout_room_bottom_yl, this, true);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        setLayoutParams(layoutParams);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_VERTICAL);

        rl_chat_bottom_view = (RelativeLayout) findViewById(R.id.rl_chat_bottom_view);

        mIv_emoticons = (ImageView) findViewById(R.id.iv_emoticons);
        mIv_send = (ImageView) findViewById(R.id.iv_send);
        mIv_vipBarrage = (ImageView) findViewById(R.id.iv_vip_barrage);

        mEt_sendmessage = (EmotionAppcompatEditText) findViewById(R.id.et_sendmessage);
        mEv_emotion = (EmotionView) findViewById(R.id.ev_emotion);
        // The panel is tied to the message field; its send callback is empty, so nothing happens
        // here when the panel reports a send.
        mEv_emotion.init(6, new IEmotionEventV2() {
            @Override
            public void onEmotionSend(String context, int type, int size, long id) {

            }
        }, mEt_sendmessage);

        // Reads the stored danmaku display flag and broadcasts it again, so listeners of
        // DanmakuManager start in step with this view.
        mIsDisplayDanmaku = DanmakuManager.getInstance(getContext().getApplicationContext()).getDisplayStatus();
        DanmakuManager.getInstance(getContext().getApplicationContext()).notifyDisplayStatusChange(mIsDisplayDanmaku);

        // setVipBarrageImageResource(false) stores a Boolean tag on the barrage icon; onClick
        // casts that tag, so it has to be set before the first click.
        resetResourceOnChanged();
        setVipBarrageImageResource(false);
    }

    private void initEvent() {
        mIv_emoticons.setOnClickListener(this);
        mIv_send.setOnClickListener(this);
        mIv_vipBarrage.setOnClickListener(this);

        mEt_sendmessage.setOnTouchListener(mOnEditTouchListener);

        // Appends the length filter instead of replacing the array, so filters already on the
        // field stay active; e.g. one existing filter gives a two-slot array with the new filter
        // at index 1.
        InputFilter[] filters = mEt_sendmessage.getFilters();
        InputFilter filter = new SmartLiveChatInputFilter(SmartLiveChatRoomEngine.getMaxChatInput());
        InputFilter[] newFilters;
        if (filters.length > 0) {
            newFilters = new InputFilter[filters.length + 1];
            System.arraycopy(filters, 0, newFilters, 0, filters.length);
            newFilters[newFilters.length - 1] = filter;
        } else {
            newFilters = new InputFilter[]{filter};
        }

        mEt_sendmessage.setFilters(newFilters);

        // All three callbacks refresh the send icon; beforeTextChanged still sees the old text, so
        // the final icon comes from the later two calls.
        mEt_sendmessage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
                resetDanmakuBtn();

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                resetDanmakuBtn();
            }

            @Override
            public void afterTextChanged(Editable s) {
                resetDanmakuBtn();
            }

        });
        // Runs after the watcher is added so that the icon reflects text restored before this
        // point.
        mEt_sendmessage.setText(mEt_sendmessage.getText());//重新设置文本以触发监听，刷新发送按钮状态
    }

    /**
     * Updates only the send icon. When the unwrapped context is not an IActivityInfo, isVertical
     * stays false and the landscape icon is used.
     */
    private void resetDanmakuBtn() {
        Context ctx = StyleUtils.contextWrapperToActivity(getContext());
        boolean isVertical = false;
        if (ctx instanceof IActivityInfo) {
            int ori = ((IActivityInfo) ctx).getScreenOrientation();
            if (ori == Configuration.ORIENTATION_PORTRAIT) {
                isVertical = true;
            } else {
                isVertical = false;
            }
        }

        // Enabled only for text with a non-space character: "  hi " enables the button, "   "
        // leaves it grey.
        boolean enabled = !(TextUtils.isEmpty(mEt_sendmessage.getText()) || TextUtils.isEmpty(mEt_sendmessage.getText().toString().trim()));
        mIv_send.setImageResource(enabled ? (isVertical ? R.drawable.smart_chat_room_input_bottom_send : R.drawable.smart_chat_room_bottom_btn_send) : R.drawable.general_input_bottom_send_android_grey);

    }

    /**
     * Reapplies every orientation-dependent colour and drawable; it runs once in initView and
     * again only through resetView, so callers must call resetView after the orientation changes.
     */
    private void resetResourceOnChanged() {

        Context ctx = StyleUtils.contextWrapperToActivity(getContext());
        boolean isVertical = false;
        if (ctx instanceof IActivityInfo) {
            int ori = ((IActivityInfo) ctx).getScreenOrientation();
            if (ori == Configuration.ORIENTATION_PORTRAIT) {
                isVertical = true;
            } else {
                isVertical = false;
            }
        }

        rl_chat_bottom_view.setBackgroundResource(isVertical ? R.color.smart_chat_room_chat_bottom_bg_vertical : R.color.smart_chat_room_chat_bottom_bg_landscape);
        mIv_emoticons.setImageResource(isVertical ? R.drawable.smart_chat_room_input_bottom_face : R.drawable.smart_chat_room_bottom_btn_face);

        boolean enabled = !(TextUtils.isEmpty(mEt_sendmessage.getText()) || TextUtils.isEmpty(mEt_sendmessage.getText().toString().trim()));
        mIv_send.setImageResource(enabled ? (isVertical ? R.drawable.smart_chat_room_input_bottom_send : R.drawable.smart_chat_room_bottom_btn_send) : R.drawable.general_input_bottom_send_android_grey);

        mEt_sendmessage.setBackgroundResource(isVertical ? R.drawable.smart_chat_room_chat_input_bg_vertical : R.drawable.smart_chat_room_chat_input_bg_landscape);
        mEt_sendmessage.setHintTextColor(getResources().getColor(isVertical ? R.color.smart_chat_room_chat_input_hint_vertical : R.color.smart_chat_room_chat_input_hint_landscape));
        mEt_sendmessage.setTextColor(getResources().getColor(isVertical ? R.color.smart_chat_room_chat_input_text_vertical : R.color.smart_chat_room_chat_input_text_landscape));
    }

    /**
     * Unwraps the themed context to its activity before asking KeyboardUtils to show the keyboard
     * for the message field.
     */
    private void showSoftInput() {

        Activity activity = StyleUtils.contextThemeWrapperToActivity(getContext());
        KeyboardUtils.showSoftInput(activity, mEt_sendmessage);
    }

    private void hideSoftInputFromWindow() {
        KeyboardUtils.hideSoftInput(getContext());
    }

    /**
     * The null checks allow these to be called from outside without depending on initView having
     * found the panel.
     */
    public void setEmotionViewHidden() {
        if (mEv_emotion != null) {
            mEv_emotion.setVisibility(View.GONE);
        }
    }

    public void setEmotionViewShow() {
        if (mEv_emotion != null) {
            mEv_emotion.setVisibility(View.VISIBLE);
        }
    }

    // 点击输入框时隐藏表情布局并弹出软键盘
    private void onEditTextTouch() {
        setEmotionViewHidden();
        showSoftInput();
        mEt_sendmessage.requestFocus();
    }

    /**
     * On finger-up or cancel it closes the emoji panel and opens the keyboard; returning false
     * lets the field still handle the touch itself, such as placing the cursor.
     */
    private OnTouchListener mOnEditTouchListener = new OnTouchListener() {
        long mOnClickTimeOffset = 0;

        private float mCurX;
        private float mCurY;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    mOnClickTimeOffset = System.currentTimeMillis();
                    mCurX = event.getX();
                    mCurY = event.getY();
                    break;
                case MotionEvent.ACTION_UP:
                // ACTION_UP and ACTION_CANCEL share this branch and then fall into default, whose
                // break ends the switch.
                case MotionEvent.ACTION_CANCEL:
                    long duration = System.currentTimeMillis() - mOnClickTimeOffset;
                    int moveX = (int) Math.abs(event.getX() - mCurX);
                    int moveY = (int) Math.abs(event.getY() - mCurY);
                    onEditTextTouch();
                default:
                    break;
            }
            return false;
        }
    };

    /**
     * Time of the last successful send in milliseconds; 0 means nothing has been sent yet, which
     * lets the first send skip the rate limit.
     */
    private long lastSendTime = 0;

    /**
     * 若满足发送条件返回true，否则返回false
     */
    private boolean checkSendEvent() {
        if (sendMessageOnClickListener != null) {

            // Checks run in order network, length, then blank text, and the first failing check
            // decides the result; only the first two show a toast.
            if (!NetWorkUtils.isNetworkAvaiable(getContext())) {
                Toast.makeText(getContext(), R.string.smart_chat_room_network_invalid,
                        Toast.LENGTH_SHORT).show();
                return false;
            }

            // Uses the same maximum that the input filter added in initEvent was built with.
            if (SmartLiveChatActivityUtil.checkTextLengthIsExceed(SmartLiveChatRoomEngine.getMaxChatInput(), mEt_sendmessage.getText())) {
                Toast.makeText(getContext(), R.string.smart_chat_room_up_to_20,
                        Toast.LENGTH_SHORT).show();
                return false;
            }

            // Returns false without a toast when there is no listener or the text is empty.
            // Whitespace-only text fails this check too.
            return !TextUtils.isEmpty(mEt_sendmessage.getText().toString().trim());
        }
        return false;
    }

    //因为软键盘和表情布局时一样高的，所以以测量过软键盘的高度来设置表情布局的高度
    public void doOnSizeChange(int h) {
        // Sets the panel height to the measured keyboard height h, then makes the panel visible,
        // so the panel takes the keyboard's place without the layout jumping.
        ViewGroup.LayoutParams params = mEv_emotion.getLayoutParams();
        params.height = h;
        mEv_emotion.requestLayout();

        setEmotionViewShow();
    }

    /**
     * Returns true when the back press was used up by closing the emoji panel, so the caller knows
     * to skip its own back handling; false leaves the press to the caller.
     */
    public boolean onBackPressed() {

        if (mEv_emotion.getVisibility() == View.VISIBLE) {
            mEv_emotion.setVisibility(View.GONE);
            return true;
        } else {
            return false;
        }
    }

    public void resetView() {
        resetResourceOnChanged();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (R.id.iv_emoticons == id) {//表情
            // Opening the panel hides the keyboard; closing it focuses the field and shows the
            // keyboard again.
            if (mEv_emotion.getVisibility() != View.VISIBLE) {
                setEmotionViewShow();
                hideSoftInputFromWindow();
            } else {
                mEt_sendmessage.requestFocus();
                setEmotionViewHidden();
                showSoftInput();
            }

        } else if (R.id.iv_send == id) {//发送文字消息
            if (checkSendEvent()) {
                // 频发功能
                if (VLC_Config.IF_LIMIT_MSG==1&&VLC_Config.MSG_FREQUENCY!=-1) {
                    Long currentTimeMillis = System.currentTimeMillis();
                    // Integer division drops the fraction: 12,500 ms since the last send gives 12,
                    // so with a frequency of 15 the send is refused and the reminder shows 3
                    // seconds left.
                    Long i = (currentTimeMillis - lastSendTime) / 1000;
                    if (lastSendTime==0||i >= VLC_Config.MSG_FREQUENCY){
                        // The field's own editable is passed, and the field is cleared only after
                        // the callback returns.
                        sendMessageOnClickListener.onSendMessageClick(mEt_sendmessage.getEditableText());
                        mEt_sendmessage.setText("");
                        lastSendTime = System.currentTimeMillis();
                    } else {
                        // The remaining wait shown to the user is MSG_FREQUENCY minus the whole
                        // seconds already passed.
                        RemindUtils.instance.showMessage(ctx, String.format(ctx.getResources().getString(R.string.smart_chat_room_send_message_fast), String.valueOf(VLC_Config.MSG_FREQUENCY-i)));
                        hideSoftInputFromWindow();
                        setEmotionViewHidden();
                        // A refused send keeps the typed text but closes the keyboard and the
                        // panel and hides the whole bar.
                        setVisibility(View.GONE);
                    }

                } else {
                    sendMessageOnClickListener.onSendMessageClick(mEt_sendmessage.getEditableText());
                    mEt_sendmessage.setText("");
                    lastSendTime = System.currentTimeMillis();
                }
            }
        } else if (R.id.iv_vip_barrage == id) {//发送VIP弹幕
            // The tag holds the barrage state set by setVipBarrageImageResource: false means off,
            // so a tap starts a VIP lookup; true means on, so a tap turns it off.
            if (!(Boolean) mIv_vipBarrage.getTag()) {
                // Cancelling the earlier lookup means only the latest tap's result reaches the
                // listener.
                if (RxJavaUtils.isSubscribed(mVipBarrageSub)) {
                    mVipBarrageSub.unsubscribe();
                }
                // The stream starts from false, meaning no VIP permission, and the map step
                // replaces it with true only when the user's VIP value is above zero.
                mVipBarrageSub = Observable
                        .just(false)
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .map(new Func1<Boolean, Boolean>() {
                            @Override
                            public Boolean call(Boolean aBoolean) {
                                // The current user id is turned into a string key for the
                                // providerVip lookup.
                                String id = UCManager.getInstance().getCurrentUserId() + "";

                                Long vip = 0L;
                                // A failing or null lookup leaves vip at 0, so the result stays
                                // false.
                                try {
                                    Integer serve = VLC_Config.providerVip.getInt(id);
                                    if (serve!=null)
                                        vip = serve.longValue();
                                } catch (Exception e) {

                                }

                                // E.g. a stored value of 3 yields true; 0, a missing entry or an
                                // exception yields the seeded false.
                                return vip > 0? true : aBoolean;
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<Boolean>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onNext(Boolean aBoolean) {//VIP权限账号，进行弹幕权限校验
                                // Always asks to enable the barrage and passes the permission
                                // result; the icon is not changed here, and
                                // setVipBarrageImageResource is the public way to show it as on.
                                sendVipBarrageOnClickListener.onVipBarrageClick(true, aBoolean);//回调外部VIP权限

                                onCompleted();
                            }
                        });

            } else {//已经启用足barrage,则关闭
                // Turning off updates the icon and tag here first and then tells the listener with
                // both flags false.
                setVipBarrageImageResource(false);
                sendVipBarrageOnClickListener.onVipBarrageClick(false, false);//回调外部VIP权限
            }

        }
    }

    /**
     * Keeps the icon and the tag together, because onClick reads the tag as the current barrage
     * state.
     */
    public void setVipBarrageImageResource(boolean mIsEnableVipDanmaku) {
        mIv_vipBarrage.setImageResource(mIsEnableVipDanmaku ? R.drawable.live_input_bottom_barrage_on : R.drawable.live_input_bottom_barrage_off);
        mIv_vipBarrage.setTag(mIsEnableVipDanmaku);
    }

    /**
     * Hides the bar and the keyboard; the emoji panel's own visibility is left as it was.
     */
    public void hide() {
        setVisibility(GONE);
        hideSoftInputFromWindow();
    }

    /**
     * Shows the bar with the keyboard open and the emoji panel closed, with focus already on the
     * message field.
     */
    public void show() {
        setVisibility(VISIBLE);
        setEmotionViewHidden();
        mEt_sendmessage.requestFocus();
        showSoftInput();
    }

    public void setVipBarrageOnClickListener(SendVipBarrageOnClickListener sendVipBarrageOnClickListener) {
        this.sendVipBarrageOnClickListener = sendVipBarrageOnClickListener;
    }

    public void setSendMessageOnClickListener(SendMessageOnClickListener sendMessageOnClickListener) {
        this.sendMessageOnClickListener = sendMessageOnClickListener;
    }

    public interface SendVipBarrageOnClickListener {
        /**
         * enableOrNot tells whether the user is turning the barrage on; hasVipPermission is the
         * lookup result when turning on and false when turning off.
         */
        void onVipBarrageClick(boolean enableOrNot, boolean hasVipPermission);
    }

    public interface SendMessageOnClickListener {
        /**
         * Receives the message field's editable when a send passes all checks.
         */
        void onSendMessageClick(Editable editable);
    }

}
