/*
 * Lists the users who praised the appraisal whose id comes as the appraisal_id extra. The list is
 * a RecyclerView whose adapter wraps a PraiseListIntermediary and adds a loading-more footer. The
 * presenter loads the first page on start and on pull to refresh, and the next page when scrolling
 * stops at the last row. It answers through the PraiseListView methods, which clear or append rows
 * and switch the two indicators.
 */
package com.nd.sdp.android.appraise.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.app.preschool.training.R;
import com.nd.sdp.android.appraise.base.CustomLemonMvpDiActivity;
import com.nd.sdp.android.appraise.constract.PraiseListView;
import com.nd.sdp.android.appraise.di.AppComponent;
import com.nd.sdp.android.appraise.model.appraisal.PraiseList;
import com.nd.sdp.android.appraise.presenter.PraiseListPresenter;
import com.nd.sdp.android.appraise.utils.IntentUtils;
import com.nd.sdp.android.appraise.view.adapter.PraiseListIntermediary;
import com.nd.sdp.android.appraise.view.adapter.RecyclerViewHeaderFooterAdapter;
import com.nd.sdp.imapp.fix.Hack;

import java.util.List;

/**
 * Everyone who praised an appraisal, page by page: pull to refresh, scroll to the end for more.
 */
public class PraiseListActivity extends CustomLemonMvpDiActivity<PraiseListView, PraiseListPresenter>
        implements PraiseListView {

    private static final String APPRAISAL_ID = "appraisal_id";

    private String mAppraisalId;
    private SwipeRefreshLayout mSrlList;
    private RecyclerView mRvList;
    /**
     * The footer's visibility also serves as the "load in progress" flag that the scroll listener
     * checks.
     */
    private View mViewLoadingMore;
    private PraiseListIntermediary mIntermediary;
    private RecyclerViewHeaderFooterAdapter mAdapter;

    public PraiseListActivity() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public static void launch(Context context, String appraisalId) {
        Intent intent = new Intent(context, PraiseListActivity.class);
        intent.putExtra(APPRAISAL_ID, appraisalId);
        if (IntentUtils.getActivity(context) == null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.apc_activity_praise_list);
        mAppraisalId = getIntent().getStringExtra(APPRAISAL_ID);

        ImageView ivBack = (ImageView) findViewById(R.id.iv_back);
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        mSrlList = (SwipeRefreshLayout) findViewById(R.id.srl_list);
        mRvList = (RecyclerView) findViewById(R.id.rv_list);

        tvTitle.setText(R.string.apc_praise_list);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        final LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRvList.setLayoutManager(layoutManager);
        mIntermediary = new PraiseListIntermediary(this);
        mAdapter = new RecyclerViewHeaderFooterAdapter(layoutManager, mIntermediary);
        mViewLoadingMore = LayoutInflater.from(this).inflate(R.layout.apc_item_loading_more, null);
        // The footer starts INVISIBLE rather than GONE, so it keeps its space, and it marks that
        // no load is running.
        mViewLoadingMore.setVisibility(View.INVISIBLE);
        mAdapter.addFooter(mViewLoadingMore);
        mRvList.setAdapter(mAdapter);
        mRvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // More is asked for only when scrolling has stopped on the adapter's last item and
                // the footer isn't showing, so a load already under way is not requested twice.
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                        && layoutManager.findLastVisibleItemPosition() == mAdapter.getItemCount() - 1
                        && mViewLoadingMore.getVisibility() != View.VISIBLE) {
                    // Passes the number of praises already held, for example 20 after one page of
                    // 20, so the presenter knows how far the list reaches.
                    mPresenter.onLoadingMore(mAppraisalId, mIntermediary.getItemCount());
                }
            }
        });
        mSrlList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPresenter.start(mAppraisalId);
            }
        });

        // The refresh spinner is shown before the first load starts.
        setSwipeRefreshLayoutIndicator(true);
        mPresenter.start(mAppraisalId);
    }

    @Override
    public void inject(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public void setSwipeRefreshLayoutIndicator(boolean active) {
        mSrlList.setRefreshing(active);
    }

    @Override
    public void setLoadingMoreIndicator(boolean active) {
        // INVISIBLE rather than GONE keeps the footer's height, so the list does not jump when a
        // load ends.
        mViewLoadingMore.setVisibility(active ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void clearPraiseList() {
        mIntermediary.clearData();
        // The wrapping adapter is notified, since it is the one set on the RecyclerView.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void addPraiseList(List<PraiseList.Item> itemList) {
        // Appends to the rows already held; a refresh relies on clearPraiseList being called
        // first.
        mIntermediary.addAppraisalList(itemList);
        mAdapter.notifyDataSetChanged();
    }
}
