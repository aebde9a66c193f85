/*
 * Shows a paged, sortable list of one user's wrong questions, limited by subject, material or
 * course tags. User actions go to a WqListPresenter, and the presenter draws results through the
 * WqListContract.View methods. afterCreate builds the views and listeners, then derives the
 * starting tag params from the restored arguments, and only then creates and starts the presenter.
 * Later filter and catalogue choices arrive as bus events and sort choices arrive as clicks. Each
 * one is copied into a field, pushed to the presenter, and followed by a reload. The presenter's
 * subscriptions are dropped in onStop and when the progress-dialog dismiss event arrives.
 */
package com.nd.ele.android.exp.wq.wqlist;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.app.preschool.training.R;
import com.nd.ele.android.exp.common.utils.AccessibilityUtils;
import com.nd.ele.android.exp.common.utils.ExamPlayerViewUtil;
import com.nd.ele.android.exp.common.utils.RecyclerViewLoadMoreUtil;
import com.nd.ele.android.exp.common.widget.LoadingAndTipView;
import com.nd.ele.android.exp.common.widget.RecyclerViewHeaderFooterAdapter;
import com.nd.ele.android.exp.common.widget.SwipeRefreshLayoutPlus;
import com.nd.ele.android.exp.data.model.UserExamSession;
import com.nd.ele.android.exp.data.model.wq.SortParam;
import com.nd.ele.android.exp.data.model.wq.SubjectTagStat;
import com.nd.ele.android.exp.data.model.wq.TagParam;
import com.nd.ele.android.exp.data.model.wq.TagStat;
import com.nd.ele.android.exp.data.model.wq.WrongQuestion;
import com.nd.ele.android.exp.wq.base.BaseWqFragment;
import com.nd.ele.android.exp.wq.catalogue.WqCatalogueDialog;
import com.nd.ele.android.exp.wq.detail.WqDetailContainerActivity;
import com.nd.ele.android.exp.wq.filter.WqFilterDialog;
import com.nd.ele.android.exp.wq.model.Component;
import com.nd.ele.android.exp.wq.model.FilterConditions;
import com.nd.ele.android.exp.wq.model.WrongQuestionConfig;
import com.nd.ele.android.exp.wq.reason.ReasonAnalysisActivity;
import com.nd.ele.android.exp.wq.response.WqResponseContainerActivity;
import com.nd.ele.android.exp.wq.response.WqResponseContainerConfig;
import com.nd.ele.android.exp.wq.utils.MyselfUtil;
import com.nd.ele.android.exp.wq.widget.ProgressDialog;
import com.nd.ele.android.exp.wq.widget.TeachingMaterialPopWindow;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.bus.ann.ReceiveEvents;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.problem.util.ui.FragmentBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the passive view half of the list contract, keeping the screen state that the filter
 * dialog and presenter setters are fed from.
 */
public class WqListFragment extends BaseWqFragment implements WqListContract.View {

    public static final String USER_ID = "user_id";
    public static final String SHOW_FILTER = "show_filter";
    private static final String TITLE_NAME = "title_name";
    private static final String SUBJECT_TAG_STAT = "subject_tag_stat";
    private static final String TAG_STAT = "tag_stat";
    private static final String COMPONENT_NAME = "component_name";
    private static final String TAG_PARAM = "tag_param";
    /**
     * Values held by mSortType and switched on by getSortParams; the comprehensive one is the
     * default and has no sort row of its own.
     */
    private static final String SORT_BY_TIME = "sortByTime";
    private static final String SORT_BY_COUNT = "sortByCount";
    private static final String SORT_BY_COMPREHENSIVE = "sortByComprehensive";

    @Restore(TITLE_NAME)
    private String mTitleName;
    @Restore(SUBJECT_TAG_STAT)
    private SubjectTagStat mSubjectTagStat;
    @Restore(TAG_STAT)
    private TagStat mCourseTagStat;
    @Restore(COMPONENT_NAME)
    private Component mComponent;

