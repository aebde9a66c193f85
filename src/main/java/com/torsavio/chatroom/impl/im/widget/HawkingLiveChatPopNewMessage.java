/*
 * Text view that counts messages the user hasn't seen. addCount adds to the count and rewrites the
 * label without showing it, and checkVisibility shows it only while the count is above zero. Every
 * change to a non-visible state goes through the overridden setVisibility, which zeroes the count,
 * so hiding the view also clears it.
 */
package com.torsavio.chatroom.impl.im.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.View;

import com.nd.app.preschool.training.R;

/**
 * 新消息提示：记下用户还没看到的消息数，有时显示“N 条新消息”
 */
public class HawkingLiveChatPopNewMessage extends AppCompatTextView {
    private int mCount;

    public HawkingLiveChatPopNewMessage(Context context) {
        super(context);
    }

    public HawkingLiveChatPopNewMessage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getCount() {
        return mCount;
    }

    public void addCount(int count) {
        mCount += count;
        // The label is updated even while hidden, so it is correct the moment checkVisibility
        // shows it.
        setText(getResources().getString(R.string.smart_chat_room_new_message, mCount));
    }

    public void clearCount() {
        mCount = 0;
        setVisibility(View.GONE);
    }

    /**
     * 有未看的消息时显示
     */
    public void checkVisibility() {
        setVisibility(mCount > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setVisibility(int visibility) {
        if (visibility != View.VISIBLE) {
            // Both INVISIBLE and GONE reset the count, so a count of 3 drops to 0 whenever the
            // view is hidden by any path.
            mCount = 0;
        }
        super.setVisibility(visibility);
    }
}
