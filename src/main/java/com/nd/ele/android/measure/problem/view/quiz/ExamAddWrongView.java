/*
 * Shows a button that adds the current quiz to the user's wrong-question list. A click builds a
 * WrongQuestionBody from the cached config's session id and source and from the quiz id found by
 * position. The service call runs on the io scheduler and its result is delivered on the main
 * thread, where a toast reports either success or the error message. Rapid double clicks are
 * ignored.
 */
package com.nd.ele.android.measure.problem.view.quiz;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.nd.app.preschool.training.R;
import com.nd.ele.android.measure.problem.common.config.MeasureProblemConfig;
import com.nd.ele.android.measure.problem.inject.ExamDataLayerHelper;
import com.nd.ele.android.measure.problem.manager.ExamCacheManager;
import com.nd.ele.android.measure.problem.manager.ExamPaperManager;
import com.nd.hy.android.ele.exam.data.model.body.WrongQuestionBody;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.hy.android.problem.core.theatre.ProblemContext;
import com.nd.hy.android.problem.patterns.config.ProblemDataConfig;
import com.nd.hy.android.problem.patterns.view.quiz.QuizView;
import com.nd.hy.android.problem.util.ui.FastClickUtil;
import com.nd.hy.android.problem.util.ui.ToastUtil;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ExamAddWrongView implements QuizView {
    private int mQuizPosition;
    private ProblemContext mProblemContext;
    private TextView mTvAddWrong;

    public ExamAddWrongView() {
    }

    @Override
    public View onCreateView(Context context,
                             ProblemContext problemContext,
                             ProblemDataConfig dataConfig,
                             int quizPosition,
                             int subQuizPosition) {
        mProblemContext = problemContext;
        mQuizPosition = quizPosition;
        final View inflate = LayoutInflater.from(context).inflate(getLayoutId(), null);
        mTvAddWrong = (TextView) inflate.findViewById(R.id.tv_add_wrong_quiz);
        mTvAddWrong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!FastClickUtil.isFastDoubleClick()) {
                    handleAddWrongClick();
                }
            }
        });
        return inflate;
    }

    private void handleAddWrongClick() {
        MeasureProblemConfig problemConfig = ExamCacheManager.getInstance().getMeasureProblemConfig();
        // The quiz position is passed directly as the index for the quiz-id lookup.
        String quizId = ExamPaperManager.getQuizIdByIndex(mQuizPosition);
        WrongQuestionBody wrongQuestionBody = new WrongQuestionBody(problemConfig.getSessionId(),
                quizId, problemConfig.getSource());
        // Observing on the main thread lets both callbacks show their toasts from the UI thread.
        ExamDataLayerHelper.INSTANCE.getWrongQuizService().postWrongQuestions(wrongQuestionBody)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Object>() {
                               @Override
                               public void call(Object o) {
                                   ToastUtil.toast(AppContextUtil.getContext(), AppContextUtil.getContext().getString(R.string.hyee_add_success));
                               }
                           },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                // The toast shows the throwable's own message text.
                                ToastUtil.toast(AppContextUtil.getContext(), throwable.getMessage());
                            }
                        });
    }

    private int getLayoutId() {
        return R.layout.hyee_view_quiz_add_error;
    }
}
