/*
 * Shows the result of a custom exam as a result code plus either a link to a web page or a block
 * of result text, instead of a score. refreshView checks the loaded UserExam, sets the header
 * title and the result line, then chooses how to show the detail. The view getters give the base
 * class the widgets of this layout and return null for the ranking and history views. setRanking
 * and showRewardDialogFragment do nothing here.
 */
package com.nd.hy.android.e.exam.center.main.view.result.exam.custom;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.nd.app.preschool.training.R;
import com.nd.hy.android.e.exam.center.data.model.UserExam;
import com.nd.hy.android.e.exam.center.data.model.UserExamData;
import com.nd.hy.android.e.exam.center.data.model.UserRewardInfo;
import com.nd.hy.android.e.exam.center.main.common.config.ResultConfig;
import com.nd.hy.android.e.exam.center.main.view.base.schedulers.SchedulerProvider;
import com.nd.hy.android.e.exam.center.main.view.result.base.BaseResultFragment;
import com.nd.hy.android.e.exam.center.main.view.result.base.BaseResultPresenter;
import com.nd.hy.android.e.exam.center.main.view.widget.ExamSimpleHeader;
import com.nd.hy.android.e.exam.center.main.view.widget.LoadingAndTipView;
import com.nd.hy.android.problem.util.ui.FragmentBuilder;
import com.zen.android.rt.RichTextView;

public class CustomExamResultFragment extends BaseResultFragment {
    private RichTextView mTvResultTitle;
    private RichTextView mTvResult;
    private TextView mTvResultQueryDetail;

    public static CustomExamResultFragment newInstance(ResultConfig resultConfig) {
        return (CustomExamResultFragment) FragmentBuilder.create(new CustomExamResultFragment())
                .putSerializable("RESULT_CONFIG", resultConfig)
                .build();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.hyeec_fragment_custom_exam_result;
    }
    @Override
    protected BaseResultPresenter getResultPresenter() {
        return new CustomExamResultPresenter(getDataLayer().getExamCenterService(), this,
                                             SchedulerProvider.getInstance(), mResultConfig);
    }

    @Override
    protected void initView() {
        super.initView();
        mTvResultTitle = findView(R.id.tv_custom_result_title);
        mTvResult = findView(R.id.tv_custom_result);
        mTvResultQueryDetail = findView(R.id.tv_result_query_detail);
        // Puts a close icon in the header and passes the fragment itself as its click listener.
        mShHeader.bindLeftView(R.drawable.hyeec_ic_result_close_selector, null, this);
    }

    @Override
    public void refreshView(final UserExam currentUserExam) {
        // The base refresh runs first, even when currentUserExam is null.
        super.refreshView(currentUserExam);
        // A missing exam or missing exam data shows the same error and leaves the rest of the view
        // untouched.
        if (currentUserExam == null) {
            showErrorIndicator(getString(R.string.hyeec_exam_get_result_fail));
            return;
        }
        final UserExamData userExamData = currentUserExam.getUserExamData();
        if (userExamData == null) {
            showErrorIndicator(getString(R.string.hyeec_exam_get_result_fail));
            return;
        }
        mShHeader.setCenterText(currentUserExam.getName());
        String resultCode = userExamData.getResultCode();
        // An empty or null result code is shown as the none text. The formatted title is rendered
        // as HTML.
        final String title = getString(R.string.hyeec_exam_result,
                                 TextUtils.isEmpty(resultCode) ? getString(R.string.hyeec_none) : resultCode);
        mTvResultTitle.setHtmlFromString(title);
        String resultUrl = userExamData.getResultUrl();
        final String resultText = userExamData.getResultText();
        // A result URL takes priority: if both a URL and result text exist, only the link is
        // shown. If neither exists, both views keep their layout visibility.
        if (!TextUtils.isEmpty(resultUrl)) {
            // The code is appended to the URL directly, without a separator. For example,
            // ".../query?code=" with code "A12" gives ".../query?code=A12".
            resultUrl = TextUtils.isEmpty(resultCode) ? resultUrl : resultUrl + resultCode;
            mTvResultQueryDetail.setVisibility(View.VISIBLE);
            // A final copy is needed because resultUrl is reassigned and the anonymous listener
            // can only capture a final variable.
            final String finalResultUrl = resultUrl;
            mTvResultQueryDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the page in its own screen, with the exam name as the title.
                    CustomExamWebViewActivity.launch(CustomExamResultFragment.this.getContext(),
                                                     currentUserExam.getName(), finalResultUrl);
                }
            });
        } else if (!TextUtils.isEmpty(resultText)) {
            mTvResult.setVisibility(View.VISIBLE);
            String content = getString(R.string.hyeec_exam_result_detail, resultText);
            mTvResult.setHtmlFromString(content);
        }
    }

    @Override
    public void setRanking(String ranking) {

    }

    @Override
    public void showRewardDialogFragment(UserRewardInfo userRewardInfo) {

    }

    @Override
    public ExamSimpleHeader getSimpleHeader() {
        // Looks the view up again with findView on each call; nothing is cached.
        return findView(R.id.sh_header);
    }

    @Override
    public LoadingAndTipView getViewLoadingAndTip() {
        return findView(R.id.view_loading_and_tip);
    }

    @Override
    public TextView getResponseRanking() {
        // This screen returns null for the response ranking, PBL ranking and response history
        // views.
        return null;
    }

    @Override
    public TextView getPblRanking() {
        return null;
    }

    @Override
    public TextView getResponseHistory() {
        return null;
    }

    @Override
    public TextView getResponse() {
        return findView(R.id.tv_response);
    }

    @Override
    public TextView getAnalyse() {
        return findView(R.id.tv_analyse);
    }

    @Override
    public TextView getWalkthrough() {
        return findView(R.id.tv_walkthrough);
    }
}
