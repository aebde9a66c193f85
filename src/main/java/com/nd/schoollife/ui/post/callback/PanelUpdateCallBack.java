package com.nd.schoollife.ui.post.callback;

import com.nd.schoollife.bussiness.bean.ThreadInfoBean;

/**
 * The page around the comment panel, told when the thread it comments on has changed.
 */
public interface PanelUpdateCallBack {
    void updateCommentInfo(ThreadInfoBean threadInfo);
}
