/*
 * Shows a dialog where the user types a question title while similar existing questions are
 * searched and listed below the editor. Each text edit restarts a timer in SearchTextWatcher; when
 * it fires, startSearch on the UI thread requests the first page, and remoteData merges replies
 * into mTempDatas (everything fetched) and mDatas (what the list shows). generateData decides
 * which slice of the fetched items becomes visible. Tapping the footer fetches the next page when
 * the footer is in its "load more" state. Confirm may run a censor check first, then hands the
 * typed text to OnConfirmListener and dismisses the dialog.
 */
package com.nd.hy.android.sdp.qa.view.qa.search;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.app.preschool.training.R;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.hy.android.sdp.qa.censor.GlobalCensorDelegate;
import com.nd.hy.android.sdp.qa.config.EleQaConfig;
import com.nd.hy.android.sdp.qa.view.base.BaseDialogFragment;
import com.nd.hy.android.sdp.qa.view.model.QuestionList;
import com.nd.hy.android.sdp.qa.view.qa.detail.QuestionDetailActivity;
import com.nd.hy.android.sdp.qa.view.utils.AccessibilityUtils;
import com.nd.hy.android.sdp.qa.view.utils.BuryPointUtil;
import com.nd.hy.android.sdp.qa.view.utils.CloudAtlasManager;
import com.nd.hy.android.sdp.qa.view.utils.InputMethodManageUtil;
import com.nd.hy.android.sdp.qa.view.widget.RecyclerViewHeaderFooterAdapter;
import com.nd.module_texteditor.framework.censor.action.CensorProgressListener;
import com.nd.module_texteditor.framework.censor.result.CensorResult;
import com.nd.module_texteditor.ui.CensorTextEditor;
import com.nd.module_texteditor_censor_plugin.sdk.DefaultCensorDialogBuilder;
import com.nd.smartcan.appfactory.utils.ApfUiThreadUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import rx.functions.Action1;

public class QuestionSearchDialogFragment extends BaseDialogFragment implements View.OnClickListener, SearchTitleResultIntermediary.OnItemClickListener {

    public static final String TAG = "QuestionSearchDialogFragment";
    /**
     * Every request asks the server for PAGE_SIZE items, but the first reply only shows
     * PAGE_SIZE_FIRST of them, so the visible list runs five items behind what has been fetched.
     */
    private static final int PAGE_SIZE = 10;
    private static final int PAGE_SIZE_FIRST = 5;
    private static final int FIRST_INDEX = 0;
    private static final int TITLE_MAX_WORD = 50;
    @Restore("question_title")
    private String currentSearchKey;
    @Restore("custom_id")
    private String customId;
    @Restore("custom_type")
    private String customType;
    @Restore("from")
    private String from;
    @Restore("isUserQaLimit")
    private boolean isUserQaLimit;

    private CensorTextEditor mEtTitle;
    private SwipeRefreshLayout mSrlSearch;
    private RecyclerView mRvList;
    private LinearLayout mLlList;
    private TextView mTvBack;
    private TextView mTvConfirm;
    private TextView mTvAnswerLabel;
    private View mViewDivider;
    private SearchTitleResultIntermediary mIntermediary;
    private RecyclerViewHeaderFooterAdapter mAdapter;
    /**
     * Holds every item fetched for the current keyword; mDatas holds only the visible part and is
     * the same list object that the intermediary displays.
     */
    private List<QuestionList.QuestionItem> mTempDatas = new ArrayList<>();
    private List<QuestionList.QuestionItem> mDatas = new ArrayList<>();
    private LinearLayoutManager layoutManager;
    private TextView tvFooter;
    private ProgressBar pbFooter;
    private RelativeLayout rlFooter;
    //用于加载更多
    private boolean enableLoadMore;
    private View footerView;
    private int totalCount;
    private boolean isLoadMoreing;
    /**
     * Last text the watcher acted on, used to ignore change events that leave the text the same.
     */
    private String mLastSearchContent;
    /**
     * Page number sent with the next request; it is reset to 0 for a new keyword and incremented
     * after each accepted reply.
     */
    private int pageIndex = 0;
    private SearchTextWatcher mSearchTextWatcher;
    private OnConfirmListener confirmListener;

    public QuestionSearchDialogFragment() {

    }

