package com.nd.hy.android.e.exam.center.main.view.prepare.base;

import com.nd.hy.android.e.exam.center.data.model.ExamDetail;

/**
 * The prepare page and its presenter: the presenter fetches the exam and decides the answer
 * button; the page shows them.
 */
public interface BasePrepareContract {

    interface View {
        void showLoading();

        void showErrorTip(String message);

        void refreshView(ExamDetail examDetail);

        void setResponseBtnContent(int textRes, boolean clickable);

        void setResponseBtnContent(String text, boolean clickable);

        void showEnrollRejectOpinion(String opinionContent);

        void setEnrollComponentHintVisibility(boolean visibility);
    }

    interface Presenter {
        void getExamDetail();

        void refreshExamDetailByErrorStatus();

        void setResponseStatue(ExamDetail examDetail);

        void onResume();

        void unSubscribe();
    }
}
