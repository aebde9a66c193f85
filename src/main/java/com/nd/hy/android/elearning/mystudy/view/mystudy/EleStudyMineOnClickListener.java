package com.nd.hy.android.elearning.mystudy.view.mystudy;

import com.nd.hy.android.elearning.mystudy.module.EleStudyListItem;

/**
 * Told of taps in a my-study list: an item, its last course, the "load more" row.
 */
public interface EleStudyMineOnClickListener {
    void onItemClick(EleStudyListItem entity);

    void onItemLastCourseClick(EleStudyListItem entity);

    void onBottomLoadMoreClick();
}
