package nd.sdp.android.im.contact.group.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A group related to one of the user's groups (a recommended or aid group), with its state.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class RelatedGroup {
    @JsonProperty("gid")
    private long gid;
    @JsonProperty("gname")
    private String gname;
    @JsonProperty("status")
    private int status;

    public long getGid() {
        return gid;
    }

    public void setGid(long gid) {
        this.gid = gid;
    }

    public String getGname() {
        return gname;
    }

    public void setGname(String gname) {
        this.gname = gname;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
