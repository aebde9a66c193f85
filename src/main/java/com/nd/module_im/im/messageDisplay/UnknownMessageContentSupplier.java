/*
 * Shows every message handled here as the same localized unknown-message label, whatever its
 * payload.
 */
package com.nd.module_im.im.messageDisplay;

import android.content.Context;
import android.support.annotation.NonNull;

import com.nd.app.preschool.training.R;
import com.nd.sdp.imapp.fix.Hack;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

/**
 * 未知消息内容提供器
 *
 */
public class UnknownMessageContentSupplier extends BaseMessageContentSupplier {

    public UnknownMessageContentSupplier() {
        // 永不执行，仅引用 Hack 类
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected CharSequence getContent(Context context, ISDPMessage message) {
        // The message argument is not read, so even a null message gives the label.
        return context.getString(R.string.im_chat_unknown_message);
    }

    @NonNull
    @Override
    public String getContentType() {
        return "unknown";
    }
}
