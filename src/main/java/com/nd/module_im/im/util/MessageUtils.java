/*
 * Small checks on SDK messages, plus a pass-through to the current user's URI.
 */
package com.nd.module_im.im.util;

import com.nd.module_im.IMGlobalVariable;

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
        // A message counts as recalled when its recall flag is anything other than NONE; null
        // counts as not recalled.
        return message != null && message.getRecallFlag() != RecallFlag.NONE.getValue();
    }

    public static boolean isShakeMessage(ISDPMessage message) {
        // instanceof is false for null, so a null message is never a shake message.
        return message instanceof IControlMessage && ((IControlMessage) message).getControlType() == ControlType.SHAKING;
    }

    /** The current user's URI. */
    public static String getCurrentUri() {
        return IMGlobalVariable.getCurrentUri();
    }
}
