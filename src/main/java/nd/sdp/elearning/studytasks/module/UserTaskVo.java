/*
 * Jackson-mapped user task. ClientApi returns it in task lists and details, and also sends it as
 * the body of setReadStatus, so it is serialized as well as read. Each field is bound to its
 * snake_case JSON name, and unknown fields are ignored when reading.
 */
package nd.sdp.elearning.studytasks.module;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * 用户的一个必修任务：任务信息、要求、状态、时间、是否已读与进度，缓存在表 user_task_vo 中。
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class UserTaskVo implements Serializable {

    /**
     * user_task_id is the path key the ClientApi methods use for one task.
     */
    @JsonProperty("user_task_id")
    private String userTaskId;

    @JsonProperty("task_id")
    private String taskId;

    /**
     * A long; a missing value reads as 0.
     */
    @JsonProperty("user_id")
    private long userId;

    @JsonProperty("task_name")
    private String taskName;

    @JsonProperty("task_intro")
    private String taskIntro;

    @JsonProperty("task_cover")
    private String taskCover;

    /**
     * An int read from order_require; this class does not interpret it.
     */
    @JsonProperty("order_require")
    private int orderRequire;

    /**
     * sub_task_count and finished_sub_task_count are separate server counts; nothing here checks
     * one against the other.
     */
    @JsonProperty("sub_task_count")
    private int subTaskCount;

    @JsonProperty("status")
    private int status;

    /**
     * All four time fields are raw strings, with no parsing or time zone handling here.
     */
    @JsonProperty("start_time")
    private String startTime;

    @JsonProperty("end_time")
    private String endTime;

    @JsonProperty("start_learn_time")
    private String startLearnTime;

    @JsonProperty("last_learn_time")
    private String lastLearnTime;

    /**
     * An int, not a boolean, because the JSON name is_read carries a number.
     */
    @JsonProperty("is_read")
    private int isRead;

    /**
     * The field name differs from the JSON name, so the annotation alone ties it to
     * finished_sub_task_count.
     */
    @JsonProperty("finished_sub_task_count")
    private int finishSubTaskCount;

    /**
     * A progress value given by the server; it is not worked out from the two counts.
     */
    @JsonProperty("process")
    private int process;

    public String getUserTaskId() {
        return userTaskId;
    }

    public void setUserTaskId(String userTaskId) {
        this.userTaskId = userTaskId;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public String getTaskIntro() {
        return taskIntro;
    }

    public void setTaskIntro(String taskIntro) {
        this.taskIntro = taskIntro;
    }

    public String getTaskCover() {
        return taskCover;
    }

    public void setTaskCover(String taskCover) {
        this.taskCover = taskCover;
    }

    public int getOrderRequire() {
        return orderRequire;
    }

    public void setOrderRequire(int orderRequire) {
        this.orderRequire = orderRequire;
    }

    public int getSubTaskCount() {
        return subTaskCount;
    }

    public void setSubTaskCount(int subTaskCount) {
        this.subTaskCount = subTaskCount;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getStartLearnTime() {
        return startLearnTime;
    }

    public void setStartLearnTime(String startLearnTime) {
        this.startLearnTime = startLearnTime;
    }

    public String getLastLearnTime() {
        return lastLearnTime;
    }

    public void setLastLearnTime(String lastLearnTime) {
        this.lastLearnTime = lastLearnTime;
    }

    public int getIsRead() {
        return isRead;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }

    public int getFinishSubTaskCount() {
        return finishSubTaskCount;
    }

    public void setFinishSubTaskCount(int finishSubTaskCount) {
        this.finishSubTaskCount = finishSubTaskCount;
    }

    public int getProcess() {
        return process;
    }

    public void setProcess(int process) {
        this.process = process;
    }
}
