// Stand-in for the training data library's source info model, as the train gateway returns it.
package com.nd.hy.e.train.certification.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * The train's favourite state for the user: whether it is collected and the collection's id.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SourceInfo implements Serializable {
    @JsonProperty("isfav")
    private boolean isfav;
    @JsonProperty("fav_id")
    private long favId;

    public boolean isfav() {
        return isfav;
    }

    public void setIsfav(boolean isfav) {
        this.isfav = isfav;
    }

    public long getFavId() {
        return favId;
    }

    public void setFavId(long favId) {
        this.favId = favId;
    }
}
