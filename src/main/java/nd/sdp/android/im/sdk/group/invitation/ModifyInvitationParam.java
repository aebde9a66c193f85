package nd.sdp.android.im.sdk.group.invitation;

import com.fasterxml.jackson.annotation.JsonProperty;

import nd.sdp.android.im.sdk.group.enumConst.GroupInvitationPolicy;

/**
 * The new text, policy and duration of a group's invitation card.
 */
public class ModifyInvitationParam {
    @JsonProperty("text")
    private String text;
    @JsonProperty("policy")
    private int policy;
    @JsonProperty("days")
    private int days;

    public void setText(String text) {
        this.text = text;
    }

    public void setPolicy(GroupInvitationPolicy policy) {
        this.policy = policy.getValue();
    }

    public void setDays(int days) {
        this.days = days;
    }
}
