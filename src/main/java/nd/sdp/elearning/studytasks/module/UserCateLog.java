/*
 * Jackson-mapped chapter node of a recursive tree. Each node has its own resources, and children
 * holds further UserCateLog nodes, so the depth is whatever the JSON nests.
 */
package nd.sdp.elearning.studytasks.module;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 子任务中的一个章节：名称、资源与下级章节。
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class UserCateLog implements Serializable {

    @JsonProperty("name")
    private String name;

    @JsonProperty("resources")
    private ArrayList<UserResource> resources;

    /**
     * Null when absent, so code walking the tree checks both lists before descending.
     */
    @JsonProperty("children")
    private ArrayList<UserCateLog> children;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ArrayList<UserResource> getResources() {
        return resources;
    }

    public void setResources(ArrayList<UserResource> resources) {
        this.resources = resources;
    }

    public ArrayList<UserCateLog> getChildren() {
        return children;
    }

    public void setChildren(ArrayList<UserCateLog> children) {
        this.children = children;
    }
}
