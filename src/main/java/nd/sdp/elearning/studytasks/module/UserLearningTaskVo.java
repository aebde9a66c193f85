/*
 * Jackson-mapped task detail that bundles text fields, a period code, a status, an end time, cmp
 * and a list of rewards.
 */
package nd.sdp.elearning.studytasks.module;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

/**
 * 任务详情：名称、简介、要求、周期、结束时间、状态与打开的页面。
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class UserLearningTaskVo implements Serializable {

    @JsonProperty("name")
    private String name;

    @JsonProperty("intro")
    private String intro;

    @JsonProperty("task_require")
    private String taskRequire;

    /**
     * An int code; Constant.TASK_PERIOD maps codes 0 to 3 to display strings.
     */
    @JsonProperty("period")
    private int period;

    /**
     * Kept as the raw string; nothing here parses it.
     */
    @JsonProperty("end_time")
    private String endTime;

    /**
     * An int; a missing status reads as 0.
     */
    @JsonProperty("status")
    private int status;

    /**
     * Stored as given, under the JSON name cmp.
     */
    @JsonProperty("cmp")
    private String cmp;

    /**
     * Null when the JSON has no rewards.
     */
    @JsonProperty("rewards")
    private List<RewardItems> rewards;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getTaskRequire() {
        return taskRequire;
    }

    public void setTaskRequire(String taskRequire) {
        this.taskRequire = taskRequire;
    }

    public int getPeriod() {
        return period;
    }

    public void setPeriod(int period) {
        this.period = period;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getCmp() {
        return cmp;
    }

    public void setCmp(String cmp) {
        this.cmp = cmp;
    }

    public List<RewardItems> getRewards() {
        return rewards;
    }

    public void setRewards(List<RewardItems> rewards) {
        this.rewards = rewards;
    }
}
