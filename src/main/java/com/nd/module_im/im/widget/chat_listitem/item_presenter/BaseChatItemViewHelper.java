package com.nd.module_im.im.widget.chat_listitem.item_presenter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nd.app.preschool.training.R;
import com.nd.module_im.viewInterface.chat.chatListItem.IChatItemHeadLongClick;
import com.nd.module_im.viewInterface.chat.chatListItem.IChatListMultiCheck;

import nd.sdp.android.im.sdk.im.enumConst.MessageStatus;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

/**
 * The parts every chat bubble shares: it puts the bubble's layout into the row and runs the
 * avatar, the multi-select box, the sending progress and failed mark, the read tip (a received
 * message not read yet) and the delay text of a burn-after-reading message.
 */
public final class BaseChatItemViewHelper {
    private final View mBubble;
    private final View mAvatar;
    private final CheckBox mMultiCheck;
    private final ProgressBar mSendProgress;
    private final View mFailedIcon;
    private final TextView mUnreadTip;
    private final TextView mDelayText;
    private ISDPMessage mMessage;
    private int mMultiCheckVisibility = View.VISIBLE;
    private boolean mReadTipEnabled;
    private boolean mIsSelf;
    private boolean mDelayTextEnabled;

    public BaseChatItemViewHelper(Context context, int layoutId, ViewGroup itemView) {
        LayoutInflater.from(context).inflate(layoutId, itemView, true);
        mBubble = itemView.findViewById(R.id.contact_ln);
        mAvatar = itemView.findViewById(R.id.chat_item_head_iv);
        mMultiCheck = (CheckBox) itemView.findViewById(R.id.chat_item_multi_check);
        mSendProgress = (ProgressBar) itemView.findViewById(R.id.chat_item_send_progress);
        mFailedIcon = itemView.findViewById(R.id.chat_item_failed_iv);
        mUnreadTip = (TextView) itemView.findViewById(R.id.chat_item_unread_tip);
        mDelayText = (TextView) itemView.findViewById(R.id.chat_item_delay_text);
    }

    public void setData(ISDPMessage message) {
        mMessage = message;
        MessageStatus status = message.getStatus();
        mSendProgress.setVisibility(status == MessageStatus.SEND_SENDING ? View.VISIBLE : View.GONE);
        setFailedSendVisibility(status == MessageStatus.SEND_FAIL);
        replyUnreadTipVisibility();
        setDelayStatus();
    }

    public ISDPMessage getMessage() {
        return mMessage;
    }

    public void setContentDescription(String description) {
        mBubble.setContentDescription(description);
    }

    public void setFailedIconClick(View.OnClickListener listener) {
        mFailedIcon.setOnClickListener(listener);
    }

    public void setFailedSendVisibility(boolean visible) {
        mFailedIcon.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public ProgressBar getProgressBarView() {
        return mSendProgress;
    }

    public void setHeadClickListener(final HeadClickListener listener) {
        mAvatar.setOnClickListener(listener == null ? null : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v, mMessage);
            }
        });
    }

    public void setChatItemHeadLongClick(final IChatItemHeadLongClick headLongClick) {
        mAvatar.setOnLongClickListener(headLongClick == null ? null : new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return headLongClick.onHeadLongClick(v, mMessage);
            }
        });
    }

    /** How the multi-select box shows in multi-select mode (a bubble that can't be picked hides it). */
    public void setMultiCheckVisibility(int visibility) {
        mMultiCheckVisibility = visibility;
    }

    public void setMultiCheck(boolean multiCheckMode, final IChatListMultiCheck multiCheck) {
        mMultiCheck.setVisibility(multiCheckMode ? mMultiCheckVisibility : View.GONE);
        mMultiCheck.setOnCheckedChangeListener(!multiCheckMode || multiCheck == null ? null
                : new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                multiCheck.onCheckChanged(mMessage, isChecked);
            }
        });
    }

    public void setChecked(boolean checked) {
        mMultiCheck.setChecked(checked);
    }

    /** The bubble shows the read state of its message in the conversation. */
    public void setMessageReadPresenter(String conversationId, boolean isSelf) {
        mReadTipEnabled = true;
        mIsSelf = isSelf;
        replyUnreadTipVisibility();
    }

    public TextView getUnreadTipView() {
        return mUnreadTip;
    }

    /** Hides the read tip (another tip takes its place), or shows it again where it belongs. */
    public void setUnreadTipVisibility(boolean visible) {
        boolean unread = mReadTipEnabled && !mIsSelf && mMessage != null && !mMessage.isRead();
        mUnreadTip.setVisibility(visible && unread ? View.VISIBLE : View.GONE);
    }

    /** Shows the read tip again where it belongs. */
    public void replyUnreadTipVisibility() {
        setUnreadTipVisibility(true);
    }

    public void enableDelayText() {
        mDelayTextEnabled = true;
        setDelayStatus();
    }

    public void setDelayTextVisibility(boolean visible) {
        boolean burn = mDelayTextEnabled && mMessage != null && mMessage.isBurn();
        mDelayText.setVisibility(visible && burn ? View.VISIBLE : View.GONE);
    }

    /** Shows the delay text of a burn message again, after a transfer hid it. */
    public void setDelayStatus() {
        setDelayTextVisibility(true);
    }

    /** The bubble leaves the list: its listeners let go of the message. */
    public void quitView() {
        mAvatar.setOnClickListener(null);
        mAvatar.setOnLongClickListener(null);
        mMultiCheck.setOnCheckedChangeListener(null);
    }

    /** Told when the sender's avatar beside a bubble is tapped. */
    public interface HeadClickListener {
        void onClick(View headView, ISDPMessage message);
    }
}
