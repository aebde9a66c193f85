/*
 * Holds the three values an answer-attachment upload needs, either read from JSON or built with
 * the three-argument constructor; there are only getters, so after construction the fields change
 * only through Jackson.
 */
package com.nd.hy.android.ele.exam.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * Where an exam's answer attachments are uploaded: the content service session and folder, and the exam.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class UploadInfo implements Serializable {
    @JsonProperty("session")
    private String session;
    @JsonProperty("path")
    private String path;
    @JsonProperty("exam_id")
    private String examId;

    /**
     * The empty constructor lets Jackson create the object before it fills the annotated fields.
     */
    public UploadInfo() {
    }

    public UploadInfo(String session, String path, String examId) {
        this.session = session;
        this.path = path;
        this.examId = examId;
    }

    public String getSession() {
        return session;
    }

    public String getPath() {
        return path;
    }

    public String getExamId() {
        return examId;
    }
}