    /**
     * Empty customId or customType values are left out of the bundle, so the restored fields keep
     * their defaults rather than holding empty strings.
     */
    public static QuestionSearchDialogFragment newInstance(String questionTitle, String customId, String customType,String from,boolean isUserQaLimit) {
        QuestionSearchDialogFragment dialogFragment = new QuestionSearchDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("question_title", questionTitle);
        if (!TextUtils.isEmpty(customId)) {
            bundle.putString("custom_id", customId);
        }
        if (!TextUtils.isEmpty(customType)) {
            bundle.putString("custom_type", customType);
        }
        bundle.putString("from",from);
        bundle.putBoolean("isUserQaLimit",isUserQaLimit);
        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }

    public void setConfirmListener(OnConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ele_qa_dialog_search;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // The watcher is attached in initEvent before setText runs, so a restored title fires
        // afterTextChanged and starts a search straight away.
        initView();
        initEvent();
        if (!TextUtils.isEmpty(currentSearchKey)) {
            mEtTitle.setText(currentSearchKey);
        }
        openSoftInput();
    }

    private void openSoftInput() {
        // Focus and the soft keyboard are requested 500 ms after creation, posted on the
        // fragment's own view.
        getView().postDelayed(new Runnable() {
            @Override
            public void run() {
                mEtTitle.setFocusable(true);
                mEtTitle.setFocusableInTouchMode(true);
                mEtTitle.requestFocus();
                InputMethodManageUtil.openSoftInput(getContext(), mEtTitle);
            }
        }, 500);
    }

