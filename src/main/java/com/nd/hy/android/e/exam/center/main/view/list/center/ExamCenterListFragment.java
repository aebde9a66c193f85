/*
 * Shows a paged, pull-to-refresh list of exams that can be filtered by tag ids, an exam status
 * type and a sort order. The sort buttons, status label and filter button live in a header view
 * added to the RecyclerView adapter. Every load goes through loadExamListByTagIds, which reads the
 * shared paging fields (mPageNo, mTotalCount, mIsLoading, mRequestSeq), calls the exam center
 * service and passes the result to updateExamList. updateExamList turns each exam into a
 * LearningUnit and feeds the list intermediary. Event-bus handlers open an exam's prepare screen
 * or apply a tag filter pushed from elsewhere.
 */
package com.nd.hy.android.e.exam.center.main.view.list.center;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.nd.app.preschool.training.R;
import com.nd.hy.android.commons.bus.ann.ReceiveEvents;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.commons.util.Ln;
import com.nd.hy.android.e.exam.center.data.model.ExamList;
import com.nd.hy.android.e.exam.center.main.common.config.PrepareConfig;
import com.nd.hy.android.e.exam.center.main.config.ConditionConfig;
import com.nd.hy.android.e.exam.center.main.helper.ExamCenterGoPageHelper;
import com.nd.hy.android.e.exam.center.main.utils.DataAnalysisUtil;
import com.nd.hy.android.e.exam.center.main.utils.EleExamCenterDialogUtil;
import com.nd.hy.android.e.exam.center.main.utils.NetWorkUtil;
import com.nd.hy.android.e.exam.center.main.view.base.BaseFragment;
import com.nd.hy.android.e.exam.center.main.view.prepare.MeasurePrepareActivity;
import com.nd.hy.android.e.exam.center.main.view.widget.RecyclerViewHeaderFooterAdapter;
import com.nd.hy.android.e.exam.center.main.view.widget.custom.CommonStateView;
import com.nd.hy.android.e.exam.center.main.view.widget.custom.RecyclerViewLoadMoreUtil;
import com.nd.hy.android.e.exam.center.main.view.widget.custom.StatusTypeDialog;
import com.nd.hy.android.problem.util.ui.FragmentBuilder;
import com.nd.hy.android.search.tag.dialogfragment.TagDialogFragment;
import com.nd.sdp.android.learning.card.model.LearningUnit;
import com.nd.sdp.android.learning.card.model.extra.ExamUnitExtra;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;

/**
 * 考试中心列表Fragment
 */