    /**
     * Not restored from arguments: it starts null and is set only by the catalogue event.
     */
    private TagParam mChapterParam;
    @Restore(TAG_PARAM)
    private ArrayList<TagParam> mTagParams;
    /**
     * The first query uses this default, so the first list is sorted by time and then by wrong
     * count.
     */
    private String mSortType = SORT_BY_COMPREHENSIVE;
    @Restore(USER_ID)
    private String mUserId;
    /**
     * Boxed so the filter can carry null: mIsMastered starts false and mIsMarkKey starts null, and
     * both are passed unchanged to the presenter and the filter dialog.
     */
    private Boolean mIsMastered = false;
    private Boolean mIsMarkKey;
    @Restore(SHOW_FILTER)
    private boolean mShowFilter;
    /**
     * Replaced as whole lists by the filter event, never changed in place here.
     */
    private ArrayList<TagStat> mSelectedQuestionTypeTags = new ArrayList<>();
    private ArrayList<TagStat> mSelectedWrongReasonTags = new ArrayList<>();
    /**
     * Holds the question items; the header/footer adapter below wraps it and is the one the
     * RecyclerView sees.
     */
    private WrongQuestionsIntermediary mWrongQuestionsIntermediary;
    private RecyclerViewHeaderFooterAdapter mRecyclerViewHeaderFooterAdapter;

    private Button mBtnHeaderLeft;
    private TextView mTvHeaderCenter;
    private FrameLayout mFlHeaderChart;
    private FrameLayout mFlHeaderFilter;
    private RelativeLayout mRlMaterial;
    private TextView mTvMaterialName;
    private View mVShade;
    private ImageView mIvArrowDown;
    private TeachingMaterialPopWindow mTeachingMaterialPopWindow;
    private LinearLayout mLlBottomBar;
    private FrameLayout mFlCatalogue;
    private FrameLayout mFlSimilar;
    private FrameLayout mFlRedo;
    private LoadingAndTipView mViewLoadingAndTip;
    private SwipeRefreshLayoutPlus mSwipeRefreshLayoutPlus;
    private RecyclerView mRvQuestions;

    private LinearLayout mLlSortLatest;
    private ImageView mIvSortLatest;
    private TextView mTvSortLatest;

    private LinearLayout mLlSortMost;
    private ImageView mIvSortMost;
    private TextView mTvSortMost;

    private ProgressDialog mProgressDialog;

    private RecyclerViewLoadMoreUtil mRecyclerViewLoadMoreUtil;

    private WqListContract.Presenter mPresenter;

    private String mStartTime;
    private String mEndTime;

