/*
 * Shows a card video as a text row holding the file's name, and marks the files it uploads as
 * video.
 */
package com.nd.module_im.group.invitation.platter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.nd.app.preschool.training.R;
import com.nd.module_im.group.invitation.InvitationEditView;

import java.io.File;

import nd.sdp.android.im.sdk.group.invitation.InvitationFile;

/**
 * A video of an invitation card.
 */
public class VideoTile extends InvitationTile {
    public VideoTile(String localPath, InvitationEditView editView) {
        super(localPath, editView);
    }

    public VideoTile(InvitationFile stored, InvitationEditView editView) {
        super(stored, editView);
    }

    @Override
    protected String getType() {
        return InvitationFile.TYPE_VIDEO;
    }

    @Override
    public View getView(Context context, boolean editable) {
        TextView view = (TextView) View.inflate(context, R.layout.im_chat_invitation_tile_video, null);
        // For a stored video, getSource gives a download URL, so the name shown is whatever
        // follows the URL's last slash.
        view.setText(new File(getSource()).getName());
        return view;
    }
}
