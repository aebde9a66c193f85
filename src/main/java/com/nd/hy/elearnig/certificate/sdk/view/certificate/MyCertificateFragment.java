/*
 * Shows the user's own certificates in a pull-to-refresh, paged list, with at most one row
 * summarizing certificates the user may apply for placed first. afterCreate wires the views, the
 * adapter, a state view (loading, empty, failed or content) and the listeners. Each onReadyResume
 * then loads local store data once while logged in and requests page 0 from the server.
 * requestRemoteData zips the may-apply result with a page of the user's own certificates, while
 * requestRemoteMoreData fetches later pages of own certificates only. The shared fields page,
 * count, hasMayApplay and mDataList link these paths, and the adapter's bottom state decides when
 * scrolling or a footer tap loads more.
 */
package com.nd.hy.elearnig.certificate.sdk.view.certificate;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nd.app.preschool.training.R;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.elearnig.certificate.sdk.impl.IOnBottomLoadMoreClick;
import com.nd.hy.elearnig.certificate.sdk.module.CertificateVo;
import com.nd.hy.elearnig.certificate.sdk.module.MyCertificateItemEntry;
import com.nd.hy.elearnig.certificate.sdk.module.PageResultCertificateVo;
import com.nd.hy.elearnig.certificate.sdk.request.common.SchedulerFactory;
import com.nd.hy.elearnig.certificate.sdk.store.GetApplyCertificateStore;
import com.nd.hy.elearnig.certificate.sdk.store.PageResultCertificateVoStore;
import com.nd.hy.elearnig.certificate.sdk.utils.DataCollectUtil;
import com.nd.hy.elearnig.certificate.sdk.utils.ElCertificateRetryListener;
import com.nd.hy.elearnig.certificate.sdk.utils.FastClickUtils;
import com.nd.hy.elearnig.certificate.sdk.utils.UcUtil;
import com.nd.hy.elearnig.certificate.sdk.view.adapter.MyCertificateAdapter;
import com.nd.hy.elearnig.certificate.sdk.view.base.BaseFragment;
import com.nd.hy.elearnig.certificate.sdk.widget.SimpleHeader;
import com.nd.sdp.android.ele.state.view.EmptyView;
import com.nd.sdp.android.ele.state.view.StateViewManager;
import com.nd.sdp.android.uc.client.util.UCManagerUtil;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func2;

/**
 * 我的证书
 */
public class MyCertificateFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,IOnBottomLoadMoreClick {

    /**
     * Filled from the same argument key that newInstance writes, so the two key strings must stay
     * identical; headerShowStrategy reads it.
     */
    @Restore("certificate_head_show_all")
    boolean isShowHead;
    /**
     * Rows backing the adapter: at most one "may_appaly" row first, then "My_Certificate" rows in
     * page order. Page-0 results replace the list and later pages append to it.
     */
    private List<MyCertificateItemEntry> mDataList = new ArrayList<>();
    private SwipeRefreshLayout mSrlContainer;
    private MyCertificateAdapter mAdapter;
    private RecyclerView mRlMyCertificate;
    private SimpleHeader mHeaderView;
    private LinearLayoutManager mLayoutManager;
    /**
     * Adapter position of the last visible row, refreshed on every scroll event and compared with
     * the item count when scrolling stops.
     */
    private int lastVisibleItem;
    private TextView mTvFindAllCertificate;
    private RelativeLayout mRlytContent;
    /**
     * Index of the page last requested; the footer retry reuses it to choose which request to
     * repeat.
     */
    private int page = 0;
    private int size = 10;

    private StateViewManager mStateViewManager;
    /**
     * Counts logged-out requests, so only the first resume while logged out triggers a remote
     * call.
     */
    int firstRequest = 0;
    /**
     * Reset to zero in afterCreate so local data loads once per view creation, on the first
     * logged-in resume.
     */
    int first = 0;
    /**
     * Total rows expected in the list: the server's own-certificate count, plus one when the
     * may-apply row is shown. Example: a server count of 25 with the row gives 26.
     */
    int count = 0;
    /**
     * Whether the last combined request produced a may-apply row; requestRemoteMoreData uses it to
     * keep count in step with mDataList.
     */
    boolean hasMayApplay = false;

    public static MyCertificateFragment newInstance(boolean isShow) {
        MyCertificateFragment fragment = new MyCertificateFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("certificate_head_show_all", isShow);
        fragment.setArguments(bundle);
        return fragment;
    }

