package com.nd.schoollife.ui.common.process;

import android.content.Context;

import com.nd.app.preschool.training.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The icons of the comment panel's "more" grid per comment type: a comment offers pictures and @,
 * a reply only @ (the panel's item click relies on this order).
 */
public enum InputContentIconsManager {
    INSTANCE;

    public List<Integer> getIcon(Context context, InputContentViewManager.COMMENT_TYPE type) {
        if (type == InputContentViewManager.COMMENT_TYPE.COMMENT) {
            return new ArrayList<Integer>(Arrays.asList(R.drawable.forum_ic_comment_pic, R.drawable.forum_ic_comment_at));
        }
        return new ArrayList<Integer>(Arrays.asList(R.drawable.forum_ic_comment_at));
    }
}
