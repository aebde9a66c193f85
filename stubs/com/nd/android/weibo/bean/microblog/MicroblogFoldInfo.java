// Stand-in for the weibo SDK's folded-posts marker of a list.
package com.nd.android.weibo.bean.microblog;

import java.io.Serializable;

public class MicroblogFoldInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    private int count;

    public int getCount() {
        return count;
    }
}
