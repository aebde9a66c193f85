/*
 * Sets up the enterprise chat room for portrait use. The layout mode keeps the input bar, the
 * attribute object supplies its colours, and the reward and red-packet buttons both show the same
 * order-failure message.
 */
package com.nd.sdp.live.impl.play.fragment;

import android.view.View;

import com.nd.app.preschool.training.R;
import com.torsavio.chatroom.core.im.bean.ChatFragmentAttr;
import com.torsavio.chatroom.impl.im.fragment.SmartLiveChatFragment;
import com.torsavio.smartbaseutils.utils.RemindUtils;

/**
 * 企业直播的聊天：竖屏下可输入的聊天室
 */
public class EnterpriseLiveChatFragment extends SmartLiveChatFragment {

    @Override
    public ChatFragmentAttr getChatFragmentAttr() {
        return new ChatFragmentAttr(0, 0, R.color.smart_chat_room_chat_input_hint_vertical,
                R.color.smart_chat_room_chat_bottom_bg_vertical, R.color.smart_chat_room_chat_text_message,
                R.color.color3, R.color.smart_chat_room_chat_text_message);
    }

    /**
     * 打赏与红包要付款下单，钱包答复未付款时下单失败
     */
    @Override
    public void onExtraClick(View view) {
        // No order is placed in this method; each tap shows the failure text through RemindUtils.
        RemindUtils.instance.showMessage(getContext(), R.string.live_gift_pay_order_fail);
    }

    @Override
    public void onRedpacketClick(View view) {
        RemindUtils.instance.showMessage(getContext(), R.string.live_gift_pay_order_fail);
    }

    @Override
    public MODE getLayoutMode() {
        return MODE.INPUT_MODE;
    }
}