    public MyCertificateFragment() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ele_ctf_my_certificate;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // The order below matters: initView finds the views that initList and initStateViewManager
        // use, and initStateViewManager creates mTvFindAllCertificate, which headerShowStrategy
        // and initEvents touch.
        first = 0;
        initView();
        initList();
        initStateViewManager();
        headerShowStrategy();
        initEvents();

        DataCollectUtil.dataCollect(getContext(), "certificate_app003", null, "1");
    }

    private void initStateViewManager() {
        // The empty view's layout holds the find-certificate entry, looked up here so its
        // visibility and click can be set later.
        EmptyView emptyView = new EmptyView(getContext(), R.layout.include_ele_ctf_empty_view_for_my_ctf);
        mTvFindAllCertificate = (TextView) emptyView.getView().findViewById(R.id.tv_find_certificate);

        // The retry action shows loading and re-runs the full first-page request directly, so it
        // is not skipped while logged out.
        mStateViewManager = StateViewManager.with(mRlytContent)
                .empty(emptyView)
                .retry(new EleCertificateRetryImpl<MyCertificateFragment>(this) {
                    @Override
                    public void onRetry() {
                        mStateViewManager.showLoading();
                        page = 0;
                        requestRemoteData(page, size);
                    }
                }).build();
        // Loading stays visible until local or remote data switches the state.
        mStateViewManager.showLoading();
    }

    /**
     * 初始化列表，没有的证书和我的证书放在同一个列表里面
     */
    private void initList() {
        mLayoutManager = new LinearLayoutManager(getActivity());
        mAdapter = new MyCertificateAdapter(getActivity());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRlMyCertificate.setLayoutManager(mLayoutManager);
        mRlMyCertificate.setHasFixedSize(true);
        mAdapter.setShowHasGotTag(true);
        mRlMyCertificate.setAdapter(mAdapter);
    }

    /**
     * 加载本地数据
     */
    private void loadLocalData() {
        // Combines the stored may-apply result with the stored own-certificate page into the same
        // row layout that the remote requests build, placing at most one may-apply row first.
        Observable.zip(
                GetApplyCertificateStore.get().bindListByTypeIdForMyApplay(),
                PageResultCertificateVoStore.get().bindList(),
                new Func2<PageResultCertificateVo, PageResultCertificateVo, List<MyCertificateItemEntry>>() {
                    @Override
                    public List<MyCertificateItemEntry> call(PageResultCertificateVo pageResultCertificateVo, PageResultCertificateVo myPageResultCertificateVo) {
                        List<MyCertificateItemEntry> myCertificateItemEntries = new ArrayList<>();
                        // Any exception while reading the items, such as from a null page, turns
                        // the result into null, which the subscriber shows as the empty state.
                        try {
                            List<CertificateVo> mayApplyCertificateVos = pageResultCertificateVo.getItems();
                            List<CertificateVo> myCertificateVos = myPageResultCertificateVo.getItems();
                            if (mayApplyCertificateVos != null && mayApplyCertificateVos.size() > 0) {
                                MyCertificateItemEntry myCertificateItemEntry = new MyCertificateItemEntry();
                                myCertificateItemEntry.setDataType("may_appaly");
                                myCertificateItemEntry.setPageResultCertificateVo(pageResultCertificateVo);
                                myCertificateItemEntries.add(myCertificateItemEntry);
                            }
                            if (myCertificateVos != null && myCertificateVos.size() > 0) {
                                for (CertificateVo certificateVo : myCertificateVos) {
                                    MyCertificateItemEntry myCertificateItemEntry = new MyCertificateItemEntry();
                                    myCertificateItemEntry.setDataType("My_Certificate");
                                    myCertificateItemEntry.setCertificateVo(certificateVo);
                                    myCertificateItemEntries.add(myCertificateItemEntry);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            myCertificateItemEntries=null;
                        }
                        return myCertificateItemEntries;
                    }
                })
                .compose(this.applyIoSchedulers())
                .subscribe(new Action1<List<MyCertificateItemEntry>>() {
                    @Override
                    public void call(List<MyCertificateItemEntry> myCertificateItemEntryList) {
                        // A null or empty list shows the empty view; errors are only printed,
                        // leaving the loading state in place for the remote request.
                        if (myCertificateItemEntryList != null && !myCertificateItemEntryList.isEmpty()) {
                            mDataList = myCertificateItemEntryList;
                            showContent();
                        } else {
                            mStateViewManager.showEmpty();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }


    /**
     * Hands mDataList to the adapter and redraws it; callers must set mDataList first, since the
     * adapter is given the current reference on each call.
     */
    public void showContent() {
        mStateViewManager.showContent();
        mAdapter.setmDataList(mDataList);
        mAdapter.notifyDataSetChanged();

    }

    private void initEvents() {
        mHeaderView.bindLeftView(null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores rapid repeat taps so finish is not called twice.
                if (!FastClickUtils.isFastDoubleClick()) {
                    getActivity().finish();
                }
            }
        });
        mSrlContainer.setOnRefreshListener(this);
        mRlMyCertificate.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Tracked here because the idle-state callback gets no position of its own.
                lastVisibleItem = mLayoutManager.findLastVisibleItemPosition();
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Loads more only when scrolling stops at the last adapter item and the bottom
                // state is 3, which setBottomState sets while fewer rows are loaded than count.
                // The state is set to 0 first so further idle events do not repeat the request.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem + 1 == mAdapter.getItemCount() && mAdapter.getLoadState() == 3) {
                    mAdapter.setBottomState(0);
                    // The next page index is the item count divided by the page size with integer
                    // division. Example: 20 items with size 10 give page 2, and 7 items give page
                    // 0.
                    page = mAdapter.getItemCount() / size;
                    // A page of 0 means fewer than one full page is shown, so there is nothing
                    // further to fetch and the bottom state becomes 2.
                    if (page == 0) {
                        mAdapter.setBottomState(2);
                        return;
                    }
                    // Later pages fetch only own certificates, so the may-apply row is not added
                    // again.
                    requestRemoteMoreData(page, size);
                }
            }
        });

        // Footer taps arrive in onBottomLoadMoreClick.
        mAdapter.setiOnBottomLoadMoreClick(this);
        //通知查找全部证书
        mTvFindAllCertificate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts an event for a listener elsewhere to act on; this fragment does nothing
                // else on tap.
                EventBus.postEvent("event_ele_ctf_find_certificate");
            }
        });
    }

    /**
     * Chooses bottom state 3 while the non-empty list holds fewer rows than count, and 2
     * otherwise. Example: 11 rows (one may-apply plus ten own) against a count of 26 give 3; 26 of
     * 26 give 2.
     */
    private void setBottomState(List<MyCertificateItemEntry> myCertificateItemEntryList, int count) {
        if (!myCertificateItemEntryList.isEmpty() && myCertificateItemEntryList.size() < count) {
            mAdapter.setBottomState(3);
        } else {
            mAdapter.setBottomState(2);
        }
    }

    private void setBottomState(PageResultCertificateVo pageResultCertificateVo, int count) {
        if (!pageResultCertificateVo.getItems().isEmpty() && pageResultCertificateVo.getItems().size() >= count) {
            mAdapter.setBottomState(3);
        } else {
            mAdapter.setBottomState(2);
        }
    }

    private void initView() {
        mHeaderView = (SimpleHeader) findViewCall(R.id.headerView);
        mSrlContainer = (SwipeRefreshLayout) findViewCall(R.id.srl_ele_my_certificate);
        mRlMyCertificate = (RecyclerView) findViewCall(R.id.rl_my_certificate);
        mRlytContent = (RelativeLayout) findViewCall(R.id.rlyt_content);
        mHeaderView.setCenterText(getString(R.string.ele_ctf_my_certificate));
    }

    /**
     * 头部显示策略
     */
    private void headerShowStrategy() {
        if (isShowHead) {//显示头部，同时隐藏空视图中的查找证书入口
            mHeaderView.setVisibility(View.VISIBLE);
            mTvFindAllCertificate.setVisibility(View.GONE);
        } else {//隐藏头部，同时显示空视图中的查找证书入口
            mHeaderView.setVisibility(View.GONE);
            mTvFindAllCertificate.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onRefresh() {
        // A pull resets to page 0 so the combined request rebuilds the list from the top; that
        // request's callbacks turn the spinner off.
        page = 0;
        mSrlContainer.setRefreshing(true);
        requestRemoteData(page, size);
    }


    @Override
    protected void onReadyResume() {
        super.onReadyResume();
        // Local data comes first so something can show while the remote request runs.
        initLoadLocal();
        //每次返回都请求一次远程数据
        requestRemote();

    }

    /**
     * 请求远程数据
     */
    private synchronized void requestRemote() {
        // While logged out only the first resume sends a request, and its failure leads to the
        // login prompt; while logged in, every resume reloads page 0.
        if (!UCManagerUtil.isUserLogin()) {
            if (firstRequest == 0) {
                firstRequest++;
                page = 0;
                requestRemoteData(page, size);
            }
        } else {
            page = 0;
            requestRemoteData(page, size);
        }
    }

    private synchronized void initLoadLocal() {
        // Local data is read only for a logged-in user, and only on the first such resume after
        // afterCreate.
        if (UCManagerUtil.isUserLogin()){
            if (first == 0) {
                first++;
                //首次加载本地数据
                loadLocalData();
            }
        }
    }

    /**
     * The page parameter shadows the field; the scroll listener and the footer retry set the field
     * before calling.
     */
    private void requestRemoteMoreData(final int page, int size) {
        PageResultCertificateVoStore.get().getMineCertificate(page, size)
                .compose(this.applyIoSchedulers())
                .subscribe(new Action1<PageResultCertificateVo>() {
                    @Override
                    public void call(PageResultCertificateVo pageResultCertificateVo) {
                        // Results that arrive after the fragment's view or activity is gone are
                        // dropped.
                        if (mSrlContainer != null && getActivity() != null) {
                            mStateViewManager.showContent();
                            if (mSrlContainer.isRefreshing()) {
                                mSrlContainer.setRefreshing(false);
                            }
                            if (pageResultCertificateVo == null) {
                                mStateViewManager.showEmpty();
                            } else {
                                // count is rebuilt with hasMayApplay from the last combined
                                // request, matching the may-apply row that request placed at the
                                // top of mDataList.
                                count = pageResultCertificateVo.getCount();
                                if(hasMayApplay) {
                                    count++;
                                }
                                if (!pageResultCertificateVo.getItems().isEmpty()) {
                                    // Page 0 here comes from a footer retry of the first page, so
                                    // old rows are cleared before appending.
                                    if (page == 0) {
                                        mDataList.clear();
                                    }
                                    for (CertificateVo certificateVo : pageResultCertificateVo.getItems()) {
                                        MyCertificateItemEntry myCertificateListEntry = new MyCertificateItemEntry();
                                        myCertificateListEntry.setDataType("My_Certificate");
                                        myCertificateListEntry.setCertificateVo(certificateVo);
                                        mDataList.add(myCertificateListEntry);
                                    }
                                    setBottomState(mDataList,count);
                                    showContent();
                                } else if (page == 0){
                                    mStateViewManager.showEmpty();
                                } else {
                                    // An empty later page means no more rows remain, so loading
                                    // stops.
                                    mAdapter.setBottomState(2);
                                }
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (mSrlContainer != null && getActivity() != null) {
                            if (mSrlContainer.isRefreshing()) {
                                mSrlContainer.setRefreshing(false);
                            }
                            // The load-fail view replaces the list only when nothing is shown;
                            // otherwise bottom state 1 lets onBottomLoadMoreClick retry from the
                            // footer.
                            if (mDataList == null || mDataList.size() == 0) {
                                mStateViewManager.showLoadFail();
                            }
                            mAdapter.setBottomState(1);
                        }
                    }
                });
    }

    private void requestRemoteData(final int page, int size) {
        // Each source runs on the I/O scheduler and zip waits for both, so a failure in either one
        // sends the whole request to the error handler.
        Observable.zip(
                GetApplyCertificateStore.get().getApplyCertificateForMyApply().subscribeOn(SchedulerFactory.getIoScheduler()),
                PageResultCertificateVoStore.get().getMineCertificate(page, size).subscribeOn(SchedulerFactory.getIoScheduler()),
                new Func2<PageResultCertificateVo, PageResultCertificateVo, List<MyCertificateItemEntry>>() {
                    @Override
                    public List<MyCertificateItemEntry> call(PageResultCertificateVo pageResultCertificateVo, PageResultCertificateVo myPageResultCertificateVo) {
                        List<MyCertificateItemEntry> myCertificateItemEntries = new ArrayList<>();
                        // Reset first so that a may-apply list which became empty drops the extra
                        // count.
                        hasMayApplay = false;
                        if (pageResultCertificateVo != null) {
                            List<CertificateVo> mayApplyCertificateVos = pageResultCertificateVo.getItems();
                            if (mayApplyCertificateVos != null && mayApplyCertificateVos.size() > 0) {
                                MyCertificateItemEntry myCertificateItemEntry = new MyCertificateItemEntry();
                                myCertificateItemEntry.setDataType("may_appaly");
                                myCertificateItemEntry.setPageResultCertificateVo(pageResultCertificateVo);
                                myCertificateItemEntries.add(myCertificateItemEntry);
                                // This flag is set anew by each combined request, so later count
                                // calculations add one only while the "may_appaly" row exists.
                                hasMayApplay = true;
                                // Holds one row's worth of count in case the own-certificate page
                                // is null.
                                count = 1;
                            }
                        }
                        if (myPageResultCertificateVo != null) {
                            // Example: a count of 25 with a may-apply row becomes 26, matching the
                            // one extra row in mDataList.
                            count = myPageResultCertificateVo.getCount();
                            if(hasMayApplay) {
                                count++;
                            }
                            List<CertificateVo> myCertificateVos = myPageResultCertificateVo.getItems();
                            if (myCertificateVos != null && myCertificateVos.size() > 0) {
                                for (CertificateVo certificateVo : myCertificateVos) {
                                    MyCertificateItemEntry myCertificateItemEntry = new MyCertificateItemEntry();
                                    myCertificateItemEntry.setDataType("My_Certificate");
                                    myCertificateItemEntry.setCertificateVo(certificateVo);
                                    myCertificateItemEntries.add(myCertificateItemEntry);
                                }
                            }
                        }
                        return myCertificateItemEntries;
                    }
                }).subscribeOn(SchedulerFactory.getIoScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<MyCertificateItemEntry>>() {
                    @Override
                    public void call(List<MyCertificateItemEntry> myCertificateItemEntryList) {
                        if (mSrlContainer != null && getActivity() != null) {
                            if (mSrlContainer.isRefreshing()) {
                                mSrlContainer.setRefreshing(false);
                            }
                            if (myCertificateItemEntryList != null && !myCertificateItemEntryList.isEmpty()) {
                                if (page == 0) {
                                    mDataList.clear();
                                    // Page 0 swaps in the new list reference; showContent then
                                    // hands that new list to the adapter.
                                    mDataList = myCertificateItemEntryList;
                                } else {
                                    // For later pages the may-apply row already sits at the top of
                                    // mDataList, so the one built here is dropped before
                                    // appending.
                                    if ("may_appaly".equals(myCertificateItemEntryList.get(0).getDataType())) {
                                        myCertificateItemEntryList.remove(0);
                                    }
                                    mDataList.addAll(myCertificateItemEntryList);
                                }
                                setBottomState(mDataList,count);
                                showContent();
                            } else if (page == 0){
                                mStateViewManager.showEmpty();
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (mSrlContainer != null && getActivity() != null) {
                            // A logged-out user gets a toast and the login screen; a logged-in
                            // user gets a network message.
                            if (!UCManagerUtil.isUserLogin()) {
                                Toast.makeText(getContext(), getString(R.string.ele_ctf_login_first), Toast.LENGTH_SHORT).show();
                                showUcLogin();
                            } else {
                                showMessage(getString(R.string.ele_ctf_thowable_no_net));
                            }
                            if (mSrlContainer.isRefreshing()) {
                                mSrlContainer.setRefreshing(false);
                            }
                            if (mDataList == null || mDataList.size() == 0) {
                                mStateViewManager.showLoadFail();
                            }
                            // Bottom state 1 lets a footer tap retry through
                            // onBottomLoadMoreClick.
                            mAdapter.setBottomState(1);
                        }
                    }
                });
    }


    private static void showUcLogin() {
        UcUtil.launchLogin();
    }


    @Override
    public void onBottomLoadMoreClick() {
        // Acts only after a failed request has left bottom state 1. Page 0 repeats the combined
        // request, and a later page repeats only the own-certificate page.
        if (1 == mAdapter.getLoadState()) {
            mAdapter.setBottomState(0);
            if (page == 0) {
                requestRemoteData(page, size);
            } else if (page > 0) {
                requestRemoteMoreData(page, size);
            }
        }
    }


    /**
     * Passes its argument on to ElCertificateRetryListener; initStateViewManager subclasses it
     * anonymously with this fragment to supply onRetry.
     */
    private static class EleCertificateRetryImpl<T> extends ElCertificateRetryListener<T> {
        public EleCertificateRetryImpl(T t) {
            super(t);
        }
    }
}
