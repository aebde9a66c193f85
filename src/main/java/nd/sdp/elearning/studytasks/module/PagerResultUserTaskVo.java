/*
 * Jackson-mapped page of user tasks, returned by ClientApi.getUserTasks; unknown JSON fields are
 * ignored.
 */
package nd.sdp.elearning.studytasks.module;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

/**
 * 一页任务：总数与本页任务。
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PagerResultUserTaskVo implements Serializable {

    /**
     * The server's count under the JSON name total. It is separate from items.size(), since the
     * request asks for one page by offset and limit.
     */
    @JsonProperty("total")
    private int totalCount;

    /**
     * Null when the JSON has no items field.
     */
    @JsonProperty("items")
    private List<UserTaskVo> items;

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public List<UserTaskVo> getItems() {
        return items;
    }

    public void setItems(List<UserTaskVo> items) {
        this.items = items;
    }
}
