/*
 * Shows a pie chart of why questions were answered wrongly, filtered by the tags the caller passes
 * in. newInstance packs the filters into the fragment arguments, and the @Restore fields read them
 * back under the same keys. afterCreate binds the views first, then turns the restored tags into a
 * WrongQuestionStatParam and starts the presenter. The presenter reports back through the View
 * methods, which show loading, the chart, the hint text, the empty state or an error. A failed
 * load's retry button calls start again on the same presenter.
 */
package com.nd.ele.android.exp.wq.reason;

import android.os.Bundle;
import android.widget.TextView;

import com.nd.app.preschool.training.R;
import com.nd.ele.android.exp.common.utils.ExpLog;
import com.nd.ele.android.exp.common.widget.ExpComSimpleHeader;
import com.nd.ele.android.exp.common.widget.LoadingAndTipView;
import com.nd.ele.android.exp.data.model.wq.TagParam;
import com.nd.ele.android.exp.data.model.wq.WrongQuestionStatParam;
import com.nd.ele.android.exp.wq.base.BaseWqFragment;
import com.nd.ele.android.exp.wq.model.PieData;
import com.nd.ele.android.exp.wq.widget.PieChartView;
import com.nd.hy.android.commons.data.Restore;
import com.nd.sdp.imapp.fix.Hack;

import java.util.ArrayList;
import java.util.List;

/**
 * 错题分析-错误原因
 *
 */
public class ReasonAnalysisFragment extends BaseWqFragment implements ReasonAnalysisContract.View {

    public static final String USER_ID = "user_id";
    private static final String TAG = ReasonAnalysisFragment.class.getName() ;
    private static final String ID_PARAM = "idParam";
    private static final String QUESTION_TYPE_TAGS = "questionTypeTags";
    private static final String WRONG_REASON_TAGS = "wrongReasonTags";
    private static final String IS_MASTERED = "isMastered";
    private static final String IS_MARK_KEY = "isMarkKey";
    private static final String CHAPTER_TAG_PARAM = "chapter_tag_param";
    private static final String TITLE = "title";

    @Restore(ID_PARAM)
    private ArrayList<TagParam> mIdParam;

    @Restore(QUESTION_TYPE_TAGS)
    private ArrayList<TagParam> mQuestionTypeParam;

    @Restore(WRONG_REASON_TAGS)
    private ArrayList<TagParam> mWrongReasonParam;

    @Restore(IS_MASTERED)
    private TagParam mMasterParam;

    @Restore(IS_MARK_KEY)
    private TagParam mMarkKeyParam;

    @Restore(CHAPTER_TAG_PARAM)
    private TagParam mChapterParam;

    @Restore(USER_ID)
    private String mUserId;

    @Restore(TITLE)
    private String mTitle;

    /**
     * Created once in afterCreate; the retry listener reuses it rather than building a new one.
     */
    private ReasonAnalysisPresenter mPresenter;

    private PieChartView mPieChartView;
    private TextView mTvHint1;
    private TextView mTvWrongReasonMost;
    private LoadingAndTipView mViewLoadingAndTip;

