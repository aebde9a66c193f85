package com.nd.hy.android.elearning.mystudy.common;

/**
 * Told which row of a list was tapped.
 */
public interface OnItemClickListener {
    void onItemClick(int position);
}
