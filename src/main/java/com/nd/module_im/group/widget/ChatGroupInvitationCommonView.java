/*
 * Shows a group invitation card: the group's name and number, the card text and a tile strip of
 * the invitation's pictures and videos. Both constructors inflate the layout into this view and
 * look up its children; the owner then calls init with the invitation, or null for a new card, and
 * reads the text and tiles back through the getters.
 */
package com.nd.module_im.group.widget;

import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.app.preschool.training.R;
import com.nd.module_im.group.invitation.InvitationEditView;
import com.nd.module_im.group.invitation.platter.ImageTile;
import com.nd.module_im.group.invitation.platter.VideoTile;
import com.nd.schoollife.ui.common.view.CustomCommentFilter;
import com.nd.sdp.im.editwidget.tilePlatter.platter.IPlatter;
import com.nd.sdp.im.editwidget.tilePlatter.platter.TilePlatterView;

import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.MyGroups;
import nd.sdp.android.im.sdk.group.invitation.Invitation;
import nd.sdp.android.im.sdk.group.invitation.InvitationFile;

/**
 * A group's invitation card: the group's name and number, the card's text and its pictures and
 * videos; editable in the editor.
 */
public class ChatGroupInvitationCommonView extends LinearLayout {
    private TextView mTvGroupName;
    private TextView mTvGroupNum;
    private EditText mEtMessage;
    private TilePlatterView mPlatter;

    public ChatGroupInvitationCommonView(Context context) {
        super(context);
        init(context);
    }

    public ChatGroupInvitationCommonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        // attachToRoot is true, so the layout's views become children of this LinearLayout and the
        // lookups below find them.
        LayoutInflater.from(context).inflate(R.layout.im_chat_view_group_invitation_common, this, true);
        mTvGroupName = (TextView) findViewById(R.id.tv_group_name);
        mTvGroupNum = (TextView) findViewById(R.id.tv_group_num);
        mEtMessage = (EditText) findViewById(R.id.et_invitation_message);
        // setFilters replaces any filters the layout set on this field, leaving this comment
        // filter as the only one.
        mEtMessage.setFilters(new InputFilter[]{new CustomCommentFilter(context, mEtMessage.getTextSize())});
        mPlatter = (TilePlatterView) findViewById(R.id.tp_invitation_tiles);
    }

    /** Shows the group and the card (none yet: an empty card). */
    public void init(Invitation invitation, InvitationEditView editView, long gid, long groupNum, boolean editable) {
        refreshGroupInfo(gid, groupNum);
        mEtMessage.setEnabled(editable);
        mPlatter.setEditable(editable);
        // Cleared before adding, so calling init again on the same view does not stack the
        // previous invitation's tiles.
        mPlatter.clearAllTiles();
        if (invitation != null) {
            mEtMessage.setText(invitation.getText());
            for (InvitationFile file : invitation.getFiles()) {
                // Only the video type gets a video tile; every other file type is shown as an
                // image tile.
                mPlatter.addTile(InvitationFile.TYPE_VIDEO.equals(file.getType())
                        ? new VideoTile(file, editView) : new ImageTile(file, editView));
            }
        }
    }

    public void refreshGroupInfo(long gid, long groupNum) {
        Group group = MyGroups.getInstance().getLocalGroupByGid(gid);
        // A group not stored locally shows a blank name, while the number still comes from the
        // argument.
        mTvGroupName.setText(group == null ? "" : group.getGroupName());
        mTvGroupNum.setText(getContext().getString(R.string.im_chat_group_number_is, groupNum));
    }

    public EditText getEditText() {
        return mEtMessage;
    }

    public CharSequence getInvitationMsg() {
        // Returns the field's live text, so later edits show in it.
        return mEtMessage.getText();
    }

    public IPlatter getPlatter() {
        return mPlatter;
    }
}
