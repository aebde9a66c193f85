/*
 * Jackson-mapped reward entry, listed in UserLearningTaskVo.rewards.
 */
package nd.sdp.elearning.studytasks.module;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * 完成任务的一项奖励：名称、图标与数量。
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class RewardItems implements Serializable {

    @JsonProperty("name")
    private String name;

    @JsonProperty("icon")
    private String icon;

    /**
     * An int; a missing num leaves 0.
     */
    @JsonProperty("num")
    private int num;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
