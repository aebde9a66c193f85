/*
 * Holds the fields Jackson writes as the JSON body of an invitation-card change; each setter fills
 * one field, and any field left unset keeps its default.
 */
package nd.sdp.android.im.sdk.group.invitation;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.sdk.group.enumConst.GroupInvitationPolicy;

/**
 * The new text, pictures and videos, policy and duration of a group's invitation card.
 */
public class ModifyInvitationParam {
    @JsonProperty("text")
    private String text;
    @JsonProperty("policy")
    private String policy;
    @JsonProperty("days")
    private int days;
    /**
     * Starts empty, so the body sends an empty list unless setFiles replaces it.
     */
    @JsonProperty("files")
    private List<InvitationFile> files = new ArrayList<>();

    public void setText(String text) {
        this.text = text;
    }

    public void setPolicy(GroupInvitationPolicy policy) {
        // Keeps the policy's text value ("0" or "1"), so the policy passed in must not be null.
        this.policy = policy.getValue();
    }

    public void setDays(int days) {
        this.days = days;
    }

    public void setFiles(List<InvitationFile> files) {
        this.files = files;
    }
}