public class ExamCenterListFragment extends BaseFragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Backing list for the intermediary. It holds either the units loaded so far or a single
     * placeholder unit whose id is "ITEM_IS_EMPTY".
     */
    private List<LearningUnit> mExamList;
    private SwipeRefreshLayout mSrlContainer;
    private RecyclerView mRvList;
    private LinearLayoutManager mLayoutManager;
    private RecyclerViewHeaderFooterAdapter mRecyclerViewHeaderFooterAdapter;
    private ExamCenterListIntermediary mExamCenterListIntermediary;
    private RecyclerViewLoadMoreUtil mRvLoadMoreUtil;
    /**
     * Zero-based index of the next page to request; it is set back to 0 for a fresh load.
     */
    private int mPageNo;
    /**
     * Page count worked out from mTotalCount at the start of every load; it only limits load-more
     * requests.
     */
    private int mMaxPageNo;
    /**
     * True while a request is in flight; any load attempted meanwhile is dropped, including
     * refreshes.
     */
    private boolean mIsLoading;
    /**
     * Incremented for each request that starts; callbacks compare their captured id with it, so
     * only the newest request updates the UI.
     */
    private int mRequestSeq;
    private CommonStateView mCommonStateView;
    private static final int PAGE_SIZE = 20;
    private static final String TAG = "ExamCenterListFragment";
    /**
     * Index into R.array.hyeec_status_type, also turned into the examSubType request parameter: 0
     * sends null (all), and 1 to 3 send "1" to "3".
     */
    private int currentStatusType = 0;

    // 搜索控件
    // 状态下拉框文字
    private TextView mTvStatusType;
    // 排序方式
    @Restore("SORT_TYPE")
    private int mOrderBy;
    // 排序
    private RadioGroup mRgSortHead;
    /**
     * These three buttons map to mOrderBy values 0, 1 and 2 in the checked-change listener and in
     * updateSortStatus.
     */
    private RadioButton mRbSortComprehensive;
    private RadioButton mRbSortHot;
    private RadioButton mRbSortNew;

    private RadioButton mRbFilter;

    private static final String SEPARATOR = " • ";
    private StatusTypeDialog mStatusTypeDialog;
    private static final String CUSTOM_TYPE = "auxo-exam-center";
    /**
     * Tag ids sent with every request; both the tag dialog and the filter event replace its
     * contents in place rather than swapping the list.
     */
    private List<String> mTagIdsOfFilterCondition;
    /**
     * Total item count from the last successful response, read as 0 until one arrives.
     */
    private int mTotalCount;

    @Override
    protected int getLayoutId() {
        return R.layout.hyeec_fragment_exam_center_list;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        super.afterCreate(savedInstanceState);
        Ln.d("start");
        // Order matters: initView creates the views and helpers that initEvents binds listeners
        // to, and the first load uses mExamList, mCommonStateView and mSrlContainer from both
        // earlier steps.
        initData();
        initView();
        initEvents();
        loadExamListByTagIds(false);
        Ln.d("end");
    }

    @Override
    public void onHandleReadyResume() {
        super.onHandleReadyResume();
        // Logs an analytics event on each ready-resume and clears a refresh spinner that may have
        // been left running.
        DataAnalysisUtil.onAnalyticsEvent(getContext(), "ele2_exam_list");
        if (mSrlContainer != null && mSrlContainer.isRefreshing()) {
            mSrlContainer.setRefreshing(false);
        }
    }

    /**
     * 创建Fragment实例。
     *
     * @param tagIdFromRecommend 推荐来源的标签id
     * @return 返回Fragment实例。
     */
    public static ExamCenterListFragment newInstance(String tagIdFromRecommend) {
        // The recommended tag id is stored in the arguments as a serializable under
        // "TAG_ID_FROM_RECOMMEND".
        return (ExamCenterListFragment) FragmentBuilder.create(new ExamCenterListFragment())
                .putSerializable("TAG_ID_FROM_RECOMMEND", tagIdFromRecommend)
                .build();
    }

    /**
     * 创建Fragment默认实例
     *
     * @return 返回Fragment实例。
     */
    public static ExamCenterListFragment newInstance() {
        return (ExamCenterListFragment) FragmentBuilder.create(new ExamCenterListFragment())
                .build();
    }

    /**
     * 根据筛选条件的分类标签id加载考试列表
     */
    private void loadExamListByTagIds(final boolean isLoadMore) {

        // When offline, the network-failure state is shown only if nothing is listed yet, so
        // already loaded items stay visible while the spinner is stopped.
        if (!NetWorkUtil.isNetworkConnected(getActivity())) {
            if (mExamList.isEmpty()) {
                mCommonStateView.showNetWorkConnectFailed();
            }
            mSrlContainer.setRefreshing(false);
            Logger.write(Log.INFO, "E-EXAM-CENTER", TAG + getString(R.string.hyeec_network_exception));
            return;
        } else {
            // Ceiling division of the total by the page size: 45 items gives 45/20 + 1 = 3 pages,
            // while 40 gives exactly 2. Before any response, mTotalCount is 0, so this yields 0
            // pages.
            if (mTotalCount % PAGE_SIZE > 0) {
                mMaxPageNo = mTotalCount / PAGE_SIZE + 1;
            } else {
                mMaxPageNo = mTotalCount / PAGE_SIZE;
            }
            if (isLoadMore) {
                // Load-more is refused while the page count is unknown or every page has been
                // fetched; for example, with 3 pages, mPageNo reaches 3 after the third success.
                if (mMaxPageNo <= 0 || mPageNo >= mMaxPageNo) {
                    return;
                }
            } else if (!mIsLoading) {
                // A non-load-more request that will actually run restarts at page 0; mPageNo is only
                // advanced in the success callback, so a failed request keeps the same page.
                mPageNo = 0;
            }

            // If a request is already running, this call does nothing at all, and the spinner the
            // caller may have started is stopped only by that running request's callbacks.
            if (!mIsLoading) {
                mIsLoading = true;
                // The id is captured as final so each callback can tell whether it still belongs
                // to the latest request.
                final int requestId = ++mRequestSeq;
                Logger.write(Log.INFO, "E-EXAM-CENTER", TAG + getString(R.string.hyeec_listview_loading));

                String examSubType = null;
                // Status values outside 0 to 3 leave examSubType null, the same as "all".
                switch (currentStatusType) {
                    case 0:
                        // null 状态对应“全部” currentStatusType = 0
                        examSubType = null;
                        break;
                    case 1:
                        examSubType = "1";
                        break;
                    case 2:
                        examSubType = "2";
                        break;
                    case 3:
                        examSubType = "3";
                        break;
                }

                // The scheduler transformer comes from the base fragment and is applied before
                // subscribing.
                Observable.Transformer<ExamList, ExamList> transformer = transformSchedulers();
                getDataLayer().getExamCenterService()
                        .getExamListByTagIds(mPageNo, PAGE_SIZE, mTagIdsOfFilterCondition, mOrderBy, examSubType)
                        .compose(transformer)
                        .subscribe(new Action1<ExamList>() {
                            @Override
                            public void call(ExamList examList) {
                                // isAdded guards against touching views and resources after the
                                // fragment is detached. The id check drops responses overtaken by
                                // a newer request, for example after resetLoadExamListByTagIds.
                                if (isAdded() && requestId == mRequestSeq) {
                                    Logger.write(Log.INFO, "E-EXAM-CENTER", TAG + getString(R.string.hyeec_listview_loading_success));
                                    mIsLoading = false;
                                    // The page advances before updateExamList, so the next
                                    // load-more asks for the following page.
                                    mPageNo++;
                                    if (mSrlContainer.isRefreshing()) {
                                        // 如果刷新状态，刷新完成，隐藏刷新状态
                                        mSrlContainer.setRefreshing(false);
                                    }
                                    updateExamList(examList, isLoadMore);
                                }
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                if (isAdded() && requestId == mRequestSeq) {
                                    Logger.write(Log.ERROR, "E-EXAM-CENTER", TAG + getString(R.string.hyeec_listview_loading_failed) + throwable.getMessage());
                                    mIsLoading = false;
                                    // The footer is moved to state 1 only when the load-more
                                    // helper reports state 0.
                                    if (mRvLoadMoreUtil.getLoadState() == 0) {
                                        mRvLoadMoreUtil.setBottomState(1);
                                    }
                                    if (mSrlContainer.isRefreshing()) {
                                        // 如果刷新状态，刷新异常，隐藏刷新状态
                                        mSrlContainer.setRefreshing(false);
                                    }
                                    // The error text is shown to the user after loading state and
                                    // spinner are cleared.
                                    showMessage(throwable.getMessage());
                                }
                            }
                        });
            }
        }
    }

    private void updateExamList(ExamList examList, boolean isLoadMore) {

        // A null response leaves the list and mTotalCount untouched.
        if (null == examList) {
            return;
        }
        // 塞数据
        mTotalCount = examList.getTotalCount();
        List<ExamList.Exam> exams = examList.getItems();
        List<LearningUnit> units = new ArrayList<>();
        if (exams != null) {
            for (ExamList.Exam exam : exams) {
                // Each exam becomes a LearningUnit of type "exam_painter" with its title, cover
                // and exam id.
                LearningUnit.Builder<ExamUnitExtra> builder = new LearningUnit.Builder<>().setTitle(exam.getTitle())
                        .setCover(exam.getCoverUrl())
                        .setUnitId(exam.getExamId())
                        .setUnitType("exam_painter");
                // A status that is not numeric, including null, is logged and left at 0, which
                // matches none of the branches below, so no status is set on the unit.
                int status = 0;
                try {
                    status = Integer.valueOf(exam.getStatus());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                // 50作答中、60待作答、70已作答
                if (status == 60) {
                    // Server status codes map to card statuses: 60 → 1, 50 → 0, 70 → 2.
                    builder.setStatus(1);
                } else if (status == 50) {
                    builder.setStatus(0);
                } else if (status == 70) {
                    builder.setStatus(2);
                }
                ExamUnitExtra.ExtraData extraData = new ExamUnitExtra.ExtraData();
                extraData.setBeginTime(exam.getBeginTime());
                extraData.setEndTime(exam.getEndTime());
                // Duration and examinee count are passed to the card as strings.
                extraData.setDuration("" + exam.getDuration());
                extraData.setUserCount("" + exam.getExamineeCount());
                ExamUnitExtra examUnitExtra = new ExamUnitExtra(extraData);
                builder.setExtraData(examUnitExtra);
                // The click command built by the helper decides what tapping the card opens.
                builder.addCmd(ExamCenterGoPageHelper.getExamClickCmp(exam));
                units.add(builder.createLearningUnit());
            }
        }
        // Content is shown even for an empty response, so the empty placeholder below becomes
        // visible in place of any failure view.
        mCommonStateView.showContent();

        if (exams != null && !exams.isEmpty()) {
            // Load-more appends the new units; any other load replaces the list with this page.
            if (isLoadMore) {
                mExamList.addAll(units);
            } else {
                mExamList.clear();
                mExamList.addAll(units);
            }
            mExamCenterListIntermediary.setDataList(mExamList);
            mRecyclerViewHeaderFooterAdapter.notifyDataSetChanged();
            //设置下一页的状态
            if (mExamCenterListIntermediary.getItemCount() >= examList.getTotalCount()) {
                mRvLoadMoreUtil.setBottomState(2);
            } else {
                mRvLoadMoreUtil.setBottomState(3);
            }
        } else {
            // An empty or missing item list replaces the whole list with the single placeholder
            // unit, whatever isLoadMore is, and puts the footer in state 4.
            mExamList.clear();
            mExamList.add(new LearningUnit.Builder().setUnitId("ITEM_IS_EMPTY").createLearningUnit());
            mExamCenterListIntermediary.setDataList(mExamList);
            mRecyclerViewHeaderFooterAdapter.notifyDataSetChanged();
            mRvLoadMoreUtil.setBottomState(4);
        }
    }

    private void initData() {
        mExamList = new ArrayList<>();
        mTagIdsOfFilterCondition = new ArrayList<>();
    }

    private void initView() {
        // 真正的列表控件
        mSrlContainer = findView(R.id.srl_exam_center_list);
        mRvList = findView(R.id.rv_exam_center_paper_list);
        mCommonStateView = findView(R.id.hyeec_fl_common_state_learning);

        // The intermediary supplies item views, the header/footer adapter wraps it, and the
        // load-more helper watches the RecyclerView through that adapter.
        mLayoutManager = new LinearLayoutManager(getActivity());
        mExamCenterListIntermediary = new ExamCenterListIntermediary(getContext());
        mRecyclerViewHeaderFooterAdapter = new RecyclerViewHeaderFooterAdapter(mLayoutManager, mExamCenterListIntermediary);
        mRvLoadMoreUtil = new RecyclerViewLoadMoreUtil(getContext(), mRvList, mRecyclerViewHeaderFooterAdapter);
        // The sort/search bar is inflated without a parent and added as an adapter header, so it
        // scrolls together with the items.
        View sortSearchView = LayoutInflater.from(getContext()).inflate(R.layout.hyeec_paper_sort_search_view, null);
        // 状态
        mTvStatusType = (TextView) sortSearchView.findViewById(R.id.tv_status_type);
        // 排序
        mRgSortHead = (RadioGroup) sortSearchView.findViewById(R.id.rg_sort_search);
        mRbSortComprehensive = (RadioButton) sortSearchView.findViewById(R.id.ele_rb_sort_comprehensive);
        mRbSortNew = (RadioButton) sortSearchView.findViewById(R.id.ele_rb_sort_new);
        mRbSortHot = (RadioButton) sortSearchView.findViewById(R.id.ele_rb_sort_hot);

        // 筛选条件
        mRbFilter = (RadioButton) sortSearchView.findViewById(R.id.hyeec_filter);
        mRbFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTagDialog();
            }
        });

        // 设置默认状态
        updateStatusTypeSilence(currentStatusType);

        mRecyclerViewHeaderFooterAdapter.addHeader(sortSearchView);
        mRecyclerViewHeaderFooterAdapter.notifyDataSetChanged();
        mRvList.setLayoutManager(mLayoutManager);
        mRvList.setHasFixedSize(true);
        mRvList.setAdapter(mRecyclerViewHeaderFooterAdapter);

        mStatusTypeDialog = new StatusTypeDialog();
        mStatusTypeDialog.setCurrentStatusType(currentStatusType);
        mStatusTypeDialog.setOnTypeClickListener(new StatusTypeDialog.OnTypeClickListener() {
            @Override
            public void onClick(View view, int statusType) {
                // Picking the status already in use does nothing. A new status updates the label
                // and dialog, shows the spinner and reloads from page 0.
                if (ExamCenterListFragment.this.currentStatusType != statusType) {
                    updateStatusTypeSilence(statusType);
                    // 触发刷新列表
                    mSrlContainer.setRefreshing(true);
                    loadExamListByTagIds(false);
                }
            }
        });
    }

    private void showTagDialog() {
        // The dialog is built lazily through the helper and shown with this fragment's toString()
        // as its tag.
        EleExamCenterDialogUtil.safeShowDialogFragment(getFragmentManager(), new EleExamCenterDialogUtil.IDialogBuilder<TagDialogFragment>() {

            @Override
            public TagDialogFragment build() {
                TagDialogFragment tagDialogFragment = new TagDialogFragment();
                // The dialog starts with the current filter tag ids selected.
                tagDialogFragment.setSelectTagIds(mTagIdsOfFilterCondition);
                tagDialogFragment.setOnSelectChangeListener(new TagDialogFragment.OnSelectChangeListener() {
                    @Override
                    public void onSelectChangeListener(List<String> selectTagIds) {
                        // The filter button is marked selected only while at least one tag is
                        // chosen.
                        if (null != mRbFilter && null != selectTagIds) {
                            if (selectTagIds.isEmpty()) {
                                mRbFilter.setSelected(false);
                            } else {
                                mRbFilter.setSelected(true);
                            }
                        }
                        mTagIdsOfFilterCondition.clear();
                        mTagIdsOfFilterCondition.addAll(selectTagIds);
                        // The reset reload runs even if a request is in flight, unlike a plain
                        // refresh.
                        resetLoadExamListByTagIds();
                    }
                });
                tagDialogFragment.setCustomType(CUSTOM_TYPE);
                return tagDialogFragment;
            }
        }, this.toString());

    }

    private void initEvents() {
        // Binds swipe refresh, scrolling, the status label, load-more and sort changes; every view
        // used here comes from initView.
        mSrlContainer.setOnRefreshListener(this);
        bindScrollListener();
        mTvStatusType.setOnClickListener(this);
        setLoadMoreListener();
        setOnCheckedChangeListener();
    }

    private void setOnCheckedChangeListener() {
        // 排序结果确定更新
        mRgSortHead.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The checked radio id is mapped to mOrderBy 0, 1 or 2. A reload happens only when
                // the value actually changes, so re-checking the current order causes no request.
                boolean isChange = false;
                if (checkedId == R.id.ele_rb_sort_comprehensive) {
                    if (mOrderBy != 0) {
                        mOrderBy = 0;
                        isChange = true;
                    }
                } else if (checkedId == R.id.ele_rb_sort_new) {
                    if (mOrderBy != 1) {
                        mOrderBy = 1;
                        isChange = true;
                    }
                } else if (checkedId == R.id.ele_rb_sort_hot) {
                    if (mOrderBy != 2) {
                        mOrderBy = 2;
                        isChange = true;
                    }
                }
                if (isChange) {
                    // The footer is put in state 3 before reloading from page 0 with the new
                    // order.
                    mRvLoadMoreUtil.setBottomState(3);
                    mSrlContainer.setRefreshing(true);
                    loadExamListByTagIds(false);
                }

            }
        });
    }

    private void setLoadMoreListener() {
        mRvLoadMoreUtil.setOnLoadMoreListener(new RecyclerViewLoadMoreUtil.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Scrolling to the end asks for the next page; loadExamListByTagIds refuses it
                // once all pages are fetched.
                loadExamListByTagIds(true);
            }
        });
    }

    private void bindScrollListener() {
        mRvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                RecyclerView.LayoutManager lm = mRvList.getLayoutManager();
                int firstPosition = ((LinearLayoutManager) lm).findFirstVisibleItemPosition();
                if (firstPosition > 1) {
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != mRvList) {
            // Scroll listeners are removed when the fragment is destroyed.
            mRvList.clearOnScrollListeners();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_status_type) {
            // Tapping the status label opens the status type dialog.
            mStatusTypeDialog.show(getFragmentManager(), "StatusTypeDialog");
        }
    }

    @ReceiveEvents(name = "VtEventCmd")
    public void onCmd(String event, String data) {
        // Only "exam:" commands are handled. The id is the text between the first and second
        // colon, so "exam:123" opens the prepare screen for exam "123".
        if (null != data && data.startsWith("exam:")) {
            String examId = data.split(":")[1];
            PrepareConfig prepareConfig = new PrepareConfig.Builder().setExamId(examId).build();
            MeasurePrepareActivity.launchCompetition(getContext(), prepareConfig);
        }
    }

    public void updateStatusTypeSilence(int statusType) {
        // Updates the status index, its label and the dialog's selection, and dismisses a visible
        // dialog. It does not load; callers start the reload themselves. statusType must be a
        // valid index into R.array.hyeec_status_type.
        currentStatusType = statusType;
        mTvStatusType.setText(getResources().getStringArray(R.array.hyeec_status_type)[currentStatusType]);
        if (mStatusTypeDialog != null) {
            mStatusTypeDialog.setCurrentStatusType(statusType);
            if (mStatusTypeDialog.isVisible()) {
                mStatusTypeDialog.dismiss();
            }
        }
    }

    @Override
    public void onRefresh() {
        // A swipe refresh reloads from page 0 with the current filters, unless a request is
        // already running.
        loadExamListByTagIds(false);
    }

    public void updateSortStatus(int changeOrderBy) {
        // Checking a radio button fires the checked-change listener, which reloads only if the
        // order differs from mOrderBy. Unknown values fall back to comprehensive sort.
        switch (changeOrderBy) {
            case 0:
                mRbSortComprehensive.setChecked(true);
                break;
            case 1:
                mRbSortNew.setChecked(true);
                break;
            case 2:
                mRbSortHot.setChecked(true);
                break;
            // 默认综合排序
            default:
                mRbSortComprehensive.setChecked(true);
                break;
        }
    }

    private void resetLoadExamListByTagIds() {
        // Paging state is reset and the loading flag is cleared so the reload below is not skipped
        // by a request still running; that request's result is ignored when it arrives.
        mPageNo = 0;
        mMaxPageNo = 0;
        mTotalCount = 0;
        mIsLoading = false;
        // Clearing the list first means that, if the device is offline, the load below shows the
        // network-failure state instead of keeping the old items.
        mExamList.clear();
        mSrlContainer.setRefreshing(true);
        loadExamListByTagIds(false);
    }

    @ReceiveEvents(name = "method_tag_filter_of_exam_center")
    private void doJump(Object object) {
        if (!isAdded()) {
            Ln.e("exam center fragment isAdded false.");
            return;
        }
        if (null == object) {
            return;
        }
        if (object instanceof ConditionConfig) {
            ConditionConfig conditionConfig = (ConditionConfig) object;

            String tagId = conditionConfig.getTagId();
            // The filter is replaced by exactly this one tag id, dropping any tags picked in the
            // dialog.
            mTagIdsOfFilterCondition.clear();
            mTagIdsOfFilterCondition.add(tagId);
            // 当有tagId 筛选条件激活
            if (null != mRbFilter && null != mTagIdsOfFilterCondition) {
                if (mTagIdsOfFilterCondition.isEmpty()) {
                    mRbFilter.setSelected(false);
                } else {
                    mRbFilter.setSelected(true);
                }
            }
            int sortType = conditionConfig.getSortType();
            // With the same sort order, the list is reloaded directly. Otherwise, changing the
            // radio button reloads through the checked-change listener, so each path starts one
            // load.
            if (mOrderBy == sortType) {
                mSrlContainer.setRefreshing(true);
                loadExamListByTagIds(false);
            } else {
                updateSortStatus(sortType);
            }
        }


    }
}
