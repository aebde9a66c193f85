/*
 * Shows one course's notes as a paged list inside a tab: the user's own notes once study has
 * started, or everyone's notes before that. afterCreate reads the arguments, builds the presenter,
 * sets up the state view, the list and the bottom add-note bar, and then asks ConfigCenterHelper
 * for config; that callback either shows a disabled state or starts the presenter. The presenter
 * answers through the View methods, which push data into the NoteAdaptor and switch between the
 * list and the full-page state layout. Paging state (current page, no-more flag, refreshing flag)
 * is kept in the adaptor. Event-bus events switch study state or add, edit and remove notes in
 * place.
 */
package com.nd.ele.android.note.pages.course;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.nd.app.preschool.training.R;
import com.nd.ele.android.note.base.BaseFragment;
import com.nd.ele.android.note.constant.NoteEvent;
import com.nd.ele.android.note.databinding.IncludeEleNoteCourseTabListBottomBinding;
import com.nd.ele.android.note.model.CourseTabBottomViewModel;
import com.nd.ele.android.note.model.NoteUserListVo;
import com.nd.ele.android.note.model.NoteVo;
import com.nd.ele.android.note.model.PageResult;
import com.nd.ele.android.note.model.UcUserDisplayFacade;
import com.nd.ele.android.note.pages.config.ConfigCenterHelper;
import com.nd.ele.android.note.pages.myAndAll.NoteAdaptor;
import com.nd.ele.android.note.util.BuryPointUtils;
import com.nd.ele.android.note.util.CloudAltasManager;
import com.nd.ele.android.note.util.CommonUtil;
import com.nd.ele.android.note.util.GlideCacheUtil;
import com.nd.ele.android.note.util.ToastUtils;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.bus.EventReceiver;
import com.nd.hy.android.commons.data.Restore;
import com.nd.sdp.android.common.res.utils.CommonSkinUtils;
import com.nd.sdp.android.ele.state.view.RetryListener;
import com.nd.sdp.android.ele.state.view.StateViewManager;

import java.util.List;

/**
 * 课程笔记列表主界面
 *
 */
public class CourseNoteFragment extends BaseFragment implements CourseNoteContract.View, ConfigCenterHelper.Callback {

    /**
     * Sent to the presenter through getPageSize, and used again in showNotes to decide whether
     * another page may exist.
     */
    private final int PAGE_SIZE = 10;

    private CourseNoteContract.Presenter mPresenter;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRecyclerView;
    private NoteAdaptor mAdaptor;
    private FrameLayout mFlBottomAddNote;
    private NestedScrollView mNoteStateLayout;

    /**
     * Written only by setInnerShowTargetName, and copied into the adaptor once in initViews, so
     * that setter has to run before afterCreate to take effect.
     */
    private boolean isInnerShowTargetName; //框架内页，显示课名标题，默认false
    /**
     * Starts true and gates the presenter start in handlerUserNoteLimit.
     */
    private boolean tabSelected = true;
    /**
     * Taken from the config callback and handed to the adaptor on each showNotes.
     */
    private boolean isUserNoteLimit;
    /**
     * Each Restore key matches the bundle key that the newInstance factories write; afterCreate
     * re-reads five of these keys straight from the arguments.
     */
    @Restore("target_id")
    private String mTargetId;
    @Restore("course_study_yet")
    private boolean mHasStudyYet;        //是否已经开始学习
    @Restore("biz_url")
    private String mBizUrl;     //业务入口url
    /**
     * Passed to both analytics calls in setUserVisibleHint.
     */
    @Restore("from")
    private String mFrom = "unkonwn";//来源字段
    @Restore("is_show_interior_add_btn")
    private boolean isShowInteriorAddBtn = true; // 是否显示笔记列表页添加笔记按钮，默认显示添加按钮
    /**
     * None of the factories put APIVersion, so unless the arguments carry it, afterCreate sets it
     * to "v1".
     */
    @Restore("APIVersion")
    private String mApiVersion; // 云笔记API版本
    @Restore("course_all_note_title")
    private String mCourseAllNoteTitle; // 课程标题
    @Restore("context_id")
    private String mContextId; //业务视图ID
    @Restore("biz_param")
    private String mBizParam;  //业务页面传参
    @Restore("biz_view")
    private String mBizView; //需要统计的业务视图标识
    @Restore("is_inner_start_add_note")
    private boolean isInnerStartAddNote;//内部是否启动添加笔记

