package com.torsavio.chatroom.impl.im.fragment;

/**
 * 发送 VIP 弹幕
 */
public interface IVipDanmakuInterface {
    void sendVipDanmaku(CharSequence content);
}
