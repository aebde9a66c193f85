package nd.sdp.android.im.contact.group.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * An admin's answer to a join request: 1 to agree, 0 to refuse.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PatchGroupApproveCont {
    @JsonProperty("agree")
    private int agree;

    public int getAgree() {
        return agree;
    }

    public void setAgree(int agree) {
        this.agree = agree;
    }
}
