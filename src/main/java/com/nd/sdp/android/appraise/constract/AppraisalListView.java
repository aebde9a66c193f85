/*
 * Declares the list view's contract: it exposes a Context, sets labels, toggles refresh and
 * load-more indicators, appends or clears appraisal pages, updates the praise button from a count
 * string and flag, and shows toasts, an error message or an empty state.
 */
package com.nd.sdp.android.appraise.constract;

import android.content.Context;

import com.nd.sdp.android.appraise.base.CustomLemonView;
import com.nd.sdp.android.appraise.model.appraisal.AppraisalList;
import com.nd.sdp.android.appraise.model.appraisal.LabelVo;

import java.util.List;

/**
 * 点赞列表相关View
 */

public interface AppraisalListView extends CustomLemonView {


    Context getContext();

    void setLabels(List<LabelVo> labels);


    void setLoadingIndicator(boolean refreshing);

    void setLoadingMoreIndicator(boolean loadingMore);

    void addAppraisalList(AppraisalList appraisalList);

    void clearAppraisalList();

    /**
     * 点赞相关
     */
    void setPraiseBtn(String praiseTimes, boolean isPraise);

    void showToast(String message);


    void showErrorIndicator(String errorMsg);

    void showEmpty();
}
