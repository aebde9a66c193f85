package com.nd.module_im.im.util;

import nd.sdp.android.im.sdk.im.enumConst.ControlType;
import nd.sdp.android.im.sdk.im.enumConst.RecallFlag;
import nd.sdp.android.im.sdk.im.message.IControlMessage;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

/**
 * Kinds of messages.
 */
public final class MessageUtils {
    private MessageUtils() {
    }

    public static boolean isRecalledMessage(ISDPMessage message) {
        return message != null && message.getRecallFlag() != RecallFlag.NONE.getValue();
    }

    public static boolean isShakeMessage(ISDPMessage message) {
        return message instanceof IControlMessage && ((IControlMessage) message).getControlType() == ControlType.SHAKING;
    }
}
