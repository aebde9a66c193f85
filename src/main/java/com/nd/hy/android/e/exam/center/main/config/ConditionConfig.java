package com.nd.hy.android.e.exam.center.main.config;

import java.io.Serializable;

/**
 * A filter handed to the exam list by another page: the tag to list exams of, and the sort order
 * (0 comprehensive, 1 newest, 2 hottest).
 */
public class ConditionConfig implements Serializable {
    private final String mTagId;
    private final int mSortType;

    public ConditionConfig(String tagId, int sortType) {
        mTagId = tagId;
        mSortType = sortType;
    }

    public int getSortType() {
        return mSortType;
    }

    public String getTagId() {
        return mTagId;
    }
}
