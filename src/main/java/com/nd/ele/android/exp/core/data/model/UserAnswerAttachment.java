/*
 * Carries one answer attachment through Jackson, mapping the short JSON keys id, url, type and
 * name onto the fields, and skipping unknown keys when reading. A picked photo starts with only
 * its address; id, type and name are filled in later through the setters, while the address can
 * only be set through the constructor.
 */
package com.nd.ele.android.exp.core.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * A photo attached to an answer: its local (or download) address and, once uploaded, its content
 * service entry id, type ("cs_image") and file name.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class UserAnswerAttachment implements Serializable {
    @JsonProperty("id")
    private String attachmentId;
    @JsonProperty("url")
    private String attachmentUrl;
    @JsonProperty("type")
    private String attachmentType;
    @JsonProperty("name")
    private String attachmentName;

    /**
     * Lets Jackson build the object before it fills the fields.
     */
    public UserAnswerAttachment() {
    }

    public UserAnswerAttachment(String attachmentUrl) {
        this.attachmentUrl = attachmentUrl;
    }

    public String getAttachmentId() {
        return attachmentId;
    }

    public void setAttachmentId(String attachmentId) {
        this.attachmentId = attachmentId;
    }

    public String getAttachmentUrl() {
        return attachmentUrl;
    }

    public String getAttachmentType() {
        return attachmentType;
    }

    public void setAttachmentType(String attachmentType) {
        this.attachmentType = attachmentType;
    }

    public String getAttachmentName() {
        return attachmentName;
    }

    public void setAttachmentName(String attachmentName) {
        this.attachmentName = attachmentName;
    }
}
