/*
 * Runs the editing of one group's invitation card. start registers two observers on the shared
 * MyGroups instance, which pass group updates, removal and role changes to the screen's callback;
 * destroy removes them and cancels any submit in flight, so the two calls must be paired. Picker
 * limits and video tiles are worked out from the platter's current tiles and from checks on the
 * local file. submit reads the text, policy and days on the calling thread, uploads each tile's
 * file and sends the card on the network scheduler, then reports to the callback on the main
 * thread.
 */
package com.nd.module_im.group.invitation;

import android.content.Context;
import android.text.TextUtils;

import com.nd.android.sdp.common.photopicker.PickerConfig;
import com.nd.android.social.mediaRecorder.bean.VideoInfo;
import com.nd.android.social.mediaRecorder.internal.RecorderOption;
import com.nd.module_im.group.invitation.platter.ImageTile;
import com.nd.module_im.group.invitation.platter.InvitationTile;
import com.nd.module_im.group.invitation.platter.VideoTile;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.sdp.im.editwidget.tilePlatter.tile.impl.BaseTile;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;

import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.GroupMemberChangedObserverAdapter;
import nd.sdp.android.im.sdk.group.IGroupChangedObserver;
import nd.sdp.android.im.sdk.group.MyGroups;
import nd.sdp.android.im.sdk.group.enumConst.GroupInvitationPolicy;
import nd.sdp.android.im.sdk.group.invitation.Invitation;
import nd.sdp.android.im.sdk.group.invitation.InvitationFile;
import nd.sdp.android.im.sdk.group.invitation.ModifyInvitationParam;
import nd.sdp.android.im.sdk.group.roles.http.RoleInfo;
import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Edits a group's invitation over the group server; the screen hears when the group goes away,
 * changes, or the user's role in it changes.
 */
public class InvitationPresenterImpl implements InvitationPresenter {
    /**
     * The screen: every observer event and every submit result is sent to it.
     */
    private final PresenterCallback mCallback;
    /**
     * Only submit uses this, building a Group of this id to send the modified card.
     */
    private final long mGroupId;
    /**
     * The running submit, kept so destroy can cancel it; a later submit overwrites it, so only the
     * latest one is cancelled.
     */
    private Subscription mSubmit;

    /**
     * Only info changes and removal are passed on; list init, init failure, added groups and level
     * changes are ignored.
     */
    private final IGroupChangedObserver mGroupObserver = new IGroupChangedObserver() {
        @Override
        public void onGroupListInit() {
        }

        @Override
        public void onGroupInitFailed(Throwable e) {
        }

        @Override
        public void onAddGroup(Group group) {
        }

        @Override
        public void onGroupInfoChanged(Group group) {
            // This observer gets no map of changed fields, so an empty map is passed.
            mCallback.onGroupUpdated(group, new HashMap<String, Object>());
        }

        @Override
        public void onGroupLevelChanged(Group group) {
        }

        @Override
        public void onGroupRemoved(long gid) {
            mCallback.onGroupDeleted(gid);
        }
    };

    /**
     * An adapter, so only role changes need overriding; the callback gets the group id, the member
     * URIs and the new role.
     */
    private final GroupMemberChangedObserverAdapter mMemberObserver = new GroupMemberChangedObserverAdapter() {
        @Override
        public void onGroupMemberRoleChange(long gid, List<String> uris, RoleInfo role) {
            mCallback.onRoleUpdated(gid, uris, role);
        }
    };

    public InvitationPresenterImpl(PresenterCallback callback, long groupId) {
        mCallback = callback;
        mGroupId = groupId;
    }

    @Override
    public void start() {
        // Registering ties these observers to the process-wide MyGroups until destroy removes
        // them.
        MyGroups.getInstance().addGroupChangedObserver(mGroupObserver);
        MyGroups.getInstance().addGroupMemberChangedObserver(mMemberObserver);
    }

    @Override
    public void destroy() {
        MyGroups.getInstance().removeGroupChangedObserver(mGroupObserver);
        MyGroups.getInstance().removeGroupMemberChangedObserver(mMemberObserver);
        // The field stays null until the first submit.
        if (mSubmit != null) {
            mSubmit.unsubscribe();
        }
    }

