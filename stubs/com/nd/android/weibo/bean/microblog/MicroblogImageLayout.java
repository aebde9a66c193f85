// Stand-in for the weibo SDK's multi-picture layout template entry: the CS dentry of its zip.
package com.nd.android.weibo.bean.microblog;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class MicroblogImageLayout implements Serializable {
    @JsonProperty("layout_uri")
    private String layoutUri;
    @JsonProperty("photo_num")
    private int photoNum;

    public String getLayoutUri() {
        return layoutUri;
    }

    public int getPhotoNum() {
        return photoNum;
    }
}
