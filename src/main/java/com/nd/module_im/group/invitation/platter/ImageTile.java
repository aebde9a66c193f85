/*
 * Shows a card picture as an ImageView. The view starts with a placeholder drawable, gets a
 * downsampled bitmap of the local file when there is one, and uses the tile's source as its
 * content description.
 */
package com.nd.module_im.group.invitation.platter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;

import com.nd.app.preschool.training.R;
import com.nd.module_im.group.invitation.InvitationEditView;

import nd.sdp.android.im.sdk.group.invitation.InvitationFile;

/**
 * A picture of an invitation card.
 */
public class ImageTile extends InvitationTile {
    public ImageTile(String localPath, InvitationEditView editView) {
        super(localPath, editView);
    }

    public ImageTile(InvitationFile stored, InvitationEditView editView) {
        super(stored, editView);
    }

    @Override
    protected String getType() {
        return InvitationFile.TYPE_IMAGE;
    }

    @Override
    public View getView(Context context, boolean editable) {
        ImageView view = (ImageView) View.inflate(context, R.layout.im_chat_invitation_tile_image, null);
        view.setImageResource(R.drawable.im_chat_invitation_tile);
        if (mLocalPath != null) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // A sample size of 8 decodes at one eighth of the width and height, so a 4000x3000
            // photo becomes a 500x375 bitmap.
            options.inSampleSize = 8;
            view.setImageBitmap(BitmapFactory.decodeFile(mLocalPath, options));
        }
        // getSource gives the local path, or the download URL for a picture already stored on the
        // server.
        view.setContentDescription(getSource());
        return view;
    }
}
