/*
 * Shows a task's introduction text in a scroll view, or an empty-state panel when the text is
 * blank. The layout comes from getLayoutId, and afterCreate binds the view fields once. The text
 * then arrives as an event named ELE_TASK_EVENT_SEND_TASK_INTRO, and onReceiveTaskIntro chooses
 * between empty mode and text mode. Null checks drop events that arrive before the views are bound
 * or while the fragment has no activity.
 */
package nd.sdp.elearning.studytasks.view.tasknew;

import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.app.preschool.training.R;
import com.nd.hy.android.commons.bus.ann.ReceiveEvents;
import com.nd.sdp.imapp.fix.Hack;

import nd.sdp.elearning.studytasks.utils.EmptyDataStringUtil;
import nd.sdp.elearning.studytasks.utils.LinkUtil;
import nd.sdp.elearning.studytasks.view.base.BaseFragment;

/**
 * 任务介绍
 */
public class TaskIntroFragment extends BaseFragment {


    /**
     * These view fields stay null until initView runs from afterCreate, which is why each handler
     * checks them before use.
     */
    private TextView mTvTaskIntro;
    private RelativeLayout mEmptyContainer;
    private ProgressBar mProgressBar;
    private ImageView mIvStatus;
    private TextView mTvEmpty;
    private TextView mTvRetry;
    private NestedScrollView mNsvCommon;

    public TaskIntroFragment() {
        // Required empty public constructor
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.el_task_detail_intro_fragment;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        initView();
    }

    /**
     * init fragment component
     */
    private void initView() {
        mTvTaskIntro = (TextView) findViewCall(R.id.tv_task_intro);
        mEmptyContainer = (RelativeLayout) findViewCall(R.id.vg_empty_container);
        mProgressBar = (ProgressBar) findViewCall(R.id.pb_empty_loader);
        mIvStatus = (ImageView) findViewCall(R.id.iv_status);
        mTvEmpty = (TextView) findViewCall(R.id.tv_empty);
        mTvRetry = (TextView) findViewCall(R.id.tv_retry);
        mNsvCommon = (NestedScrollView) findViewCall(R.id.nsv_common);

    }


    /**
     * @return A new instance of fragment TaskIntroFragment.
     */
    public static TaskIntroFragment newInstance() {
        TaskIntroFragment fragment = new TaskIntroFragment();
        return fragment;
    }

    @ReceiveEvents(name = "ELE_TASK_EVENT_SEND_TASK_INTRO")
    private void onReceiveTaskIntro(Object taskIntro) {
        // A payload that fails this guard is dropped without retry, so the view keeps whatever
        // state it had.
        if (taskIntro != null && getActivity() != null && mNsvCommon != null && mTvTaskIntro != null) {
            // The payload is cast to String, so any other type throws ClassCastException. A blank
            // string takes the empty branch: the panel shows, the background turns white and the
            // text is hidden.
            if (TextUtils.isEmpty((String) taskIntro)) {
                showEmptyView();
                mNsvCommon.setBackgroundColor(getResources()
                        .getColor(R.color.el_task_white_primary));
                mTvTaskIntro.setVisibility(View.GONE);
            } else {
                hideLoading();
                mNsvCommon.setBackgroundColor(getResources()
                        .getColor(R.color.color10));
                mTvTaskIntro.setVisibility(View.VISIBLE);
                // Setting LinkMovementMethod on the next line is what lets taps on the links built
                // by LinkUtil.getUrlLink reach them.
                mTvTaskIntro.setText(LinkUtil.getUrlLink(getContext(), (String) taskIntro));
                mTvTaskIntro.setMovementMethod(LinkMovementMethod.getInstance());
            }
        }
    }


    /**
     * Hides the whole container, which covers both the spinner and the empty message.
     */
    public void hideLoading() {
        if (mEmptyContainer != null && getActivity() != null) {
            mEmptyContainer.setVisibility(View.GONE);
        }
    }

    public void showEmptyView() {
        // Only mEmptyContainer is checked, because initView binds all the fields in one pass.
        if (getActivity() != null && mEmptyContainer != null) {
            mEmptyContainer.setVisibility(View.VISIBLE);
            mProgressBar.setVisibility(View.GONE);
            mTvEmpty.setText(EmptyDataStringUtil.get());
            mIvStatus.setImageResource(R.drawable.ele_esv_icon_empty);
            mIvStatus.setVisibility(View.VISIBLE);
            mTvRetry.setVisibility(View.GONE);
        }
    }

}
