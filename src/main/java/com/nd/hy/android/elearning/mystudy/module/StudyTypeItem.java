package com.nd.hy.android.elearning.mystudy.module;

/**
 * The kinds of object a my-study list item stands for.
 */
public final class StudyTypeItem {
    public static final int TYPE_PUBLIC_COURSE = 1;
    public static final int TYPE_TRAIN = 2;

    private StudyTypeItem() {
    }
}
