/*
 * Shows the signed-in user's own notes as a paged list under a header with the user's name, avatar
 * and note count, plus pull-to-refresh, load-more on scroll and empty, failed or disabled state
 * views. The fragment builds a NewMyNotePresenter and hands it to the NoteAdaptor, then calls
 * start; the presenter reports back through the view callbacks (showMyAllNotes, showUserInfo,
 * showMyNotesNum, showNetError). The current page index lives in the adaptor and is read back
 * through getPageIndex, while the adaptor's refreshing flag stops a second fetch while one is
 * running. Event-bus messages keep the list in step with note edits, deletions and praise changes
 * made elsewhere. Once notes are reported as not viable, the list and user callbacks stop updating
 * the screen.
 */
package com.nd.ele.android.note.pages.myAndAll;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.nd.app.preschool.training.R;
import com.nd.ele.android.note.base.BaseFragment;
import com.nd.ele.android.note.constant.NoteEvent;
import com.nd.ele.android.note.model.NoteVo;
import com.nd.ele.android.note.model.PageResult;
import com.nd.ele.android.note.model.UcUserDisplayFacade;
import com.nd.ele.android.note.pages.config.ConfigCenterHelper;
import com.nd.ele.android.note.pages.myAndAll.my.NewMyNoteContract;
import com.nd.ele.android.note.pages.myAndAll.my.NewMyNotePresenter;
import com.nd.ele.android.note.util.AppFacCfgUtil;
import com.nd.ele.android.note.util.BuryPointUtils;
import com.nd.ele.android.note.util.CloudAltasManager;
import com.nd.ele.android.note.util.CommonUtil;
import com.nd.ele.android.note.util.FastClickUtils;
import com.nd.ele.android.note.util.GlideCacheUtil;
import com.nd.ele.android.note.util.ToastUtils;
import com.nd.ele.android.note.view.NoteSimpleHeader;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.bus.EventReceiver;
import com.nd.hy.android.commons.bus.ann.ReceiveEvents;
import com.nd.hy.android.commons.data.Restore;
import com.nd.sdp.android.common.res.utils.CommonSkinUtils;
import com.nd.sdp.android.ele.common.ui.view.EuiSwipeRefreshLayout;
import com.nd.sdp.android.ele.state.view.EmptyView;
import com.nd.sdp.android.ele.state.view.RetryListener;
import com.nd.sdp.android.ele.state.view.StateViewManager;
import com.nd.sdp.android.gcl.glide.FixedEbpUrl;
import com.nd.smartcan.appfactory.AppFactory;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class NewMyNoteFragment extends BaseFragment implements NewMyNoteContract.View, View.OnClickListener,
        ConfigCenterHelper.Callback {
    @Restore("target_id")
    private String mTargetId;
    @Restore("biz_url")
    private String mBizUrl;
    @Restore("is_show_title_bar")
    private boolean mIshowTitle;
    @Restore("from")
    private String mFrom;
    private NewMyNoteContract.Presenter mPresenter;
    private EuiSwipeRefreshLayout mSwipeRefreshLayout;
    private NoteAdaptor mAdaptor;
    private RecyclerView mRecyclerView;
    private int lastVisibleItem;
    private final int PAGE_SIZE = 10;
    private boolean done = false;
    private boolean checkNeedToLoadMore = false;
    private RelativeLayout mRlUserInfoRoot;
    private TextView mTvUserName;
    private TextView mTvUserNoteNum;
    private TextView mTvEmptyViewHint;
    private ImageView mIvUserAvatar;
    private StateViewManager mStateViewManager;
    private NoteSimpleHeader mHeader;
    private boolean isNoteViable = true;


    public static NewMyNoteFragment newInstance(String targetId, String url, boolean isShowTitle, String from) {
        NewMyNoteFragment fragment = new NewMyNoteFragment();
        Bundle bundle = new Bundle();
        bundle.putString("target_id", targetId);
        bundle.putString("biz_url", url);
        bundle.putBoolean("is_show_title_bar", isShowTitle);
        bundle.putString("from", from);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ele_note_fragment_new_my_note;
    }

    /**
     * Reacts to note-change broadcasts; it does nothing until initViews has built the adaptor, and
     * ignores payloads that are not NoteEvent instances.
     */
    private EventReceiver mEventReceiver = new EventReceiver() {
        @Override
        public void onEvent(String s, Object o) {
            if (mAdaptor == null) {
                return;
            }
            if (o != null && o instanceof NoteEvent) {
                NoteEvent event = (NoteEvent) o;
                if ("ele_note_cmp.edit_note".equals(event.getType())) {
                    mAdaptor.notifyItemChanged(event.getNote());
                } else if ("ele_note_cmp.del_note".equals(event
                        .getType()) || "ele_note_cmp.my_note_reported_4_times".equals(event.getType())) {
                    // A deleted note and a note reported four times are handled the same way: the
                    // row goes, the count drops by one (for example 5 becomes 4) and
                    // checkNeedToLoadMore is set so the next onResume can pull another page if the
                    // list got too short.
                    mAdaptor.notifyItemRemoved(event.getNote());
                    showRecyclerViewOrStateView();
                    showMyNotesNum(totalNoteNum - 1);
                    checkNeedToLoadMore = true;
                }
            }
        }
    };


    /**
     * Retry from the failed state starts again from page 0, showing the loading view until the
     * presenter answers.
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
    public void onDestroyView() {
        // Both receivers are dropped before the view goes away, so no event reaches a fragment
        // whose views are gone.
        EventBus.unregisterReceiver(mEventReceiver);
        EventBus.unregisterAnnotatedReceiver(this);
        super.onDestroyView();
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // The order matters: the presenter must exist before initViews gives it to the adaptor,
        // and initViews must run before initStateViewManager wraps mRecyclerView and before
        // setListener uses mHeader.
        GlideCacheUtil.clearCache();
        super.afterCreate(savedInstanceState);
        mPresenter = new NewMyNotePresenter(getContext(), this, transformSchedulers(),
                getDataLayer().getGateWayService(),
                getDataLayer().getNoteService());
        initViews();
        initStateViewManager();
        ConfigCenterHelper.INSTANCE().getConfig(this);
        setListener();
        // Receivers are registered before the first load starts, so a change broadcast during that
        // load is not missed.
        EventBus.registerReceiver(mEventReceiver, "ele_note_cmp.EVENT_NOTE_CHANGE");
        EventBus.registerAnnotatedReceiver(this);
        mPresenter.start();
        BuryPointUtils.myNote(getContext(), mFrom);
        CloudAltasManager.homepageEnteringLoad(mFrom);
    }

    private void setListener() {
        mHeader.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
    }

    /**
     * The empty view carries a "go study" button handled by onClick; its hint starts with a blank
     * name and is filled in by showUserInfo once the user is known. Loading is shown until the
     * first result or error arrives.
     */
    private void initStateViewManager() {

        EmptyView emptyView = new EmptyView(getActivity(), R.layout.include_ele_note_empty_view);
        ImageView imageView = (ImageView) emptyView.getView().findViewById(R.id.iv_empty_view_logo);
        imageView.setImageResource(R.drawable.ele_note_icon_no_data);
        mTvEmptyViewHint = (TextView) emptyView.getView().findViewById(R.id.tv_empty_view_hint);
        mTvEmptyViewHint.setText(String.format(getString(R.string.ele_note_empty_data), ""));
        TextView tvGoStudy = (TextView) emptyView.getView().findViewById(R.id.tv_go_study);
        tvGoStudy.setVisibility(View.VISIBLE);
        tvGoStudy.setOnClickListener(this);
        mStateViewManager = StateViewManager.with(mRecyclerView)
                .empty(emptyView)
                .retry(mRetryListener)
                .build();
        mStateViewManager.showLoading();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared at once so the check runs only once per deletion; the 500 ms delay
        // lets the list settle before positions are read.
        if (checkNeedToLoadMore) {
            checkNeedToLoadMore = false;
            mRecyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    checkIfNeedToLoadMore();
                }
            }, 500);
        }
    }

    private void initViews() {
        mSwipeRefreshLayout = (EuiSwipeRefreshLayout) findView(R.id.eui_srl);
        mRecyclerView = (RecyclerView) findView(R.id.rv);
        mRlUserInfoRoot = (RelativeLayout) findView(R.id.rl_user_info_root);
        mTvUserName = (TextView) findView(R.id.tv_user_name);
        mTvUserNoteNum = (TextView) findView(R.id.tv_my_note_num);
        mIvUserAvatar = (ImageView) findView(R.id.iv_avatar);
        // The presenter is passed to the adaptor here, which is why afterCreate builds it before
        // calling this method.
        mAdaptor = new NoteAdaptor(this);
        mAdaptor.setTriggerEventNamePrefix("all_course_my_note_biz_view_");
        mAdaptor.setBizUrl(mBizUrl);
        mAdaptor.setPresenter(mPresenter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mAdaptor);
        mSwipeRefreshLayout.setColorSchemeColors(CommonSkinUtils.getColor(getActivity(), R.color.navigation_title_second_pressed_color));
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull-to-refresh resets the adaptor to page 0 and reloads everything through
                // start, not through fetchMyAllNotes.
                mAdaptor.setCurrentPage(0);
                mPresenter.start();
                GlideCacheUtil.clearCache();
            }
        });
        // onScrolled keeps lastVisibleItem current, and a load-more check runs only when scrolling
        // comes to rest, not on every scroll step.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            private boolean canCancelFocus;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    checkIfNeedToLoadMore();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                }
            }
        });

        mHeader = (NoteSimpleHeader) findView(R.id.header);
        shouldShowHeader();
    }

    private void shouldShowHeader() {
        if (mIshowTitle) {
            mHeader.setVisibility(View.VISIBLE);
        } else {
            mHeader.setVisibility(View.GONE);
        }
    }

    /**
     * Reads the last visible position again instead of trusting the value from the last scroll,
     * since a deletion can change it without any scrolling.
     */
    private void checkIfNeedToLoadMore() {
        //看看翻到哪页了，还有没有数据
        if (mRecyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
            lastVisibleItem = layoutManager.findLastVisibleItemPosition();
        }
        // The last row is visible when its position plus one equals the item count, e.g. 10 items
        // with position 9 visible. An empty list also passes, because RecyclerView reports -1 when
        // nothing is visible.
        if (lastVisibleItem + 1 == mAdaptor.getItemCount()) {
            // Setting the adaptor's refreshing flag before the fetch blocks duplicate requests;
            // showMyAllNotes or showNetError clears it again.
            if (!mAdaptor.isNoMorePage() && !mAdaptor.isRefreshing()) {
                mSwipeRefreshLayout.setRefreshing(true);
                mAdaptor.setRefreshing(true);
                mPresenter.fetchMyAllNotes();
            }
        }
    }

    @Override
    public void showNetError(Throwable throwable) {
        // Both spinners are stopped first so a failed load-more can be tried again by scrolling.
        mSwipeRefreshLayout.setRefreshing(false);
        mAdaptor.setRefreshing(false);
        // When notes are disabled the disabled state stays on screen and no toast is shown.
        if (isNoteViable) {
            if (mAdaptor.getItemCount() == 0) {
                //没有获取到笔记列表和个人信息，页面显示加载失败
                mStateViewManager.showLoadFail();
            } else if (mAdaptor.getDataSize() == 0) {
                //获取到个人信息，没有笔记列表，且按人加载笔记，页面显示加载失败
                mStateViewManager.showLoadFail();
            }
            ToastUtils.display(getContext(), throwable.getMessage());
        }
    }

    /**
     * Last count the presenter sent; the event receiver uses it to show one fewer after a
     * deletion.
     */
    private int totalNoteNum = 0;

    @Override
    public void showMyNotesNum(int num) {
        totalNoteNum = num;
        // Zero and negative counts both show as 0, so a deletion from an empty total never shows
        // -1.
        if (num > 0) {
            mTvUserNoteNum.setText(String.valueOf(num));
        } else {
            mTvUserNoteNum.setText(String.valueOf(0));
        }
        showUserInfo(null);
    }

    private long mUid;

    @Override
    public void showUserInfo(UcUserDisplayFacade info) {
        // After notes are reported as not viable, the header stays hidden and late user info is
        // ignored.
        if (info == null || !isNoteViable) {
            return;
        }
        mUid = info.getUserId();
        String userName = info.getDisplayName();
        mRlUserInfoRoot.setVisibility(View.VISIBLE);
        mTvUserName.setText(String.format(getString(R.string.ele_note_user_name_tip), userName));
        loadUserAvatar(info.getIcon());
        mTvEmptyViewHint.setText(String.format(getString(R.string.ele_note_empty_data), userName));
    }

    private void loadUserAvatar(String icon) {
        // The avatar is cropped to a circle, with the default round avatar shown while it loads or
        // if there is no image.
        Glide.with(getContext())
                .load(FixedEbpUrl.from(icon))
                .bitmapTransform(new CropCircleTransformation(Glide.get(getContext()).getBitmapPool()))
                .placeholder(R.drawable.common_ui_avatar_ic_circle_default)
                .into(mIvUserAvatar);
    }

    @Override
    public void showMyAllNotes(PageResult<NoteVo> data, boolean replace) {
        if (!isNoteViable) {
            return;
        }
        // Each answer counts as one more page in the adaptor, so getPageIndex returns the next
        // page on the following fetch.
        int notesNum = CommonUtil.getPageResultLength(data);
        mAdaptor.addPage();
        // Paging stops when a page comes back short, e.g. 7 notes against a size of 10, or when
        // the adaptor's page-result count reaches PAGE_SIZE.
        mAdaptor.setNoMorePage(notesNum < PAGE_SIZE || mAdaptor
                .getPageResultCount() == PAGE_SIZE);
        // replace is used for a fresh start from page 0; otherwise the notes are added after the
        // ones already shown.
        if (replace) {
            mAdaptor.replaceData(data);
        } else {
            mAdaptor.addData(data);
        }
        // The note-limit flag is set again after each page, since replaceData or addData come
        // before it here.
        mAdaptor.setUserNoteLimit(isUserNoteLimit);
        mAdaptor.notifyDataSetChanged();
        // The refresh spinner is hidden after 500 ms, but the adaptor flag is cleared at once so
        // the next scroll can fetch.
        mSwipeRefreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(false);
            }
        }, 500);
        mAdaptor.setRefreshing(false);
        showRecyclerViewOrStateView();
    }

    @Override
    public int getPageIndex() {
        // Returns 0 before initViews has built the adaptor.
        return mAdaptor != null ? mAdaptor.getCurrentPage() : 0;
    }

    @Override
    public int getPageSize() {
        // Returns the literal 10, which must stay equal to PAGE_SIZE or the short-page test in
        // showMyAllNotes will stop paging at the wrong point.
        return 10;
    }


    /**
     * Also called after a deletion, so removing the last note switches the screen to the empty
     * view.
     */
    public void showRecyclerViewOrStateView() {
        if (mAdaptor.getItemCount() == 0) {
            //没有获取到笔记列表，页面显示空view
            mStateViewManager.showEmpty();
        } else if (mAdaptor.getDataSize() == 0) {
            //没有笔记列表，且按人加载笔记，页面显示空view
            mStateViewManager.showEmpty();
        } else {
            mStateViewManager.showContent();
            mRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setViewStatusCompleted() {
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onClick(View v) {
        final int i = v.getId();
        // A fast second tap is dropped before the view id is checked.
        if (FastClickUtils.isFastDoubleClick()) {
            return;
        }
        if (i == R.id.tv_go_study) {
            goStartStudy();

        }
    }

    /**
     * 去学习
     */
    private void goStartStudy() {
        String jumCmp = AppFacCfgUtil.getKeyStudyJumCmp();
        // If no study page is set in the config, the tap does nothing and no tracking is sent.
        if (!TextUtils.isEmpty(jumCmp)) {
            //如果配置不为空就去配置的component
            AppFactory.instance().goPage(getActivity(), jumCmp);
            BuryPointUtils.goToStudy(getContext());
            CloudAltasManager.homepageGoElearningClickAndLoad();
        }
    }

    @ReceiveEvents(name = {"event_note_mine_cancel_praise_success", "event_note_mine_praise_success"})
    private void doOrCancelPraise(String eventName) {
        // A cancel-praise event passes true and so picks the cancel-praise announcement; a praise
        // event passes false. Names are compared without regard to case.
        if (eventName.equalsIgnoreCase("event_note_mine_cancel_praise_success")) {
            praiseActionAccessibility(true);
        } else if (eventName.equalsIgnoreCase("event_note_mine_praise_success")) {
            praiseActionAccessibility(false);
        }
    }

    /**
     * announceForAccessibility exists only from API level 16, which this annotation marks.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void praiseActionAccessibility(boolean isPraise) {
        mRecyclerView.announceForAccessibility(getString(isPraise ? R.string.ele_note_barrier_help_cancel_praise :
                R.string.ele_note_barrier_help_praise_success));
    }

    private boolean isUserNoteLimit;

    @Override
    public void onNoteViableAndUserNoteLimit(boolean isNoteViable, boolean isUserNoteLimit) {
        // The flag is stored first because showUserInfo, showMyAllNotes and showNetError all check
        // it.
        this.isNoteViable = isNoteViable;
        showNoteViable(isNoteViable);
        handlerUserNoteLimit(isNoteViable, isUserNoteLimit);
    }

    private void showNoteViable(boolean isNoteViable) {
        if (!isNoteViable) {
            // The current manager is switched to content before it is replaced, so its state view
            // is cleared before a new manager takes over the same RecyclerView with a centred
            // "disabled" message.
            mStateViewManager.showContent();
            mStateViewManager = StateViewManager.with(mRecyclerView)
                    .empty(getResources().getDrawable(R.drawable.ele_note_icon_no_data),
                            getString(R.string.ele_note_disable), "")
                    .showModel(StateViewManager.SHOW_MODE_CENTER)
                    .retry(mRetryListener)
                    .build();
            mStateViewManager.showEmpty();
            mRlUserInfoRoot.setVisibility(View.GONE);
            // Pull-to-refresh is turned off so the disabled screen cannot start a reload.
            mSwipeRefreshLayout.setEnabled(false);
        }

    }

    /**
     * @param isNoteViable   是否笔记活跃
     * @param isUserNoteLimit 是否添加笔记
     */
    private void handlerUserNoteLimit(boolean isNoteViable, boolean isUserNoteLimit) {
        // The limit is kept only while notes are viable, and is sent to the adaptor straight away
        // if it exists; showMyAllNotes applies it again on each page.
        if (isNoteViable) {
            this.isUserNoteLimit = isUserNoteLimit;
            if (mAdaptor != null) {
                mAdaptor.setUserNoteLimit(isUserNoteLimit);
            }
        }
    }
}