    public ReasonAnalysisFragment() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * 创建一个新的实例
     */
    public static ReasonAnalysisFragment newInstance(ArrayList<TagParam> idParam,
                                                     ArrayList<TagParam> questionTypeParam,
                                                     ArrayList<TagParam> wrongReasonParam,
                                                     TagParam masterParam,
                                                     TagParam markKeyParam,
                                                     TagParam chapterParam,
                                                     String title,
                                                     String userId) {
        ReasonAnalysisFragment fragment = new ReasonAnalysisFragment();
        Bundle bundle = new Bundle();
        // The lists go in as parcelable lists and the single tags as serializables, so TagParam
        // has to satisfy both Bundle signatures; null arguments are stored as-is.
        bundle.putParcelableArrayList(ID_PARAM, idParam);
        bundle.putParcelableArrayList(QUESTION_TYPE_TAGS, questionTypeParam);
        bundle.putParcelableArrayList(WRONG_REASON_TAGS, wrongReasonParam);
        bundle.putSerializable(IS_MASTERED, masterParam);
        bundle.putSerializable(IS_MARK_KEY, markKeyParam);
        bundle.putSerializable(CHAPTER_TAG_PARAM, chapterParam);
        bundle.putString(TITLE, title);
        bundle.putString(USER_ID, userId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ele_exp_wq_fragment_reason;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        super.afterCreate(savedInstanceState);
        // Views must be bound before the presenter starts, because start can call back into
        // setLoadingIndicator or the chart setters, which use these fields.
        initViews();
        initPresenter();
    }

    private void initViews() {
        ExpComSimpleHeader header = (ExpComSimpleHeader) findView(R.id.esh_header);
        header.setCenterText(getString(R.string.ele_exp_wq_title_reason));
        header.bindBackAction(getActivity());

        mPieChartView = (PieChartView) findView(R.id.pcv_reason);
        // The caller's title is drawn in the middle of the pie; it may be null if none was passed.
        mPieChartView.setCenterTitle(mTitle);
        mTvHint1 = (TextView) findView(R.id.tv_hint1);
        mTvWrongReasonMost = (TextView) findView(R.id.tv_wrong_reason_most);
        mViewLoadingAndTip = (LoadingAndTipView) findView(R.id.view_loading_and_tip);
    }

    private void initPresenter() {
        mPresenter = new ReasonAnalysisPresenter(getDataLayer(), createWrongQuestionStatParam(), this);
        mPresenter.start();
    }

    private WrongQuestionStatParam createWrongQuestionStatParam() {
        // A missing master or mark-key tag leaves the flag null instead of false. Boolean.valueOf
        // accepts "true" in any case, and any other text, including null, gives false.
        Boolean isMastered = null, isMarkKey = null;
        if (mMasterParam != null) {
            isMastered = Boolean.valueOf(mMasterParam.getValue());
        }
        if (mMarkKeyParam != null) {
            isMarkKey = Boolean.valueOf(mMarkKeyParam.getValue());
        }

        // The id tags and the chapter tag are merged into one list. For example, two id tags plus
        // a chapter tag give three entries, and with neither present the list is empty rather than
        // null.
        List<TagParam> questionTags = new ArrayList<>();
        if (mIdParam != null) {
            questionTags.addAll(mIdParam);
        }

        if (mChapterParam != null) {
            questionTags.add(mChapterParam);
        }

        // The wrong-reason tags are passed through unchanged and may be null, unlike the question
        // types, which are converted to integers first.
        WrongQuestionStatParam wrongQuestionStatParam = new WrongQuestionStatParam(mUserId, isMastered, isMarkKey
                , getQuestionTypes(mQuestionTypeParam), mWrongReasonParam, questionTags);
        return wrongQuestionStatParam;
    }

    private List<Integer> getQuestionTypes(List<TagParam> tagParams) {
        // Returns null, not an empty list, when no type tags were given.
        List<Integer> questionTypes = null;
        if (tagParams != null && !tagParams.isEmpty()) {
            questionTypes = new ArrayList<>(tagParams.size());
            for (TagParam tagParam : tagParams) {
                try {
                    // A value that is not a number, including a null value, is logged and skipped.
                    // For example, values "1", "x" and "3" give [1, 3]. If every value is bad, the
                    // result is an empty list.
                    questionTypes.add(Integer.valueOf(tagParam.getValue()));
                } catch (NumberFormatException e) {
                    ExpLog.e(TAG, e.toString());
                }
            }
        }
        return questionTypes;
    }

    @Override
    public void showReasonPieChart(List<PieData> pieDatas) {
        mPieChartView.setPieDataList(pieDatas);
    }

    @Override
    public void showHint(String percent, String reason) {
        // The percent string is substituted into the resource's format argument. The reason goes
        // into a separate TextView.
        mTvHint1.setText(getString(R.string.ele_exp_wq_reason_hint1, percent));
        mTvWrongReasonMost.setText(reason);
    }

    @Override
    public void setLoadingIndicator(boolean showLoading) {
        if (showLoading) {
            mViewLoadingAndTip.showLoadingView();
        } else {
            mViewLoadingAndTip.dismissLoadingView();
        }
    }

    @Override
    public void showErrorIndicator(Throwable throwable) {
        // The retry listener restarts the same presenter, so the request is rebuilt from the same
        // WrongQuestionStatParam.
        mViewLoadingAndTip.showFail(throwable, new LoadingAndTipView.ClickRetryListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onRetry() {
                if (mPresenter != null) {
                    mPresenter.start();
                }
            }
        });
    }

    @Override
    public void setEmptyViewVisible(boolean visible) {
        if (visible) {
            mViewLoadingAndTip.showEmpty();
        } else {
            // Hiding the empty state uses the same dismiss call as hiding the loading view.
            mViewLoadingAndTip.dismissLoadingView();
        }
    }

    @Override
    public boolean isAddedFragment() {
        // Reports Fragment.isAdded() so callers can check the fragment is still attached before
        // touching its views.
        return isAdded();
    }
}
