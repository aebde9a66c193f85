package nd.sdp.android.im.contact.group.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * A page of the changes to the user's groups after a revision; end is 1 on the last page.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ResultGroupSyn {
    @JsonProperty("items")
    public List<GroupSyn> groupSyns;
    @JsonProperty("end")
    public int end;
}
