/*
 * A Jackson bean holding the changed members under "items" and the revision under "rev". Other
 * keys are ignored.
 */
package nd.sdp.android.im.contact.group.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import nd.sdp.android.im.sdk.group.GroupMember;

/**
 * The members of a group changed since a revision.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ResultGroupMemberSyn {
    /**
     * This is null if the reply has no items key.
     */
    @JsonProperty("items")
    private List<GroupMember> items;
    /**
     * rev is 0 if the reply leaves the key out.
     */
    @JsonProperty("rev")
    private long rev;

    public List<GroupMember> getItems() {
        return items;
    }

    public void setItems(List<GroupMember> items) {
        this.items = items;
    }

    public long getRev() {
        return rev;
    }

    public void setRev(long rev) {
        this.rev = rev;
    }
}
