/*
 * Observable holder for whether study has started, plus the Context it was created with.
 * setStartStudyYet stores the flag and fires a property change, so a binding that observes this
 * object updates the bottom bar without being set again.
 */
package com.nd.ele.android.note.model;

import android.content.Context;
import android.databinding.BaseObservable;
import android.databinding.Bindable;

import com.nd.ele.android.note.BR;

/**
 * 课程笔记页底部“写笔记”栏：开始学习后才可写笔记。
 */
public class CourseTabBottomViewModel extends BaseObservable {

    private final Context mContext;
    private boolean mStartStudyYet;

    public CourseTabBottomViewModel(Context context, boolean startStudyYet) {
        mContext = context;
        mStartStudyYet = startStudyYet;
    }

    public Context getContext() {
        return mContext;
    }

    @Bindable
    public boolean isStartStudyYet() {
        return mStartStudyYet;
    }

    public void setStartStudyYet(boolean startStudyYet) {
        mStartStudyYet = startStudyYet;
        notifyPropertyChanged(BR.startStudyYet);
    }
}
