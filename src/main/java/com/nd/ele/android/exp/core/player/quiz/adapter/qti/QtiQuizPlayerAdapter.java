/*
 * Draws one QTI quiz: its rich text, an editable answer box, and an analysis line. getQuizView
 * must run first, since it sets the position and views that the other methods act on; before that,
 * both return at once. Typing writes the text into the context's answer for that position and
 * announces the change. refreshAnswer writes back without an echo, using a guard flag. Outside
 * answering, or once the quiz shows its result, the box is locked and the mark and right answer
 * appear.
 */
package com.nd.ele.android.exp.core.player.quiz.adapter.qti;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.nd.app.preschool.training.R;
import com.nd.ele.android.exp.core.data.manager.ExpCodeTableManager;
import com.nd.ele.android.exp.core.player.paper.ExpCoreConfig;
import com.nd.ele.android.exp.core.player.quiz.adapter.base.QuizPlayerAdapter;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.problem.core.model.answer.Answer;
import com.nd.hy.android.problem.core.model.quiz.Quiz;
import com.nd.hy.android.problem.core.theatre.ProblemContext;
import com.nd.hy.android.problem.patterns.view.widget.PbmRichTextView;

import java.io.Serializable;

/**
 * Shows a QTI quiz: its text and an answer box. Each change of the answer goes into the quiz's
 * user answer and is told to the quiz page; outside answering the answer is read only and its
 * mark, where it was marked, shows.
 */
public class QtiQuizPlayerAdapter extends QuizPlayerAdapter {
    /**
     * The position of the last quiz made; the watcher, refresh and analysis all act on it.
     */
    private int mPosition;
    private EditText mEtAnswer;
    private TextView mTvAnalyse;
    /**
     * True only while refreshAnswer sets the text, so that the watcher ignores that change.
     */
    private boolean mIsRefreshing;

    public QtiQuizPlayerAdapter(Context context, ProblemContext problemContext, ExpCoreConfig expCoreConfig) {
        super(context, problemContext, expCoreConfig);
    }

    @Override
    public View getQuizView(final int position) {
        mPosition = position;
        Quiz quiz = mProblemContext.getQuiz(position);
        if (quiz == null) {
            // With no quiz, the views stay unset, and later refreshes or analyses do nothing.
            return null;
        }
        View view = LayoutInflater.from(mContext).inflate(R.layout.ele_exp_core_view_qti_quiz, null);
        ((PbmRichTextView) view.findViewById(R.id.tv_quiz_content)).setHtmlFromString(quiz.getContent());
        mEtAnswer = (EditText) view.findViewById(R.id.et_quiz_answer);
        mTvAnalyse = (TextView) view.findViewById(R.id.tv_quiz_analyse);
        // Fills the saved answer before the watcher is added, so the first fill is not written
        // back or announced.
        refreshAnswer();
        mEtAnswer.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (mIsRefreshing) {
                    return;
                }
                // Creates the answer if the user has none yet, then stores the whole current text
                // on every change.
                mProblemContext.getUserAnswerIfNullCreate(mPosition).setContent(s.toString());
                EventBus.postEvent("ele.exp.core.ON_ANSWER_CHANGE", mPosition);
            }
        });
        // Outside answering, or when the quiz asks to show its result, the analysis appears as
        // soon as the view is made.
        if (!mProblemContext.isResponseType(position) || quiz.isShowResult()) {
            showAnalyseResult();
        }
        // Posted to the main looper, so the finished event goes out after this view has been
        // returned.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                EventBus.postEvent("ele.exp.core.ON_QUIZ_LOAD_FINISHED", position);
            }
        });
        return view;
    }

    @Override
    public void showAnalyseResult() {
        if (mTvAnalyse == null) {
            return;
        }
        // Locking the box keeps an analysed answer from being changed.
        mEtAnswer.setEnabled(false);
        Answer answer = mProblemContext.getUserAnswer(mPosition);
        Quiz quiz = mProblemContext.getQuiz(mPosition);
        Serializable rightAnswer = quiz == null ? null : quiz.getSerialExpand("EXPAND_ANSWER");
        // Right or wrong only where the answer was marked; an unmarked one shows the answer alone.
        String result = answer == null || !answer.isSubmitted() && answer.getResult() == 0 ? null
                : mContext.getString(answer.isRight() || answer.getResult() == ExpCodeTableManager.RESULT_RIGHT
                ? R.string.ele_exp_core_analyse_right : R.string.ele_exp_core_analyse_wrong);
        if (rightAnswer != null) {
            String line = mContext.getString(R.string.ele_exp_core_analyse_answer, rightAnswer);
            // A marked answer with a right answer gives two lines, the mark and then the answer;
            // an unmarked one gives only the answer line.
            result = result == null ? line : result + "\n" + line;
        }
        mTvAnalyse.setText(result);
        mTvAnalyse.setVisibility(View.VISIBLE);
    }

    @Override
    public void refreshAnswer() {
        if (mEtAnswer == null) {
            return;
        }
        Answer answer = mProblemContext.getUserAnswer(mPosition);
        // A missing answer or null content shows as an empty box.
        String content = answer == null || answer.getContent() == null ? "" : answer.getContent();
        // Skips setText when the box already matches, so the box is not reset for no change.
        if (!content.equals(mEtAnswer.getText().toString())) {
            mIsRefreshing = true;
            mEtAnswer.setText(content);
            mIsRefreshing = false;
        }
    }
}
