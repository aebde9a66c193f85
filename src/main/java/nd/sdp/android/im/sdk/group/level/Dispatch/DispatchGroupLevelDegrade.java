package nd.sdp.android.im.sdk.group.level.Dispatch;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.level.db.GroupLevelInfo;

/**
 * The system message of a group going down a level: the group, its new and its last level, and
 * why (a cause code the message text depends on).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DispatchGroupLevelDegrade {
    @JsonProperty("group")
    private Group group;
    @JsonProperty("setting")
    private GroupLevelInfo setting;
    @JsonProperty("last_setting")
    private GroupLevelInfo lastSetting;
    @JsonProperty("cause")
    private int cause;

    public Group getGroup() {
        return group;
    }

    public GroupLevelInfo getSetting() {
        return setting;
    }

    public GroupLevelInfo getLastSetting() {
        return lastSetting;
    }

    public int getCause() {
        return cause;
    }
}
