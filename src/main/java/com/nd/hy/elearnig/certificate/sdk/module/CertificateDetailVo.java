/*
 * Holds one certificate's full detail as read from JSON, with each snake_case key mapped onto a
 * field by @JsonProperty and keys the class does not know skipped. There are only getters, so
 * values come from deserialization alone. Any int key missing from the JSON leaves its field at 0.
 */
package com.nd.hy.elearnig.certificate.sdk.module;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

/**
 * A certificate and the user's state in it. Status: 0 not got and may apply, 1 not got and may not
 * apply, 2 applied and pending, 3 applied successfully, 4 applying failed, 5 got.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CertificateDetailVo implements Serializable {
    @JsonProperty("id")
    private String id;
    @JsonProperty("name")
    private String name;
    @JsonProperty("introduction")
    private String introduction;
    @JsonProperty("photo_url")
    private String photoUrl;
    @JsonProperty("html")
    private String html;
    /**
     * Read against the codes in the class comment. A response without this key leaves 0.
     */
    @JsonProperty("status")
    private int status;
    @JsonProperty("is_entity")
    private int isEntity;
    /**
     * Kept as the int the JSON sends. It is 0 when the key is absent.
     */
    @JsonProperty("need_upload_photo")
    private int needUploadPhoto;
    /**
     * Shipping details of the paper copy. They stay null whenever the JSON omits them.
     */
    @JsonProperty("express_name")
    private String expressName;
    @JsonProperty("express_number")
    private String expressNumber;
    /**
     * Null unless the response carries it.
     */
    @JsonProperty("rejected_reason")
    private String rejectedReason;
    @JsonProperty("certificate_number")
    private String certificateNumber;
    /**
     * Kept as the raw text from the JSON. Nothing here parses it as a date.
     */
    @JsonProperty("generate_time")
    private String generateTime;
    @JsonProperty("appraise_total")
    private int appraiseTotal;
    /**
     * BusinessComponentUtils.jumpToAppraise takes a value under this same name and places it in
     * the biz_id of the appraisal link.
     */
    @JsonProperty("custom_type")
    private String customType;
    /**
     * Null when the key is absent. PageResultCertificateVo's items, by contrast, start as an empty
     * list.
     */
    @JsonProperty("apply_condition_list")
    private List<ApplyCondition> applyConditionList;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public String getHtml() {
        return html;
    }

    public int getStatus() {
        return status;
    }

    /** 1 where a paper copy is sent, 0 where it is not. */
    public int getIsEntity() {
        return isEntity;
    }

    public int getNeedUploadPhoto() {
        return needUploadPhoto;
    }

    public String getExpressName() {
        return expressName;
    }

    public String getExpressNumber() {
        return expressNumber;
    }

    public String getRejectedReason() {
        return rejectedReason;
    }

    public String getCertificateNumber() {
        return certificateNumber;
    }

    public String getGenerateTime() {
        return generateTime;
    }

    public int getAppraiseTotal() {
        return appraiseTotal;
    }

    public String getCustomType() {
        return customType;
    }

    /**
     * Returns the field itself, so changes made to the returned list reach this object.
     */
    public List<ApplyCondition> getApplyConditionList() {
        return applyConditionList;
    }
}
