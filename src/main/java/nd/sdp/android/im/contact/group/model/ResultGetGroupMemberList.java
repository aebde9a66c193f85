/*
 * A Jackson bean that reads one page of members from the "items" key.
 */
package nd.sdp.android.im.contact.group.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import nd.sdp.android.im.sdk.group.GroupMember;

/**
 * A page of a group's members.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ResultGetGroupMemberList {
    /**
     * The key items maps to list. It is null if the reply has no items.
     */
    @JsonProperty("items")
    private List<GroupMember> list;

    public List<GroupMember> getList() {
        return list;
    }

    public void setList(List<GroupMember> list) {
        this.list = list;
    }
}
