/*
 * Declares the two sides of the wrong-question list screen. The View renders lists, loading and
 * footer states, dialogs and navigation, while the Presenter reacts to user actions and owns the
 * query. The view also reports its item count back, which the presenter uses as the offset of the
 * next page.
 */
package com.nd.ele.android.exp.wq.wqlist;

import com.nd.ele.android.exp.data.model.UserExamSession;
import com.nd.ele.android.exp.data.model.wq.SortParam;
import com.nd.ele.android.exp.data.model.wq.TagParam;
import com.nd.ele.android.exp.data.model.wq.TagStat;
import com.nd.ele.android.exp.data.model.wq.WrongQuestion;
import com.nd.ele.android.exp.wq.model.WrongQuestionConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * The wrong-question list and its presenter.
 */
public interface WqListContract {
    interface View {
        void refreshCurrentMaterial(int index);

        void showLatestWqList(List<WrongQuestion> wrongQuestions);

        void showMoreWrongQuestions(List<WrongQuestion> wrongQuestions);

        /**
         * WqListPresenter passes this count as the offset of the next page, so it should count
         * only the questions already loaded.
         */
        int getItemCount();

        /**
         * Receives WqListPresenter's codes: 1 load failed, 2 no more, 3 more to load, 4 for an
         * empty list.
         */
        void setRecyclerViewBottomState(int state);

        void setLoadingIndicator(boolean showLoading);

        void setRefreshing(boolean refreshing);

        void showErrorIndicator(Throwable throwable);

        void setEmptyViewVisible(boolean visible);

        void showToastMessage(String msg);

        void showToastMessage(int id);

        void showProgressDialog(boolean visible);

        void jumpToWrongRedo(UserExamSession userExamSession);

        void jumpToSimilarDo(UserExamSession userExamSession);

        void showCatalogueDialog(TagParam tagParam, TagParam selectedParam);

        void showReasonAnalysisActivity(ArrayList<TagParam> idParam, ArrayList<TagParam> questionTypeParam,
                                        ArrayList<TagParam> wrongReasonParam, TagParam masterParam,
                                        TagParam markKeyParam, TagParam chapterParam, String title);

        void showWrongQuestionDetail(ArrayList<WrongQuestion> wrongQuestions, int currentIndex, int total,
                                     WrongQuestionConfig config);

        ArrayList<WrongQuestion> getWrongQuestions();

        void showMaterialChoiceDialog(int current);
    }

    interface Presenter {
        void start();

        void unSubscribe();

        void loadLeastWqList();

        void loadMoreData();

        void selectMaterial(int index);

        void handleMaterialBtnClick();

        void onReasonAnalysisBtnClick();

        void onCatalogueBtnClick();

        void onSimilarBtnClick();

        void onWrongRedoBtnClick();

        void onListItemClick(ArrayList<WrongQuestion> wrongQuestions, int position);

        /**
         * In WqListPresenter these three setters only store the new values; the list changes on
         * the next loadLeastWqList call.
         */
        void setSortParams(List<SortParam> sortParams);

        void setConditions(Boolean isMastered, Boolean isMarkKey, ArrayList<TagStat> questionTypeTags,
                           ArrayList<TagStat> wrongReasonTags, String startTime, String endTime);

        void setChapterParam(TagParam chapterParam);
    }
}
