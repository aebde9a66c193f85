/*
 * Shows one quiz in analysis mode in the shared web-view body and adds an add-to-wrong-book row
 * below it. newInstance packs the problem context, config and position under the keys
 * BaseBodyFragment restores. afterCreate builds the views through the base class, then creates and
 * starts an AnalyseBodyPresenter bound to this fragment. The presenter then drives the display
 * through the BodyContract.View callbacks implemented here and in the base class.
 */
package com.nd.ele.android.measure.problem.qti.vp.body.analyse;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.app.preschool.training.R;
import com.nd.ele.android.measure.problem.common.config.MeasureProblemConfig;
import com.nd.ele.android.measure.problem.qti.vp.body.base.BaseBodyFragment;
import com.nd.hy.android.problem.core.model.answer.Answer;
import com.nd.hy.android.problem.core.theatre.ProblemContext;
import com.nd.hy.android.problem.util.ui.FragmentBuilder;

public class AnalyseBodyFragment extends BaseBodyFragment {

    private LinearLayout mLlAddWrong;
    private TextView mTvAddWrong;

    public static AnalyseBodyFragment newInstance(ProblemContext problemContext,
                                                  MeasureProblemConfig measureProblemConfig,
                                                  int position) {
        // The argument keys must match the @Restore names in BaseBodyFragment, or the context,
        // config and position stay unset when the fragment is created.
        return (AnalyseBodyFragment) FragmentBuilder.create(new AnalyseBodyFragment())
                .putSerializable("PROBLEM_CONTEXT", problemContext)
                .putSerializable("MEASURE_PROBLEM_CONFIG", measureProblemConfig)
                .putInt("PROBLEM_POSITION", position)
                .build();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.hyee_fragment_analyse_body;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        super.afterCreate(savedInstanceState);
        // The presenter is built only after super.afterCreate has bound the views, so callbacks
        // triggered by start() find them ready.
        initPresenter();
        mPresenter.start();
    }

    @Override
    protected void initView() {
        // Runs first so the web view and loading overlay are bound before the add-wrong views are
        // looked up.
        super.initView();
        mTvAddWrong = (TextView) findView(R.id.tv_add_wrong_quiz);
        mLlAddWrong = (LinearLayout) findView(R.id.ll_add_to_error_book);
        initAddWrongBtn();
    }

    private void initAddWrongBtn() {
        mTvAddWrong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.addWrongQuiz();
            }
        });
    }

    @Override
    public void showBottomView() {
        Answer answer = mProblemContext.getUserAnswer(mPosition);
        // The add-to-wrong-book row shows only when an answer exists for this position, that
        // answer is marked right, and the config has a source; a null answer or a null source
        // hides it.
        if (answer != null && answer.isRight() && mMeasureProblemConfig.getSource() != null) {
            mLlAddWrong.setVisibility(View.VISIBLE);
        } else {
            mLlAddWrong.setVisibility(View.GONE);
        }
    }

    @Override
    public void showResponseResult() {
    }

    @Override
    public void setSubmitAnswerLoadingIndicator(boolean active) {
    }

    @Override
    public void nextQuiz() {

    }

    @Override
    public void showUndoDialog() {

    }

    private void initPresenter() {
        mPresenter = new AnalyseBodyPresenter(mProblemContext, mPosition, this, mMeasureProblemConfig);
    }
}
