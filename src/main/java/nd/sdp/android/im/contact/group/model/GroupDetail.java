/*
 * A Jackson bean for the keys gid, gname and convid. Extra keys in the reply are ignored.
 */
package nd.sdp.android.im.contact.group.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A group as the server answers on creating it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class GroupDetail {
    @JsonProperty("gid")
    private long gid;
    @JsonProperty("gname")
    private String gname;
    /**
     * The conversation id is a String, while the group id is a long.
     */
    @JsonProperty("convid")
    private String convid;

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

    public String getConvid() {
        return convid;
    }

    public void setConvid(String convid) {
        this.convid = convid;
    }
}
