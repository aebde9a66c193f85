/*
 * Shows a vertical stack of danmaku lines, one white TextView per message, appended by addDanmaku
 * and trimmed to the newest MAX_SHOWN. Lines are only added after onCreateView has built the
 * container and while DanmakuManager reports display on. Taps on the stack or on a single line go
 * to the optional OnInnerDanmakuClick listener.
 */
package com.torsavio.chatroom.impl.danmaku;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.app.preschool.training.R;
import com.torsavio.chatroom.core.base.BaseFragment;
import com.torsavio.chatroom.core.im.msgtype.CustomMessageFactory;
import com.torsavio.chatroom.impl.danmaku.manager.DanmakuManager;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;
import nd.sdp.android.im.sdk.im.message.ITextMessage;

/**
 * 弹幕层：显示最近的几条弹幕（自己的加框），弹幕开关关闭时不显示
 */
public class SmartLiveBiDanmakuFragment extends BaseFragment {
    private static final String ARG_BID = "ARG_BID";
    private static final String ARG_GID = "ARG_GID";
    /** 同时显示的弹幕数 */
    private static final int MAX_SHOWN = 5;

    private final CustomMessageFactory mCustomMessageFactory = new CustomMessageFactory();
    private LinearLayout mLines;
    private OnInnerDanmakuClick mOnInnerDanmakuClick;
    private boolean mEnableRedpackage = true;

    /**
     * 点击弹幕层（空白处或某条弹幕）
     */
    public interface OnInnerDanmakuClick {
        void onDanmakuViewClick();

        void onDanmakuItemViewClick();
    }

    public void setOnInnerDanmakuClick(OnInnerDanmakuClick onInnerDanmakuClick) {
        mOnInnerDanmakuClick = onInnerDanmakuClick;
    }

    /**
     * 弹幕中的红包能否点开
     */
    public void setEnableRedpackage(boolean enable) {
        mEnableRedpackage = enable;
    }

    /**
     * The ids go into the arguments bundle rather than fields, so the framework restores them if
     * the fragment is re-created.
     */
    public static SmartLiveBiDanmakuFragment newInstance(String bid, String gid) {
        SmartLiveBiDanmakuFragment fragment = new SmartLiveBiDanmakuFragment();
        Bundle args = new Bundle();
        args.putString(ARG_BID, bid);
        args.putString(ARG_GID, gid);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mLines = new LinearLayout(inflater.getContext());
        mLines.setId(R.id.ll_danmaku_lines);
        mLines.setOrientation(LinearLayout.VERTICAL);
        mLines.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnInnerDanmakuClick != null) {
                    mOnInnerDanmakuClick.onDanmakuViewClick();
                }
            }
        });
        return mLines;
    }

    /**
     * @param isMine  自己发的弹幕
     * @param bgColor 弹幕底色，0 为透明
     */
    public void addDanmaku(ISDPMessage message, boolean isMine, int bgColor) {
        // Drops the message when the view is not built, the fragment is detached, or the danmaku
        // switch is off; nothing is queued for later.
        if (mLines == null || getContext() == null
                || !DanmakuManager.getInstance(getContext()).getDisplayStatus()) {
            return;
        }
        // Text messages show their text as is, without emotion decoding; other messages go through
        // translate with size 0, which yields the barrage content or an empty string.
        CharSequence text = message instanceof ITextMessage
                ? ((ITextMessage) message).getText()
                : mCustomMessageFactory.translate(getContext(), message, 0, false);
        // An empty result, such as a custom message that is not a barrage, falls back to the raw
        // message string.
        if (text == null || text.length() == 0) {
            text = message.getRawMessage();
        }
        TextView line = new TextView(getContext());
        line.setText(text);
        line.setTextColor(Color.WHITE);
        // A bgColor of 0 is transparent; for own messages the framed drawable then replaces this
        // color as the background.
        line.setBackgroundColor(bgColor);
        if (isMine) {
            line.setBackgroundResource(R.drawable.smart_chat_room_danmaku_mine_bg);
        }
        // Each line is clickable itself, so a tap on a line reports an item click rather than the
        // stack's click.
        line.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnInnerDanmakuClick != null) {
                    mOnInnerDanmakuClick.onDanmakuItemViewClick();
                }
            }
        });
        mLines.addView(line);
        // Removes from index 0, the oldest line, so with MAX_SHOWN 5 a sixth message drops the
        // first and the newest five remain.
        while (mLines.getChildCount() > MAX_SHOWN) {
            mLines.removeViewAt(0);
        }
    }
}
