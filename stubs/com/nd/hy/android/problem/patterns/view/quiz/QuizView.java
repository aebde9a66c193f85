// Stand-in for the problem engine's quiz view: a part of a quiz's page (above or below the quiz) that
// the engine asks for its view.
package com.nd.hy.android.problem.patterns.view.quiz;

import android.content.Context;
import android.view.View;

import com.nd.hy.android.problem.core.theatre.ProblemContext;
import com.nd.hy.android.problem.patterns.config.ProblemDataConfig;

public interface QuizView {
    View onCreateView(Context context, ProblemContext problemContext, ProblemDataConfig dataConfig,
                      int quizPosition, int subQuizPosition);
}
