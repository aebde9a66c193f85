package com.nd.module_im.group.join.policy;

import com.nd.module_im.group.join.JoinPolicyAction;

import nd.sdp.android.im.sdk.group.verifyStrategy.IJoinPolicy;

/**
 * A policy step that holds the policy it was routed with; subclasses show its dialog.
 */
public abstract class PolicyDialogHandler implements JoinPolicyAction {
    protected IJoinPolicy policy;

    @Override
    public void setPolicy(IJoinPolicy policy) {
        this.policy = policy;
    }
}
