/*
 * Shows a paged list of all users' notes for one target, sorted newest or hottest, with a total
 * count and up to three user avatars. Arguments come in through newInstance, and afterCreate
 * builds an AllNotePresenter and then the views. The presenter calls back into the
 * AllNoteContract.View methods such as showAllNotes, showTotalNum and showNetError. Loading starts
 * only once the tab is selected, tracked by tabSelected and done, and later pages are requested
 * when the list is scrolled to its last item. Edit and delete events from the event bus update the
 * adapter and collect the affected note ids, which goBack returns to the caller when opened for
 * result.
 */
package com.nd.ele.android.note.pages.myAndAll.all;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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
import com.nd.ele.android.note.base.AbsNoteTabFragment;
import com.nd.ele.android.note.constant.NoteEvent;
import com.nd.ele.android.note.model.NoteUserListVo;
import com.nd.ele.android.note.model.NoteVo;
import com.nd.ele.android.note.model.Operation;
import com.nd.ele.android.note.model.PageResult;
import com.nd.ele.android.note.model.SortItem;
import com.nd.ele.android.note.pages.myAndAll.NoteAdaptor;
import com.nd.ele.android.note.pages.search.NoteSearchActivity;
import com.nd.ele.android.note.util.BuryPointUtils;
import com.nd.ele.android.note.util.CloudAltasManager;
import com.nd.ele.android.note.util.CommonUtil;
import com.nd.ele.android.note.util.GlideCacheUtil;
import com.nd.ele.android.note.util.ToastUtils;
import com.nd.ele.android.note.view.NoteSimpleHeader;
import com.nd.ele.android.note.view.SortPopupWindow;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.bus.EventReceiver;
import com.nd.hy.android.commons.data.Restore;
import com.nd.sdp.android.common.res.utils.CommonSkinUtils;
import com.nd.sdp.android.ele.common.ui.view.EuiSwipeRefreshLayout;
import com.nd.sdp.android.ele.state.view.RetryListener;
import com.nd.sdp.android.ele.state.view.StateViewManager;
import com.nd.sdp.android.gcl.glide.FixedEbpUrl;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.accountclient.UCManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class AllNoteFragment extends AbsNoteTabFragment implements AllNoteContract.View {

    /**
     * Notes requested per page, also returned by getPageSize. A page shorter than this ends paging
     * in showAllNotes.
     */
    private final int PAGE_SIZE = 10;

    /**
     * The keys match those written by both newInstance overloads. afterCreate also rereads the
     * five string keys from getArguments, but not the two booleans.
     */
    @Restore("target_id")
    private String mTargetId;
    @Restore("from_where")
    private String mFromWhere;
    @Restore("biz_url")
    private String mBizUrl;
    @Restore("is_for_result")
    private boolean isForResult;
    @Restore("APIVersion")
    private String mApiVersion;
    @Restore("course_all_note_title")
    private String mCourseAllNoteTitle;
    @Restore("is_inner_show_target_name")
    private boolean isInnerShowTargetName;

    private NoteSimpleHeader mHeader;

    private EuiSwipeRefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRecyclerView;
    private RelativeLayout mRlUserInfoRoot;
    private TextView mTvNoteTotalNum, mTvFilter;
    private ImageView mIvAvatar1, mIvAvatar2, mIvAvatar3;

    private SortPopupWindow mSortPopupWindow;

    private AllNoteContract.Presenter mPresenter;

    private NoteAdaptor mAdaptor;
    private StateViewManager mStateViewManager;

    /**
     * tabSelected records that this tab has been shown, and done records that the first load has
     * started. Together they make the first load happen exactly once, from whichever runs later:
     * afterCreate or onTabSelected.
     */
    private boolean tabSelected = false;
    private boolean done = false;
    /**
     * Adapter position of the last visible row, compared with getItemCount to detect that the list
     * end is on screen.
     */
    private int lastVisibleItem;
    /**
     * Set when a note is removed while this screen is in the background, so that onResume checks
     * whether the shortened list needs another page.
     */
    private boolean checkNeedToLoadMore = false;
    /**
     * Same values as the SortItem types from getSortItem: 0 newest, 1 hottest.
     */
    private int mSortType = 0;//排序方式 0-最新 1-最热
    /**
     * Ids of notes edited or removed on this screen, keyed by id so a note touched twice appears
     * once in getOperateNoteIds.
     */
    private Map<String, Operation> mOperateNoteMap = new HashMap<>();

    public AllNoteFragment() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public static AllNoteFragment newInstance(String targetId, String fromWhere, String bizUrl, String apiVersion, String courseName, boolean isForResult, boolean isInnerShowTargetName) {
        AllNoteFragment fragmentAllNote = new AllNoteFragment();
        Bundle bundle = new Bundle();
        bundle.putString("target_id", targetId);
        bundle.putString("from_where", fromWhere);
        bundle.putString("biz_url", bizUrl);
        bundle.putString("APIVersion", apiVersion);
        bundle.putString("course_all_note_title", courseName);
        bundle.putBoolean("is_for_result", isForResult);
        bundle.putBoolean("is_inner_show_target_name", isInnerShowTargetName);
        fragmentAllNote.setArguments(bundle);
        return fragmentAllNote;
    }

    /**
     * Short form without course title or the two flags. afterCreate then leaves
     * mCourseAllNoteTitle null, so the header keeps its layout title.
     */
    public static AllNoteFragment newInstance(String targetId, String fromWhere, String bizUrl, String apiVersion) {
        AllNoteFragment fragmentAllNote = new AllNoteFragment();
        Bundle bundle = new Bundle();
        bundle.putString("target_id", targetId);
        bundle.putString("from_where", fromWhere);
        bundle.putString("biz_url", bizUrl);
        bundle.putString("APIVersion", apiVersion);
        fragmentAllNote.setArguments(bundle);
        return fragmentAllNote;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ele_note_fragment_all_note;
    }

    @Override
    public void onDestroyView() {
        // Unregisters the receiver registered in afterCreate, so events stop reaching a fragment
        // whose views are gone.
        EventBus.unregisterReceiver(mEventReceiver);
        super.onDestroyView();
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        //clear cache
        GlideCacheUtil.clearCache();
        super.afterCreate(savedInstanceState);
        BuryPointUtils.allNote(getContext());
        CloudAltasManager.homepageAllAotesClickandload();
        if (getArguments() != null) {
            // Rereads the string arguments directly. Missing keys give null, and a null API
            // version becomes "v1" below.
            mTargetId = getArguments().getString("target_id", null);
            mFromWhere = getArguments().getString("from_where", null);
            mBizUrl = getArguments().getString("biz_url", null);
            mApiVersion = getArguments().getString("APIVersion", null);
            mCourseAllNoteTitle = getArguments().getString("course_all_note_title", null);
        }
        if (mApiVersion == null) {
            mApiVersion = "v1";
        }
        // The presenter has to exist before initViews, which hands it to the adapter. The page
        // index it asks for comes from getPageIndex.
        mPresenter = new AllNotePresenter(getContext(), this, transformSchedulers(), getDataLayer().getGateWayService(), getDataLayer().getNoteService(), mTargetId, mApiVersion);

        // initViews assigns mHeader and mTvFilter, so it must run before setListener. It also
        // assigns mRecyclerView, which initStateViewManager wraps.
        initViews();
        initStateViewManager();
        setListener();

        EventBus.registerReceiver(mEventReceiver, "ele_note_cmp.EVENT_NOTE_CHANGE");

        // tabSelected is already true here when initViews saw the course launch value, because
        // that screen has no tab to select. Otherwise the first load waits for onTabSelected.
        if (tabSelected) {
            done = true;
            mPresenter.start();
        }
    }

    private void setListener() {
        mHeader.setOnLeftClickListener(new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onClick(View v) {
                goBack();
            }
        });
        mTvFilter.setOnClickListener(new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onClick(View v) {
                showSortPopWindows();
            }
        });
    }

    /**
     * Creates the popup on the first call and reuses it afterwards. Choosing an item shows its
     * name on the filter label, stores the sort type, and reloads from page 0 in that order.
     */
    private void showSortPopWindows() {
        if (mSortPopupWindow == null) {
            mSortPopupWindow = new SortPopupWindow(getContext());
            mSortPopupWindow.initPop(new SortPopupWindow.PopMenuListener() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(Hack.class);
                    }
                }

                @Override
                public void onClick(int position, SortItem sortItem) {
                    mTvFilter.setText(sortItem.getItemName());
                    mSortType = sortItem.getType();

                    // Resets paging so the request fetches the first page of the new order instead
                    // of the next page of the old one.
                    mAdaptor.setCurrentPage(0);
                    mSwipeRefreshLayout.setRefreshing(true);
                    mPresenter.getNewestOrHottestNotes(sortItem.getType());
                }
            }, getSortItem());
        }

        mSortPopupWindow.showPopupWindow(mTvFilter);
    }

    private void initStateViewManager() {
        // The state views cover the RecyclerView. The empty state shows the no-data icon and text,
        // and the failed state calls mRetryListener. The loading state stays up until the first
        // result or error.
        mStateViewManager = StateViewManager.with(mRecyclerView)
                .empty(getResources().getDrawable(R.drawable.ele_note_icon_no_data),
                        getString(R.string.ele_note_no_data_now), "")
                .retry(mRetryListener)
                .build();
        mStateViewManager.showLoading();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared before the check runs. The check is delayed 500 ms so it runs after
        // the list has been laid out again.
        if (checkNeedToLoadMore) {
            checkNeedToLoadMore = false;
            mRecyclerView.postDelayed(new Runnable() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(Hack.class);
                    }
                }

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
        // The adapter gets the presenter and the "all_note_biz_view_" event prefix. setFromAllNote
        // marks that it is used on this screen.
        mAdaptor = new NoteAdaptor(this);
        mAdaptor.setTriggerEventNamePrefix("all_note_biz_view_");
        mAdaptor.setBizUrl(mBizUrl);
        mAdaptor.setInnerShowTargetName(isInnerShowTargetName);
        mAdaptor.setPresenter(mPresenter);
        mAdaptor.setFromAllNote(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mAdaptor);

        mRlUserInfoRoot = (RelativeLayout) findView(R.id.rl_user_info_root);
        mIvAvatar1 = (ImageView) findView(R.id.iv_avatar1);
        mIvAvatar2 = (ImageView) findView(R.id.iv_avatar2);
        mIvAvatar3 = (ImageView) findView(R.id.iv_avatar3);
        mTvNoteTotalNum = (TextView) findView(R.id.tv_my_note_num);
        mTvFilter = (TextView) findView(R.id.tv_filter);

        mSwipeRefreshLayout.setColorSchemeColors(CommonSkinUtils.getColor(getActivity(), R.color.navigation_title_second_pressed_color));
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onRefresh() {
                GlideCacheUtil.clearCache();
                mAdaptor.setCurrentPage(0);
                if (mSortType == 1) {
                    mPresenter.getNewestOrHottestNotes(1);
                } else {
                    mPresenter.start();
                }
            }
        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                    LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    lastVisibleItem = manager.findLastVisibleItemPosition();
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Checks for the next page only when scrolling stops, so a single fling triggers
                // at most one check.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    checkIfNeedToLoadMore();
                }
            }
        });
        mHeader = (NoteSimpleHeader) findView(R.id.nsh_all_note_header);

        if (!TextUtils.isEmpty(mCourseAllNoteTitle)) {
            mHeader.getCenterView().setText(mCourseAllNoteTitle);
        }

        // The course launch value shows the header with its back and search buttons and counts the
        // tab as selected.
        if ("from_course_to_show_activity".equals(mFromWhere)) {
            mHeader.setVisibility(View.VISIBLE);
            tabSelected = true;
        }
        mHeader.bindRightView(R.drawable.general_top_icon_search_android, null, new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onClick(View v) {
                // Opens note search with the same target, biz url and API version as this list.
                NoteSearchActivity.launch(v.getContext(), mTargetId, mBizUrl, mApiVersion);
            }
        });
    }

    /**
     * Requests the next page when the last adapter row is visible, more pages remain, and no load
     * is running. For example, with 10 rows and last visible position 9, 9 + 1 == 10 triggers a
     * load. The adapter's refreshing flag is set before the request, so repeated checks do not
     * start a second load until showAllNotes or showNetError clears it.
     */
    private void checkIfNeedToLoadMore() {
        if (mRecyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
            lastVisibleItem = layoutManager.findLastVisibleItemPosition();
        }
        if (lastVisibleItem + 1 == mAdaptor.getItemCount() && !mAdaptor.isNoMorePage() && !mAdaptor
                .isRefreshing
                        ()) {
            mSwipeRefreshLayout.setRefreshing(true);
            mAdaptor.setRefreshing(true);
            mPresenter.getNewestOrHottestNotes(mSortType);
        }
    }

    @Override
    public void showNetError(Throwable t) {
        mSwipeRefreshLayout.setRefreshing(false);
        mAdaptor.setRefreshing(false);
        if (mAdaptor.getItemCount() == 0) {
            mStateViewManager.showLoadFail();
        } else if (mAdaptor.getDataSize() == 0) {
            mStateViewManager.showLoadFail();
        }
        ToastUtils.display(getContext(), t.getMessage());
    }

    @Override
    public void showAllNotes(PageResult<NoteVo> data, boolean replaceOrAdd) {
        // addPage runs before the no-more check, so the adapter's page count already includes this
        // page. Paging ends when this page has fewer than 10 notes, or when getPageResultCount
        // equals PAGE_SIZE. For example, 7 notes ends it, while 10 notes continues unless that
        // count has reached 10.
        int notesNum = CommonUtil.getPageResultLength(data);
        mAdaptor.addPage();
        mAdaptor.setNoMorePage(notesNum < PAGE_SIZE || mAdaptor.getPageResultCount() == PAGE_SIZE);

        // true replaces the list, as on a reload from page 0; false appends a further page.
        if (replaceOrAdd) {
            mAdaptor.replaceData(data);
        } else {
            mAdaptor.addData(data);
        }

        mAdaptor.notifyDataSetChanged();
        // The refresh spinner is hidden after a 500 ms delay, but the adapter's refreshing flag is
        // cleared at once, so another page can be requested immediately.
        mSwipeRefreshLayout.postDelayed(new Runnable() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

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
        // Returns 0 before initViews has created the adapter.
        return mAdaptor != null ? mAdaptor.getCurrentPage() : 0;
    }

    @Override
    public int getPageSize() {
        return PAGE_SIZE;
    }

    @Override
    public void showTotalNum(int num) {
        // A total of zero hides the whole count and avatar row. Any other value shows it.
        if(num==0){
            mRlUserInfoRoot.setVisibility(View.GONE);
        }else {
            mRlUserInfoRoot.setVisibility(View.VISIBLE);
        }
        mTvNoteTotalNum.setText(String.valueOf(num));
    }

    @Override
    public void showUsersAvatar(NoteUserListVo avatarList) {
        // Returns on a null or empty id list and leaves the avatar views as they are.
        if (avatarList == null || avatarList.getUserIdList() == null || avatarList.getUserIdList().size() == 0) {
            return;
        }
        List<String> userIds = avatarList.getUserIdList();
        for (int i = 0; i < userIds.size(); i++) {
            loadUserAvatar(userIds.get(i), i);
        }
    }

    /**
     * Only positions 0 to 2 have an ImageView, so ids after the third are skipped. Empty ids are
     * skipped, and a non-numeric id makes Long.parseLong throw NumberFormatException.
     */
    private void loadUserAvatar(String mUserId, int position) {
        if (!TextUtils.isEmpty(mUserId)) {
            String avatarUrl = UCManager.getInstance().getAvatarWithUid(Long.parseLong(mUserId), "", 0);
            ImageView iv = null;
            if (position == 0) {
                mIvAvatar1.setVisibility(View.VISIBLE);
                iv = mIvAvatar1;
            } else if (position == 1) {
                mIvAvatar2.setVisibility(View.VISIBLE);
                iv = mIvAvatar2;
            } else if (position == 2) {
                mIvAvatar3.setVisibility(View.VISIBLE);
                iv = mIvAvatar3;
            }
            if (iv != null) {
                loadUserAvatarWithGlide(avatarUrl, iv);
            }
        }
    }

    /**
     * Loads the avatar cropped to a circle, with the default round avatar shown while it loads.
     */
    private void loadUserAvatarWithGlide(String avatarUrl, ImageView iv) {
        if (!TextUtils.isEmpty(avatarUrl) && iv != null) {
            Glide.with(getContext())
                    .load(FixedEbpUrl.from(avatarUrl))
                    .bitmapTransform(new CropCircleTransformation(Glide.get(getContext()).getBitmapPool()))
                    .placeholder(R.drawable.common_ui_avatar_ic_circle_default)
                    .into(iv);
        }
    }

    @Override
    public void showPraise(String noteId) {
    }

    @Override
    public void showCancelPraise(String noteId) {
    }

    @Override
    public void showExcerpt(String noteId) {
    }

    @Override
    public String getTitle(Context context) {
        // Returns an empty title when there is no context to read the string resource from.
        return context != null ? context.getResources().getString(R.string.ele_note_tab_all_note) : "";
    }

    @Override
    public void onTabSelected() {
        tabSelected = true;
        if (mPresenter != null && !done) {
            done = true;
            // Clears old rows and shows the spinner before the first load, which uses the current
            // sort type.
            mAdaptor.clearData();
            mSwipeRefreshLayout.setRefreshing(true);
            if (mSortType == 1) {
                mPresenter.getNewestOrHottestNotes(1);
            } else {
                mPresenter.start();
            }
        }
    }

    /**
     * getItemCount may count rows beyond the notes, so the empty state is also shown when
     * getDataSize is 0. Any notes show the list and the count row.
     */
    public void showRecyclerViewOrStateView() {
        if (mAdaptor.getItemCount() == 0) {
            mStateViewManager.showEmpty();
            mRlUserInfoRoot.setVisibility(View.GONE);
        } else if (mAdaptor.getDataSize() == 0) {
            mStateViewManager.showEmpty();
            mRlUserInfoRoot.setVisibility(View.GONE);
        } else {
            mStateViewManager.showContent();
            mRecyclerView.setVisibility(View.VISIBLE);
            mRlUserInfoRoot.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setViewStatusCompleted() {
        mSwipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Positions 0 and 1 carry types 0 (newest) and 1 (hottest), the values stored in mSortType.
     */
    private List<SortItem> getSortItem() {
        List<SortItem> items = new ArrayList<SortItem>();
        items.add(new SortItem(getString(R.string.ele_note_newest), 0));
        items.add(new SortItem(getString(R.string.ele_note_hottest), 1));
        return items;
    }

    private EventReceiver mEventReceiver = new EventReceiver() {
        {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        @Override
        public void onEvent(String tag, Object object) {
            if (mAdaptor == null) {
                return;
            }
            if (object != null && object instanceof NoteEvent) {
                NoteEvent event = (NoteEvent) object;
                // An edited note is redrawn in place and its id recorded.
                if ("ele_note_cmp.edit_note".equals(event.getType())) {
                    mAdaptor.notifyItemChanged(event.getNote());

                    String noteId = event.getNote().getId();
                    mOperateNoteMap.put(noteId, new Operation(noteId));
                } else if ("ele_note_cmp.del_note".equals(event.getType())
                        || "ele_note_cmp.my_note_reported_4_times".equals(event.getType())) {
                    mAdaptor.notifyItemRemoved(event.getNote());
                    showRecyclerViewOrStateView();
                    checkNeedToLoadMore = true;

                    String noteId = event.getNote().getId();
                    mOperateNoteMap.put(noteId, new Operation(noteId));
                }

            }
        }
    };

    private RetryListener mRetryListener = new RetryListener() {
        {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        @Override
        public void onRetry() {
            GlideCacheUtil.clearCache();
            mStateViewManager.showLoading();
            mAdaptor.setCurrentPage(0);
            if (mSortType == 1) {
                mPresenter.getNewestOrHottestNotes(1);
            } else {
                mPresenter.start();
            }
        }
    };

    /**
     * Joins the recorded note ids with commas, for example two ids a and b give "a,b", in HashMap
     * iteration order. Returns null when nothing was edited or removed.
     */
    public String getOperateNoteIds() {
        if (mOperateNoteMap == null || mOperateNoteMap.isEmpty()) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        Set<Map.Entry<String, Operation>> entrySet = mOperateNoteMap.entrySet();
        int index = 0;
        for (Map.Entry<String, Operation> entry : entrySet) {
            if (!TextUtils.isEmpty(entry.getKey())) {
                if (index == entrySet.size() - 1) {
                    sb.append(entry.getKey());
                } else {
                    sb.append(entry.getKey()).append(",");
                }
            }
            index++;
        }
        return sb.toString();
    }

    /**
     * When opened for result, returns the joined ids as the "note_id" extra with RESULT_OK, which
     * may be null if no note changed. Both the header back button and the activity's back press
     * come here before the activity is finished.
     */
    public void goBack() {
        if (getActivity() != null) {
            if (isForResult) {
                Intent intent = new Intent();
                intent.putExtra("note_id", getOperateNoteIds());
                getActivity().setResult(Activity.RESULT_OK, intent);
            }
            getActivity().finish();
        }
    }
}
