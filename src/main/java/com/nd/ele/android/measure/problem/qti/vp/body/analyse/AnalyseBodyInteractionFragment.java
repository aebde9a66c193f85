/*
 * Shows an interactive courseware quiz in analysis mode. The base class renders the quiz title and
 * the enter button, and this subclass supplies the AnalyseBodyPresenter and the EnOral branch of
 * that button. newInstance stores the context, config and position under the keys the base class
 * restores.
 */
package com.nd.ele.android.measure.problem.qti.vp.body.analyse;

import android.os.Bundle;

import com.nd.app.preschool.training.R;
import com.nd.ele.android.measure.problem.common.config.MeasureProblemConfig;
import com.nd.ele.android.measure.problem.common.helper.EnOralHelper;
import com.nd.ele.android.measure.problem.common.helper.ExamGoPageHelper;
import com.nd.ele.android.measure.problem.qti.data.manager.QtiPaperManager;
import com.nd.ele.android.measure.problem.qti.vp.body.base.BaseBodyInteractionFragment;
import com.nd.hy.android.problem.core.theatre.ProblemContext;
import com.nd.hy.android.problem.util.ui.FragmentBuilder;

public class AnalyseBodyInteractionFragment extends BaseBodyInteractionFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.hyee_fragment_analyse_body_interaction;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        super.afterCreate(savedInstanceState);
    }

    public static AnalyseBodyInteractionFragment newInstance(ProblemContext problemContext, MeasureProblemConfig measureProblemConfig, int position) {
        return (AnalyseBodyInteractionFragment) FragmentBuilder.create(new AnalyseBodyInteractionFragment())
                .putSerializable("PROBLEM_CONTEXT", problemContext)
                .putSerializable("MEASURE_PROBLEM_CONFIG", measureProblemConfig)
                .putInt("PROBLEM_POSITION", position)
                .build();
    }

    @Override
    protected void enterEnOral() {
        // The EnOral helper is initialised with the context, config and position before the page
        // is opened. The quiz id comes from QtiPaperManager by the same position index.
        EnOralHelper.init(mProblemContext,
                mMeasureProblemConfig,
                mPosition);
        ExamGoPageHelper.toEnOralAnalyse(getContext(), QtiPaperManager.getQuizIdByIndex(mPosition));
    }

    @Override
    protected void initPresenter() {
        // This is the same presenter the web-view analysis body uses, so isDone and addWrongQuiz
        // behave the same here.
        mPresenter = new AnalyseBodyPresenter(mProblemContext, this.mPosition, this, mMeasureProblemConfig);
    }

}
