/*
 * Lets the user add the quiz on this page to their wrong-question book with one tap. The page's
 * position comes from the fragment's arguments. It is mapped to a quiz index through the shared
 * answering context, and that index is mapped to a question id through the paper's questions. The
 * button is disabled while the request runs. It is re-enabled only on failure; on success it keeps
 * the added text.
 */
package com.nd.ele.android.exp.core.player.quiz;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.nd.app.preschool.training.R;
import com.nd.ele.android.exp.core.base.BaseExpCoreFragment;
import com.nd.ele.android.exp.core.data.manager.ExpCacheManager;
import com.nd.ele.android.exp.core.data.manager.ExpConfigManager;
import com.nd.ele.android.exp.core.data.manager.ExpPaperManager;
import com.nd.ele.android.exp.core.player.paper.ExpCoreConfig;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.ele.exam.data.model.body.WrongQuestionBody;
import com.nd.hy.android.ele.exam.data.service.DataLayer;
import com.nd.hy.android.problem.core.theatre.ProblemContext;
import com.nd.hy.android.problem.util.ui.FragmentBuilder;

import rx.functions.Action1;

/**
 * The bottom button of an analysed quiz: adds the quiz to the user's wrong-question book.
 */
public class WrongQuestionBtnFragment extends BaseExpCoreFragment {
    /**
     * As in the paper player, only the session id is kept in the arguments, and the config is
     * found again through the config manager.
     */
    private static final String SESSION_ID = "SESSION_ID";

    /**
     * Read from the same argument key that newInstance puts the position under.
     */
    @Restore("quiz_position")
    private int mQuizPosition;

    private ExpCoreConfig mExpCoreConfig;
    private TextView mTvAddWrongQuestion;

    public static WrongQuestionBtnFragment newInstance(ExpCoreConfig expCoreConfig, int quizPosition) {
        // Stores the config under its session before building, since afterCreate finds it there by
        // session id.
        ExpConfigManager.getInstance().setCoreConfig(expCoreConfig);
        return FragmentBuilder.create(new WrongQuestionBtnFragment())
                .putString(SESSION_ID, expCoreConfig != null ? expCoreConfig.getSessionId() : "")
                .putInt("quiz_position", quizPosition)
                .build();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ele_exp_core_fragment_wrong_question_btn;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        mExpCoreConfig = ExpConfigManager.getInstance().getCoreConfig(
                getArguments() == null ? null : getArguments().getString(SESSION_ID));
        mTvAddWrongQuestion = findView(R.id.tv_add_wrong_question);
        mTvAddWrongQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addWrongQuestion();
            }
        });
    }

    private void addWrongQuestion() {
        ProblemContext problemContext = ExpCacheManager.getInstance().getProblemContext();
        // Does nothing, and leaves the button enabled, when there is no shared context or no
        // config.
        if (problemContext == null || mExpCoreConfig == null) {
            return;
        }
        // The page position is mapped to a quiz index first, because the question ids are looked
        // up by index.
        String questionId = ExpPaperManager.findQuizIdByIndex(problemContext.getQuizIndexByPosition(mQuizPosition));
        // Disabled before posting so that a second tap cannot send the same question again while
        // the request runs.
        mTvAddWrongQuestion.setEnabled(false);
        DataLayer.getWrongQuizService()
                .postWrongQuestions(new WrongQuestionBody(mExpCoreConfig.getSessionId(), questionId, null))
                .compose(this.<Object>transformSchedulers())
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        mTvAddWrongQuestion.setText(R.string.ele_exp_core_wrong_question_added);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Only a failure re-enables the button, so the user can retry.
                        mTvAddWrongQuestion.setEnabled(true);
                        showMessage(R.string.ele_exp_core_wrong_question_add_fail);
                    }
                });
    }
}
