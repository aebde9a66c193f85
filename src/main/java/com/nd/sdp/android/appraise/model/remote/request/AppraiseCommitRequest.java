/*
 * Holds the request body for submitting an appraisal, written by Gson. It carries ids and names
 * for the business, template, object and user, plus counters, a creation time, status, anonymity
 * and picture flags, and an untyped data list.
 */
package com.nd.sdp.android.appraise.model.remote.request;

import com.google.gson.annotations.SerializedName;
import com.nd.sdp.imapp.fix.Hack;

import java.io.Serializable;
import java.util.List;

/**
 * 评价上传
 */
public class AppraiseCommitRequest implements Serializable {
    private static final long serialVersionUID = 451545L;

    @SerializedName("id")
    public String id;
    @SerializedName("biz_id")
    public String bizId;
    @SerializedName("biz_template_id")
    public String bizTemplateId;
    @SerializedName("object_id")
    public String objectId;
    @SerializedName("object_name")
    public String objectName;
    @SerializedName("user_id")
    public String userId;
    @SerializedName("user_name")
    public String userName;
    /**
     * The JSON key is priase_times, spelled exactly as written here. Changing the string changes
     * the key that Gson reads and writes.
     */
    @SerializedName("priase_times")
    public int praiseTimes;
    @SerializedName("comment_times")
    public int commentTimes;
    @SerializedName("create_time")
    public String createTime;
    @SerializedName("status")
    public int status;
    @SerializedName("anonymous")
    public int anonymous;//是否匿名，0 不匿名，1 匿名
    /**
     * Because the list is declared as List<Object>, Gson writes each element using its runtime
     * type. On reading, it yields generic maps, lists, strings and numbers rather than typed
     * models.
     */
    @SerializedName("data")
    public List<Object> appraiseData;

    @SerializedName("has_picture")
    public int hasPicture;

    public AppraiseCommitRequest() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }
}
