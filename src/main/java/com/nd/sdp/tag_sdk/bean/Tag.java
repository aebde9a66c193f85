/*
 * Holds one tag record that Jackson reads from server JSON. The annotated private fields map
 * snake_case keys onto the class, unknown keys are skipped, and the two time fields pass through
 * ServerTimeDeserialize. Only getters are exposed, so values are filled during deserialization and
 * read afterwards.
 */
package com.nd.sdp.tag_sdk.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.sdp.tag_sdk.serialize.ServerTimeDeserialize;

import java.util.HashMap;
import java.util.Map;

/**
 * ignoreUnknown lets a response carry keys that have no matching field here without failing
 * deserialization.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Tag {
    public static final int TAG_STATUS_DELETE = 0; //标签已删除
    public static final int TAG_STATUS_NORMAL = 1; //标签正常

    @JsonProperty("id")
    private long mId;
    @JsonProperty("tag_name")
    private String mName;
    @JsonProperty("tag_description")
    private String mDescription;
    @JsonProperty("global_display_name") //标签在不同国家、地区、语言的显示名称
    private Map<String,Object> mGloableDisplayName;
    @JsonProperty("order_num")
    private long mOrderNum;
    @JsonProperty("tag_dimension_id")
    private long mDimensionId;
    @JsonProperty("parent_id")
    private long mParentId;
    @JsonProperty("tenant_id")
    private String mTenantId;
    /**
     * Both time fields are turned into a long by ServerTimeDeserialize rather than by Jackson's
     * default number handling.
     */
    @JsonProperty("create_time")
    @JsonDeserialize(using = ServerTimeDeserialize.class)
    private long mCreateTime;
    @JsonProperty("update_time")
    @JsonDeserialize(using = ServerTimeDeserialize.class)
    private long mUpdateTime;

    public Tag() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public long getId() {
        return mId;
    }

    public String getName() {
        return mName;
    }

    public String getDescription() {
        return mDescription;
    }

    /**
     * Builds a new map on each call by converting every non-null value with toString and dropping
     * null values, and returns an empty map, never null, when the field was absent. For example
     * {"en":"Math","fr":null,"x":3} gives {en=Math, x=3}.
     */
    public Map<String, String> getGloableDisplayName() {
        Map<String,String> names = new HashMap<>();
        if (mGloableDisplayName != null){
            for (String key : mGloableDisplayName.keySet()) {
                Object value = mGloableDisplayName.get(key);
                if (value != null){
                    names.put(key,value.toString());
                }
            }
        }
        return names;
    }

    public long getOrderNum() {
        return mOrderNum;
    }

    public long getDimensionId() {
        return mDimensionId;
    }

    public long getParentId() {
        return mParentId;
    }

    public String getTenantId() {
        return mTenantId;
    }

    public long getCreateTime() {
        return mCreateTime;
    }

    public long getUpdateTime() {
        return mUpdateTime;
    }
}
