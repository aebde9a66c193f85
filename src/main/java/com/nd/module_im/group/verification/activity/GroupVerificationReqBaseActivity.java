/*
 * Lets the user write the text a group's join policy asks for and sends the join request with it.
 * A subclass opens the screen through start with the group id and an optional tip, and supplies
 * the hint resource. onCreate shows the tip, or the hint when there is no tip, and wires the send
 * button. send runs the join on the network scheduler and comes back on the main thread to report
 * the outcome.
 */
package com.nd.module_im.group.verification.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.nd.app.preschool.training.R;
import com.nd.module_im.common.utils.ToastUtils;
import com.nd.module_im.group.exception.GroupExceptionUtil;
import com.nd.sdp.im.common.executor.ImComExecutor;

import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.group.enumConst.GroupJoinResultType;
import nd.sdp.android.im.sdk.group.verifyStrategy.GroupJoinResult;
import nd.sdp.android.im.sdk.group.verifyStrategy.JoinRequest;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * A screen where the user writes what a group's join policy asks (a message, an answer, a note
 * for the attached file) under the policy's text, and sends the join request with it.
 */
public abstract class GroupVerificationReqBaseActivity extends AppCompatActivity {
    static final String KEY_GROUP_ID = "group_id";
    static final String KEY_TIP = "tip";

    private EditText input;

    /**
     * Package-private so each subclass's public start can pass its own class; tip may be null, as
     * the message screen passes.
     */
    static void start(Context context, Class<?> screen, long groupId, String tip) {
        Intent intent = new Intent(context, screen);
        intent.putExtra(KEY_GROUP_ID, groupId);
        intent.putExtra(KEY_TIP, tip);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.im_chat_activity_group_verification);
        String tip = getIntent().getStringExtra(KEY_TIP);
        ((TextView) findViewById(R.id.tv_verification_tip)).setText(TextUtils.isEmpty(tip) ? getString(getHintId()) : tip);
        input = (EditText) findViewById(R.id.et_verification_input);
        input.setHint(getHintId());
        findViewById(R.id.btn_verification_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });
    }

    /** The hint of the text to write. */
    protected abstract int getHintId();

    private void send() {
        // Trimmed first, so input of only spaces counts as empty and the hint is shown as a toast
        // instead of sending.
        final String text = input.getText().toString().trim();
        if (text.isEmpty()) {
            ToastUtils.display(this, getHintId());
            return;
        }
        // Zero only when the extra is missing; start always puts it.
        final long groupId = getIntent().getLongExtra(KEY_GROUP_ID, 0);
        Observable.create(new Observable.OnSubscribe<GroupJoinResult>() {
            @Override
            public void call(Subscriber<? super GroupJoinResult> subscriber) {
                try {
                    // The typed text is the request's content; the call's result, or its
                    // exception, is passed on to the subscriber.
                    subscriber.onNext(_IMManager.instance.getMyGroups().joinGroup(groupId, new JoinRequest(text, null)));
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(ImComExecutor.getInstance().getNetScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<GroupJoinResult>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the screen stays open so the user can edit and send again;
                        // the message falls back to the generic join failure.
                        ToastUtils.display(GroupVerificationReqBaseActivity.this,
                                GroupExceptionUtil.getExceptionMessage(e, R.string.im_chat_join_request_failed));
                    }

                    @Override
                    public void onNext(GroupJoinResult result) {
                        // Accepted and rejected get their own messages; any other result type
                        // means the request waits for approval. The screen closes in all three
                        // cases.
                        ToastUtils.display(GroupVerificationReqBaseActivity.this,
                                result.getType() == GroupJoinResultType.GroupJoinAccepted ? R.string.im_chat_join_success
                                        : result.getType() == GroupJoinResultType.GroupJoinRejected
                                        ? R.string.im_chat_application_was_rejected : R.string.im_chat_need_group_owner_grant);
                        finish();
                    }
                });
    }
}
