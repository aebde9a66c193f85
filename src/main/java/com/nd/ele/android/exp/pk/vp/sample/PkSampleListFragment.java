/*
 * Shows a paged, pull-to-refresh list of PK items from the PK service, 20 per request, limited to
 * enabled items and sorted newest-updated first. A swipe refresh reloads from offset 0 and
 * replaces the list. A load-more request starts at the current item count, but only while that
 * count is below the total from the last response. The inner intermediary holds the items gathered
 * so far and feeds a header/footer adapter whose footer is the loading-more view. Tapping a row
 * opens the prepare screen with that row's item id.
 */
package com.nd.ele.android.exp.pk.vp.sample;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nd.app.preschool.training.R;
import com.nd.ele.android.exp.common.utils.TimeUtils;
import com.nd.ele.android.exp.common.widget.RecyclerViewHeaderFooterAdapter;
import com.nd.ele.android.exp.common.widget.SwipeRefreshLayoutPlus;
import com.nd.ele.android.exp.data.model.PagerContainer;
import com.nd.ele.android.exp.data.model.pk.PkInfo;
import com.nd.ele.android.exp.pk.vp.base.PkBaseFragment;
import com.nd.ele.android.exp.pk.vp.prepare.pk.PkPrepareActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;

public class PkSampleListFragment extends PkBaseFragment {

    private SwipeRefreshLayoutPlus mSwipeRefreshLayout;
    private RecyclerView mRvList;
    private View mViewLoadingMore;

    private ListIntermediary mIntermediary;
    private RecyclerViewHeaderFooterAdapter mRecyclerViewAdapter;
    /**
     * Total item count from the last successful response. It starts at 0, so a load-more before
     * any response only hides the indicator.
     */
    private int mTotalCount;

