/*
 * Uses a smiley message's own summary as its preview text when it has one, and otherwise a generic
 * localized smiley title. getContent delegates to getSmileyContent.
 */
package com.nd.module_im.im.messageDisplay;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.nd.app.preschool.training.R;
import com.nd.sdp.imapp.fix.Hack;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;
import nd.sdp.android.im.sdk.im.message.ISmileyMessage;

/**
 * 表情消息显示内容提供器
 *
 */
public class SmileyMessageContentSupplier extends BaseMessageContentSupplier {

    public SmileyMessageContentSupplier() {
        // 永不执行，仅引用 Hack 类
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected CharSequence getContent(Context context, ISDPMessage message) {
        return getSmileyContent(context, message);
    }

    protected String getSmileyContent(Context context, ISDPMessage message) {
        String content = null;
        // Unlike the sibling suppliers, a null message gives an empty string, not null.
        if (null == message) {
            content = "";
        } else {
            if (message instanceof ISmileyMessage) {
                content = ((ISmileyMessage) message).getSummary();
                // Only a non-empty summary returns early. A null or empty summary falls through to
                // the title, and so do messages that are not ISmileyMessage.
                if (!TextUtils.isEmpty(content)) {
                    return content;
                }
            }
            content = context.getString(R.string.im_chat_smiley_title);
        }
        return content;
    }

    @NonNull
    @Override
    public String getContentType() {
        return "smiley/xml";
    }
}
