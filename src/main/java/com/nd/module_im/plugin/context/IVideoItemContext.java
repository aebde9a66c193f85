package com.nd.module_im.plugin.context;

import android.widget.RelativeLayout;

import com.nd.module_im.common.widget.MaskShapImageView;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

/**
 * What a chat plug-in sees of a video bubble: its message and views.
 */
public interface IVideoItemContext {
    ISDPMessage getMessage();

    RelativeLayout getVideoContentView();

    MaskShapImageView getVideoImageView();
}
