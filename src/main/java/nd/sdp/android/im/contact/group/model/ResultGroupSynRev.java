package nd.sdp.android.im.contact.group.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The revision of the user's group list on the server.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ResultGroupSynRev {
    @JsonProperty("rev")
    public long groupRev;
}
