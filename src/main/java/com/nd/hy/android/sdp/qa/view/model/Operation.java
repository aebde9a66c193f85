package com.nd.hy.android.sdp.qa.view.model;

import java.io.Serializable;

/**
 * What the user did to a question ("type_focus", "type_adopt", "type_reply", "type_edit",
 * "type_delete"), handed back to the screen that opened it.
 */
public class Operation implements Serializable {
    private String questionId;
    private String operationType;

    public Operation(String questionId, String operationType) {
        this.questionId = questionId;
        this.operationType = operationType;
    }

    public String getQuestionId() {
        return questionId;
    }

    public String getOperationType() {
        return operationType;
    }

    public void setOperationType(String operationType) {
        this.operationType = operationType;
    }
}