    /**
     * Updated by the scroll listener and recomputed inside checkIfNeedToLoadMore before each
     * paging decision.
     */
    private int lastVisibleItem; //最后时刻一个可见的item位置
    /**
     * Set by a delete event; removing rows can bring the last item into view without any scroll,
     * so onResume runs the paging check once.
     */
    private boolean checkNeedToLoadMore = false; //是否需要在页面resume的时候去检查更多，默认为false

    private IncludeEleNoteCourseTabListBottomBinding bottomBinding;
    private CourseTabBottomViewModel courseTabBottomViewModel;
    private UcUserDisplayFacade mUcUserDisplayFacade;

    private StateViewManager mStateViewManager;

    /**
     * Writes only the four basic keys; unlike the other factories it sets neither
     * is_show_interior_add_btn nor is_inner_start_add_note.
     */
    public static CourseNoteFragment newInstance(String targetId, boolean hasStudyYet, String bizUrl,
                                                 String courseAllNoteTitle) {
        CourseNoteFragment fragment = new CourseNoteFragment();
        Bundle bundle = new Bundle();
        bundle.putString("target_id", targetId);
        bundle.putString("biz_url", bizUrl);
        bundle.putBoolean("course_study_yet", hasStudyYet);
        bundle.putString("course_all_note_title", courseAllNoteTitle);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Same as the four-argument factory, plus an explicit value for the in-list add-note button.
     */
    public static CourseNoteFragment newInstance(String targetId, boolean hasStudyYet, String bizUrl,
                                                 String courseAllNoteTitle, boolean isShowInteriorAddBtn) {
        CourseNoteFragment fragment = new CourseNoteFragment();
        Bundle bundle = new Bundle();
        bundle.putString("target_id", targetId);
        bundle.putString("biz_url", bizUrl);
        bundle.putBoolean("course_study_yet", hasStudyYet);
        bundle.putString("course_all_note_title", courseAllNoteTitle);
        bundle.putBoolean("is_show_interior_add_btn", isShowInteriorAddBtn);
        fragment.setArguments(bundle);
        return fragment;
    }
    /**
     * 创建课程笔记列表，显示添加按钮并在内部启动添加笔记
     * @param targetId 课程id
     * @param hasStudyYet 是否学过
     * @param bizUrl 业务url
     * @param courseAllNoteTitle 课程名称
     * @param contextId 打开实例id
     * @param bizParam 参数信息
     * @param bizView 视图标识
     * @return 本fragment对象
     */
    public static CourseNoteFragment newInstance(String targetId, boolean hasStudyYet, String bizUrl,
                                                 String courseAllNoteTitle,String contextId,
                                                 String bizParam,String bizView) {
        // Sets the add-button and inner-add flags to true regardless of caller.
        CourseNoteFragment fragment = new CourseNoteFragment();
        Bundle bundle = new Bundle();
        bundle.putString("target_id", targetId);
        bundle.putString("biz_url", bizUrl);
        bundle.putBoolean("course_study_yet", hasStudyYet);
        bundle.putString("course_all_note_title", courseAllNoteTitle);
        bundle.putBoolean("is_show_interior_add_btn", true);
        bundle.putString("context_id",contextId);
        bundle.putString("biz_param",bizParam);
        bundle.putString("biz_view",bizView);
        bundle.putBoolean("is_inner_start_add_note",true);
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    protected int getLayoutId() {
        return R.layout.ele_note_fragment_course_tab;
    }

    @Override
    public void onDestroyView() {
        // Undoes the registration made at the end of afterCreate; the receiver touches views and
        // the adaptor, so it must stop before the views are torn down.
        EventBus.unregisterReceiver(mEventReceiver);
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroyView();
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        //清除Glide缓存
        GlideCacheUtil.clearCache();
        // The Glide cache is cleared first, then the base setup runs, and only after that are the
        // arguments read.
        super.afterCreate(savedInstanceState);
        // Explicit reads with fallbacks: strings become null and the study flag becomes false when
        // a key is missing.
        if(getArguments() != null){
            mTargetId = getArguments().getString("target_id", null);
            mHasStudyYet = getArguments().getBoolean("course_study_yet", false);
            mBizUrl = getArguments().getString("biz_url", null);
            mApiVersion = getArguments().getString("APIVersion", null);
            mCourseAllNoteTitle = getArguments().getString("course_all_note_title", null);
        }
        if(mApiVersion == null){
            mApiVersion = "v1";
        }
        // Missing ids are only logged; the presenter is still built with whatever mTargetId holds.
        if (TextUtils.isEmpty(mTargetId) || TextUtils.isEmpty(mBizUrl)) {
            Log.d("CourseNote", (TextUtils.isEmpty(mTargetId) ? "target_id is Empty. " : "") +
                    (TextUtils.isEmpty(mBizUrl) ? "biz_url is Empty. " : ""));
        }
        // Target id and API version are fixed at construction, while the study flag is set
        // separately because the study event can change it later.
        mPresenter = new CourseNotePresenter(getContext(), this, transformSchedulers(), getDataLayer().getGateWayService()
                , getDataLayer().getNoteService(), mTargetId, mApiVersion);
        mPresenter.setHasStudyYet(mHasStudyYet);
        // The order matters: the views must exist before the config request, because its callback
        // starts the presenter, which calls back into the adaptor and the state view.
        initStateViewManager();
        initViews();
        ConfigCenterHelper.INSTANCE().getConfig(this);

        // Registered last, once the adaptor exists; the receiver also returns early while mAdaptor
        // is null.
        EventBus.registerReceiver(mEventReceiver, "ele_note_cmp.EVENT_NOTE_CHANGE", "ele_note_cmp.EVENT_NOTE_COURSE_STUDY");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Both analytics calls fire each time this tab becomes visible to the user, carrying
        // mFrom.
        if(isVisibleToUser){
            // 统计埋点：是否展示我的笔记和全部笔记
            BuryPointUtils.myNote(getContext(), mFrom);
            CloudAltasManager.homepageEnteringLoad(mFrom);
        }
    }

    private void initStateViewManager() {
        // Covers layout_content with an empty state (no-data icon and text) and a retry action,
        // then shows loading until the first result or the config callback replaces it.
        mStateViewManager = StateViewManager.with(getView().findViewById(R.id.layout_content))
                .empty(getResources().getDrawable(R.drawable.ele_note_icon_no_data),
                        getString(R.string.ele_note_no_data_now), "")
                .showModel(StateViewManager.SHOW_MODE_NORMAL)
                .retry(mRetryListener)
                .build();
        mStateViewManager.showLoading();
    }

    /**
     * Field initialiser, so it already exists when initStateViewManager registers it; a retry from
     * the full-page failure goes back to page 0 and restarts the presenter.
     */
    private RetryListener mRetryListener = new RetryListener() {
        @Override
        public void onRetry() {
            GlideCacheUtil.clearCache();
            mStateViewManager.showLoading();
            mAdaptor.setCurrentPage(0);
            mPresenter.start();
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        if (checkNeedToLoadMore) {
            // Cleared before posting so that later resumes do not queue the check again; the check
            // runs 500 ms after resume on the UI thread.
            checkNeedToLoadMore = false;
            //在UI线程加入队列的定时任务重新执行checkIfNeedToLoadMore()方法
            mRecyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    checkIfNeedToLoadMore();
                }
            }, 500);
        }
    }

