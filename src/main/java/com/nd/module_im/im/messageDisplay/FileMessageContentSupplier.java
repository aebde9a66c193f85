/*
 * Shows file messages in previews as a fixed localized label instead of their payload. getContent
 * delegates to getFileContent, and messages of other types fall back to their raw text.
 */
package com.nd.module_im.im.messageDisplay;

import android.content.Context;
import android.support.annotation.NonNull;

import com.nd.app.preschool.training.R;
import com.nd.sdp.imapp.fix.Hack;

import nd.sdp.android.im.sdk.im.message.IFileMessage;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

/**
 * 文件消息显示内容提供器
 *
 */
public class FileMessageContentSupplier extends BaseMessageContentSupplier {

    public FileMessageContentSupplier() {
        // 永不执行，仅引用 Hack 类
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected CharSequence getContent(Context context, ISDPMessage message) {
        return getFileContent(context, message);
    }

    /**
     * 文件消息显示内容
     */
    protected String getFileContent(Context context, ISDPMessage message) {
        // A null message gives null, an IFileMessage gives im_chat_file_message, and any other
        // message gives getRawMessage().
        String content = null;
        if (null == message) {
            content = null;
        } else if (message instanceof IFileMessage) {
            content = context.getString(R.string.im_chat_file_message);
        } else {
            content = message.getRawMessage();
        }
        return content;
    }

    @NonNull
    @Override
    public String getContentType() {
        return "file/xml";
    }
}
