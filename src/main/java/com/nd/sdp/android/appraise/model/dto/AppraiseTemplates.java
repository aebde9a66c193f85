/*
 * Holds an appraisal template as read by Gson: its identity, text and version fields, the
 * AppraiseMode list from the modes key, and an Operation from the operation key. getOperation
 * exposes that Operation.
 */
package com.nd.sdp.android.appraise.model.dto;

import com.google.gson.annotations.SerializedName;
import com.nd.sdp.android.appraise.model.appraisal.Operation;
import com.nd.sdp.imapp.fix.Hack;

import java.io.Serializable;
import java.util.List;

public class AppraiseTemplates implements Serializable {

    private static final long serialVersionUID = 442154L;
    @SerializedName("id")
    public String id;
    @SerializedName("description")
    public String description;
    @SerializedName("name")
    public String name;
    /**
     * The version is an int, so it stays 0 when the key is missing.
     */
    @SerializedName("version")
    public int version;
    @SerializedName("template_id")
    public String templateId;
    @SerializedName("modes")
    public List<AppraiseMode> appraiseModeList;
    @SerializedName("operation")
    public Operation operation;

    public AppraiseTemplates() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Returns the same instance held in the public field, so a change made through either route is
     * seen by both.
     */
    public Operation getOperation() {
        return operation;
    }
}
