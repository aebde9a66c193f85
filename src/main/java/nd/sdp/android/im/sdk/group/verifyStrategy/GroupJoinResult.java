package nd.sdp.android.im.sdk.group.verifyStrategy;

import nd.sdp.android.im.sdk.group.enumConst.GroupJoinResultType;

/**
 * The answer to a join request: how it ended, and the policy to go through next when the group
 * needs one more step.
 */
public class GroupJoinResult {
    private final GroupJoinResultType type;
    private IJoinPolicy policy;

    public GroupJoinResult(GroupJoinResultType type, IJoinPolicy policy) {
        this.type = type;
        this.policy = policy;
    }

    public GroupJoinResultType getType() {
        return type;
    }

    public IJoinPolicy getPolicy() {
        return policy;
    }

    public void setPolicy(IJoinPolicy policy) {
        this.policy = policy;
    }
}
