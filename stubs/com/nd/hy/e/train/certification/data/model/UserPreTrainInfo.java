// Stand-in for the training data library's user pre-train model, as the train gateway returns it.
package com.nd.hy.e.train.certification.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * A pre-train and whether the user finished it (user train status 0: not finished).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class UserPreTrainInfo implements Serializable {
    @JsonProperty("pre_train")
    private PreTrainDetail preTainDetail;
    @JsonProperty("user_train_status")
    private int userTrainStatus;

    public PreTrainDetail getPreTainDetail() {
        return preTainDetail;
    }

    public void setPreTainDetail(PreTrainDetail preTainDetail) {
        this.preTainDetail = preTainDetail;
    }

    public int getUserTrainStatus() {
        return userTrainStatus;
    }

    public void setUserTrainStatus(int userTrainStatus) {
        this.userTrainStatus = userTrainStatus;
    }
}
