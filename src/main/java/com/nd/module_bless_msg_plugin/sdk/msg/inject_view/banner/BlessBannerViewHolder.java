/*
 * Backs one banner with one received card message. getView inflates a TextView, sets the card's
 * text from BlessMessageContentSupplier and wires the tap. onDestroy does nothing, since the
 * holder keeps nothing but the message.
 */
package com.nd.module_bless_msg_plugin.sdk.msg.inject_view.banner;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.nd.android.im.extend.bannerview.IBannerViewHolder;
import com.nd.app.preschool.training.R;
import com.nd.module_bless_msg_plugin.sdk.msg.helpers.BlessMsgBannerHelper;
import com.nd.module_bless_msg_plugin.sdk.msg.recent.BlessMessageContentSupplier;
import com.nd.module_bless_msg_plugin.ui.widget.BlessAnimDialog;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

/**
 * The banner of a greeting card someone sent: its title; a tap plays the card and takes the banner
 * away.
 */
public class BlessBannerViewHolder implements IBannerViewHolder {
    private final ISDPMessage mMessage;

    public BlessBannerViewHolder(ISDPMessage message) {
        mMessage = message;
    }

    @Override
    public View getView(Context context) {
        // Inflated with no parent, so the layout parameters come from wherever the banner host
        // adds the view.
        TextView view = (TextView) LayoutInflater.from(context).inflate(R.layout.im_bless_msg_plugin_banner, null);
        view.setText(BlessMessageContentSupplier.getText(context, mMessage));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The animation dialog is started before the banner is removed, and both happen on
                // the same tap.
                BlessAnimDialog.show(mMessage, true, null);
                BlessMsgBannerHelper.removeBannerAndUpdate(mMessage);
            }
        });
        return view;
    }

    @Override
    public void onDestroy() {
    }
}
