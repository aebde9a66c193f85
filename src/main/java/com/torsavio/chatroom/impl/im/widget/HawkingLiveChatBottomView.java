/*
 * Vertical bar inflated from a layout: a text field, a toggle for the emotion panel, a send
 * button, and extra and red-packet buttons. All taps go through onClick. Send passes the text to
 * the IHawkingLiveChatBottomEvent and empties the field. The extra and red-packet buttons go to
 * the IWorker. The emotion button toggles the panel and hides the soft keyboard first. Both
 * callbacks are set after construction and may be null, and taps that reach a missing callback do
 * nothing. To close the panel from outside, the host feeds touches to dispatchToDismiss and back
 * presses to onBackPressed.
 */
package com.torsavio.chatroom.impl.im.widget;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.nd.android.sdp.im.common.emotion.library.IEmotionEventV2;
import com.nd.android.sdp.im.common.emotion.library.view.EmotionView;
import com.nd.app.preschool.training.R;
import com.torsavio.chatroom.SmartLiveChatRoomEngine;
import com.torsavio.chatroom.impl.im.filters.SmartLiveChatInputFilter;
import com.torsavio.chatroom.impl.im.interfac.IHawkingLiveChatBottomEvent;
import com.torsavio.smartbaseutils.utils.KeyboardUtils;

/**
 * 聊天输入栏：文字输入、表情面板、发送，以及打赏（extra）和红包两个入口
 */
public class HawkingLiveChatBottomView extends LinearLayout implements View.OnClickListener {
    private EditText mEt_sendmessage;
    private EmotionView mEv_emotion;
    private View mIv_emoticons;
    private View mBtn_send;
    private View mIv_extra;
    private View mIv_redpacket;
    /**
     * Nullable until setWorker is called; clicks on extra or red packet are ignored while it is
     * null.
     */
    private IWorker mWorker;
    private IHawkingLiveChatBottomEvent mChatBottomEvent;

    public HawkingLiveChatBottomView(Context context) {
        this(context, null);
    }

    public HawkingLiveChatBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.smart_chat_layout_room_bottom, this, true);
        mEt_sendmessage = (EditText) findViewById(R.id.et_sendmessage);
        mEv_emotion = (EmotionView) findViewById(R.id.ev_emotion);
        mIv_emoticons = findViewById(R.id.iv_emoticons);
        mBtn_send = findViewById(R.id.btn_send);
        mIv_extra = findViewById(R.id.iv_extra);
        mIv_redpacket = findViewById(R.id.iv_redpacket);
        // setFilters replaces any filters set in the layout XML, so the engine's maximum input is
        // the only limit on this field.
        mEt_sendmessage.setFilters(new android.text.InputFilter[]{new SmartLiveChatInputFilter(SmartLiveChatRoomEngine.getMaxChatInput())});
        // The emotion-send callback is empty, so anything the panel reports through it is dropped.
        mEv_emotion.init(6, new IEmotionEventV2() {
            @Override
            public void onEmotionSend(String context, int type, int size, long id) {
            }
        }, mEt_sendmessage);
        mIv_emoticons.setOnClickListener(this);
        mBtn_send.setOnClickListener(this);
        mIv_extra.setOnClickListener(this);
        mIv_redpacket.setOnClickListener(this);
    }

    public void setWorker(IWorker worker) {
        mWorker = worker;
    }

    public void setChatBottomEvent(IHawkingLiveChatBottomEvent event) {
        mChatBottomEvent = event;
    }

    public void enableExtra(boolean enable) {
        // GONE also removes the button's space from the bar, not just its image.
        mIv_extra.setVisibility(enable ? View.VISIBLE : View.GONE);
    }

    public void enableRedpacket(boolean enable) {
        mIv_redpacket.setVisibility(enable ? View.VISIBLE : View.GONE);
    }

    public void dismissEmotion() {
        mEv_emotion.setVisibility(View.GONE);
    }

    /**
     * 点在输入栏以外时收起表情面板
     */
    public void dispatchToDismiss(MotionEvent ev) {
        Rect rect = new Rect();
        getGlobalVisibleRect(rect);
        // Any touch outside the bar's visible area closes the panel, including touches on other
        // controls. Touches inside leave it as it is.
        if (!rect.contains((int) ev.getRawX(), (int) ev.getRawY())) {
            dismissEmotion();
        }
    }

    /**
     * 表情面板打开时，返回键先收起它
     */
    public boolean onBackPressed() {
        // Returning true tells the host that the back press was used up here. With the panel
        // already closed, the host handles back as usual.
        if (mEv_emotion.getVisibility() == View.VISIBLE) {
            dismissEmotion();
            return true;
        }
        return false;
    }

    public void resetView() {
        dismissEmotion();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_emoticons) {
            if (mEv_emotion.getVisibility() == View.VISIBLE) {
                dismissEmotion();
            } else {
                // The keyboard is hidden before the panel opens, so the two don't both take screen
                // space.
                KeyboardUtils.hideSoftInput(getContext());
                mEv_emotion.setVisibility(View.VISIBLE);
            }
        } else if (id == R.id.btn_send) {
            // Empty text is never sent, and with no listener set the typed text is kept rather
            // than thrown away.
            if (mChatBottomEvent != null && !TextUtils.isEmpty(mEt_sendmessage.getText())) {
                mChatBottomEvent.onSendClick(mEt_sendmessage.getText());
                // The field is reset only after the callback returns, so the handler sees the full
                // text.
                mEt_sendmessage.setText("");
            }
        } else if (id == R.id.iv_extra) {
            if (mWorker != null) {
                mWorker.onExtraClick(v);
            }
        } else if (id == R.id.iv_redpacket) {
            if (mWorker != null) {
                mWorker.onRedpacketClick(v);
            }
        }
    }

    public interface IWorker {
        void onExtraClick(View view);

        void onRedpacketClick(View view);
    }
}