    @Override
    protected int getLayoutId() {
        return R.layout.ele_exp_pk_sample_fragment_list;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        super.afterCreate(savedInstanceState);

        mSwipeRefreshLayout = findView(R.id.srl_container);
        mRvList = findView(R.id.rv_exam);

        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mSwipeRefreshLayout.setRefreshing(true);
                refreshList(0);
            }
        });

        mSwipeRefreshLayout.setOnLoadMoreListener(new SwipeRefreshLayoutPlus.OnLoadMoreListener() {
            @Override
            public void onLoadingMore() {
                // Compares the items already loaded with the server total. For example, with 20 of
                // 45 loaded the next request uses offset 20; with 45 of 45 it only hides the
                // indicator.
                if (mIntermediary.getItemCount() < mTotalCount) {
                    setLoadingMoreIndicator(true);
                    refreshList(mIntermediary.getItemCount());
                } else {
                    setLoadingMoreIndicator(false);
                }
            }
        });

        mSwipeRefreshLayout.setColorSchemeResources(R.color.ele_exp_color14, R.color.ele_exp_color17);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRvList.setLayoutManager(linearLayoutManager);

        // 必须设置LayoutManager再设置Adapter
        mIntermediary = new ListIntermediary();
        mRecyclerViewAdapter = new RecyclerViewHeaderFooterAdapter(linearLayoutManager, mIntermediary);
        mRvList.setAdapter(mRecyclerViewAdapter);

        // 在设置Adapter后才能添加HeaderView/FooterView
        mViewLoadingMore = mInflater.inflate(R.layout.ele_exp_pk_loading_more, null);
        mViewLoadingMore.setVisibility(View.INVISIBLE);
        mRecyclerViewAdapter.addFooter(mViewLoadingMore);

        // The first page is requested as soon as the views are set up, with the refresh spinner
        // showing.
        mSwipeRefreshLayout.setRefreshing(true);
        refreshList(0);
    }

    /**
     * Swipe refresh is disabled while more items load, so a pull-to-refresh cannot start a second
     * request that would clear the list in the middle of loading.
     */
    private void setLoadingMoreIndicator(boolean show) {
        mSwipeRefreshLayout.setLoadingMore(show);
        mSwipeRefreshLayout.setEnabled(!show);
        mViewLoadingMore.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * The offset is the index of the first item to fetch, and each page holds 20 items. The filter
     * and sort expressions are URL-encoded before they are sent to the service.
     */
    private void refreshList(final int offset) {
        String filter = "enabled eq true";
        String encodeFilter = Uri.encode(filter);
        String sort = "update_time desc";
        String encodeSort = Uri.encode(sort);

        Observable<Object> obs = getDataLayer().getPkService()
                .getPks(encodeFilter, offset, 20, encodeSort);
        obs.compose(transformSchedulers())
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        // Both indicators are cleared whichever kind of load started this request.
                        mSwipeRefreshLayout.setRefreshing(false);
                        setLoadingMoreIndicator(false);

                        if (o != null) {
                            // The service returns an Object, so the result is cast to the pager
                            // type here.
                            PagerContainer<PkInfo> pager = (PagerContainer<PkInfo>) o;
                            // The total is updated on every page, so later load-more checks use
                            // the latest server count.
                            mTotalCount = pager.getTotal();

                            // Only the first page replaces the list; later pages are appended. A
                            // null response leaves both the list and the total unchanged.
                            if (offset == 0) {
                                mIntermediary.clearData();
                            }
                            updateData(pager.getItems());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // On failure the message is shown and the items already loaded stay in
                        // place.
                        showMessage(throwable.getMessage());

                        mSwipeRefreshLayout.setRefreshing(false);
                        setLoadingMoreIndicator(false);
                    }
                });
    }

    /**
     * Null page items are ignored. Otherwise the items are appended and the whole adapter is
     * notified, which also keeps the footer in place.
     */
    private void updateData(List<PkInfo> datas) {
        if (datas != null) {
            mIntermediary.addData(datas);
            mRecyclerViewAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Parses the time string into milliseconds with TimeUtils and formats it as MM-dd HH:mm in the
     * device's default time zone. For example, March 5 at 9:07 becomes "03-05 09:07". MONTH is
     * zero-based, hence the +1.
     */
    private static String getEndTime(String endTimeStr) {
        long endTime = TimeUtils.formatLong(endTimeStr);

        Calendar endCalendar = Calendar.getInstance();
        endCalendar.setTimeInMillis(endTime);

        return formatNumber(endCalendar.get(Calendar.MONTH) + 1) + "-" + formatNumber(endCalendar.get(Calendar.DAY_OF_MONTH)) + " " +
                formatNumber(endCalendar.get(Calendar.HOUR_OF_DAY)) + ":" + formatNumber(endCalendar.get(Calendar.MINUTE));
    }

    /**
     * Pads values to two digits, so 7 becomes "07" and 12 stays "12". A negative value returns an
     * empty string.
     */
    private static String formatNumber(int num) {
        String numStr = "";
        if (num >= 0) {
            numStr = String.valueOf(num);
            if (numStr.length() == 1) {
                numStr = "0" + numStr;
            }
        }
        return numStr;
    }

    /**
     * Adapter backing that keeps the loaded items in arrival order and uses a single row layout.
     */
    class ListIntermediary implements RecyclerViewHeaderFooterAdapter.IRecyclerViewIntermediary<ListIntermediary.ExamViewHolder> {

        private List<PkInfo> mData;

        ListIntermediary() {
            mData = new ArrayList<>();
        }

        public void clearData() {
            mData.clear();
        }

        public void addData(List<PkInfo> data) {
            mData.addAll(data);
        }

        public List<PkInfo> getData() {
            return mData;
        }

        @Override
        public PkInfo getItem(int position) {
            // mData is always assigned in the constructor, so in practice the result depends only
            // on the position being within the list.
            return getData() == null ? null : getData().get(position);
        }

        @Override
        public ExamViewHolder getViewHolder(ViewGroup viewGroup, int viewType) {
            View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.ele_exp_pk_sample_list_item, viewGroup, false);
            return new ExamViewHolder(itemView);
        }

        @Override
        public void populateViewHolder(ExamViewHolder examViewHolder, int position) {
            examViewHolder.populateView(getItem(position));
        }

        @Override
        public int getItemCount() {
            return getData() == null ? 0 : getData().size();
        }

        @Override
        public int getItemViewType(int position) {
            // Every row uses the same view type.
            return 0;
        }

        class ExamViewHolder extends RecyclerView.ViewHolder {
            private TextView mTvItemName;
            private TextView mTvPaperLocation;

            ExamViewHolder(View itemView) {
                super(itemView);

                mTvItemName = (TextView) itemView.findViewById(R.id.tv_name);
                mTvPaperLocation = (TextView) itemView.findViewById(R.id.tv_end_time);

                View container = itemView.findViewById(R.id.rl_container);
                container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reads the item stored by populateView. The tag is null if this holder
                        // has not been bound yet.
                        PkInfo pkInfo = (PkInfo) ExamViewHolder.this.mTvItemName.getTag();
                        if (pkInfo == null) {
                            showMessage("pkInfo is null.");
                        } else {
                            PkPrepareActivity.launch(getActivity(), pkInfo.getId());
                        }
                    }
                });
            }

            void populateView(PkInfo pkInfo) {
                mTvItemName.setText(pkInfo.getName());
                mTvPaperLocation.setText(getEndTime(pkInfo.getEndTime()));

                // Keeping the bound item as a tag lets the click listener, created once in the
                // constructor, open the item currently shown when holders are recycled.
                mTvItemName.setTag(pkInfo);
            }
        }
    }

}
