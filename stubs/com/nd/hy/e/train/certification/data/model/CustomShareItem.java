// Stand-in for the training data library's custom share items model, as the train gateway returns it.
package com.nd.hy.e.train.certification.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

/**
 * The extra entries that the app adds to the share panel.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CustomShareItem implements Serializable {
    @JsonProperty("app_share")
    private List<ShareItem> appShare;

    public List<ShareItem> getAppShare() {
        return appShare;
    }

    public void setAppShare(List<ShareItem> appShare) {
        this.appShare = appShare;
    }
}
