/*
 * Shows the current user's PK history screen: a header, a summary of win, loss and draw counts
 * with win and precision rates, and a paged list of past matches. The fragment is the passive view
 * of a presenter. afterCreate binds views and listeners, then builds PkRecordsPresenter with the
 * pk id restored from the arguments and starts it. The presenter pushes results back through the
 * contract methods (loading, error, empty, refresh and footer states, stats, first page and
 * further pages), while swipe-to-refresh, load-more and row clicks call back into it. Rows are
 * drawn by PkRecordsIntermediary wrapped in a header/footer adapter, and onStop unsubscribes the
 * presenter.
 */
package com.nd.ele.android.exp.pk.vp.records;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.nd.app.preschool.training.R;
import com.nd.ele.android.exp.common.utils.RecyclerViewLoadMoreUtil;
import com.nd.ele.android.exp.common.widget.ExpComSimpleHeader;
import com.nd.ele.android.exp.common.widget.LoadingAndTipView;
import com.nd.ele.android.exp.common.widget.RecyclerViewHeaderFooterAdapter;
import com.nd.ele.android.exp.common.widget.SwipeRefreshLayoutPlus;
import com.nd.ele.android.exp.core.common.utils.NumberUtil;
import com.nd.ele.android.exp.core.utils.ExamPlayerAnalyticsUtil;
import com.nd.ele.android.exp.data.model.pk.PkRecord;
import com.nd.ele.android.exp.data.model.pk.PkUser;
import com.nd.ele.android.exp.pk.vp.base.PkBaseFragment;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.problem.util.ui.FragmentBuilder;
import com.nd.sdp.imapp.fix.Hack;

import java.util.List;

/**
 * Pk历史记录页面（独立页面）
 * Using: {@link PkRecordsFragment#newInstance(String)}
 */
public class PkRecordsFragment extends PkBaseFragment implements PkRecordsContract.View {

    //region View 声明
    @Restore("pk_id")
    private String mPkId;

    private ExpComSimpleHeader mHeader;

    private SwipeRefreshLayoutPlus mSwipeRefreshLayout;

    private TextView mTvWin;                 // 赢的场次
    private TextView mTvLose;                // 输的场次
    private TextView mTvDraw;                // 打平的场次
    private TextView mTvWinRate;             // 胜率
    private TextView mTvPrecisionRate;       // 精准度

    private LoadingAndTipView mViewLoadingAndTip;   // 视图（Loading/网络加载失败）
    private RecyclerView mRecyclerView;
    /**
     * Wraps mRecordsIntermediary; because the RecyclerView holds this wrapper, data changes are
     * notified here rather than on the intermediary.
     */
    private RecyclerViewHeaderFooterAdapter mRecyclerViewHeaderFooterAdapter;
    private RecyclerViewLoadMoreUtil mRecyclerViewLoadMoreUtil;

    private PkRecordsIntermediary mRecordsIntermediary;
    //endregion

    private PkRecordsContract.Presenter mPresenter;

    /**
     * Public no-argument constructor, which Android needs to re-create the fragment; callers
     * should use newInstance so the pk id is in the arguments.
     */
    public PkRecordsFragment() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * 获取实例（必须使用）
     *
     * @param pkId pkId
     * @return PkRecordsFragment
     */
    public static PkRecordsFragment newInstance(String pkId) {
        // Stores pkId in the fragment arguments under "pk_id", the same key @Restore uses to fill
        // mPkId, so the two strings must stay equal.
        return (PkRecordsFragment) FragmentBuilder.create(new PkRecordsFragment())
                .putString("pk_id", pkId)
                .build();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ele_exp_pk_fragment_records;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        super.afterCreate(savedInstanceState);

        // init view
        initViews();
        // init event
        initEvents();

        // init with default data
        showPersonInfo(null);

        // Built only after the views are bound, since this fragment is passed in as its view; it
        // also gets the gateway service, the restored mPkId and the base class schedulers, and
        // start() triggers the first load.
        mPresenter = new PkRecordsPresenter(this, getDataLayer().getPkGatewayService(), mPkId, transformSchedulers());
        mPresenter.start();
    }

    private void initViews() {
        // header
        mHeader = (ExpComSimpleHeader) findView(R.id.sh_header);
        mHeader.setCenterText(R.string.ele_exp_pk_records);
        mHeader.bindBackAction(getActivity());

        // person info
        mTvWin = (TextView) findView(R.id.tv_win);
        mTvLose = (TextView) findView(R.id.tv_lose);
        mTvDraw = (TextView) findView(R.id.tv_draw);
        mTvWinRate = (TextView) findView(R.id.tv_win_rate);
        mTvPrecisionRate = (TextView) findView(R.id.tv_precision_rate);

        mViewLoadingAndTip = (LoadingAndTipView) findView(R.id.view_loading_and_tip);

        mSwipeRefreshLayout = (SwipeRefreshLayoutPlus) findView(R.id.srl_records);
        mRecyclerView = (RecyclerView) findView(R.id.rv_records);

        // One LinearLayoutManager is shared by the header/footer adapter and the RecyclerView; the
        // load-more helper is created after the adapter because it takes it as an argument.
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        mRecordsIntermediary = new PkRecordsIntermediary(getActivity());
        mRecyclerViewHeaderFooterAdapter = new RecyclerViewHeaderFooterAdapter(manager, mRecordsIntermediary);
        mRecyclerViewLoadMoreUtil = new RecyclerViewLoadMoreUtil(getContext(), mRecyclerView, mRecyclerViewHeaderFooterAdapter);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(mRecyclerViewHeaderFooterAdapter);
    }

