package nd.sdp.android.im.sdk.group.verifyStrategy;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import nd.sdp.android.im.contact.group.model.ModelGroupJoinPolicy;

/**
 * A page of the join-policy templates a new group can start from.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class JoinPolicyTempList {
    @JsonProperty("items")
    private List<ModelGroupJoinPolicy> items;

    public List<ModelGroupJoinPolicy> getItems() {
        return items;
    }
}
