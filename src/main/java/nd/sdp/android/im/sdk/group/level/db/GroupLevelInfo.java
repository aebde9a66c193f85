package nd.sdp.android.im.sdk.group.level.db;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A group level: its id, its number (higher is more) and its name.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class GroupLevelInfo {
    @JsonProperty("grade_id")
    private int levelID;
    @JsonProperty("grade_num")
    private int levelNum;
    @JsonProperty("grade_name")
    private String levelName;

    public int getLevelID() {
        return levelID;
    }

    public int getLevelNum() {
        return levelNum;
    }

    public String getLevelName() {
        return levelName;
    }
}
