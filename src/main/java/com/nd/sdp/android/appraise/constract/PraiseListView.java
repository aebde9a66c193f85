/*
 * Declares a praise list view that supplies a base Context, toggles refresh and load-more
 * indicators, and clears or appends PraiseList items.
 */
package com.nd.sdp.android.appraise.constract;

import android.content.Context;

import com.nd.sdp.android.appraise.base.CustomLemonView;
import com.nd.sdp.android.appraise.model.appraisal.PraiseList;

import java.util.List;

/**
 * 点赞列表相关View
 */

public interface PraiseListView extends CustomLemonView {

    Context getBaseContext();


    void setSwipeRefreshLayoutIndicator(boolean active);

    void setLoadingMoreIndicator(boolean active);

    void clearPraiseList();

    void addPraiseList(List<PraiseList.Item> itemList);

}
