/*
 * Declares what a detail view must support: a comment count, refresh and load-more indicators,
 * clearing and appending comment items, replacing the praise list, the praise button's count text
 * and state, its visibility, and toasts.
 */
package com.nd.sdp.android.appraise.constract;

import com.nd.sdp.android.appraise.base.CustomLemonView;
import com.nd.sdp.android.appraise.model.appraisal.CommentList;
import com.nd.sdp.android.appraise.model.appraisal.PraiseList;

import java.util.List;

/**
 * 点赞详情相关View
 */

public interface AppraisalDetailView extends CustomLemonView {


    void setCommentTimes(int commentTimes);

    void setSwipeRefreshLayoutIndicator(boolean isRefreshing);

    void setLoadingMoreIndicator(boolean loadingMore);

    void clearCommentList();

    void addCommentList(List<CommentList.Item> itemList);

    void setPraiseList(List<PraiseList.Item> itemList);

    void setPraiseBtn(String praiseTimes, boolean isPraise);

    void setPraiseVisible(boolean visible);

    void showToast(String message);
}
