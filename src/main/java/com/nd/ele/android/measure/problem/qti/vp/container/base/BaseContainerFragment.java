/*
 * Base of the paper screen. A pager holds one body fragment per quiz in the problem context, a
 * title bar shows the position out of the count, and a loading and tip view covers the pager while
 * the presenter loads. The presenter fills mProblemContext and calls showProblem, which installs
 * the adapter. Later bus events move the pager, rebuild it, or show the title bar once the first
 * body has loaded. Subclasses supply the body fragment for each position and the back action;
 * mPresenter is not set in this class.
 */
package com.nd.ele.android.measure.problem.qti.vp.container.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.nd.app.preschool.training.R;
import com.nd.ele.android.measure.problem.base.BasePbmFragment;
import com.nd.ele.android.measure.problem.common.config.MeasureProblemConfig;
import com.nd.ele.android.measure.problem.manager.ExamCacheManager;
import com.nd.ele.android.measure.problem.qti.vp.widget.LoadingAndTipView;
import com.nd.ele.android.measure.problem.qti.vp.widget.ProblemViewPager;
import com.nd.hy.android.commons.bus.ann.ReceiveEvents;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.problem.core.theatre.ProblemContext;

/**
 * Base of the paper containers: a title bar with the quiz position, and a pager with one quiz body
 * per quiz shown. The presenter loads the paper into the problem context, then showProblem fills
 * the pager; the title bar shows once the first body is drawn.
 */
public abstract class BaseContainerFragment extends BasePbmFragment implements ContainerContract.View {

    @Restore("MEASURE_PROBLEM_CONFIG")
    protected MeasureProblemConfig mMeasureProblemConfig;
    /**
     * Each fragment instance owns a fresh context, and a presenter reaches it through
     * getProblemContext.
     */
    protected ProblemContext mProblemContext = new ProblemContext();
    protected ContainerContract.Presenter mPresenter;
    protected ProblemViewPager mVpProblem;
    /** True until a body is drawn after the quizzes were (re)set; then the title bar shows. */
    protected boolean mFirstLoadQuizFinish = true;

    private TextView mTvQuizPosition;
    private LoadingAndTipView mViewLoadingAndTip;

    protected abstract BasePbmFragment getBodyFragment(int position, MeasureProblemConfig bodyConfig);

    protected abstract void onBackPressed();

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // Publishes the config to the shared ExamCacheManager before the views are set up.
        ExamCacheManager.getInstance().setMeasureProblemConfig(mMeasureProblemConfig);
        initView();
    }

    protected void initView() {
        mVpProblem = findView(R.id.vp_problem);
        mTvQuizPosition = findView(R.id.tv_quiz_position);
        mViewLoadingAndTip = findView(R.id.view_loading_and_tip);
        View back = findView(R.id.iv_back);
        // A layout without a back icon is allowed; then only the system Back key, routed by
        // MeasureProblemActivity, reaches onBackPressed.
        if (back != null) {
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }
        // Swiping to a page updates the title text through onQuizPositionChange, which subclasses
        // may extend.
        mVpProblem.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                onQuizPositionChange(position);
            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();
        // Subscriptions are cleared only when the activity is finishing, so a page that is merely
        // stopped, e.g. sent to the background, keeps its loads running.
        if (mPresenter != null && getActivity() != null && getActivity().isFinishing()) {
            mPresenter.unSubscribe();
        }
    }

    @Override
    public ProblemContext getProblemContext() {
        return mProblemContext;
    }

    @Override
    public int getCurrentPosition() {
        return mVpProblem.getCurrentItem();
    }

    @Override
    public void setLoadingIndicator(boolean active) {
        // Both indicator methods do nothing when the layout has no loading view.
        if (mViewLoadingAndTip == null) {
            return;
        }
        if (active) {
            mViewLoadingAndTip.showLoadingView();
        } else {
            mViewLoadingAndTip.dismissLoadingView();
        }
    }

    @Override
    public void showErrorIndicator(String msg) {
        if (mViewLoadingAndTip != null) {
            mViewLoadingAndTip.showTipView(R.drawable.hyee_ic_error, msg);
        }
    }

    @Override
    public void showProblem() {
        setLoadingIndicator(false);
        // Installs a new adapter instead of notifying the old one, so the pager reads getCount
        // again from the context.
        mVpProblem.setAdapter(new BodyAdapter());
    }

    /** The title bar of the quiz at a position; the subclasses add their buttons. */
    protected void showTitleBar(int position) {
        updateTitleBarQuizPosition(position);
    }

    protected void onQuizPositionChange(int position) {
        updateTitleBarQuizPosition(position);
    }

    protected void updateTitleBarQuizPosition(int position) {
        if (mTvQuizPosition != null) {
            // Shown one-based: position 0 of 10 quizzes is formatted with 1 and 10.
            mTvQuizPosition.setText(getString(R.string.hyee_quiz_position, position + 1,
                    mProblemContext.getCurrentQuizCount()));
        }
    }

    @ReceiveEvents(name = "ele.measure.problem.ON_BODY_LOAD_FINISHED")
    private void onBodyLoadFinished() {
        // isAdded drops events that arrive after the fragment has left its activity, and the flag
        // limits this to the first body that loads.
        if (mFirstLoadQuizFinish && isAdded()) {
            mFirstLoadQuizFinish = false;
            showTitleBar(mVpProblem.getCurrentItem());
        }
    }

    @ReceiveEvents(name = "ele.measure.problem.CHANGE_QUIZ_POSITION")
    private void onChangeQuizPosition(int position) {
        // Positions outside 0 to count minus 1 are ignored, e.g. 10 when the context has 10
        // quizzes.
        if (isAdded() && position >= 0 && position < mProblemContext.getCurrentQuizCount()) {
            mVpProblem.setCurrentItem(position);
        }
    }

    /** The quizzes shown changed (as between all and error analyse): the pager starts again. */
    @ReceiveEvents(name = "qti.problem.ON_RESET_PROBLEM")
    private void onResetProblem(int position) {
        if (isAdded()) {
            // A fresh adapter makes the pager drop its old bodies; the position is set afterwards
            // so it applies to the new count.
            mVpProblem.setAdapter(new BodyAdapter());
            mVpProblem.setCurrentItem(position);
        }
    }

    private class BodyAdapter extends FragmentStatePagerAdapter {
        BodyAdapter() {
            super(getChildFragmentManager());
        }

        @Override
        public Fragment getItem(int position) {
            // Every body gets the same config object as the container.
            return getBodyFragment(position, mMeasureProblemConfig);
        }

        @Override
        public int getCount() {
            return mProblemContext.getCurrentQuizCount();
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE marks every page as stale on a data change, so bodies are rebuilt
            // instead of kept at positions whose quiz may have changed.
            return PagerAdapter.POSITION_NONE;
        }
    }
}
