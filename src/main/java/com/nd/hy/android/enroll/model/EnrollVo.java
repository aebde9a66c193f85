/*
 * Holds a unit's enroll settings as Gson parses them from the JSON keys in the annotations. The
 * fields are boxed, so a key that is missing from the response stays null rather than becoming 0.
 */
package com.nd.hy.android.enroll.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The enroll settings of a unit: number and time limits, audit and form.
 */
public class EnrollVo implements Serializable {
    /**
     * EnrollInfoFragment shows no limit line when this is null or 0.
     */
    @SerializedName("enroll_num_limit")
    private Integer enrollNumLimit;
    /**
     * This and the next two type fields are read as flags: only the value 1 turns on the setting's
     * line.
     */
    @SerializedName("enroll_time_limit_type")
    private Integer enrollTimeLimitType;
    @SerializedName("enroll_audit_type")
    private Integer enrollAuditType;
    @SerializedName("enroll_form_type")
    private Integer enrollFormType;

    public Integer getEnrollNumLimit() {
        return enrollNumLimit;
    }

    public Integer getEnrollTimeLimitType() {
        return enrollTimeLimitType;
    }

    public Integer getEnrollAuditType() {
        return enrollAuditType;
    }

    public Integer getEnrollFormType() {
        return enrollFormType;
    }
}
