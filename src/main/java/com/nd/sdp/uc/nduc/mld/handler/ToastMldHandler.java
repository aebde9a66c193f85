/*
 * Asks the base activity to toast either a text or a string id, whichever was set.
 */
package com.nd.sdp.uc.nduc.mld.handler;

import com.nd.sdp.uc.nduc.mld.MldHandler;
import com.nd.sdp.uc.nduc.view.base.NdUcBaseMvvmActivity;

/**
 * Shows a short toast, given as text or as a string id.
 */
public class ToastMldHandler extends MldHandler {
    private String mMsg;
    private int mMsgId;

    private ToastMldHandler() {
    }

    public static ToastMldHandler create() {
        return new ToastMldHandler();
    }

    public ToastMldHandler withMsg(String msg) {
        mMsg = msg;
        return this;
    }

    public ToastMldHandler withMsg(int msgId) {
        mMsgId = msgId;
        return this;
    }

    @Override
    protected void execute(NdUcBaseMvvmActivity activity) {
        // Text wins over an id when both are set. An id of 0 counts as unset, so a handler with
        // neither shows nothing.
        if (mMsg != null) {
            activity.toast(mMsg);
        } else if (mMsgId != 0) {
            activity.toast(mMsgId);
        }
    }
}
