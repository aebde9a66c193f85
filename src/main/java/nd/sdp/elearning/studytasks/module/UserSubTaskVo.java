/*
 * Jackson-mapped sub-task from ClientApi.getUserSubTasks. It carries identifiers, display fields,
 * a period code, end time, status and two flags, plus the nested study detail tree.
 */
package nd.sdp.elearning.studytasks.module;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * 任务中的一个子任务：学习对象、封面、标签、周期与结束时间、是否锁定或已结束。
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class UserSubTaskVo implements Serializable {

    /**
     * sub_task_id and task_id are strings, the second matching the parent task.
     */
    @JsonProperty("sub_task_id")
    private String subTaskId;

    @JsonProperty("task_id")
    private String taskId;

    @JsonProperty("name")
    private String name;

    @JsonProperty("cover")
    private String cover;

    @JsonProperty("tag")
    private String tag;

    @JsonProperty("type")
    private String type;

    /**
     * Kept as the raw string; nothing here opens or checks it.
     */
    @JsonProperty("link")
    private String link;

    /**
     * An int period code, read as 0 when missing.
     */
    @JsonProperty("period")
    private int period;

    /**
     * A raw string; no date parsing happens here.
     */
    @JsonProperty("end_time")
    private String endTime;

    @JsonProperty("status")
    private int status;

    /**
     * ended and lock are booleans that default to false when missing.
     */
    @JsonProperty("ended")
    private boolean ended;

    @JsonProperty("lock")
    private boolean lock;

    /**
     * Root of the chapter and resource tree, or null when the JSON omits it.
     */
    @JsonProperty("user_study_detail")
    private UserStudyDetail userStudyDetail;

    public String getSubTaskId() {
        return subTaskId;
    }

    public void setSubTaskId(String subTaskId) {
        this.subTaskId = subTaskId;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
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

    /**
     * getEnded and isEnded both return the same field.
     */
    public boolean getEnded() {
        return ended;
    }

    public void setEnded(boolean ended) {
        this.ended = ended;
    }

    /**
     * getLock and isLock both return the same field.
     */
    public boolean getLock() {
        return lock;
    }

    public void setLock(boolean lock) {
        this.lock = lock;
    }

    public UserStudyDetail getUserStudyDetail() {
        return userStudyDetail;
    }

    public void setUserStudyDetail(UserStudyDetail userStudyDetail) {
        this.userStudyDetail = userStudyDetail;
    }

    public boolean isEnded() {
        return ended;
    }

    public boolean isLock() {
        return lock;
    }
}
