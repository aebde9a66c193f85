/*
 * Jackson-mapped top of a sub-task's study tree. children holds the UserCateLog chapters, and
 * resources holds the items that sit directly under the sub-task.
 */
package nd.sdp.elearning.studytasks.module;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 子任务的学习明细：章节与资源。
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class UserStudyDetail implements Serializable {

    /**
     * Both lists are concrete ArrayLists and are null when absent.
     */
    @JsonProperty("children")
    private ArrayList<UserCateLog> children;

    @JsonProperty("resources")
    private ArrayList<UserResource> resources;

    public ArrayList<UserCateLog> getChildren() {
        return children;
    }

    public void setChildren(ArrayList<UserCateLog> children) {
        this.children = children;
    }

    public ArrayList<UserResource> getResources() {
        return resources;
    }

    public void setResources(ArrayList<UserResource> resources) {
        this.resources = resources;
    }
}
