/*
 * Shows a pull-to-refresh list of exercises and launches the exercise prepare screen for the one
 * tapped, with a toggle that chooses the answer mode. afterCreate wires the mode toggle, the swipe
 * container and the RecyclerView, then loads. refreshList requests items with fixed arguments, and
 * updateData passes them to the adapter. mMeasureResponseType is shared state: the toggle flips it
 * between null and BRUSH, and each row click reads it at click time, so switching mode affects the
 * next launch without reloading. Rows tag their title view with the exam id string rather than the
 * whole item.
 */
package com.nd.hy.android.e.exam.center.main.view.sample.list;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nd.app.preschool.training.R;
import com.nd.hy.android.e.exam.center.data.model.ExamList;
import com.nd.hy.android.e.exam.center.main.common.config.PrepareConfig;
import com.nd.hy.android.e.exam.center.main.common.type.MeasureResponseType;
import com.nd.hy.android.e.exam.center.main.view.base.BaseFragment;
import com.nd.hy.android.e.exam.center.main.view.prepare.MeasurePrepareActivity;

import java.util.List;

import rx.functions.Action1;

/**
 * 练习入口页
 */
public class ExerciseListFragment extends BaseFragment {

    private RecyclerView mList;
    private ListAdapter mListAdapter;
    private SwipeRefreshLayout mContainer;
    private TextView mTvModeChange;
    /**
     * Null is the normal mode; BRUSH is the only other value the toggle sets, and it is passed as
     * is into PrepareConfig.
     */
    private MeasureResponseType mMeasureResponseType;

    @Override
    protected int getLayoutId() {
        return R.layout.hyeec_sample_fragment_exam_list;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        super.afterCreate(savedInstanceState);
        mContainer = findView(R.id.srl_container);
        mList = findView(R.id.rv_exam);

        mListAdapter = new ListAdapter(null);

        mTvModeChange = findView(R.id.tv_mode_change);
        // This label matches the initial null mode.
        mTvModeChange.setText("正常模式");
        mTvModeChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A two-state switch: BRUSH goes back to null, and anything else, including the
                // initial null, becomes BRUSH with its label updated to match.
                if (mMeasureResponseType == MeasureResponseType.BRUSH) {
                    mMeasureResponseType = null;
                    mTvModeChange.setText("正常模式");
                } else {
                    mMeasureResponseType = MeasureResponseType.BRUSH;
                    mTvModeChange.setText("单题模式");
                }
            }
        });

        mContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshList();
            }
        });

        mContainer.setColorSchemeResources(R.color.hyeec_color14, R.color.hyeec_color17);

        mList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mList.setAdapter(mListAdapter);

        refreshList();
    }

    private void refreshList() {
        mContainer.setRefreshing(true);
        getDataLayer().getExamService()
                      .getExerciseList(0, 200)
                      .compose(this.<ExamList>transformSchedulers())
                      .subscribe(new Action1<ExamList>() {
                          @Override
                          public void call(ExamList examList) {
                              mContainer.setRefreshing(false);
                              updateData(examList);
                          }
                      }, new Action1<Throwable>() {
                          @Override
                          public void call(Throwable throwable) {
                              // On an error the existing rows and the chosen mode stay; only the
                              // message is shown.
                              showMessage(throwable.getMessage());
                              mContainer.setRefreshing(false);
                          }
                      });
    }

    /**
     * Null results are ignored; otherwise the whole list is swapped and every row rebinds.
     */
    private void updateData(ExamList data) {
        if (data != null) {
            mListAdapter.setData(data.getItems());
            mListAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Handles a null list the same way as the exam list: it gives zero rows, and getItem never
     * indexes it.
     */
    private class ListAdapter extends RecyclerView.Adapter<ExamViewHolder> {

        private List<ExamList.Exam> mData;

        public ListAdapter(List<ExamList.Exam> data) {
            mData = data;
        }

        public void setData(List<ExamList.Exam> data) {
            mData = data;
        }

        public List<ExamList.Exam> getData() {
            return mData;
        }

        public ExamList.Exam getItem(int position) {
            // Returns null only when no list is set; a position outside a set list throws from
            // List.get.
            return getData() == null ? null : getData().get(position);
        }

        @Override
        public ExamViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ExamViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.hyeec_sample_list_item_exam_list, parent, false));
        }

        @Override
        public void onBindViewHolder(ExamViewHolder holder, int position) {
            holder.populateView(getItem(position));
        }

        @Override
        public int getItemCount() {
            return getData() == null ? 0 : getData().size();
        }
    }


    /**
     * The listener is set once per holder and reads the bound row through the tag, so a recycled
     * holder launches the exercise it currently shows.
     */
    private class ExamViewHolder extends RecyclerView.ViewHolder {

        private TextView mTvItemName;
        private TextView mTvPaperLocation;

        public ExamViewHolder(View itemView) {
            super(itemView);
            this.mTvItemName = (TextView) itemView.findViewById(R.id.tv_item);
            this.mTvPaperLocation = (TextView) itemView.findViewById(R.id.tv_paper_location);

            this.mTvItemName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tag holds the exam id string set by populateView; an unbound holder has
                    // no tag, and a tap on it does nothing.
                    if (mTvItemName.getTag() != null) {
                        PrepareConfig prepareConfig = new PrepareConfig.Builder()
                                .setExamId((String) mTvItemName.getTag())
                                .setMeasureResponseType(mMeasureResponseType).build();
                        // launchExercise takes only the config, with no module type, unlike the
                        // exam list's launch.
                        MeasurePrepareActivity.launchExercise(getContext(), prepareConfig);
                    }
                }
            });
        }

        public void populateView(ExamList.Exam examInfo) {
            mTvItemName.setText(examInfo.getTitle());
            mTvPaperLocation.setText(examInfo.getPaperLocation() == 4 ? "NDR" : "ELE");
            // Only the id is kept, because the click handler needs nothing else, and the String
            // cast in the listener depends on this.
            mTvItemName.setTag(examInfo.getExamId());
        }

    }
}
