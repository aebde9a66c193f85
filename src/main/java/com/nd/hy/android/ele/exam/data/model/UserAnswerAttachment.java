package com.nd.hy.android.ele.exam.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * A photo attached to an exam answer: its local (or download) address and, once uploaded, its content
 * service entry id.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class UserAnswerAttachment implements Serializable {
    @JsonProperty("id")
    private String attachmentId;
    @JsonProperty("url")
    private String attachmentUrl;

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
}
