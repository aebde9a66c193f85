/*
 * Holds one role id from a role-permission change message, read from JSON with unknown fields
 * skipped.
 */
package nd.sdp.android.im.sdk.group.roles.http;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A role whose permissions changed.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ChangeRole {
    @JsonProperty("role_id")
    private int roleID;

    public int getRoleID() {
        return roleID;
    }
}
