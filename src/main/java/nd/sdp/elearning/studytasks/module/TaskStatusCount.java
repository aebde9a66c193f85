/*
 * Jackson-mapped pair of a task status code and how many tasks have it.
 */
package nd.sdp.elearning.studytasks.module;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * 某状态下的任务数量（随事件发给任务首页）。
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TaskStatusCount implements Serializable {

    /**
     * Both fields are ints, so missing values read as 0.
     */
    @JsonProperty("status")
    private int status;

    @JsonProperty("count")
    private int count;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
