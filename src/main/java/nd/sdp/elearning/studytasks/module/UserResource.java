/*
 * Jackson-mapped learning resource inside a chapter or sub-task.
 */
package nd.sdp.elearning.studytasks.module;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * 子任务中的一个学习资源与学习进度。
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class UserResource implements Serializable {

    /**
     * resource_id, name and type are raw strings, and fields missing from the JSON stay null.
     */
    @JsonProperty("resource_id")
    private String resourceId;

    @JsonProperty("name")
    private String name;

    @JsonProperty("type")
    private String type;

    /**
     * process is an int read from the JSON name process; a missing value reads as 0.
     */
    @JsonProperty("process")
    private int process;

    /**
     * An int code; this class does not interpret it.
     */
    @JsonProperty("status")
    private int status;

    public String getResourceId() {
        return resourceId;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getProcess() {
        return process;
    }

    public void setProcess(int process) {
        this.process = process;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
