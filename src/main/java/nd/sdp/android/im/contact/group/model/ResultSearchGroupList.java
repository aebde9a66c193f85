/*
 * A Jackson bean that reads the found groups from the "items" key. Unknown keys are ignored.
 */
package nd.sdp.android.im.contact.group.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import nd.sdp.android.im.sdk.group.Group;

/**
 * A page of groups found by a search.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ResultSearchGroupList {
    /**
     * This is null if the reply has no items key.
     */
    @JsonProperty("items")
    private List<Group> items;

    public List<Group> getItems() {
        return items;
    }

    public void setItems(List<Group> items) {
        this.items = items;
    }
}
