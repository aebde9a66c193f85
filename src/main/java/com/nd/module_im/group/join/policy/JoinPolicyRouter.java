/*
 * Dispatches a result that needs another step to a dialog handler chosen by the type of its join
 * policy. Six policy types map to handler classes; an instance is made for each result, given the
 * policy and asked to show its dialog. Unmapped types and failed instantiation end the flow
 * without a dialog or callback.
 */
package com.nd.module_im.group.join.policy;

import android.content.Context;

import com.nd.module_im.group.join.GroupJoinManager;
import com.nd.module_im.group.join.JoinPolicyAction;
import com.nd.module_im.group.join.JoinResultHandler;

import java.util.HashMap;
import java.util.Map;

import nd.sdp.android.im.sdk.group.enumConst.JoinPolicyType;
import nd.sdp.android.im.sdk.group.verifyStrategy.GroupJoinResult;
import nd.sdp.android.im.sdk.group.verifyStrategy.IJoinPolicy;

/**
 * 交由joinPolicy来进行不同策略的调度
 */
public class JoinPolicyRouter implements JoinResultHandler {

    /**
     * Stores classes rather than instances so each result gets a new handler with its own policy
     * field, and PayHandler its own subscription.
     */
    private Map<JoinPolicyType, Class<? extends JoinPolicyAction>> policyDialogs = new HashMap<>();

    public JoinPolicyRouter() {
        policyDialogs.put(JoinPolicyType.ADMIN_CONFIRM, AdminConfirmHandler.class);
        policyDialogs.put(JoinPolicyType.ANSWER, AnswerHandler.class);
        policyDialogs.put(JoinPolicyType.ANSWER_RIGHT, AnswerRightHandler.class);
        policyDialogs.put(JoinPolicyType.PASSWORD, PasswordHandler.class);
        policyDialogs.put(JoinPolicyType.PAY, PayHandler.class);
        policyDialogs.put(JoinPolicyType.ATTACHMENT, AttachmentHandler.class);
    }

    @Override
    public void handle(Context context, GroupJoinResult result, long groupId, GroupJoinManager.JoinView view) {
        // 交由policy进行必要的分发

        IJoinPolicy policy = result.getPolicy();
        // The result's policy is read directly here, because NeedNextProcess results reach this
        // point with a policy from the SDK or from GroupJoinManager's fallback.
        Class<? extends JoinPolicyAction> dialogClass = policyDialogs.get(policy.getType());
        if (dialogClass == null) {
            return;
        }

        try {
            // Needs a public no-argument constructor. An exception here or in showDialog is only
            // printed, so the view gets no onError.
            JoinPolicyAction instance = dialogClass.newInstance();
            // Must come before showDialog, because the button callbacks of the dialog read the
            // policy field.
            instance.setPolicy(policy);
            instance.showDialog(context, groupId, view);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
