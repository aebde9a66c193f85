/*
 * Separates the wrong-reason chart screen from the presenter that loads and totals reason counts.
 */
package com.nd.ele.android.exp.wq.reason;

import com.nd.ele.android.exp.wq.model.PieData;

import java.util.List;

/**
 * The wrong-reason chart and its presenter.
 */
public interface ReasonAnalysisContract {
    interface View {
        void showReasonPieChart(List<PieData> pieDatas);

        void showHint(String percent, String reason);

        void setLoadingIndicator(boolean showLoading);

        void showErrorIndicator(Throwable throwable);

        void setEmptyViewVisible(boolean visible);

        /**
         * The presenter checks this before it touches the view after a load returns.
         */
        boolean isAddedFragment();
    }

    interface Presenter {
        void start();
    }
}
