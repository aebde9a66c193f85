package nd.sdp.android.im.sdk.group;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A group of an interest (a topic), with the room id it is joined by.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class InterestGroup {
    @JsonProperty("gid")
    private long gid;
    @JsonProperty("rid")
    private long rid;
    @JsonProperty("gname")
    private String name;

    public long getGid() {
        return gid;
    }

    public long getRid() {
        return rid;
    }

    public String getName() {
        return name;
    }
}
