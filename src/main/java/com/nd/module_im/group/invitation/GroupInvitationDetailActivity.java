package com.nd.module_im.group.invitation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.nd.app.preschool.training.R;
import com.nd.module_im.common.utils.ToastUtils;
import com.nd.module_im.group.exception.GroupExceptionUtil;
import com.nd.sdp.im.common.executor.ImComExecutor;

import java.util.concurrent.Callable;

import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.enumConst.GroupInvitationPolicy;
import nd.sdp.android.im.sdk.group.invitation.Invitation;
import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Shows a group's invitation card: its text, how long it is valid and whether joining by it needs
 * approval.
 */
public class GroupInvitationDetailActivity extends AppCompatActivity {
    private Subscription mSubscription;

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
        final TextView tvText = (TextView) findViewById(R.id.tvInvitationText);
        final TextView tvDays = (TextView) findViewById(R.id.tvInvitationDays);
        final TextView tvPolicy = (TextView) findViewById(R.id.tvInvitationPolicy);
        ((TextView) findViewById(R.id.tvGroupNum)).setText(String.valueOf(getIntent().getLongExtra("group_num", 0)));
        final Group group = new Group(getIntent().getLongExtra("group_id", 0));
        mSubscription = Observable.fromCallable(new Callable<Invitation>() {
            @Override
            public Invitation call() throws Exception {
                return group.getInvitation();
            }
        }).subscribeOn(ImComExecutor.getInstance().getNetScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Invitation>() {
                    @Override
                    public void call(Invitation invitation) {
                        tvText.setText(invitation.getText());
                        tvDays.setText(invitation.getDays() == 0 ? getString(R.string.im_chat_invitation_permanent)
                                : getString(R.string.im_chat_invitation_days, invitation.getDays()));
                        tvPolicy.setText(invitation.getPolicy() == GroupInvitationPolicy.BY_REQUEST.getValue()
                                ? R.string.im_chat_invitation_with_condition : R.string.im_chat_invitation_unlimited);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ToastUtils.display(GroupInvitationDetailActivity.this, GroupExceptionUtil
                                .getExceptionMessage(throwable, R.string.im_chat_get_invitation_failed));
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mSubscription.unsubscribe();
    }
}