    /**
     * tagParams may be null; afterCreate then builds them from subjectTagStat or courseStat.
     */
    public static WqListFragment newInstance(String titleName, SubjectTagStat subjectTagStat,
                                             TagStat courseStat,
                                             Component component, ArrayList<TagParam> tagParams,
                                             String userId, boolean filter) {

        return FragmentBuilder.create(new WqListFragment())
                .putString(TITLE_NAME, titleName)
                .putSerializable(SUBJECT_TAG_STAT, subjectTagStat)
                .putSerializable(TAG_STAT, courseStat)
                .putSerializable(COMPONENT_NAME, component)
                .putSerializable(TAG_PARAM, tagParams)
                .putString(USER_ID, userId)
                .putBoolean(SHOW_FILTER, filter)
                .build();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ele_exp_wq_fragment_wq_list;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        super.afterCreate(savedInstanceState);
        // Views must be found before initEvents attaches listeners to them, otherwise the listener
        // calls would hit null fields.
        initViews();
        initEvents();
        // Built once and reused each time showProgressDialog(true) is called.
        mProgressDialog = ProgressDialog.newInstance(getString(R.string.ele_exp_wq_creating_question));
        // Explicit tag params win; otherwise they come from the subject stat, and from the course
        // stat only when there is no subject stat. A subject with two material tags yields two
        // params: the subject tag, then the first material only.
        if (mTagParams == null) {
            mTagParams = new ArrayList<>();
            if (mSubjectTagStat != null) {
                TagParam tagParam = new TagParam();
                tagParam.setType(mSubjectTagStat.getTagType());
                tagParam.setValue(mSubjectTagStat.getTagValue());
                mTagParams.add(tagParam);

                //只添加第一个 tagParam
                List<TagStat> materialTags = mSubjectTagStat.getMaterialTags();
                if (null != materialTags && !materialTags.isEmpty()) {
                    //当前选中的教材 tag stat
                    TagStat tagStat = materialTags.get(0);
                    TagParam tagParam1 = new TagParam();
                    tagParam1.setType(tagStat.getTagType());
                    tagParam1.setValue(tagStat.getTagValue());
                    mTagParams.add(tagParam1);
                }

            } else if (mCourseTagStat != null) {
                TagParam tagParam = new TagParam();
                tagParam.setType(mCourseTagStat.getTagType());
                tagParam.setValue(mCourseTagStat.getTagValue());
                mTagParams.add(tagParam);
            }
        }

        // Stays null for course-based lists, so the presenter gets materials only when a subject
        // stat exists.
        List<TagStat> materials = null;
        if (mSubjectTagStat != null) {
            materials = mSubjectTagStat.getMaterialTags();
        }

        // The first query takes the comprehensive default of mSortType. The filter fields passed
        // here are their initial values; later changes reach the presenter only through
        // setConditions and setChapterParam.
        mPresenter = new WqListPresenter(getDataLayer(),
                this,
                mTitleName,
                mTagParams,
                mIsMastered,
                mIsMarkKey,
                mSelectedQuestionTypeTags,
                mSelectedWrongReasonTags,
                getSortParams(mSortType),
                mChapterParam,
                materials, mStartTime, mEndTime, mUserId
        );
        // Started last, after the tag params and every view field are ready, because the
        // presenter's results land on those views.
        mPresenter.start();
    }

    private void initViews() {
        initHeaderViews();
        initSortViews();
        initContentViews();
        // initMaterialViews and initBottomBarViews read restored fields (mSubjectTagStat,
        // mComponent, mUserId), so they rely on restoration having run in super.afterCreate.
        initMaterialViews();
        initBottomBarViews();
    }

    private void initSortViews() {
        mLlSortLatest = findView(R.id.ll_sort_latest);
        mIvSortLatest = findView(R.id.iv_sort_latest);
        mTvSortLatest = findView(R.id.tv_sort_latest);
        mLlSortMost = findView(R.id.ll_sort_most);
        mIvSortMost = findView(R.id.iv_sort_most);
        mTvSortMost = findView(R.id.tv_sort_most);

        supportAccessibility();
    }

    private void supportAccessibility() {
        AccessibilityUtils.setBtnContentDescription(mLlSortLatest,R.string.ele_exp_wq_sort_time);
        AccessibilityUtils.setBtnContentDescription(mLlSortMost,R.string.ele_exp_wq_sort_hot);
    }

