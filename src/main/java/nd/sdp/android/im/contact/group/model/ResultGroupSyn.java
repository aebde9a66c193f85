package nd.sdp.android.im.contact.group.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * The groups of the user changed since a revision.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ResultGroupSyn {
    @JsonProperty("items")
    private List<GroupNode> items;
    @JsonProperty("rev")
    private long rev;

    public List<GroupNode> getItems() {
        return items;
    }

    public void setItems(List<GroupNode> items) {
        this.items = items;
    }

    public long getRev() {
        return rev;
    }

    public void setRev(long rev) {
        this.rev = rev;
    }
}
