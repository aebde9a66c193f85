/*
 * Inflates a fixed divider layout for a quiz and keeps no state; the problem context, the data
 * config and both positions are ignored.
 */
package com.nd.ele.android.measure.problem.view.quiz;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.View;

import com.nd.app.preschool.training.R;
import com.nd.hy.android.problem.core.theatre.ProblemContext;
import com.nd.hy.android.problem.patterns.config.ProblemDataConfig;
import com.nd.hy.android.problem.patterns.view.quiz.QuizView;

public class ExamQuizDividerView implements QuizView {

    @LayoutRes
    protected int getLayoutId() {
        return R.layout.hyee_view_quiz_divider;
    }

    @Override
    public View onCreateView(Context ctx, ProblemContext problemContext, ProblemDataConfig problemDataConfig, int quizPosition, int subQuizPosition) {
        // Inflated with no parent, so the layout params of the XML root are dropped and the host
        // sets its own when adding the view.
        return LayoutInflater.from(ctx).inflate(getLayoutId(), null);
    }
}
