/*
 * Turns rich markup payloads into plain preview text. Non-image tags are stripped, each image tag
 * becomes a localized picture label, and HTML entities are decoded last. Messages that are not
 * IRichMessage keep their raw payload, and a null message gives null.
 */
package com.nd.module_im.im.messageDisplay;

import android.content.Context;
import android.support.annotation.NonNull;

import com.nd.app.preschool.training.R;
import com.nd.sdp.imapp.fix.Hack;

import nd.sdp.android.im.sdk.im.message.IRichMessage;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

import org.jsoup.parser.Parser;

public class RichMessageContentSupplier extends BaseMessageContentSupplier {

    public RichMessageContentSupplier() {
        // 永不执行，仅引用 Hack 类
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected CharSequence getContent(Context context, ISDPMessage message) {
        return getRichContent(context, message);
    }

    protected String getRichContent(Context context, ISDPMessage message) {
        String content = null;
        if (null == message) {
            content = null;
        } else {
            content = message.getRawMessage();
            if (message instanceof IRichMessage) {
                // Each tag not starting with "img" is removed separately because of the non-greedy
                // match. For example, "<p>Hi &amp; <img src=a></p>" becomes "Hi &amp; <img
                // src=a>".
                content = content.replaceAll("<(?!img).*?>", "");
                // Each remaining image tag is then replaced by the picture label, so the example
                // becomes "Hi &amp; " followed by the label.
                content = content.replaceAll("<img.*?>", context.getString(R.string.im_chat_picture));
                // Decoding runs after tag removal, so escaped text such as "&lt;b&gt;" stays as
                // literal text instead of being stripped as a tag. The example ends as "Hi & "
                // followed by the label.
                content = Parser.unescapeEntities(content, false);
            }
        }
        return content;
    }

    @NonNull
    @Override
    public String getContentType() {
        return "rich/xml";
    }
}
