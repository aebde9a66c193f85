/*
 * Renders link messages as a localized link prefix followed by the link's display text, with
 * getContent delegating to getLinkContent.
 */
package com.nd.module_im.im.messageDisplay;

import android.content.Context;
import android.support.annotation.NonNull;

import com.nd.app.preschool.training.R;
import com.nd.sdp.imapp.fix.Hack;

import nd.sdp.android.im.sdk.im.message.ILinkMessage;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

/**
 * 链接消息显示内容提供器
 *
 */
public class LinkMessageContentSupplier extends BaseMessageContentSupplier {

    public LinkMessageContentSupplier() {
        // 永不执行，仅引用 Hack 类
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected CharSequence getContent(Context context, ISDPMessage message) {
        return getLinkContent(context, message);
    }

    protected String getLinkContent(Context context, ISDPMessage message) {
        String content = null;
        // A null message gives null.
        if (null == message) {
            content = null;
        } else if (message instanceof ILinkMessage) {
            ILinkMessage linkMessage = (ILinkMessage) message;
            String linkTitle = linkMessage.getDisplayText();
            // Plain concatenation with no separator, so any spacing between the prefix and the
            // title has to come from the im_chat_link resource.
            content = context.getString(R.string.im_chat_link) + linkTitle;
        }
        return content;
    }

    @NonNull
    @Override
    public String getContentType() {
        return "link/xml";
    }
}
