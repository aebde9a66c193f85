package com.nd.hy.android.e.exam.center.main.view.result.base;

import android.content.Context;

import com.nd.hy.android.e.exam.center.data.model.UserExam;
import com.nd.hy.android.e.exam.center.data.model.UserRewardInfo;
import com.nd.hy.android.e.exam.center.main.common.type.ExamTimeZoneType;

/**
 * The result page and its presenter: the presenter fetches the session and its exam and decides
 * the buttons; the page shows them.
 */
public interface ResultContract {

    interface View {
        void setLoadingIndicator(boolean active);

        void showErrorIndicator(String message);

        void setData(UserExam userExam, ExamTimeZoneType examTimeZoneType);

        void refreshView(UserExam userExam);

        void setRanking(String ranking);

        void showPblRankingBtn(String rewardTemplateId);

        void showWalkthroughBtn();

        void showShareBtn();

        void setResponseBtnVisibility(int visibility);

        void setResponseBtnContent(String text, boolean clickable);

        void showRewardDialogFragment(UserRewardInfo rewardInfo);
    }

    interface Presenter {
        void start();

        void unSubscribe();

        void handleShareBtnClick(Context context);
    }
}
