/*
 * A Jackson bean that reads one page of notices from the "items" key.
 */
package nd.sdp.android.im.contact.group.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * A page of a group's notices.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ResultGetGroupNoticeList {
    /**
     * This is null if the reply has no items key, so check it before use.
     */
    @JsonProperty("items")
    private List<GroupNotice> items;

    public List<GroupNotice> getItems() {
        return items;
    }

    public void setItems(List<GroupNotice> items) {
        this.items = items;
    }
}