    private void initViews() {
        mSwipeRefreshLayout = (SwipeRefreshLayout) findView(R.id.eui_srl);
        mRecyclerView = (RecyclerView) findView(R.id.rv);
        mNoteStateLayout = (NestedScrollView) findView(R.id.note_state_layout);
        mFlBottomAddNote = (FrameLayout) findView(R.id.fl_bottom_add_note);
        mAdaptor = new NoteAdaptor(this);
        mAdaptor.setBizUrl(mBizUrl);
        mAdaptor.setContextId(mContextId);
        mAdaptor.setBizParam(mBizParam);
        mAdaptor.setBizView(mBizView);
        mAdaptor.setInnerStartAddNote(isInnerStartAddNote);
        mAdaptor.setInnerShowTargetName(isInnerShowTargetName);
        mAdaptor.setPresenter(mPresenter);
        mAdaptor.setTargetId(mTargetId);
        mAdaptor.setmCourseAllNoteTitle(mCourseAllNoteTitle);
        // Environment 2 means studied (my notes) and 1 means not studied (all notes); the event
        // receiver uses the same mapping.
        mAdaptor.setEnviroment(mHasStudyYet ? 2 : 1);
        mAdaptor.setShowInteriorAddNoteBtn(isShowInteriorAddBtn);
        // showNotes sets this prefix again on each result, because a study event can flip
        // mHasStudyYet after setup.
        mAdaptor.setTriggerEventNamePrefix(mHasStudyYet ? "my_note_biz_view_" : "all_note_biz_view_");
        mAdaptor.setApiVersion(mApiVersion);
        // Marks the list as the all-notes view exactly when study has not started.
        mAdaptor.setFromAllNote(!mHasStudyYet);
        mAdaptor.setCourseTabNoteList(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mAdaptor);

        mSwipeRefreshLayout.setColorSchemeColors(CommonSkinUtils.getColor(getActivity(), R.color.navigation_title_second_pressed_color));
        // Pull-to-refresh resets paging to page 0 and restarts the presenter, which yields a
        // replacing result.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                GlideCacheUtil.clearCache();
                mAdaptor.setCurrentPage(0);
                mPresenter.start();
            }
        });

        // onScrolled only tracks the last visible position; a new page is requested only once
        // scrolling comes to rest.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (RecyclerView.SCROLL_STATE_IDLE == newState) {
                    checkIfNeedToLoadMore();
                }
            }
        });

        addBottomAddNoteView();

        // Retry from the in-list failure row shown by the adaptor: loading is shown inside the
        // list instead of the full-page state view.
        mAdaptor.setRetryListener(new RetryListener() {
            @Override
            public void onRetry() {
                GlideCacheUtil.clearCache();
                mAdaptor.showLoading();
                mAdaptor.setCurrentPage(0);
                mPresenter.start();
            }
        });
    }

    private void addBottomAddNoteView() {
        // Inflated with no parent and then attached to the bottom FrameLayout; the event receiver
        // later updates the view model's study flag and re-binds it.
        bottomBinding = DataBindingUtil.inflate
                (LayoutInflater.from(getContext()), R.layout.include_ele_note_course_tab_list_bottom, null, false);
        courseTabBottomViewModel = new CourseTabBottomViewModel(getContext(), mHasStudyYet);
        bottomBinding.setCourseTabBottom(courseTabBottomViewModel);
        mFlBottomAddNote.addView(bottomBinding.getRoot());
    }

    /**
     * 列表滚动到最后一个item，并且还有更多且不在刷新中时，加载下一页
     */
    private void checkIfNeedToLoadMore() {
        // Recomputed here because onResume calls this method without any scroll having updated
        // lastVisibleItem.
        if (mRecyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            lastVisibleItem = ((LinearLayoutManager) mRecyclerView.getLayoutManager()).findLastVisibleItemPosition();
        }
        // Loads only when the last row is visible, more pages remain and no load is running; for
        // example, an item count of 11 with last visible position 10 passes. The refreshing flag
        // blocks duplicate requests until showNotes or showNetError clears it.
        if (lastVisibleItem + 1 == mAdaptor.getItemCount() && !mAdaptor.isNoMorePage() && !mAdaptor.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(true);
            mAdaptor.setRefreshing(true);
            // Picks the source by study state: the user's own notes after study has started, all
            // notes before.
            if (mHasStudyYet) {
                mPresenter.getMyNotes();
            } else {
                mPresenter.fetchAllNotes();
            }
        }
    }

    /**
     * Stops only the pull-to-refresh spinner; the adaptor's refreshing flag is left untouched.
     */
    @Override
    public void setViewStatusCompleted() {
        mSwipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Clears both refreshing flags so paging can retry, then mirrors showNotes: with no rows at
     * all it shows the full-page failure, with rows but no notes it shows the adaptor's failure
     * row, and with notes it keeps them visible; a toast shows the error in every case.
     */
    @Override
    public void showNetError(Throwable t) {
        mSwipeRefreshLayout.setRefreshing(false);
        mAdaptor.setRefreshing(false);
        //统一显示一个界面，要隐藏笔记列表
        if(mAdaptor.getItemCount() == 0){
            mStateViewManager.showLoadFail();
            mNoteStateLayout.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.INVISIBLE);
        }else if(mAdaptor.getDataSize() == 0){
            mAdaptor.showLoadFail();
            mRecyclerView.setVisibility(View.VISIBLE);
            mNoteStateLayout.setVisibility(View.INVISIBLE);
        } else{
            mRecyclerView.setVisibility(View.VISIBLE);
            mNoteStateLayout.setVisibility(View.INVISIBLE);
        }
        ToastUtils.display(getContext(), t.getMessage());
    }

    /**
     * The page comes from the adaptor; the refresh and retry paths set it to 0 before calling
     * start.
     */
    @Override
    public int getPageIndex() {
        return mAdaptor.getCurrentPage();
    }

    @Override
    public int getPageSize() {
        return PAGE_SIZE;
    }

    /**
     * replaceOrAdd true replaces the list (refresh path), false appends a page (load-more path).
     */
    @Override
    public void showNotes(PageResult<NoteVo> data, boolean replaceOrAdd) {
        mAdaptor.setTriggerEventNamePrefix(mHasStudyYet ? "my_note_biz_view_" : "all_note_biz_view_");
        int notesNum = CommonUtil.getPageResultLength(data);
        mAdaptor.addPage();
        // Example: 7 notes returned gives 7 < 10, so no more pages; with 10 notes the flag depends
        // on whether getPageResultCount() equals 10.
        mAdaptor.setNoMorePage(notesNum < PAGE_SIZE || mAdaptor.getPageResultCount() == PAGE_SIZE);
        if (replaceOrAdd) {
            mAdaptor.replaceData(data);
        } else {
            mAdaptor.addData(data);
        }
        mAdaptor.setUserNoteLimit(isUserNoteLimit);
        mAdaptor.notifyDataSetChanged();
        // The spinner is hidden after 500 ms, while the adaptor's refreshing flag below is cleared
        // at once so scroll paging can fire again.
        mSwipeRefreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(false);
            }
        }, 500);
        mAdaptor.setRefreshing(false);
        //统一显示一个界面，要隐藏笔记列表
        if(mAdaptor.getItemCount() == 0){
            // No rows at all: the list is hidden behind the full-page empty state.
            mStateViewManager.showEmpty();
            mNoteStateLayout.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.INVISIBLE);
        }else if(mAdaptor.getDataSize() == 0){
            // Rows exist but none are notes, so the adaptor draws its own empty row inside the
            // list.
            mAdaptor.showEmpty();
            mRecyclerView.setVisibility(View.VISIBLE);
            mNoteStateLayout.setVisibility(View.INVISIBLE);
        }else{
            mRecyclerView.setVisibility(View.VISIBLE);
            mNoteStateLayout.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * A null info is ignored; the kept facade is later used to fill in user details for notes
     * added through events.
     */
    @Override
    public void showUserInfo(UcUserDisplayFacade info) {
        if (info != null) {
            mUcUserDisplayFacade = info;
            mAdaptor.setmCurrentUserAvatar(info.getIcon());
            mAdaptor.setmCurrentUserDisplayName(info.getDisplayName());
            mAdaptor.notifyDataSetChanged();
        }
    }

    /**
     * Passes the presenter's count to the adaptor and redraws the list.
     */
    @Override
    public void showTotalNum(int num) {
        mAdaptor.setCouseNotStartNoteCount(num);
        mAdaptor.notifyDataSetChanged();
    }

    @Override
    public void showUsersAvatar(NoteUserListVo avatarList){
        // A null or empty id list returns early and leaves any earlier ids in the adaptor.
        if(avatarList == null || avatarList.getUserIdList() == null || avatarList.getUserIdList().size() == 0){
            return;
        }
        List<String> userIds = avatarList.getUserIdList();
        mAdaptor.setNoteListUserId(userIds);
        mAdaptor.notifyDataSetChanged();
    }

    /**
     * 设置在框架内页是否显示课名标题
     */
    public void setInnerShowTargetName(boolean isInnerShowTargetName) {
        this.isInnerShowTargetName = isInnerShowTargetName;
    }

    /**
     * Config callback: when notes are disabled, showNoteViable shows the disabled message and
     * handlerUserNoteLimit returns before starting the presenter, so that message stays up.
     */
    @Override
    public void onNoteViableAndUserNoteLimit(boolean isNoteViable, boolean isUserNoteLimit) {
        showNoteViable(isNoteViable);
        handlerUserNoteLimit(isNoteViable, isUserNoteLimit);
    }

    private void showNoteViable(boolean isNoteViable) {
        if (!isNoteViable) {
            mStateViewManager.showEmpty(getResources().getDrawable(R.drawable.ele_note_icon_no_data),
                    getString(R.string.ele_note_disable), "");
            // Disabling pull-to-refresh stops the refresh listener from restarting the presenter
            // over the disabled message.
            mSwipeRefreshLayout.setEnabled(false);
            mNoteStateLayout.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 处理用户笔记数量限制
     */
    private void handlerUserNoteLimit(boolean isNoteViable, boolean isUserNoteLimit) {
        // When notes are disabled the limit is neither stored nor sent, and no load starts.
        if (!isNoteViable) { //不可见处理
            return;
        }
        this.isUserNoteLimit = isUserNoteLimit;
        if (tabSelected && mPresenter != null) {
            mPresenter.setUserNoteLimit(isUserNoteLimit);
            mPresenter.start();
        }
    }

    /**
     * 事件接收器
     */
    private EventReceiver mEventReceiver = new EventReceiver() {
        // Handles study-state switches and note add, edit and delete events by changing the
        // adaptor in place; only a real study switch reloads through the presenter.
        @Override
        public void onEvent(String eventType, Object param) {
            // Events that arrive before initViews has built the adaptor are dropped.
            if (mAdaptor == null) {
                return;
            }
            if ("ele_note_cmp.EVENT_NOTE_COURSE_STUDY".equals(eventType)) {
                int environment = 2;
                // A null param counts as studied (environment 2); false maps to environment 1.
                boolean hasStudyYet = param != null ? (boolean) param : true;
                if (!hasStudyYet) {
                    environment = 1;
                }
                // Works only on a real change; for example, a true event while already in
                // environment 2 does nothing.
                if (environment != mAdaptor.getEnviroment()) {
                    mAdaptor.setEnviroment(environment);
                    mAdaptor.clearData();
                    mHasStudyYet = hasStudyYet;
                    mAdaptor.setFromAllNote(!mHasStudyYet);
                    courseTabBottomViewModel.setStartStudyYet(mHasStudyYet);
                    bottomBinding.setCourseTabBottom(courseTabBottomViewModel);
                    bottomBinding.executePendingBindings();
                    // Written back into the arguments because afterCreate reads course_study_yet
                    // from them, so the new state survives re-creation.
                    getArguments().putBoolean("course_study_yet", mHasStudyYet);
                    mPresenter.setHasStudyYet(hasStudyYet);
                    if (!mHasStudyYet) {
                        // The spinner is shown only when switching to all notes; the presenter
                        // start below runs in both directions.
                        mSwipeRefreshLayout.setRefreshing(true);
                    }
                    mPresenter.start();
                }
            } else if ("ele_note_cmp.EVENT_NOTE_CHANGE".equals(eventType) && param instanceof NoteEvent) {
                NoteEvent event = (NoteEvent) param;
                if ("ele_note_cmp.add_note".equals(event.getType())) {
                    // New notes go to the top in either environment.
                    if (2 == mAdaptor.getEnviroment() || 1 == mAdaptor.getEnviroment()) {
                        NoteVo note = event.getNote();
                        // A note without user info gets the current user's facade, when
                        // showUserInfo has already provided one.
                        if (note != null && note.getUserInfoVo() == null && mUcUserDisplayFacade != null) {
                            // 补充当前用户的头像等信息
                            note.setUserInfoVo(mUcUserDisplayFacade);
                        }
                        mAdaptor.addNoteAtFirtIndex(note);
                        mAdaptor.notifyDataSetChanged();
                        mAdaptor.notifyItemChanged(0);
                        // A data size of 1 means the list was empty before this add, so the list
                        // is shown in place of the state layout.
                        if (mAdaptor.getDataSize() == 1 && mRecyclerView != null && mNoteStateLayout != null) {
                            mRecyclerView.setVisibility(View.VISIBLE);
                            mNoteStateLayout.setVisibility(View.INVISIBLE);
                        }
                    }
                } else if ("ele_note_cmp.edit_note".equals(event.getType())) {
                    // Redraws the row matching the edited note.
                    mAdaptor.notifyItemChanged(event.getNote());
                } else if ("ele_note_cmp.del_note".equals(event.getType())) {
                    // After removal the first row is redrawn, and the next onResume checks whether
                    // another page should be fetched.
                    mAdaptor.notifyItemRemoved(event.getNote());
                    mAdaptor.notifyItemChanged(0);
                    checkNeedToLoadMore = true;
                    if (mAdaptor.getDataSize() == 0) {
                        // In environment 2 the adaptor shows its own empty row; otherwise the
                        // full-page empty state covers the list.
                        if (2 == mAdaptor.getEnviroment()) {
                            mAdaptor.showEmpty();
                        } else {
                            mStateViewManager.showEmpty();
                            mNoteStateLayout.setVisibility(View.VISIBLE);
                            mRecyclerView.setVisibility(View.INVISIBLE);
                        }
                    }
                } else if ("ele_note_cmp.edit_excerpt".equals(event.getType())) {
                    //编辑文章需要特殊处理
                    if (2 == mAdaptor.getEnviroment() && event.getNote() != null) {
                        // Unlike add_note, an edited excerpt is put at the top only in environment
                        // 2 and only when a note is present.
                        NoteVo note = event.getNote();
                        mAdaptor.addNoteAtFirtIndex(note);
                        mAdaptor.notifyDataSetChanged();
                        mAdaptor.notifyItemChanged(0);
                        if (mAdaptor.getDataSize() == 1 && mRecyclerView != null && mNoteStateLayout != null) {
                            mRecyclerView.setVisibility(View.VISIBLE);
                            mNoteStateLayout.setVisibility(View.INVISIBLE);
                        }
                    }
                }
            }
        }
    };

}
