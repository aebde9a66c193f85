/*
 * Adds an entertainment chat input bar over the chat list and sends its text either through the
 * ordinary chat send or as a VIP danmaku. The bar is created hidden in onViewCreated and shown
 * through setChatInputViewVisibility. The VIP toggle and setVipBarrageImageResource keep
 * vipBarrageEnable and vipBarrageUsedUp. sendVipDanmaku checks both flags together with the
 * interface set by setVipDanmakuInterface. A refused VIP send opens the upgrade dialog.
 */
package com.nd.sdp.live.impl.play.fragment;

import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.view.View;
import android.view.ViewGroup;

import com.nd.app.preschool.training.R;
import com.torsavio.chatroom.core.im.bean.ChatFragmentAttr;
import com.torsavio.chatroom.impl.im.fragment.IVipDanmakuInterface;
import com.torsavio.chatroom.impl.im.fragment.YLSmartLiveChatFragment;
import com.torsavio.chatroom.impl.im.widget.YLHawkingLiveChatBottomView;
import com.torsavio.smartbaseutils.utils.RemindUtils;

/**
 * 娱乐直播的聊天：叠在画面上的消息列表，输入框（带 VIP 弹幕开关的娱乐输入栏）由互动栏打开；
 * VIP 弹幕开启时输入的文字作为 VIP 弹幕发出，用完时提示升级
 */
public class EntertainmentLiveChatFragment extends YLSmartLiveChatFragment {
    private IVipDanmakuInterface vipDanmakuInterface;
    private String anthorId;
    /**
     * Both flags change only through setVipBarrageImageResource, so the toggle icon and the send
     * path always agree.
     */
    private boolean vipBarrageEnable;
    private boolean vipBarrageUsedUp;
    private YLHawkingLiveChatBottomView chatInputView;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        chatInputView = new YLHawkingLiveChatBottomView(getContext());
        // Added hidden to the fragment's root view, which must be a ViewGroup for the cast to
        // work.
        chatInputView.setVisibility(View.GONE);
        ((ViewGroup) view).addView(chatInputView);
        chatInputView.setSendMessageOnClickListener(new YLHawkingLiveChatBottomView.SendMessageOnClickListener() {
            @Override
            public void onSendMessageClick(Editable editable) {
                // With VIP off, text goes through the ordinary chat send. With VIP on, a refused
                // VIP send (used up, or no interface set) shows the upgrade dialog and does not
                // fall back to a normal send.
                if (!vipBarrageEnable) {
                    mChatBottomEvent.onSendClick(editable);
                } else if (!sendVipDanmaku(editable.toString())) {
                    showVipUpgradeDialog();
                }
            }
        });
        chatInputView.setVipBarrageOnClickListener(new YLHawkingLiveChatBottomView.SendVipBarrageOnClickListener() {
            @Override
            public void onVipBarrageClick(boolean enableOrNot, boolean hasVipPermission) {
                // Turning VIP on without permission only shows a message and leaves the state as
                // it was. Any other click stores the new on/off state and keeps the current
                // used-up flag.
                if (enableOrNot && !hasVipPermission) {
                    RemindUtils.instance.showMessage(getContext(), R.string.live_is_no_open_danmaku);
                } else {
                    setVipBarrageImageResource(enableOrNot, vipBarrageUsedUp);
                }
            }
        });
    }

    @Override
    public View getChatInputView() {
        return chatInputView;
    }

    @Override
    public ChatFragmentAttr getChatFragmentAttr() {
        return new ChatFragmentAttr(0, 0, R.color.smart_chat_room_chat_input_hint_vertical,
                R.color.smart_chat_room_chat_bottom_bg_vertical, R.color.smart_chat_room_chat_text_message,
                R.color.color3, R.color.smart_chat_room_chat_text_message);
    }

    /**
     * 打赏要付款下单，钱包答复未付款时下单失败
     */
    @Override
    public void onExtraClick(View view) {
        RemindUtils.instance.showMessage(getContext(), R.string.live_gift_pay_order_fail);
    }

    @Override
    public void onRedpacketClick(View view) {
        RemindUtils.instance.showMessage(getContext(), R.string.live_gift_pay_order_fail);
    }

    public void setVipDanmakuInterface(IVipDanmakuInterface vipDanmakuInterface) {
        this.vipDanmakuInterface = vipDanmakuInterface;
    }

    /**
     * 发送 VIP 弹幕（已开启且未用完时）
     */
    public boolean sendVipDanmaku(CharSequence content) {
        // Returns false when no interface is set, VIP is off, or the quota is used up. For
        // example, enabled but used up returns false, and the send listener then shows the upgrade
        // dialog.
        if (vipDanmakuInterface == null || !vipBarrageEnable || vipBarrageUsedUp) {
            return false;
        }
        vipDanmakuInterface.sendVipDanmaku(content);
        return true;
    }

    public void setAnthorId(String anthorId) {
        this.anthorId = anthorId;
    }

    public String getAnthorId() {
        return anthorId;
    }

    public int getChatInputViewVisibility() {
        View input = getChatInputView();
        // Reports GONE when there is no input view.
        return input == null ? View.GONE : input.getVisibility();
    }

    public void setChatInputViewVisibility(int visibility) {
        View input = getChatInputView();
        if (input != null) {
            input.setVisibility(visibility);
        }
    }

    /**
     * 显示或隐藏聊天消息
     */
    public void setCharMessageVisibility(int visibility) {
        // Shows or hides the message list container and leaves the input bar as it is.
        View content = getmFl_contentView();
        if (content != null) {
            content.setVisibility(visibility);
        }
    }

    /**
     * VIP 弹幕的状态
     *
     * @param enable  是否开启
     * @param usedUp  是否已用完
     */
    public void setVipBarrageImageResource(boolean enable, boolean usedUp) {
        this.vipBarrageEnable = enable;
        this.vipBarrageUsedUp = usedUp;
        if (chatInputView != null) {
            // Only the on/off state reaches the icon; the used-up flag is kept for sendVipDanmaku.
            chatInputView.setVipBarrageImageResource(enable);
        }
    }

    public boolean isVipBarrageEnable() {
        return vipBarrageEnable;
    }

    public boolean isVipBarrageUsedUp() {
        return vipBarrageUsedUp;
    }

    /**
     * VIP 弹幕用完时提示升级
     */
    public void showVipUpgradeDialog() {
        // No dialog is shown while the fragment is detached. The confirm button has no listener
        // and only closes the dialog.
        if (getActivity() == null) {
            return;
        }
        new AlertDialog.Builder(getActivity())
                .setMessage(R.string.live_vip_danmaku_upgrade)
                .setPositiveButton(R.string.live_common_confirm, null)
                .show();
    }
}
