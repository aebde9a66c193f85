/*
 * Turns chat messages into display text and recognizes VIP barrages. Text messages yield their
 * text, optionally decoded into emotion images; custom messages are parsed as LiveVipBarrageMsg
 * JSON and yield its content. Each barrage query reparses the raw message, and any parse failure
 * becomes null, so callers get an empty string, the message's own sender, or false instead of an
 * exception.
 */
package com.torsavio.chatroom.core.im.msgtype;

import android.content.Context;

import com.nd.android.sdp.im.common.emotion.library.EmotionManager;
import com.torsavio.chatroom.core.im.bean.LiveVipBarrageMsg;
import com.torsavio.smartbaseutils.utils.JackJsonParser;

import nd.sdp.android.im.sdk.im.message.ICustomMessage;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;
import nd.sdp.android.im.sdk.im.message.ITextMessage;

/**
 * 把聊天室消息转成显示的文字：文字消息按表情解码，VIP 弹幕取其内容
 */
public class CustomMessageFactory {

    /**
     * @param textSize      表情的显示大小
     * @param decodeEmotion 是否把表情码画成表情
     */
    public CharSequence translate(Context context, ISDPMessage message, int textSize, boolean decodeEmotion) {
        if (message instanceof ITextMessage) {
            String text = ((ITextMessage) message).getText();
            // Decoding needs a positive size, so a textSize of 0 returns the plain text even with
            // decodeEmotion true; SmartLiveBiDanmakuFragment calls with 0 and false.
            if (decodeEmotion && textSize > 0) {
                return EmotionManager.getInstance().decode(text, textSize, textSize);
            }
            return text;
        }
        if (message instanceof ICustomMessage) {
            LiveVipBarrageMsg barrage = parseVipBarrage(message);
            // The content is returned even when cmd is not LIVE_VIP_BARRAGE; only isVipBarrage
            // checks the cmd.
            if (barrage != null && barrage.getMessage() != null && barrage.getMessage().getContent() != null) {
                return barrage.getMessage().getContent();
            }
        }
        return "";
    }

    /**
     * VIP 弹幕的发送者：消息体里的 user_id，没有时为消息的发送者
     */
    public String getVipBarrageSender(ISDPMessage message) {
        LiveVipBarrageMsg barrage = parseVipBarrage(message);
        if (barrage != null && barrage.getMessage() != null && barrage.getMessage().getUser_id() != null) {
            return barrage.getMessage().getUser_id();
        }
        return message.getSender();
    }

    public boolean isVipBarrage(ISDPMessage message) {
        LiveVipBarrageMsg barrage = parseVipBarrage(message);
        return barrage != null && LiveVipBarrageMsg.CMD.equals(barrage.getCmd());
    }

    private static LiveVipBarrageMsg parseVipBarrage(ISDPMessage message) {
        // Only custom messages are parsed; text and other kinds give null without touching JSON.
        if (!(message instanceof ICustomMessage)) {
            return null;
        }
        try {
            return new JackJsonParser().parseObject(message.getRawMessage(), LiveVipBarrageMsg.class);
        } catch (Exception e) {
            return null;
        }
    }
}
