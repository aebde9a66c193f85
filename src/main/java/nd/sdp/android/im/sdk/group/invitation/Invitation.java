package nd.sdp.android.im.sdk.group.invitation;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.sdk.group.enumConst.GroupInvitationPolicy;

/**
 * A group's invitation card: its text, its pictures and videos, whether joining by it needs
 * approval, and for how many days it is valid (0: always).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Invitation implements Serializable {
    @JsonProperty("text")
    private String text;
    @JsonProperty("policy")
    private String policy;
    @JsonProperty("days")
    private int days;
    @JsonProperty("files")
    private List<InvitationFile> files = new ArrayList<>();

    public String getText() {
        return text;
    }

    /** The approval policy; a card without one needs approval. */
    public GroupInvitationPolicy getPolicy() {
        GroupInvitationPolicy value = GroupInvitationPolicy.getByValue(policy);
        return value == null ? GroupInvitationPolicy.BY_REQUEST : value;
    }

    public int getDays() {
        return days;
    }

    public List<InvitationFile> getFiles() {
        return files == null ? new ArrayList<InvitationFile>() : files;
    }
}
