package com.nd.android.weiboui.bean.multipicture;

/**
 * One picture of a multi-picture post: the path it is shown from.
 */
public class MultiPicBean {
    private String showPath;

    public MultiPicBean() {
    }

    public MultiPicBean(String showPath) {
        this.showPath = showPath;
    }

    public String getShowPath() {
        return showPath;
    }

    public void setShowPath(String showPath) {
        this.showPath = showPath;
    }
}
