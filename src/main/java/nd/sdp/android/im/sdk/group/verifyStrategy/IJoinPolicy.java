package nd.sdp.android.im.sdk.group.verifyStrategy;

import java.util.List;

import nd.sdp.android.im.sdk.group.enumConst.JoinPolicyType;

/**
 * One way to join a group (password, question, pay...): its type, whether it is the group's
 * chosen one, and its parameters (the question, the amount...).
 */
public interface IJoinPolicy {
    JoinPolicyType getType();

    boolean isSelected();

    List<Object> getParam();
}
