/*
 * Shows the signed-in user's exams in a paged RecyclerView with pull-to-refresh and
 * scroll-to-load-more, fetching each page from the exam center service. afterCreate finds the
 * views, creates the backing list, builds the adapter and load-more helper, registers listeners,
 * then requests the first page. Refresh and load-more both go through loadMyExamList, which works
 * out the last page from the previous response's totalCount and uses isLoading to allow one
 * request at a time. A successful response advances pageNo and goes to updateMyExamList, which
 * replaces or appends items and sets the footer state. Call order matters: initView and initList
 * must run before initEvents, because it uses the views and helper they create.
 */
package com.nd.hy.android.e.exam.center.main.view.list.my;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import com.nd.app.preschool.training.R;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.commons.ui.SimpleHeader;
import com.nd.hy.android.commons.util.Ln;
import com.nd.hy.android.e.exam.center.data.model.MyExamList;
import com.nd.hy.android.e.exam.center.main.utils.NetWorkUtil;
import com.nd.hy.android.e.exam.center.main.view.base.BaseFragment;
import com.nd.hy.android.e.exam.center.main.view.widget.RecyclerViewHeaderFooterAdapter;
import com.nd.hy.android.e.exam.center.main.view.widget.custom.CommonStateView;
import com.nd.hy.android.e.exam.center.main.view.widget.custom.RecyclerViewLoadMoreUtil;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.hy.android.problem.util.ui.FragmentBuilder;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class MyExamListFragment extends BaseFragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

    private static final String TAG = MyExamListFragment.class.getSimpleName();

    /**
     * Holds the flag newInstance stores under this same key; initView reads it to show or hide the
     * header.
     */
    @Restore("IS_SHOW_TITLE_BAR")
    private boolean isShowTitleBar;

    private SimpleHeader mSimpleHeader;
    private RecyclerView mRvList;
    private RecyclerViewHeaderFooterAdapter mRecyclerViewHeaderFooterAdapter;
    private MyExamListIntermediary mIntermediary;

    private SwipeRefreshLayout mSrlContainer;
    private LinearLayoutManager mLayoutManager;

    /**
     * Items gathered across all loaded pages. The same list is handed to the intermediary, and
     * whether it is empty decides if the error and offline states replace the content.
     */
    private List<MyExamList.UserExam> userExamList;

    private CommonStateView mCommonStateView;
    /**
     * Index of the next page to request, starting at 0. It goes up after each success and goes
     * back to 0 on a refresh made while no request is running.
     */
    private int pageNo = 0;
    private int pageSize = 10;
    /**
     * Total reported by the last response; it stays 0 until the first success, so maxPageNo is 0
     * until then as well.
     */
    private int totalCount = 0;
    private int maxPageNo = 0;
    /**
     * True while a request is outstanding; both subscriber callbacks clear it.
     */
    private boolean isLoading = false;

    private RecyclerViewLoadMoreUtil mRvLoadMoreUtil;

    public MyExamListFragment () {
        // Boolean.FALSE unboxes to false, so this println never runs; the same guard appears in
        // each anonymous class below.
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public static MyExamListFragment newInstance (boolean isShowTitleBar) {
        return (MyExamListFragment) FragmentBuilder.create(new MyExamListFragment())
                              .putSerializable("IS_SHOW_TITLE_BAR", isShowTitleBar).build();
    }

    @Override
    protected int getLayoutId () {
        return R.layout.hyeec_fragment_my_exam_list;
    }

    @Override
    protected void afterCreate (Bundle savedInstanceState) {
        super.afterCreate(savedInstanceState);
        Ln.d("afterCreate");
        initView();
        initData();
        initList();
        initEvents();
        loadMyExamList(false);
    }

    @Override public void onResume () {
        super.onResume();
        // Stops a refresh spinner that is still showing when the fragment resumes.
        if (mSrlContainer != null && mSrlContainer.isRefreshing()) {
            mSrlContainer.setRefreshing(false);
        }
    }

    private void initEvents () {
        mSrlContainer.setOnRefreshListener(this); // 加载监听
        // Relies on mRvLoadMoreUtil, which is created in initList, so initList must run first.
        setLoadMoreListener();
    }

    private void initData () {
        userExamList = new ArrayList<MyExamList.UserExam>();
    }

    private void initList () {
        //线性管理器
        mLayoutManager = new LinearLayoutManager(AppContextUtil.getContext());
        //适配器
        mIntermediary = new MyExamListIntermediary(getActivity());
        mRecyclerViewHeaderFooterAdapter = new RecyclerViewHeaderFooterAdapter(
                mLayoutManager, mIntermediary);
        mRvList.setLayoutManager(mLayoutManager);
        mRvList.setAdapter(mRecyclerViewHeaderFooterAdapter);  // 设置适配器
        mRvList.setHasFixedSize(true); // 保持固定大小
        // The load-more helper wraps the same RecyclerView and adapter used above, and it exists
        // before initEvents attaches its listener.
        mRvLoadMoreUtil = new RecyclerViewLoadMoreUtil(getActivity(), mRvList, mRecyclerViewHeaderFooterAdapter);
        mRecyclerViewHeaderFooterAdapter.notifyDataSetChanged();
    }

    private void initView () {
        mSimpleHeader = (SimpleHeader) findView(R.id.sh_header);
        mSimpleHeader.bindLeftView(R.drawable.hyeec_ic_header_back_selector, null, this);
        mSimpleHeader.setCenterText(getString(R.string.hyeec_exam));
        if (!isShowTitleBar) {
            mSimpleHeader.setVisibility(View.GONE);
        } else {
            mSimpleHeader.setVisibility(View.VISIBLE);
        }

        mSrlContainer = (SwipeRefreshLayout) findView(R.id.srl_exam_center);
        mRvList = (RecyclerView) findView(R.id.rv_exam_center_my_paper_list);
        mCommonStateView = (CommonStateView) findView(R.id.hyeec_fl_common_state_learning);
    }

    @Override
    public void onClick (View clickListener) {
        if (clickListener.getId() == R.id.tv_header_left) {
            getActivity().finish();
        }
    }

    private void loadMyExamList (final boolean isLoadMore) {
        // When offline no request is made. The failure state appears only if nothing is listed
        // yet, so a list already on screen stays visible, and the spinner is stopped.
        if (!NetWorkUtil.isNetworkConnected(getActivity())) {
            if (userExamList.isEmpty()) {
                mCommonStateView.showNetWorkConnectFailed();
            }
            mSrlContainer.setRefreshing(false);
            Logger.write(Log.INFO, "E-EXAM-CENTER", TAG + getString(R.string.hyeec_network_exception));
        } else {
            // Ceiling division: totalCount 25 with pageSize 10 gives 25 % 10 = 5 > 0, so 2 + 1 = 3
            // pages, while totalCount 20 gives exactly 2.
            if ((totalCount % pageSize) > 0) {
                maxPageNo = totalCount / pageSize + 1;
            } else {
                maxPageNo = totalCount / pageSize;
            }

            if (isLoadMore) {
                // Load-more is ignored until a total is known, and after the last page. With
                // maxPageNo 3, three successes leave pageNo at 3 and this returns.
                if (maxPageNo <= 0 || pageNo >= maxPageNo) {
                    return;
                }
            } else {
                // A refresh restarts from page 0 only when idle; while a request is running,
                // pageNo stays as it is and the check below skips the new call.
                if (!isLoading) {
                    pageNo = 0;
                }
            }

            // Repeated calls during a request do nothing, so pages cannot be fetched twice at
            // once.
            if (!isLoading) {
                isLoading = true;
                getDataLayer().getExamCenterService().getMyExamList(pageNo, pageSize)
                        .compose(this.<MyExamList>transformSchedulers())
                        .subscribe(
                                new Action1<Object>() {
                                    {
                                        if (Boolean.FALSE) {
                                            System.out.println(Hack.class);
                                        }
                                    }

                                    @Override
                                    public void call (Object object) {
                                        Logger.write(Log.INFO, "E-EXAM-CENTER", TAG + getString(R.string.hyeec_listview_loading_success));
                                        isLoading = false;
                                        // pageNo is advanced before the update so the next
                                        // load-more asks for the following page.
                                        pageNo++;
                                        if (mSrlContainer.isRefreshing()) {
                                            mSrlContainer.setRefreshing(false);
                                        }
                                        updateMyExamList((MyExamList) object, isLoadMore);
                                    }
                                },
                                new Action1<Throwable>() {
                                    {
                                        if (Boolean.FALSE) {
                                            System.out.println(Hack.class);
                                        }
                                    }

                                    @Override
                                    public void call (Throwable throwable) {
                                        Logger.write(Log.ERROR, "E-EXAM-CENTER", TAG + getString(R.string.hyeec_listview_loading_failed) + throwable.getMessage());
                                        isLoading = false;
                                        // The footer is set to state 1 only when the helper
                                        // reports state 0; any other footer state is left
                                        // unchanged.
                                        if (mRvLoadMoreUtil.getLoadState() == 0) {
                                            mRvLoadMoreUtil.setBottomState(1);
                                        }
                                        if (mSrlContainer.isRefreshing()) {
                                            mSrlContainer.setRefreshing(false);
                                        }
                                        // With items already listed they stay on screen and only
                                        // the message is shown; with none, the load-failed state
                                        // is shown.
                                        if (userExamList.isEmpty()) {
                                            mCommonStateView.showLoadFail();
                                        }
                                        showMessage(throwable.getMessage());
                                    }
                                });
            }
        }
    }

    /**
     * A null response is ignored: totalCount, the list and the state view all stay unchanged.
     */
    private void updateMyExamList (MyExamList myExamList, boolean isLoadMore) {
        if (myExamList != null) {
            // Every response updates the total used for the next maxPageNo calculation.
            totalCount = myExamList.getTotalCount();
            List<MyExamList.UserExam> userExams = myExamList.getItems();
            if ((userExams != null && !userExams.isEmpty())) {
                mCommonStateView.showContent();
                // Load-more appends. A refresh clears the list first, so reloading page 0 does not
                // duplicate items.
                if (isLoadMore) {
                    userExamList.addAll(userExams);
                } else {
                    userExamList.clear();
                    userExamList.addAll(userExams);
                }

                mIntermediary.setDataList(userExamList);
                mRecyclerViewHeaderFooterAdapter.notifyDataSetChanged();

                // Compares the intermediary's item count with the server total. With a total of
                // 25, a count of 20 gives state 3 and a count of 25 gives state 2.
                if (mIntermediary.getItemCount() >= myExamList.getTotalCount()) {
                    mRvLoadMoreUtil.setBottomState(2);
                } else {
                    mRvLoadMoreUtil.setBottomState(3);
                }

            } else {
                // An empty page shows the empty state, including during load-more, and leaves the
                // collected list untouched.
                mCommonStateView.showEmpty();
            }
        }
    }

    @Override
    public void onRefresh () {
        // Pull-to-refresh takes the same path as the first load, with isLoadMore false.
        loadMyExamList(false);
    }

    /**
     * 设置加载更多监听
     */
    private void setLoadMoreListener () {
        mRvLoadMoreUtil.setOnLoadMoreListener(new RecyclerViewLoadMoreUtil.LoadMoreListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onLoadMore () {
                // The helper calls this; loadMyExamList returns early when no pages remain or a
                // request is still running.
                loadMyExamList(true); // 加载更多
            }
        });
    }
}
