package nd.sdp.android.im.contact.group.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;
import java.util.Map;

/**
 * A group's join policies as the group server keeps them: each with its type ("password"...),
 * whether it is the selected one, and its parameters (question, tip, amount).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ModelGroupJoinPolicy {
    @JsonProperty("policies")
    private List<Map<String, Object>> policies;

    public List<Map<String, Object>> getPolicies() {
        return policies;
    }

    public void setPolicies(List<Map<String, Object>> policies) {
        this.policies = policies;
    }
}
