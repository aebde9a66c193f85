/*
 * Plain IJoinPolicy that holds a type, a selected flag and its own parameter list. GroupJoinPolicy
 * creates one of these for each server entry it keeps.
 */
package nd.sdp.android.im.sdk.group.verifyStrategy;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.sdk.group.enumConst.JoinPolicyType;

/**
 * A join policy as the server describes it: its type, whether it is selected, its parameters.
 */
public class JoinPolicy implements IJoinPolicy {
    private final JoinPolicyType type;
    private final boolean selected;
    private final List<Object> params = new ArrayList<>();

    public JoinPolicy(JoinPolicyType type, boolean selected, List<?> params) {
        this.type = type;
        this.selected = selected;
        // A null list leaves no parameters. The elements are copied into this policy's own list,
        // so later changes to the caller's list do not reach it.
        if (params != null) {
            this.params.addAll(params);
        }
    }

    @Override
    public JoinPolicyType getType() {
        return type;
    }

    @Override
    public boolean isSelected() {
        return selected;
    }

    @Override
    public List<Object> getParam() {
        // Returns the internal list itself, so callers can add or remove parameters.
        return params;
    }
}
