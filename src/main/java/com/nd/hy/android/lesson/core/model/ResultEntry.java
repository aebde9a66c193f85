/*
 * Jackson fills the three fields from the JSON keys named in the annotations and skips any other
 * key. A field missing from the answer keeps false, 0 or null.
 */
package com.nd.hy.android.lesson.core.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The collection service's answer: whether it worked, the collection id, the message.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ResultEntry {
    @JsonProperty("success")
    private boolean success;
    @JsonProperty("collection_id")
    private long collectionId;
    @JsonProperty("message")
    private String message;

    public boolean isSuccess() {
        return success;
    }

    /**
     * Lets a caller build an answer by hand; CollectionUtil uses it to mark the entry it returns
     * when no component answers.
     */
    public void setSuccess(boolean success) {
        this.success = success;
    }

    public long getCollectionId() {
        return collectionId;
    }

    public String getMessage() {
        return message;
    }
}
