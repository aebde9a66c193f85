// Stand-in for the training data library's trainee model, as the train gateway returns it.
package com.nd.hy.e.train.certification.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * A user who studies a train.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TrainTrainee implements Serializable {
    @JsonProperty("user_id")
    private long userId;
    @JsonProperty("user_name")
    private String userName;

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
