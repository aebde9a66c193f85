package com.nd.module_im.group.invitation.platter;

import android.text.TextUtils;

import com.nd.module_im.group.invitation.InvitationEditView;
import com.nd.sdp.im.editwidget.filetransmit.data.CSSession;
import com.nd.sdp.im.editwidget.tilePlatter.tile.impl.BaseTile;
import com.nd.smartcan.content.CsManager;
import com.nd.smartcan.content.model.Dentry;

import java.io.File;

import nd.sdp.android.im.sdk.group.invitation.InvitationFile;

/**
 * A picture or video of an invitation card: a local file still to upload, or a file the card has
 * on the content server already.
 */
public abstract class InvitationTile extends BaseTile {
    protected final String mLocalPath;
    private final InvitationEditView mEditView;
    private InvitationFile mStored;

    protected InvitationTile(String localPath, InvitationEditView editView) {
        mLocalPath = localPath;
        mEditView = editView;
    }

    protected InvitationTile(InvitationFile stored, InvitationEditView editView) {
        this((String) null, editView);
        mStored = stored;
    }

    protected abstract String getType();

    @Override
    public String getKey() {
        return mStored != null ? mStored.getDentryId() : mLocalPath;
    }

    /** The file as the card keeps it; a local file is uploaded first, under the editor's session. */
    public InvitationFile upload() throws Exception {
        if (mStored == null) {
            CSSession session = mEditView.getSessionObservable().toBlocking().first();
            Dentry dentry = CsManager.upload(new File(mLocalPath), session.getPath(), session.getSession());
            mStored = new InvitationFile(getType(), dentry.getDentryId(), dentry.getPath());
        }
        return mStored;
    }

    /** Where the tile's content is: its local file, else its download URL. */
    protected String getSource() {
        if (!TextUtils.isEmpty(mLocalPath)) {
            return mLocalPath;
        }
        return CsManager.getDownCsUrlByRangeDen(mStored.getDentryId());
    }
}
