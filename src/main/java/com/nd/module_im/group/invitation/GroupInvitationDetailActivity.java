/*
 * Loads a group's invitation card and the user's role on a network thread, then fills the card's
 * views on the main thread. onCreate reads the group id and number from the intent that start
 * builds and then calls load. load sets mInvitation and mRole, which show renders and the edit
 * button hands to the editor. When the editor returns RESULT_OK with an "invitation" extra, that
 * card replaces mInvitation and is shown without reloading, while the role from the first load is
 * kept. The subscription from load is ended in onDestroy.
 */
package com.nd.module_im.group.invitation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.util.Pair;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.nd.android.sdp.im.common.emotion.library.EmotionManager;
import com.nd.app.preschool.training.R;
import com.nd.module_im.common.utils.ToastUtils;
import com.nd.module_im.group.exception.GroupExceptionUtil;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.smartcan.core.restful.ResourceException;

import java.util.concurrent.Callable;

import nd.sdp.android.im.GroupCore;
import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.GroupMember;
import nd.sdp.android.im.sdk.group.MyGroups;
import nd.sdp.android.im.sdk.group.roles.GroupRoleManager;
import nd.sdp.android.im.sdk.group.roles.http.RoleInfo;
import nd.sdp.android.im.sdk.group.enumConst.GroupInvitationPolicy;
import nd.sdp.android.im.sdk.group.invitation.Invitation;
import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Shows a group's invitation card: its text, how long it is valid and whether joining by it needs
 * approval; a role that may edit the card opens the editor from here.
 */
public class GroupInvitationDetailActivity extends AppCompatActivity {
    /**
     * Request code for the editor; onActivityResult only takes results that carry it.
     */
    private static final int REQUEST_EDIT = 1;

    private Subscription mSubscription;
    private long mGroupId;
    private long mGroupNum;
    private Invitation mInvitation;
    private RoleInfo mRole;

    /**
     * @param gid      the group whose invitation is shown
     * @param groupNum the group's number shown on the card
     */
    public static void start(Context context, long gid, long groupNum) {
        Intent intent = new Intent(context, GroupInvitationDetailActivity.class);
        intent.putExtra("group_id", gid);
        intent.putExtra("group_num", groupNum);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.im_chat_activity_group_invitation_detail);
        // A missing extra gives 0, and load then queries group 0.
        mGroupId = getIntent().getLongExtra("group_id", 0);
        mGroupNum = getIntent().getLongExtra("group_num", 0);
        ((TextView) findViewById(R.id.tvGroupNum)).setText(String.valueOf(mGroupNum));
        findViewById(R.id.btnEditInvitation).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the loaded role and card; until load finishes, both are still null.
                GroupInvitationEditActivity.start(GroupInvitationDetailActivity.this, REQUEST_EDIT, mGroupId, mGroupNum,
                        mRole, mInvitation);
            }
        });
        load();
    }

    /** Reads the card (a group without one shows an empty card) and the user's role in the group. */
    private void load() {
        final Group group = new Group(mGroupId);
        // The card and role are read in one callable so that show runs once with both. The
        // callable runs on the IM network scheduler and its result is delivered on the main
        // thread.
        mSubscription = Observable.fromCallable(new Callable<Pair<Invitation, RoleInfo>>() {
            @Override
            public Pair<Invitation, RoleInfo> call() throws Exception {
                Invitation invitation;
                try {
                    invitation = group.getInvitation();
                } catch (ResourceException e) {
                    // A group without a card answers "not found"; any other failure is shown.
                    if (e.getStatus().getCode() != 404) {
                        throw e;
                    }
                    invitation = null;
                }
                // Re-reads the user's membership from the server. A null member leaves role null,
                // which later hides the edit button.
                GroupMember member = GroupMember.reflashGroupMember(mGroupId, GroupCore.getCurrentUri());
                RoleInfo role = null;
                if (member != null) {
                    role = GroupRoleManager.INSTANCE.getRoleById(GroupInvitationDetailActivity.this,
                            String.valueOf(mGroupId), member.getRoleId());
                    // The fresh role id is also written to the locally cached group, if this
                    // device has that group.
                    Group local = MyGroups.getInstance().getLocalGroupByGid(mGroupId);
                    if (local != null) {
                        local.setRoleID(member.getRoleId());
                    }
                }
                return Pair.create(invitation, role);
            }
        }).subscribeOn(ImComExecutor.getInstance().getNetScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Pair<Invitation, RoleInfo>>() {
                    @Override
                    public void call(Pair<Invitation, RoleInfo> loaded) {
                        mInvitation = loaded.first;
                        mRole = loaded.second;
                        show();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // On any failure the edit button is hidden, because there is no card or
                        // role to hand to the editor. The toast text comes from the error, with
                        // the invitation-failed string passed along.
                        findViewById(R.id.btnEditInvitation).setVisibility(View.GONE);
                        ToastUtils.display(GroupInvitationDetailActivity.this, GroupExceptionUtil
                                .getExceptionMessage(throwable, R.string.im_chat_get_invitation_failed));
                    }
                });
    }

    private void show() {
        TextView tvText = (TextView) findViewById(R.id.tvInvitationText);
        TextView tvDays = (TextView) findViewById(R.id.tvInvitationDays);
        TextView tvPolicy = (TextView) findViewById(R.id.tvInvitationPolicy);
        // The edit button depends only on the role, so it is settled before the early return for a
        // missing card.
        findViewById(R.id.btnEditInvitation).setVisibility(mRole != null && mRole.isAllowEditInvitation()
                ? View.VISIBLE : View.GONE);
        if (mInvitation == null) {
            return;
        }
        // Emoticons are drawn square at the text size in pixels; for example, 42.6 px text gives
        // 43 x 43 images.
        int emotionSize = Math.round(tvText.getTextSize());
        tvText.setText(EmotionManager.getInstance().decode(mInvitation.getText(), emotionSize, emotionSize));
        // Zero days means the card never expires; any other count, such as 7, fills the
        // placeholder of the days string.
        tvDays.setText(mInvitation.getDays() == 0 ? getString(R.string.im_chat_invitation_permanent)
                : getString(R.string.im_chat_invitation_days, mInvitation.getDays()));
        // Any policy other than BY_REQUEST is shown as unlimited.
        tvPolicy.setText(mInvitation.getPolicy() == GroupInvitationPolicy.BY_REQUEST
                ? R.string.im_chat_invitation_with_condition : R.string.im_chat_invitation_unlimited);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled edit, or a result without data, leaves the shown card unchanged.
        if (requestCode == REQUEST_EDIT && resultCode == Activity.RESULT_OK && data != null) {
            mInvitation = (Invitation) data.getSerializableExtra("invitation");
            show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops a load that is still running, so its callbacks do not touch this destroyed
        // activity's views.
        mSubscription.unsubscribe();
    }
}
