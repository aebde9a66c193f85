/*
 * Converts a group's join policies between the server's model and IJoinPolicy objects. The
 * server's model is a list of maps keyed by "type", "selected" and a parameter key per type.
 * setfromJoinPolicy replaces the held list with one JoinPolicy per entry whose type getByValue
 * recognises, building its one parameter through params. getSelectedPolicy scans that list.
 * paramsToMap goes back the other way, writing a policy's parameter objects under the same keys
 * the reading side uses.
 */
package nd.sdp.android.im.sdk.group.verifyStrategy;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nd.sdp.android.im.contact.group.model.ModelGroupJoinPolicy;
import nd.sdp.android.im.sdk.group.enumConst.JoinPolicyType;
import nd.sdp.android.im.sdk.group.verifyStrategy.param.impl.ParamInputNumber;
import nd.sdp.android.im.sdk.group.verifyStrategy.param.impl.ParamQ;
import nd.sdp.android.im.sdk.group.verifyStrategy.param.impl.ParamQA;
import nd.sdp.android.im.sdk.group.verifyStrategy.param.impl.ParamTip;

/**
 * The join policies of a group, one of them selected; each policy's parameters by its type (the
 * question of an answer policy, the tip of an attachment policy, the amount to pay).
 */
public class GroupJoinPolicy {
    public static final String KEY_TYPE = "type";
    public static final String KEY_SELECTED = "selected";
    static final String KEY_QUESTION = "question";
    static final String KEY_TIP = "tip";
    static final String KEY_AMOUNT = "amount";

    /**
     * Filled only by setfromJoinPolicy; getJoinPolicys hands out this same list, so edits made
     * through it also change what getSelectedPolicy finds.
     */
    private final List<IJoinPolicy> joinPolicys = new ArrayList<>();

    public List<IJoinPolicy> getJoinPolicys() {
        return joinPolicys;
    }

    /** The selected policy; null when none is. */
    public IJoinPolicy getSelectedPolicy() {
        // When several policies are marked selected, the first one in server order is returned.
        for (IJoinPolicy policy : joinPolicys) {
            if (policy.isSelected()) {
                return policy;
            }
        }
        return null;
    }

    /** Takes the policies of the server's model; entries of an unknown type are left out. */
    public void setfromJoinPolicy(ModelGroupJoinPolicy model) {
        // The list is cleared first, so a null model or a null policy list leaves no policies
        // instead of the previous ones.
        joinPolicys.clear();
        if (model == null || model.getPolicies() == null) {
            return;
        }
        for (Map<String, Object> item : model.getPolicies()) {
            // The raw type value is turned into text before lookup; an entry for which getByValue
            // gives null is skipped.
            JoinPolicyType type = JoinPolicyType.getByValue(String.valueOf(item.get(KEY_TYPE)));
            if (type != null) {
                // Only a Boolean true counts as selected; a missing key or the string "true"
                // leaves the policy unselected.
                joinPolicys.add(new JoinPolicy(type, Boolean.TRUE.equals(item.get(KEY_SELECTED)), params(type, item)));
            }
        }
    }

    private static List<?> params(JoinPolicyType type, Map<String, Object> item) {
        switch (type) {
            case ANSWER:
                // String.valueOf is applied to the raw map value, so a missing question becomes
                // the text "null" rather than null.
                return Collections.singletonList(new ParamQ(String.valueOf(item.get(KEY_QUESTION))));
            case ANSWER_RIGHT:
                return Collections.singletonList(new ParamQA(String.valueOf(item.get(KEY_QUESTION))));
            case ATTACHMENT:
                return Collections.singletonList(new ParamTip(String.valueOf(item.get(KEY_TIP))));
            case PAY:
                Object amount = item.get(KEY_AMOUNT);
                // Any Number is accepted, so an Integer 5 becomes 5.0; a missing amount, or a
                // non-numeric one such as the string "5", becomes 0.
                return Collections.singletonList(new ParamInputNumber(amount instanceof Number ? ((Number) amount).doubleValue() : 0));
            default:
                // Every other type gets an empty parameter list.
                return Collections.emptyList();
        }
    }

    /** A policy's parameters in the server's form. */
    public static Map<String, Object> paramsToMap(IJoinPolicy policy) {
        Map<String, Object> map = new HashMap<>();
        // Parameters of other classes are skipped; when two parameters map to the same key, the
        // later one overwrites the earlier.
        for (Object param : policy.getParam()) {
            if (param instanceof ParamQ) {
                map.put(KEY_QUESTION, ((ParamQ) param).getQuestion());
            } else if (param instanceof ParamQA) {
                map.put(KEY_QUESTION, ((ParamQA) param).getQuestion());
            } else if (param instanceof ParamTip) {
                map.put(KEY_TIP, ((ParamTip) param).getTip());
            } else if (param instanceof ParamInputNumber) {
                map.put(KEY_AMOUNT, ((ParamInputNumber) param).getAmount());
            }
        }
        return map;
    }
}
