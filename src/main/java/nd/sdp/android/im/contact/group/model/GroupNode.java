/*
 * A Jackson bean that nests the server's Group under group_info and keeps the user's grade, role
 * id and message setting for it as ints. The snake_case getters and setters match the JSON keys,
 * so the same names are used for reading and writing. Unknown keys are ignored.
 */
package nd.sdp.android.im.contact.group.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import nd.sdp.android.im.sdk.group.Group;

/**
 * A group the user belongs to, with the user's grade, role and message setting in it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class GroupNode {
    /**
     * The nested JSON object is parsed as a full Group. It stays null if the key is missing.
     */
    @JsonProperty("group_info")
    private Group group_info;
    @JsonProperty("member_grade")
    private int member_grade;
    @JsonProperty("member_role_id")
    private int member_role_id;
    /**
     * The key msg_config maps to groupMessageConfig, unlike the other fields, whose Java names
     * match their keys.
     */
    @JsonProperty("msg_config")
    private int groupMessageConfig;

    public Group getGroup_info() {
        return group_info;
    }

    public void setGroup_info(Group group_info) {
        this.group_info = group_info;
    }

    public int getMember_grade() {
        return member_grade;
    }

    public void setMember_grade(int member_grade) {
        this.member_grade = member_grade;
    }

    public int getMember_role_id() {
        return member_role_id;
    }

    public void setMember_role_id(int member_role_id) {
        this.member_role_id = member_role_id;
    }

    public int getGroupMessageConfig() {
        return groupMessageConfig;
    }

    public void setGroupMessageConfig(int groupMessageConfig) {
        this.groupMessageConfig = groupMessageConfig;
    }
}