    @Override
    public PickerConfig buildPickerConfig(int maxImageCount, int maxVideoCount) {
        // The picture budget counts every tile on the platter, videos included, and a null list
        // counts as empty.
        List<BaseTile> tiles = mCallback.getPlatter().getAllTiles();
        // With maxImageCount 9 and 4 tiles the picker allows 5; with 12 tiles it allows 0 instead
        // of -3.
        int left = Math.max(0, maxImageCount - (tiles == null ? 0 : tiles.size()));
        // Video picking is turned on whenever any video is allowed; the video count itself is not
        // passed on.
        return new PickerConfig.Builder()
                .setMaxCount(left)
                .setVideo(maxVideoCount > 0)
                .setShowCamera(true)
                .build();
    }

    @Override
    public RecorderOption buildRecorderOption() {
        // A new option is built on every call, so one caller's changes never reach another.
        RecorderOption option = new RecorderOption(640, 480);
        option.setMaxVideoDuration(10);
        option.setMinVideoDuration(1);
        return option;
    }

    @Override
    public void clearPicked() {
        // The picker hands back only what it picked this time; earlier tiles stay on the platter.
    }

    @Override
    public ImageTile createImageTile(Context context, String path, InvitationEditView view) {
        // Unlike the video case, the path is not checked here; ImageTile only decodes it when the
        // tile is drawn.
        return new ImageTile(path, view);
    }

    @Override
    public VideoTile createVideoTile(Context context, String path, InvitationEditView view) {
        // Null for a null or empty path, or for one that is not an existing regular file, such as
        // a directory or a deleted file.
        return TextUtils.isEmpty(path) || !new File(path).isFile() ? null : new VideoTile(path, view);
    }

    @Override
    public VideoTile createVideoTile(Context context, VideoInfo videoInfo, InvitationEditView view) {
        // Delegates to the path version, so a recording with no path, or whose file is gone, also
        // gives null.
        return createVideoTile(context, videoInfo.getVideoFilePath(), view);
    }

    /** Uploads the tiles' new files, then puts the card with its text, files, policy and days. */
    @Override
    public void submit() {
        // Progress is shown before the work starts, and both result handlers below hide it again.
        mCallback.showProgress();
        // Text, policy and days are read now, before the work moves to the network scheduler, so
        // later edits don't change this submit.
        final String text = mCallback.getMessage();
        final GroupInvitationPolicy policy = GroupInvitationPolicy.getByValue(mCallback.getPolicyValue());
        final int days = mCallback.getDays();
        final List<BaseTile> tiles = mCallback.getPlatter().getAllTiles();
        mSubmit = Observable.fromCallable(new Callable<Invitation>() {
            @Override
            public Invitation call() throws Exception {
                List<InvitationFile> files = new ArrayList<>();
                // Tiles are uploaded one at a time in platter order, so the files keep the card's
                // order. A tile that is already stored returns its file without uploading. An
                // upload that throws ends the loop, nothing is sent, and the error goes to the
                // error handler.
                for (BaseTile tile : tiles) {
                    if (tile instanceof InvitationTile) {
                        files.add(((InvitationTile) tile).upload());
                    }
                }
                ModifyInvitationParam param = new ModifyInvitationParam();
                param.setText(text);
                param.setPolicy(policy);
                param.setDays(days);
                param.setFiles(files);
                // This blocking call runs on the network thread, and the card it returns is passed
                // to onSuccess.
                return new Group(mGroupId).modifyInvitation(param);
            }
        }).subscribeOn(ImComExecutor.getInstance().getNetScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Invitation>() {
                    @Override
                    public void call(Invitation invitation) {
                        // observeOn puts this on the main thread; progress is hidden before the
                        // result is handed over.
                        mCallback.hideProgress();
                        mCallback.onSuccess(invitation);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mCallback.hideProgress();
                        mCallback.onError(throwable);
                    }
                });
    }
}