    private void initEvent() {
        mTvBack.setOnClickListener(this);
        mTvConfirm.setOnClickListener(this);
        mSearchTextWatcher = new SearchTextWatcher();
        mEtTitle.addTextChangedListener(mSearchTextWatcher);
        InputFilter[] filters = new InputFilter[]{new InputFilter.LengthFilter(TITLE_MAX_WORD)};
        mEtTitle.setFilters(filters);

        // Any drag over the result list hides the keyboard; returning false lets the list still
        // receive the event and scroll.
        mRvList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction() == MotionEvent.ACTION_MOVE){
                    InputMethodManageUtil.hideSoftInput(getContext(), mEtTitle);
                }
                return false;
            }
        });
    }

    private void changeConfirmState(String keyword) {
        // Confirm is enabled only when the text has non-whitespace content. Because the
        // LengthFilter caps input at TITLE_MAX_WORD, the warning shows only when the text reaches
        // exactly 50 characters.
        mTvConfirm.setEnabled(!TextUtils.isEmpty(keyword.trim()));
        if (keyword.length() >= TITLE_MAX_WORD) {
            showMessage(getString(R.string.ele_qa_content_too_long));
        }
    }

    /**
     * An empty keyword hides the result list without a request. A non-empty one resets pageIndex
     * to 0, so the reply replaces the old results instead of being appended.
     */
    private void startSearch(String content) {
        currentSearchKey = content;
        if (TextUtils.isEmpty(content)) {
            mSrlSearch.setRefreshing(false);
            mLlList.setVisibility(View.GONE);
        } else {
            pageIndex = 0;
            mLlList.setVisibility(View.VISIBLE);
            mSrlSearch.setRefreshing(true);
            remoteData(content);
        }
    }

    private void remoteData(final String content) {
        bindLifecycle(getDataLayer().getQaService().searchQuestionList(false, customId, null, 1, customType, content, null, pageIndex, PAGE_SIZE, null,isUserQaLimit))//添加自己的业务id查询
                .subscribe(new Action1<QuestionList>() {
                    @Override
                    public void call(QuestionList questionList) {
                        // Replies are applied only if their keyword is still the current one; a
                        // slow reply for older text is dropped, so it cannot overwrite newer
                        // results.
                        if (content.equals(currentSearchKey)){
                            totalCount = questionList.getTotal();
                            onRefreshComplete();
                            clearData();
                            addDataToTempList(questionList.getQuestionItemList());
                            setDataToAdapter(generateData());
                            setAnswerTipVisibility(!mDatas.isEmpty());
                            mAdapter.notifyDataSetChanged();
                            // pageIndex moves forward only after an accepted reply, so a failed
                            // load-more retries the same page.
                            pageIndex ++;
                            showMoreItemView();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        onRefreshComplete();
                        // After a failed load-more the footer goes back to "load more" so the user
                        // can tap to retry; a failed first page leaves the footer hidden.
                        if (pageIndex > FIRST_INDEX) {
                            showMoreView();
                        }
                        showMessage(throwable.getMessage());
                    }
                });
    }

    /**
     * Clears both lists only for a first-page reply; load-more replies keep the earlier items and
     * append to them.
     */
    private void clearData() {
        if (pageIndex == FIRST_INDEX) {
            mTempDatas.clear();
            mDatas.clear();
            mIntermediary.setDatas(mDatas);
        }
    }

    private void addDataToTempList(List<QuestionList.QuestionItem> resultList) {
        if (resultList != null) {
            mTempDatas.addAll(resultList);
        }
    }

    /**
     * Picks the slice of mTempDatas that becomes newly visible for the current pageIndex. Page 0
     * shows at most the first 5 fetched items. After that, page n shows items from (n-1)*10+5 up
     * to n*10+5, or to the end of the list. For example, with 20 items fetched at pageIndex 1, the
     * slice is subList(5,15). With 30 items at pageIndex 2, it is subList(15,25).
     */
    private List<QuestionList.QuestionItem> generateData() {
        List<QuestionList.QuestionItem> dataList = new ArrayList<>();
        if (pageIndex == FIRST_INDEX) {
            if (mTempDatas == null || mTempDatas.isEmpty()) {
                return dataList;
            }
            if (mTempDatas.size() < PAGE_SIZE_FIRST) {
                dataList.addAll(mTempDatas);
            } else {
                dataList.addAll(mTempDatas.subList(0, PAGE_SIZE_FIRST));
            }
        } else {
            if (mTempDatas == null) {
                return dataList;
            }
            if (mTempDatas.size() > pageIndex * PAGE_SIZE + PAGE_SIZE_FIRST) {
                dataList.addAll(mTempDatas.subList((pageIndex - 1) * PAGE_SIZE + PAGE_SIZE_FIRST, pageIndex * PAGE_SIZE + PAGE_SIZE_FIRST));
            } else {
                dataList.addAll(mTempDatas.subList((pageIndex - 1) * PAGE_SIZE + PAGE_SIZE_FIRST, mTempDatas.size()));
            }
        }
        return dataList;
    }

    /**
     * Appends the new slice to the visible list and passes it to the intermediary only when it has
     * items; an empty first page already handed over the cleared list in clearData.
     */
    private void setDataToAdapter(List<QuestionList.QuestionItem> resultList) {
        mDatas.addAll(resultList);
        if (mDatas == null || mDatas.isEmpty()) {
            return;
        }
        mIntermediary.setDatas(mDatas);
    }

    private void setAnswerTipVisibility(boolean isVisible) {
        if (isVisible) {
            mTvAnswerLabel.setVisibility(View.VISIBLE);
            mViewDivider.setVisibility(View.VISIBLE);
        } else {
            mTvAnswerLabel.setVisibility(View.GONE);
            mViewDivider.setVisibility(View.GONE);
        }
    }

    /**
     * Compares the server total with what is visible. For example, a total of 12 with 5 shown
     * keeps "load more". Once all 12 are shown, "no more data" appears. An empty result leaves the
     * footer as onRefreshComplete hid it.
     */
    private void showMoreItemView() {
        if (mDatas == null || mDatas.isEmpty()) {
            return;
        }
        if (totalCount > mDatas.size()) {
            showMoreView();
        } else {
            showNoMoreView();
        }
    }

    /**
     * Used on both success and failure, so the loading flag, the footer spinner and the refresh
     * indicator are always reset before the footer state is chosen again.
     */
    private void onRefreshComplete() {
        isLoadMoreing = false;
        hideFooterLoading();
        mSrlSearch.setRefreshing(false);
    }

    private void initView() {
        mTvBack = (TextView) getViewWithoutButterKnife(R.id.tv_left_cancel);
        mTvConfirm = (TextView) getViewWithoutButterKnife(R.id.ele_qa_tv_right_confirm);
        mEtTitle = (CensorTextEditor) getViewWithoutButterKnife(R.id.et_title);
        mSrlSearch = (SwipeRefreshLayout) getViewWithoutButterKnife(R.id.srl_search);
        mRvList = (RecyclerView) getViewWithoutButterKnife(R.id.rv_search_list);
        mLlList = (LinearLayout) getViewWithoutButterKnife(R.id.ll_list);
        mTvAnswerLabel = (TextView) getViewWithoutButterKnife(R.id.tv_answer_label);
        mViewDivider = getViewWithoutButterKnife(R.id.view_divider);
        // Pull-to-refresh is turned off; the SwipeRefreshLayout only serves as a loading indicator
        // driven by setRefreshing.
        mSrlSearch.setEnabled(false);
        mSrlSearch.setColorSchemeResources(R.color.color14);
        initRecyclerView();
        AccessibilityUtils.changeAccessibilityType(mTvBack, Button.class.getName());
        AccessibilityUtils.changeAccessibilityType(mTvConfirm, Button.class.getName());
        mEtTitle.setCensorActionDelegate(GlobalCensorDelegate.INSTANCE().getDefault());
        mEtTitle.setCheckStragtegy(17);
        mEtTitle.setCensorHighlightTextColor(EleQaConfig.getInstance().getSensitiveHighlightColor());
    }

    /**
     * Records analytics, marks a load as running so repeated footer taps are ignored, then
     * requests the page at the current pageIndex for the same keyword.
     */
    private void loadMore() {
        CloudAtlasManager.questionMoreSimilarQuestionsClick();
        BuryPointUtil.dataFusionCommon(getContext(), "question_answer_course_homepage_app001002002002", "1");
        isLoadMoreing = true;
        showFooterLoading();
        remoteData(currentSearchKey);
    }

    /**
     * The footer has three states: loading (spinner, taps ignored), "no more data" (taps ignored)
     * and "load more" (the only state that allows a tap), plus hidden.
     */
    private void showFooterLoading() {
        enableLoadMore = false;
        rlFooter.setVisibility(View.VISIBLE);
        tvFooter.setText(R.string.ele_qa_loading);
        pbFooter.setVisibility(View.VISIBLE);
    }

    private void showNoMoreView() {
        enableLoadMore = false;
        rlFooter.setVisibility(View.VISIBLE);
        pbFooter.setVisibility(View.GONE);
        tvFooter.setText(R.string.ele_qa_no_more_data);
    }

    private void showMoreView() {
        enableLoadMore = true;
        rlFooter.setVisibility(View.VISIBLE);
        pbFooter.setVisibility(View.GONE);
        tvFooter.setText(R.string.ele_qa_load_more);
    }

    private void hideFooterLoading() {
        enableLoadMore = false;
        rlFooter.setVisibility(View.GONE);
    }

    private void initRecyclerView() {
        initFooterView();
        layoutManager = new LinearLayoutManager(AppContextUtil.getContext());
        // The intermediary receives mDatas itself, so items added to that list appear after
        // notifyDataSetChanged.
        mIntermediary = new SearchTitleResultIntermediary(getContext(), mDatas, this);
        mAdapter = new RecyclerViewHeaderFooterAdapter(layoutManager, mIntermediary);
        mAdapter.addFooter(footerView);
        mRvList.setAdapter(mAdapter);
        mRvList.setLayoutManager(layoutManager);
    }

    private void initFooterView() {
        // The footer is inflated once and added to the adapter, and its root is the click target
        // handled in onClick under R.id.footer_view.
        footerView = LayoutInflater.from(getActivity()).inflate(R.layout.ele_qa_include_footer_view, null);
        tvFooter = (TextView) footerView.findViewById(R.id.tv_foot_message);
        pbFooter = (ProgressBar) footerView.findViewById(R.id.pb_foot_loader);
        rlFooter = (RelativeLayout) footerView.findViewById(R.id.footer_view);
        rlFooter.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Context context = getContext();
        int id = v.getId();
        if (id == R.id.tv_left_cancel) {
            dismiss();
        } else if (id == R.id.ele_qa_tv_right_confirm) {
            // With censoring enabled, confirm waits for the async check. No interception confirms
            // at once. REPLACE mode asks the user first and confirms only from the dialog's
            // Runnable. The FORBID modes show an error and do not confirm. Any other mode does
            // nothing.
            boolean isCommonCensor = EleQaConfig.getInstance().isCensorCheckEnable();
            if (isCommonCensor) {
                mEtTitle.getEditDataWithCensorCheckAsync(new CensorProgressListener() {

                    @Override
                    public void onCensorStart() {

                    }

                    @Override
                    public void onCensorResult(CensorResult result) {
                        if (!result.isShouldIntercept()) {
                            doConfirm();
                        } else {
                            if ("REPLACE".equals(result.getCensorMode())) {
                                DefaultCensorDialogBuilder.censorReplaceDialog(context,
                                        getString(R.string.ele_qa_censor_replace_remind),
                                        new Runnable() {
                                            @Override
                                            public void run() {
                                                doConfirm();
                                            }
                                        }).show();
                            } else if ("FORBID_PROMPT".equals(result.getCensorMode()) ||
                                    "FORBID_HIGHLIGHT".equals(result.getCensorMode())) {
                                showMessage(getResources().getString(R.string.ele_qa_censor_request_content_error));
                            }
                        }
                    }

                    @Override
                    public void onCensorFailure(Throwable throwable) {
                        // A censor check that fails only shows its message; the dialog stays open
                        // and nothing is confirmed.
                        showMessage(throwable.getMessage());
                    }
                });
            } else {
                doConfirm();
            }
        } else if (id == R.id.footer_view) {
            if (enableLoadMore && !isLoadMoreing) {
                loadMore();
            }
        }
    }

    /**
     * Hands back the text currently in the editor, then closes the dialog.
     */
    private void doConfirm() {
        if (confirmListener != null) {
            confirmListener.onConfirm(mEtTitle.getText().toString());
        }
        dismiss();
    }

    @Override
    public void onItemClick(QuestionList.QuestionItem questionItem) {
        // Records analytics with the entry source and the "similarQuestion" origin, then opens the
        // question detail; the search dialog itself stays open.
        CloudAtlasManager.viewQueDetailsClick(from,"similarQuestion");
        Map<String,String> params = new HashMap<>();
        params.put("from",from);
        params.put("from_where","similarQuestion");
        BuryPointUtil.dataFusionWithCusttomAttr(getContext(), "question_answer_course_homepage_app001003002", "1",params);

        QuestionDetailActivity.launch(getContext(), questionItem,from,isUserQaLimit);
    }

    @Override
    public void onDestroyView() {
        // Cancelling the timer here stops a pending search from running startSearch after the
        // dialog's views have been destroyed.
        if (mSearchTextWatcher != null) {
            mSearchTextWatcher.timerCancel();
        }
        super.onDestroyView();
    }

    /**
     * Debounces typing: each distinct text change cancels the pending task and schedules a new
     * one, so only text left unchanged for the configured interval triggers a search.
     */
    class SearchTextWatcher implements TextWatcher {

        private TimerTask mTimerTask;
        private Timer mTimer = new Timer();
        /**
         * Delay in milliseconds, as passed to Timer.schedule, read once from config when the
         * watcher is created.
         */
        private int mSearchRequestInterval = EleQaConfig.getInstance().getSearchRequestInterval();

        public SearchTextWatcher() {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            final String content = s.toString();
            // Repeated events with identical text are skipped; an empty previous value always lets
            // the event through.
            if (TextUtils.isEmpty(mLastSearchContent) || !mLastSearchContent.equals(content)) {
                mLastSearchContent = content;
                changeConfirmState(content);
                executeDelayTask(content);
            }
        }

        private void executeDelayTask(final String content) {
            if (mTimerTask != null) {
                mTimerTask.cancel();
            }
            mTimerTask = new TimerTask() {
                @Override
                public void run() {
                    // TimerTask runs on the Timer's background thread, so the search is posted to
                    // the UI thread before it touches any views.
                    ApfUiThreadUtil.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            startSearch(content);
                        }
                    });
                }
            };
            mTimer.schedule(mTimerTask, mSearchRequestInterval);
        }

        /**
         * Stops the pending task and ends the Timer's thread; both references are then set to
         * null, so this watcher cannot schedule again.
         */
        public void timerCancel() {
            if (mTimerTask != null) {
                mTimerTask.cancel();
                mTimerTask = null;
            }
            if (mTimer != null) {
                mTimer.cancel();
                mTimer = null;
            }
        }
    }

    /**
     * Receives the editor's text when the user confirms, after any censor check has passed or been
     * accepted.
     */
    public interface OnConfirmListener {
        /**
         * 确定
         *
         * @param title
         */
        void onConfirm(String title);
    }
}
