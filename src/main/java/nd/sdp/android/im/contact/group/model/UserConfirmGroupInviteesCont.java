/*
 * A Jackson bean holding the uris answered and one agree code that applies to all of them.
 */
package nd.sdp.android.im.contact.group.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * An admin's answer to the users invited into a group: who is agreed.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class UserConfirmGroupInviteesCont {
    @JsonProperty("uris")
    private List<String> uris;
    /**
     * One int for the whole list. The shown code gives its values no meaning.
     */
    @JsonProperty("agree")
    private int agree;

    public List<String> getUris() {
        return uris;
    }

    public void setUris(List<String> uris) {
        this.uris = uris;
    }

    public int getAgree() {
        return agree;
    }

    public void setAgree(int agree) {
        this.agree = agree;
    }
}
