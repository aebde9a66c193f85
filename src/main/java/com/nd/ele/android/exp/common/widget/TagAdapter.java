package com.nd.ele.android.exp.common.widget;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The tags of a tag flow layout and the view of each.
 */
public abstract class TagAdapter<T> {
    private final List<T> mTags;

    public TagAdapter(List<T> tags) {
        mTags = tags == null ? new ArrayList<T>() : tags;
    }

    public int getCount() {
        return mTags.size();
    }

    public T getItem(int position) {
        return mTags.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T tag);
}
