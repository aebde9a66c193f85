package com.nd.module_im.plugin.context;

import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

/**
 * What a chat plug-in sees of a file bubble: its message and views.
 */
public interface IFileItemContext {
    ISDPMessage getMessage();

    RelativeLayout getFileContentView();

    ProgressBar getFileProgressBar();

    TextView getFileNameView();

    TextView getFileStateView();

    TextView getFileSizeView();

    TextView getFileRemainTimeView();
}
