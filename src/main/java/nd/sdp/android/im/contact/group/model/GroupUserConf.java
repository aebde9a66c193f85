package nd.sdp.android.im.contact.group.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The user's settings for groups (who can see the user's groups).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class GroupUserConf {
    @JsonProperty("privacy")
    private int privacy;

    public int getPrivacy() {
        return privacy;
    }

    public void setPrivacy(int privacy) {
        this.privacy = privacy;
    }
}
