// Stand-in for the weibo SDK's hot-post ranking entry.
package com.nd.android.weibo.bean.hot;

import java.io.Serializable;

public class HotWbTopInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    private String title;

    public String getTitle() {
        return title;
    }
}
