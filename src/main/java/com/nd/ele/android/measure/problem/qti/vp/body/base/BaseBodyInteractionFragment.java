/*
 * Base fragment for one quiz page whose body is a courseware item: it shows the item's title and
 * an enter button that opens either an English oral exercise or an interactive player. afterCreate
 * binds the views, has the subclass create mPresenter, then starts it. showQuiz parses the quiz
 * content for mPosition into a CourseWareObject, shows its title and posts a body-load-finished
 * event. It also runs when a prepare-ready event names this fragment's position, and the presenter
 * is unsubscribed in onStop.
 */
package com.nd.ele.android.measure.problem.qti.vp.body.base;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.nd.app.preschool.training.R;
import com.nd.ele.android.measure.problem.base.BasePbmFragment;
import com.nd.ele.android.measure.problem.common.config.MeasureProblemConfig;
import com.nd.ele.android.measure.problem.common.helper.EnOralHelper;
import com.nd.ele.android.measure.problem.manager.ExamCodeTable;
import com.nd.ele.android.measure.problem.qti.vp.body.interaction.BodyICPlayerActivity;
import com.nd.ele.android.measure.problem.qti.vp.widget.LoadingAndTipView;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.bus.ann.ReceiveEvents;
import com.nd.hy.android.commons.data.ObjectMapperUtils;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.commons.util.Ln;
import com.nd.hy.android.ele.exam.data.model.CourseWareObject;
import com.nd.hy.android.problem.core.model.quiz.Quiz;
import com.nd.hy.android.problem.core.theatre.ProblemContext;
import com.nd.hy.android.problem.patterns.view.widget.PbmRichTextView;

import java.io.IOException;

public abstract class BaseBodyInteractionFragment extends BasePbmFragment implements BodyContract.View {

    private LoadingAndTipView mViewLoadingAndTip;
    private PbmRichTextView mRtvContent;
    protected TextView mTvEnter;
    /**
     * Set only by showQuiz after a successful parse. Until then it stays null, which makes the
     * enter button do nothing.
     */
    private CourseWareObject mCourseWareObject;

    /**
     * These are filled under the given keys by the Restore annotation, and mPosition picks which
     * quiz in the context this fragment shows.
     */
    @Restore("PROBLEM_CONTEXT")
    protected ProblemContext mProblemContext;
    @Restore("MEASURE_PROBLEM_CONFIG")
    protected MeasureProblemConfig mMeasureProblemConfig;
    @Restore("PROBLEM_POSITION")
    protected int mPosition;

    protected BaseBodyPresenter mPresenter;

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        Ln.d("position: " + mPosition);
        // Views are bound before the presenter starts, because callbacks such as
        // setLoadingIndicator use mViewLoadingAndTip.
        initView();
        initPresenter();
        mPresenter.start();
    }

    /**
     * Subclasses must assign mPresenter here, since afterCreate calls start on it right after.
     */
    protected abstract void initPresenter();

    @Override
    public void showQuiz() {
        setLoadingIndicator(false);
        Quiz quiz = mProblemContext.getQuiz(mPosition);
        // With no quiz at this position nothing is shown and no load-finished event is posted, but
        // the loading view is already dismissed.
        if (quiz != null) {
            try {
                // If readValue throws IOException, the trace is printed and mCourseWareObject
                // keeps its previous value.
                mCourseWareObject = ObjectMapperUtils.getMapperInstance().readValue(quiz.getContent(), CourseWareObject.class);
                if (mCourseWareObject != null) {
                    mRtvContent.setHtmlFromString(mCourseWareObject.getTitle());
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Posted for any non-null quiz, even when parsing failed.
            EventBus.postEvent("ele.measure.problem.ON_BODY_LOAD_FINISHED");
        }
    }

    @ReceiveEvents(name = "ele.measure.problem.ON_PREPARE_QUIZ_READY")
    public void onPrepareQuizReady(int preparePosition) {
        Ln.d("onPrepareQuizReady mPosition: %1$s; preparePosition: %2$s", mPosition, preparePosition);
        // Each page fragment receives this event, so only the one whose position matches clears
        // the sticky copy and shows its quiz.
        if (preparePosition == mPosition) {
            EventBus.clearStickyEvents("ele.measure.problem.ON_PREPARE_QUIZ_READY");
            showQuiz();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Guards the case where mPresenter was never assigned.
        if (mPresenter != null) {
            mPresenter.unSubscribe();
        }
    }

    private void initView() {
        mViewLoadingAndTip = (LoadingAndTipView) findView(R.id.view_loading_and_tip);
        mRtvContent = (PbmRichTextView) findView(R.id.rtv_content);
        mTvEnter = (TextView) findView(R.id.tv_enter);
        mTvEnter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the courseware's resource type; if the content never parsed,
                // mCourseWareObject is null when this runs and the tap does nothing.
                if (mCourseWareObject == null) {
                    return;
                }
                // The resource type chooses the target: an English oral type goes to the
                // subclass's enterEnOral, and any other type opens the IC player.
                if (ExamCodeTable.isEnOral(mCourseWareObject.getResType())) {
                    enterEnOral();
                } else {
                    enterICPlayer();
                }
            }
        });
    }

    protected abstract void enterEnOral();

    /**
     * The exam id, session id and position are passed so the player opens this same quiz.
     */
    protected void enterICPlayer() {
        BodyICPlayerActivity.launch(getContext(),
                mMeasureProblemConfig.getExamId(),
                mMeasureProblemConfig.getSessionId(),
                mPosition);
    }


    @Override
    public final void showToast(String msg) {
        showMessage(msg);
    }

    @Override
    public void setLoadingIndicator(boolean active) {
        if (active) {
            mViewLoadingAndTip.showLoadingView();
            // Setting a listener makes the view clickable, so taps during loading land on it
            // rather than on views beneath.
            mViewLoadingAndTip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        } else {
            mViewLoadingAndTip.dismissLoadingView();
        }
    }

    @Override
    public void showErrorIndicator(String msg) {
        // The same widget shows the error icon and message in place of the loading view.
        mViewLoadingAndTip.showTipView(R.drawable.hyee_ic_error, msg);
    }

    /**
     * These callbacks do nothing in this base class, and subclasses can override them.
     */
    @Override
    public void setSubmitAnswerLoadingIndicator(boolean active) {

    }

    @Override
    public void showResponseResult() {
    }

    @Override
    public void showBottomView() {

    }

    @Override
    public void nextQuiz() {
    }

    @Override
    public void showUndoDialog() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // EnOralHelper is told on every destroy of this fragment, whether or not an oral exercise
        // was opened.
        EnOralHelper.onDestroy();
    }
}
