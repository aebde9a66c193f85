package nd.sdp.android.im.sdk.group.invitation;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * A group's invitation card: its text, who may invite (policy value) and how many days it lasts
 * (0 for no end).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Invitation implements Serializable {
    @JsonProperty("text")
    private String text;
    @JsonProperty("policy")
    private int policy;
    @JsonProperty("days")
    private int days;

    public String getText() {
        return text;
    }

    public int getPolicy() {
        return policy;
    }

    public int getDays() {
        return days;
    }
}
