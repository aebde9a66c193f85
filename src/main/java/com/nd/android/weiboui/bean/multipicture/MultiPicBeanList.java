/*
 * Holds a post's pictures in order. The list starts empty, so getMultiPicBeans returns a list
 * unless a caller sets null.
 */
package com.nd.android.weiboui.bean.multipicture;

import java.util.ArrayList;
import java.util.List;

/**
 * The pictures of a multi-picture post, in order.
 */
public class MultiPicBeanList {
    /**
     * setMultiPicBeans replaces this list with the caller's list instead of copying into it.
     */
    private List<MultiPicBean> multiPicBeans = new ArrayList<MultiPicBean>();

    public List<MultiPicBean> getMultiPicBeans() {
        return multiPicBeans;
    }

    public void setMultiPicBeans(List<MultiPicBean> multiPicBeans) {
        this.multiPicBeans = multiPicBeans;
    }
}