    private void initEvents() {

        //刷新数据
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onRefresh() {
                // Pull-to-refresh reloads both the summary stats and the first page of records.
                mPresenter.loadUserData();
                mPresenter.loadNewestData();
            }
        });

        //加载数据
        mRecyclerViewLoadMoreUtil.setOnLoadMoreListener(new RecyclerViewLoadMoreUtil.LoadMoreListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onLoadMore() {
                mPresenter.loadMoreData();
            }
        });

        //历史详情
        mRecordsIntermediary.setOnItemClickListener(new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onClick(View v) {
                // The tag is the ClickedItemInfo that PkRecordsIntermediary sets on the row just
                // before forwarding the click, so this cast depends on that order.
                ClickedItemInfo itemInfo = (ClickedItemInfo) v.getTag();

                //日志分析-pk历史详情
                ExamPlayerAnalyticsUtil.pkHistoricalDetail(itemInfo.getPkId(), itemInfo.getStatus(),
                        itemInfo.getRivalId(), itemInfo.getUpdateTime());

                mPresenter.viewPkItemDetail(getActivity(), itemInfo);
            }
        });
    }

    @Override
    public void setLoadingIndicator(boolean active) {
        if (active) {
            mViewLoadingAndTip.showLoadingView();
        } else {
            mViewLoadingAndTip.dismissLoadingView();
        }
    }

    @Override
    public void setRefreshing(boolean active) {
        mSwipeRefreshLayout.setRefreshing(active);
    }

    @Override
    public void showErrorIndicator(Throwable e) {
        // The retry button reruns start(), repeating the whole first load.
        mViewLoadingAndTip.showFail(e, new LoadingAndTipView.ClickRetryListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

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
        // Hiding the empty view goes through dismissLoadingView, the same call that ends the
        // loading state.
        if (visible) {
            mViewLoadingAndTip.showEmpty();
        } else {
            mViewLoadingAndTip.dismissLoadingView();
        }
    }

    /**
     * Replaces all rows with the first page, so a refresh drops pages loaded earlier; the
     * intermediary keeps the given list object itself.
     */
    @Override
    public void showNewestPkRecords(List<PkRecord> newestPkRecords) {
        // 刷新
        mRecordsIntermediary.setItems(newestPkRecords);
        mRecyclerViewHeaderFooterAdapter.notifyDataSetChanged();
    }

    /**
     * Appends a further page to the rows already shown; a null page adds nothing, but the adapter
     * is still notified.
     */
    @Override
    public void showMorePkRecords(List<PkRecord> morePkRecords) {
        // 加载更多
        mRecordsIntermediary.addItems(morePkRecords);
        mRecyclerViewHeaderFooterAdapter.notifyDataSetChanged();
    }

    /**
     * Reports, through the view contract, how many records the list currently holds.
     */
    @Override
    public int getItemCount() {
        return mRecordsIntermediary.getItemCount();
    }

    /**
     * Passes the footer state chosen by the presenter straight to the load-more helper.
     */
    @Override
    public void setRecyclerViewBottomState(int state) {
        mRecyclerViewLoadMoreUtil.setBottomState(state);
    }

    @Override
    public void showPersonInfo(PkUser pkUser) {
        // A null user, as in the first call from afterCreate, is replaced by a fresh PkUser so the
        // labels show its default values instead of staying blank.
        if (pkUser == null) {
            pkUser = new PkUser();
        }

        // Only the win count gets a content description, prefixed with the my-record label, so
        // screen readers announce the block as the user's own record.
        final String winValue = String.format(getResources().getString(R.string.ele_exp_pk_records_num_win), pkUser.getWinTimes());
        mTvWin.setText(winValue);
        mTvWin.setContentDescription(getString(R.string.ele_exp_pk_my_record) + winValue);

        mTvLose.setText(String.format(getResources().getString(R.string.ele_exp_pk_records_num_lose), pkUser.getLoseTimes()));
        mTvDraw.setText(String.format(getResources().getString(R.string.ele_exp_pk_records_num_draw), pkUser.getDrawTimes()));
        // Both rates are cast to float and formatted by NumberUtil.formatPercent before being
        // inserted into their format strings.
        mTvWinRate.setText(String.format(getResources().getString(R.string.ele_exp_pk_records_win_rate), NumberUtil.formatPercent((float) pkUser.getWinRate())));
        mTvPrecisionRate.setText(String.format(getResources().getString(R.string.ele_exp_pk_records_precision_rate),
                NumberUtil.formatPercent((float) pkUser.getPrecisionRate())));
    }

    @Override
    public void onStop() {
        // Unsubscribes the presenter's pending loads when the fragment stops; the null check
        // covers a stop before afterCreate has created the presenter.
        super.onStop();
        if (mPresenter != null) {
            mPresenter.unSubscribe();
        }
    }
}
