// Stand-in for the weibo SDK's scope of posts: a scope type and id (public square, a circle, a group,
// ...) and the branch (list kind) a request comes from; kept in the weibo_circle_list table.
package com.nd.android.weibo.bean.user;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
@DatabaseTable(tableName = "weibo_circle_list")
public class MicroblogScope implements Serializable {
    private static final long serialVersionUID = 1L;
    public static final String TYPE_PUBLIC = "public";
    public static final String TYPE_CIRCLE = "circle";

    @DatabaseField(id = true, columnName = "id")
    @JsonProperty("id")
    public String id = "";
    @DatabaseField(columnName = "scope_type")
    @JsonProperty("scope_type")
    public String scopeType = TYPE_PUBLIC;
    @DatabaseField(columnName = "scope_id")
    @JsonProperty("scope_id")
    public String scopeId = "";
    @DatabaseField(columnName = "scope_extend")
    @JsonProperty("scope_extend")
    public String scopeExtend = "";
    @DatabaseField(columnName = "scope_name")
    @JsonProperty("scope_name")
    public String scopeName = "";
    @DatabaseField(columnName = "branch")
    @JsonProperty("branch")
    public int branch;
    @DatabaseField(columnName = "request_from_id")
    public long requestFromId;

    public boolean isPublicScope() {
        return TYPE_PUBLIC.equals(scopeType);
    }

    public boolean isCircleScope() {
        return TYPE_CIRCLE.equals(scopeType);
    }
}
