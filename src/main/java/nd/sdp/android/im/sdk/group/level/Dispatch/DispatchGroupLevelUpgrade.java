package nd.sdp.android.im.sdk.group.level.Dispatch;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.level.db.GroupLevelInfo;

/**
 * The system message of a group going up a level: the group and its new level.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DispatchGroupLevelUpgrade {
    @JsonProperty("group")
    private Group group;
    @JsonProperty("setting")
    private GroupLevelInfo setting;

    public Group getGroup() {
        return group;
    }

    public GroupLevelInfo getSetting() {
        return setting;
    }
}
