package com.nd.hy.android.sdp.qa.constant.sort;

import com.nd.hy.android.sdp.qa.view.model.QuestionTarget;

/**
 * A filter entry for one target (a class and its chapter) the questions are asked on.
 */
public class TargetSortItem extends SortItem {

    private final String customId;
    private final String targetId;

    private TargetSortItem(String itemName, String customId, String targetId) {
        super(itemName, 3, null);
        this.customId = customId;
        this.targetId = targetId;
    }

    public static TargetSortItem build(QuestionTarget target) {
        return new TargetSortItem(target.getTargetName(), target.getCustomId(), target.getTargetId());
    }

    public String getCustomId() {
        return customId;
    }

    public String getTargetId() {
        return targetId;
    }
}
