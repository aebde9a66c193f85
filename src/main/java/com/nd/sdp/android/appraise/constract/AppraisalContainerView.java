/*
 * Declares what a summary view built on CustomLemonView must offer: three separate star statistics
 * slots, a loading flag, an error message, showing or hiding the appraise entrance, and a tab
 * layout built from a TabWrapper and AppraiseTemplates.
 */
package com.nd.sdp.android.appraise.constract;

import com.nd.sdp.android.appraise.base.CustomLemonView;
import com.nd.sdp.android.appraise.model.appraisal.StartAppraisalStatistics;
import com.nd.sdp.android.appraise.model.dto.AppraiseTemplates;
import com.nd.sdp.android.appraise.model.wrapper.TabWrapper;

/**
 * 点赞展示View
 */

public interface AppraisalContainerView extends CustomLemonView {


    void showFirstStarStatistics(StartAppraisalStatistics StartAppraisalStatistics);

    void showSecondStarStatistics(StartAppraisalStatistics StartAppraisalStatistics);


    void setLoadingIndicator(boolean active);

    void showErrorIndicator(String errMsg);

    void hideAppraiseEntrance();

    void showAppraiseEntrance();

    void showThirdStarStatistics(StartAppraisalStatistics statistics);

    void showTabLayout(TabWrapper tabWrapper, AppraiseTemplates appraiseTemplates);
}
