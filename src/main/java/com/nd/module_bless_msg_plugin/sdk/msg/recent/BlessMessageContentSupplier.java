package com.nd.module_bless_msg_plugin.sdk.msg.recent;

import android.content.Context;
import android.support.annotation.NonNull;

import com.nd.app.preschool.training.R;
import com.nd.module_bless_msg_plugin.sdk.msg.config.BlessMsgConfigConstants;
import com.nd.module_bless_msg_plugin.sdk.msg.model.BlessInfo;
import com.nd.module_im.im.messageDisplay.BaseMessageContentSupplier;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

/**
 * The text shown for a greeting card: the card's title under the greeting-card label.
 */
public class BlessMessageContentSupplier extends BaseMessageContentSupplier {
    @Override
    protected CharSequence getContent(Context context, ISDPMessage message) {
        return getText(context, message);
    }

    /** The card's text, as the chat list and the banner show it. */
    public static String getText(Context context, ISDPMessage message) {
        BlessInfo info = message == null ? null : BlessInfo.createFromXml(message.getRawMessage());
        return context.getString(R.string.bless_msg_plugin_banner_text, info == null ? "" : info.getTitle());
    }

    @NonNull
    @Override
    public String getContentType() {
        return BlessMsgConfigConstants.CONTENT_TYPE;
    }
}
