/*
 * Only written, never read: no ignore-unknown setting is set. setFromJoinStrategy turns each
 * IJoinPolicy into one map of its params plus its type and selected flag, and these are sent under
 * "policies".
 */
package nd.sdp.android.im.contact.group.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nd.sdp.android.im.sdk.group.verifyStrategy.GroupJoinPolicy;
import nd.sdp.android.im.sdk.group.verifyStrategy.IJoinPolicy;

/**
 * The body that sets a group's join policies on the server.
 */
public class ModelModifyGroupJoinPolicyParam {
    /**
     * The list is final and never replaced, so getPolicies always returns the same list that is
     * filled.
     */
    @JsonProperty("policies")
    private final List<Map<String, Object>> policies = new ArrayList<>();

    public List<Map<String, Object>> getPolicies() {
        return policies;
    }

    /** The policies of the strategy, in the server's form. */
    public void setFromJoinStrategy(GroupJoinPolicy strategy) {
        // Clearing first makes a second call replace the list rather than add to it.
        policies.clear();
        for (IJoinPolicy policy : strategy.getJoinPolicys()) {
            // The params are copied into a new HashMap, so adding type and selected never changes
            // the map paramsToMap returned.
            Map<String, Object> item = new HashMap<>(GroupJoinPolicy.paramsToMap(policy));
            // type and selected are put after the params, so they overwrite any params keys of the
            // same name.
            item.put(GroupJoinPolicy.KEY_TYPE, policy.getType().getValue());
            item.put(GroupJoinPolicy.KEY_SELECTED, policy.isSelected());
            policies.add(item);
        }
    }
}
