/*
 * A Jackson bean for one notice, with keys id, notice, uri and time. Keys not listed here are
 * ignored.
 */
package nd.sdp.android.im.contact.group.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A notice posted in a group: its id, text, author and time.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class GroupNotice {
    @JsonProperty("id")
    private long id;
    @JsonProperty("notice")
    private String notice;
    /**
     * The author is a uri String, while the notice id is a long.
     */
    @JsonProperty("uri")
    private String uri;
    /**
     * time is a long. The shown code sets no unit for it.
     */
    @JsonProperty("time")
    private long time;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
