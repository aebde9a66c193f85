package com.nd.module_im.group.invitation;

import android.content.Context;

import com.nd.android.sdp.common.photopicker.PickerConfig;
import com.nd.android.social.mediaRecorder.bean.VideoInfo;
import com.nd.android.social.mediaRecorder.internal.RecorderOption;
import com.nd.module_im.group.invitation.platter.ImageTile;
import com.nd.module_im.group.invitation.platter.VideoTile;
import com.nd.sdp.im.editwidget.tilePlatter.platter.IPlatter;

import java.util.List;
import java.util.Map;

import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.invitation.Invitation;
import nd.sdp.android.im.sdk.group.roles.http.RoleInfo;

/**
 * Edits a group's invitation: makes the tiles of picked pictures and videos, and sends the card
 * (its files uploaded first) to the group server.
 */
public interface InvitationPresenter {
    void start();

    void destroy();

    PickerConfig buildPickerConfig(int maxImageCount, int maxVideoCount);

    RecorderOption buildRecorderOption();

    /** Forgets what the picker picked before, as it hands back its whole choice again. */
    void clearPicked();

    ImageTile createImageTile(Context context, String path, InvitationEditView view);

    /** The tile of a picked video; null when the file can't be read. */
    VideoTile createVideoTile(Context context, String path, InvitationEditView view);

    /** The tile of a recorded video; null when it has no file. */
    VideoTile createVideoTile(Context context, VideoInfo videoInfo, InvitationEditView view);

    void submit();

    /** What the presenter asks of its screen and tells it. */
    interface PresenterCallback {
        void showProgress();

        void hideProgress();

        void onError(Throwable e);

        void onSuccess(Invitation invitation);

        String getMessage();

        String getPolicyValue();

        IPlatter getPlatter();

        Context getContext();

        int getDays();

        void onGroupDeleted(long gid);

        void onRoleUpdated(long gid, List<String> uris, RoleInfo update);

        void onGroupUpdated(Group group, Map<String, Object> map);
    }
}
