// Stand-in for one rank list setting of the e-learning frame: its type ("person"...), whether it is
// open (1), and its page URL and URL kind (1: an app page URI).
package com.nd.hy.android.frame.data.model;

public class RankConfigItem {
    private String type;
    private int status;
    private int urlType;
    private String rankUrl;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getUrlType() {
        return urlType;
    }

    public void setUrlType(int urlType) {
        this.urlType = urlType;
    }

    public String getRankUrl() {
        return rankUrl;
    }

    public void setRankUrl(String rankUrl) {
        this.rankUrl = rankUrl;
    }
}
