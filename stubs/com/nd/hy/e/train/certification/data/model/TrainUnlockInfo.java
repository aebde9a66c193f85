// Stand-in for the training data library's unlock info model, as the train gateway returns it.
package com.nd.hy.e.train.certification.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * Whether the user has unlocked a train (unlock status 1) and finished its pre-trains (pre-train status).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TrainUnlockInfo implements Serializable {
    @JsonProperty("unlock_status")
    private int unlockStatus;
    @JsonProperty("pre_train_status")
    private int preTrainStatus;

    public int getUnlockStatus() {
        return unlockStatus;
    }

    public void setUnlockStatus(int unlockStatus) {
        this.unlockStatus = unlockStatus;
    }

    public int getPreTrainStatus() {
        return preTrainStatus;
    }

    public void setPreTrainStatus(int preTrainStatus) {
        this.preTrainStatus = preTrainStatus;
    }
}
