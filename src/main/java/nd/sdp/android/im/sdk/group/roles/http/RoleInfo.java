package nd.sdp.android.im.sdk.group.roles.http;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * A role in a group: its id, name and whether it may edit the invitation card.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class RoleInfo implements Serializable {
    @JsonProperty("role_id")
    private int id;
    @JsonProperty("name")
    private String name;
    @JsonProperty("allow_edit_invitation")
    private boolean allowEditInvitation;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isAllowEditInvitation() {
        return allowEditInvitation;
    }
}
