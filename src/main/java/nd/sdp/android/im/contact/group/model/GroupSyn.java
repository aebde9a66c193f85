package nd.sdp.android.im.contact.group.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * One change to the user's groups: the group (with the user's grade and role in it), what
 * happened to it (1 added, 2 changed, 3 removed) and the revision of the change.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class GroupSyn {
    @JsonProperty("info")
    public GroupNode info;
    @JsonProperty("action")
    public int action;
    @JsonProperty("rev")
    public long rev;
}