    private void initMaterialViews() {
        mRlMaterial = findView(R.id.rl_teaching_material);
        mVShade = findView(R.id.v_shade);

        // The material selector is shown only for a subject stat with at least one material tag;
        // in every other case it stays hidden.
        if (null != mSubjectTagStat) {
            List<TagStat> materialTags = mSubjectTagStat.getMaterialTags();
            if (materialTags != null && !materialTags.isEmpty()) {
                //默认展示第一个
                mTvMaterialName = findView(R.id.tv_teaching_material);
                refreshCurrentMaterial(0);

                mRlMaterial.setVisibility(View.VISIBLE);
                mIvArrowDown = findView(R.id.iv_arrow_down);
                // 只有一个教材时, 隐藏箭头
                if (materialTags.size() == 1) {
                    mRlMaterial.setEnabled(false);
                    mIvArrowDown.setVisibility(View.GONE);
                } else {
                    mRlMaterial.setEnabled(true);
                    mIvArrowDown.setVisibility(View.VISIBLE);

                    mTeachingMaterialPopWindow = new TeachingMaterialPopWindow(getActivity());
                    // The popup starts with index 0 selected, matching the name shown by
                    // refreshCurrentMaterial(0).
                    mTeachingMaterialPopWindow.init(materialTags, 0, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The clicked item's tag holds its material index; the presenter
                            // decides what happens with it.
                            mPresenter.selectMaterial((int) v.getTag());
                        }
                    });

                    mTeachingMaterialPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            // Undoes the shade that showMaterialChoiceDialog turns on before
                            // showing the popup.
                            mVShade.setVisibility(View.GONE);
                        }
                    });

                    //点击事件
                    mRlMaterial.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The presenter decides whether to open the chooser; it calls back
                            // into showMaterialChoiceDialog.
                            mPresenter.handleMaterialBtnClick();
                        }
                    });
                }
            } else {
                mRlMaterial.setVisibility(View.GONE);
            }
        } else {
            mRlMaterial.setVisibility(View.GONE);
        }
    }

    /*是否显示自己*/
    private boolean isShowSelf() {
        // The redo and similar buttons depend on this, since they are hidden when the list belongs
        // to someone else.
        return MyselfUtil.isMe(mUserId);
    }

    @Override
    public void refreshCurrentMaterial(int index) {
        TagStat tagStat = mSubjectTagStat.getMaterialTags().get(index);
        String materialName = tagStat.getTagName();
        mTvMaterialName.setText(TextUtils.isEmpty(materialName) ? "" : materialName);
    }

    private void initHeaderViews() {
        mBtnHeaderLeft = findView(R.id.btn_header_left);
        mTvHeaderCenter = findView(R.id.tv_header_center);
        // A null title shows as empty text instead of the string "null".
        mTvHeaderCenter.setText(mTitleName == null ? "" : mTitleName);
        mFlHeaderChart = findView(R.id.btn_header_chart);
        mFlHeaderFilter = findView(R.id.btn_header_filter);
    }

    private void initContentViews() {
        mSwipeRefreshLayoutPlus = findView(R.id.swipe_refresh_layout);
        mSwipeRefreshLayoutPlus.setColorSchemeResources(R.color.ele_exp_color14, R.color.ele_exp_color17);
        mViewLoadingAndTip = findView(R.id.view_loading_and_tip);
        mRvQuestions = findView(R.id.rv_questions);

        mWrongQuestionsIntermediary = new WrongQuestionsIntermediary(getContext());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        // The same layout manager goes to the adapter and the RecyclerView; the adapter adds
        // header and footer rows around the intermediary's items.
        mRecyclerViewHeaderFooterAdapter = new RecyclerViewHeaderFooterAdapter(linearLayoutManager, mWrongQuestionsIntermediary);

        // The load-more helper must exist before initEvents registers its listener.
        mRecyclerViewLoadMoreUtil = new RecyclerViewLoadMoreUtil(getContext(), mRvQuestions, mRecyclerViewHeaderFooterAdapter);
        mRvQuestions.setLayoutManager(linearLayoutManager);
        mRvQuestions.setAdapter(mRecyclerViewHeaderFooterAdapter);
    }

    /**
     * Online exams hide catalogue and similar. If the list is also not the current user's, redo is
     * hidden too and the bar's height is set to 1 pixel, collapsing it. Other components keep
     * catalogue and hide only similar and redo for other users.
     */
    private void initBottomBarViews() {
        mLlBottomBar = findView(R.id.ll_bottom_bar);
        mFlCatalogue = findView(R.id.fl_catalogue);
        mFlSimilar = findView(R.id.fl_similar);
        mFlRedo = findView(R.id.fl_redo);
        if (Component.ONLINE_EXAM == mComponent) {
            mFlCatalogue.setVisibility(View.GONE);
            mFlSimilar.setVisibility(View.GONE);
            if (!isShowSelf()) {
                mFlRedo.setVisibility(View.GONE);
                ViewGroup.LayoutParams layoutParams = mLlBottomBar.getLayoutParams();
                // LayoutParams height is in pixels, so this leaves a 1px strip instead of removing
                // the bar from layout.
                layoutParams.height = 1;
                mLlBottomBar.setLayoutParams(layoutParams);
            }
        } else {
            if (!isShowSelf()) {
                mFlSimilar.setVisibility(View.GONE);
                mFlRedo.setVisibility(View.GONE);
            }
        }
    }

    private void initEvents() {
        mBtnHeaderLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        mFlHeaderChart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.onReasonAnalysisBtnClick();
            }
        });

        mFlHeaderFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The builder runs only when the dialog is actually shown. It passes the current
                // filter state, so the dialog reopens with the last choices. The component name is
                // empty when mComponent is null.
                ExamPlayerViewUtil.safeShowDialogFragment(getActivity().getSupportFragmentManager(), new ExamPlayerViewUtil.IDialogBuilder<DialogFragment>() {
                    @Override
                    public DialogFragment build() {
                        String component = "";
                        if (mComponent != null) {
                            component = mComponent.getName();
                        }
                        return WqFilterDialog.newInstance(mIsMastered, mIsMarkKey, mSelectedQuestionTypeTags, mSelectedWrongReasonTags, component, mStartTime, mEndTime, mUserId, mShowFilter);
                    }
                }, WqFilterDialog.TAG);
            }
        });
        mFlCatalogue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.onCatalogueBtnClick();
            }
        });

        mSwipeRefreshLayoutPlus.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh, sort changes and filter events all reload through the same
                // presenter call.
                mPresenter.loadLeastWqList();
            }
        });

        mRecyclerViewLoadMoreUtil.setOnLoadMoreListener(new RecyclerViewLoadMoreUtil.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Fired by the load-more helper when the list nears its end; results come back
                // through showMoreWrongQuestions.
                mPresenter.loadMoreData();
            }
        });

        mFlSimilar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.onSimilarBtnClick();
            }
        });

        mFlRedo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.onWrongRedoBtnClick();
            }
        });


        mWrongQuestionsIntermediary.setOnItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The presenter gets a copy of the current items plus the clicked position, read
                // from the item view's tag.
                mPresenter.onListItemClick(getWrongQuestions(), (int) v.getTag());
            }
        });

        // Order matters here: setSortType updates mSortType before getSortParams reads it, and the
        // presenter must hold the new params before the reload. Tapping "latest" sends
        // [update_time desc].
        View.OnClickListener sortListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSortType(v);
                setRefreshing(true);
                mPresenter.setSortParams(getSortParams(mSortType));
                mPresenter.loadLeastWqList();
            }
        };

        mLlSortLatest.setOnClickListener(sortListener);

        mLlSortMost.setOnClickListener(sortListener);
    }

    /**
     * Both rows are cleared first so that exactly one row ends up highlighted. Tapping the
     * already-selected row keeps it selected, and the shared listener still reloads.
     */
    private void setSortType(View v) {

        mIvSortLatest.setSelected(false);
        mTvSortLatest.setSelected(false);
        mIvSortMost.setSelected(false);
        mTvSortMost.setSelected(false);

        switch (v.getId()) {
            case R.id.ll_sort_latest:
                mSortType = SORT_BY_TIME;
                mIvSortLatest.setSelected(true);
                mTvSortLatest.setSelected(true);
                break;
            case R.id.ll_sort_most:
                mSortType = SORT_BY_COUNT;
                mIvSortMost.setSelected(true);
                mTvSortMost.setSelected(true);
                break;
            default:
                break;
        }
    }

    @Override
    public void showLatestWqList(List<WrongQuestion> wrongQuestions) {
        // Replaces the items, unlike showMoreWrongQuestions, which appends a page.
        mWrongQuestionsIntermediary.setItems(wrongQuestions);
        mRecyclerViewHeaderFooterAdapter.notifyDataSetChanged();
        mRvQuestions.scrollToPosition(mRvQuestions.getTop());
    }

    @Override
    public void showMoreWrongQuestions(List<WrongQuestion> wrongQuestions) {
        mWrongQuestionsIntermediary.addItems(wrongQuestions);
        // The whole adapter is refreshed because the intermediary does not notify it by itself
        // here.
        mRecyclerViewHeaderFooterAdapter.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Counts the intermediary's items, so header and footer rows of the wrapping adapter are
        // not included.
        return mWrongQuestionsIntermediary.getItemCount();
    }

    @Override
    public void setRecyclerViewBottomState(int state) {
        // The state value is passed through to the load-more helper, which owns the footer
        // display.
        mRecyclerViewLoadMoreUtil.setBottomState(state);
    }

    @Override
    public void setLoadingIndicator(boolean showLoading) {
        if (showLoading) {
            mViewLoadingAndTip.showLoadingView();
        } else {
            mViewLoadingAndTip.dismissLoadingView();
        }
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        mSwipeRefreshLayoutPlus.setRefreshing(refreshing);
    }

    @Override
    public void showErrorIndicator(Throwable throwable) {
        // Retry re-runs the presenter's start, using whatever sort, filter and chapter it
        // currently holds.
        mViewLoadingAndTip.showFail(throwable, new LoadingAndTipView.ClickRetryListener() {
            @Override
            public void onRetry() {
                if (mPresenter != null) {
                    mPresenter.start();
                }
            }
        });
    }

    @Override
    public void setEmptyViewVisible(boolean visible) {
        if (visible) {
            mViewLoadingAndTip.showEmpty();
        } else {
            // Hiding the empty view uses the same call as hiding the loading view.
            mViewLoadingAndTip.dismissLoadingView();
        }
    }

    @Override
    public void showToastMessage(String msg) {
        showMessage(msg);
    }

    @Override
    public void showToastMessage(int id) {
        showMessage(id);
    }

    @Override
    public void showProgressDialog(boolean visible) {
        if (visible) {
            // Shows the single dialog built in afterCreate; passing false dismisses that same
            // instance.
            ExamPlayerViewUtil.safeShowDialogFragment(getActivity().getSupportFragmentManager(), new ExamPlayerViewUtil.IDialogBuilder<DialogFragment>() {
                @Override
                public DialogFragment build() {
                    return mProgressDialog;
                }
            }, ProgressDialog.TAG);
        } else {
            mProgressDialog.dismiss();
        }
    }

    @Override
    public void jumpToWrongRedo(UserExamSession userExamSession) {
        if (userExamSession != null) {
            // Response type 0 opens a redo session and 1 opens a similar-questions session; a null
            // session does nothing.
            WqResponseContainerActivity.launch(getContext(), new WqResponseContainerConfig.Builder()
                    .setSessionId(userExamSession.getUserExamSessionId())
                    .setResponseType(0)
                    .build());
        }
    }

    @Override
    public void jumpToSimilarDo(UserExamSession userExamSession) {
        if (userExamSession != null) {
            WqResponseContainerActivity.launch(getContext(), new WqResponseContainerConfig.Builder()
                    .setSessionId(userExamSession.getUserExamSessionId())
                    .setResponseType(1)
                    .build());
        }
    }

    @Override
    public void showCatalogueDialog(final TagParam tagParam, final TagParam selectedParam) {
        ExamPlayerViewUtil.safeShowDialogFragment(getActivity().getSupportFragmentManager(), new ExamPlayerViewUtil.IDialogBuilder<DialogFragment>() {
            @Override
            public DialogFragment build() {
                // Receives both the catalogue root param and the current selection. The choice
                // comes back as the refresh-catalogue event.
                return WqCatalogueDialog.newInstance(tagParam, selectedParam);
            }
        }, WqCatalogueDialog.TAG);
    }

    @Override
    public void showReasonAnalysisActivity(ArrayList<TagParam> idParam, ArrayList<TagParam> questionTypeParam, ArrayList<TagParam> wrongReasonParam, TagParam masterParam, TagParam markKeyParam, TagParam chapterParam, String title) {
        // Forwards the presenter's params and adds the list owner's user id.
        ReasonAnalysisActivity.launch(getContext(),idParam,questionTypeParam,wrongReasonParam,masterParam,markKeyParam,chapterParam,title,mUserId);
    }

    @Override
    public void showWrongQuestionDetail(ArrayList<WrongQuestion> wrongQuestions, int currentIndex, int total, WrongQuestionConfig config) {
        // Passes an empty component name when mComponent is null.
        WqDetailContainerActivity.launch(getContext(), wrongQuestions, currentIndex, getComponent(), total, config, mUserId);
    }

    @Override
    public ArrayList<WrongQuestion> getWrongQuestions() {
        // Returns a new list so callers cannot change the intermediary's items; a null list gives
        // an empty result.
        List<WrongQuestion> wrongQuestions = mWrongQuestionsIntermediary.getWrongQuestions();
        ArrayList<WrongQuestion> newWrongQuestions = new ArrayList<>();
        if (wrongQuestions != null) {
            newWrongQuestions.addAll(wrongQuestions);
        }
        return newWrongQuestions;
    }


    @Override
    public void showMaterialChoiceDialog(int mCurrent) {
        // Does nothing when the popup was never built, which happens when there are zero or one
        // materials. The shade is shown first and cleared by the popup's dismiss listener.
        if (mTeachingMaterialPopWindow != null) {
            mVShade.setVisibility(View.VISIBLE);
            mTeachingMaterialPopWindow.setCurrentIndex(mCurrent);
            mTeachingMaterialPopWindow.showAsDropDown(mRlMaterial);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Null-checked because the presenter is created only in afterCreate.
        if (mPresenter != null) {
            mPresenter.unSubscribe();
        }
    }

    private String getComponent() {
        return mComponent != null ? mComponent.getName() : "";
    }

    @ReceiveEvents(name = "ele_exp_wq_event_dismiss_progress_dialog")
    private void onProgressDialogDismiss() {
        // The sticky event is cleared so it is not delivered again, and then the presenter's
        // running work is dropped.
        EventBus.clearStickyEvents("ele_exp_wq_event_dismiss_progress_dialog");
        if (mPresenter != null) {
            mPresenter.unSubscribe();
        }
    }

    @ReceiveEvents(name = "ele_exp_wq_event_refresh_filter_condition")
    private void onRefreshFilterConditions(FilterConditions filterConditions) {
        // Fields are updated first so the filter dialog reopens with these values. The presenter
        // is then updated, the refresh spinner shown, and the list reloaded.
        mIsMastered = filterConditions.getMastered();
        mIsMarkKey = filterConditions.getMarkKey();
        mSelectedQuestionTypeTags = filterConditions.getSelectedQuestionTypeTags();
        mSelectedWrongReasonTags = filterConditions.getSelectedWrongReasonTags();
        mStartTime = filterConditions.getStartTime();
        mEndTime = filterConditions.getEndTime();
        mPresenter.setConditions(mIsMastered, mIsMarkKey, mSelectedQuestionTypeTags, mSelectedWrongReasonTags, mStartTime, mEndTime);
        setRefreshing(true);
        mPresenter.loadLeastWqList();
    }

    @ReceiveEvents(name = "ele_exp_wq_event_refresh_filter_catalogue")
    private void onRefreshFilterCatalogue(TagParam chapterParam) {
        // Kept in the field and pushed to the presenter, then the list reloads with the new
        // chapter.
        mChapterParam = chapterParam;
        mPresenter.setChapterParam(chapterParam);
        setRefreshing(true);
        mPresenter.loadLeastWqList();
    }

    /**
     * Builds the order sent to the presenter. SORT_BY_COUNT gives [wrong_times desc] and
     * SORT_BY_TIME gives [update_time desc]. Any other value, including the comprehensive default,
     * gives [update_time desc, wrong_times desc], which is time first with wrong count breaking
     * ties. Switching on a String throws on null; mSortType is never null here.
     */
    private List<SortParam> getSortParams(String type) {
        List<SortParam> sortParams = new ArrayList<>(2);
        SortParam sortByTime = new SortParam("update_time", "desc");
        SortParam sortByCount = new SortParam("wrong_times", "desc");
        //1.按时间排序 2.按出错次数排序 3.综合排序(先按时间后按出错次数)
        switch (type) {
            case SORT_BY_COUNT:
                sortParams.add(sortByCount);
                break;

            case SORT_BY_TIME:
                sortParams.add(sortByTime);
                break;

            default:
                sortParams.add(sortByTime);
                sortParams.add(sortByCount);
                break;
        }
        return sortParams;
    }
}
