/*
 * Supplies rows of one view type to a header/footer RecyclerView adapter for the user's task list.
 * Each row shows cover, name, finished and total sub-task counts, end time, progress ring and an
 * unread mark, and a click opens TaskDetailActivity for that task unless FastClickUtils reports a
 * repeat click.
 */
package nd.sdp.elearning.studytasks.view.tasknew;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.nd.app.preschool.training.R;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.elearning.studytasks.module.UserTaskVo;
import nd.sdp.elearning.studytasks.utils.FastClickUtils;
import nd.sdp.elearning.studytasks.utils.TimeFormat;
import nd.sdp.elearning.studytasks.widget.custom.NewRingProgressBar;
import com.nd.ele.collection.view.widget.RecyclerViewHeaderFooterAdapter;

/**
 * 我的任务列表的行：封面、名称、完成的子任务数、截止时间、进度与未读标记；点击打开任务详情。
 */
public class TaskListIntermediary implements RecyclerViewHeaderFooterAdapter.IRecyclerViewIntermediary<RecyclerView.ViewHolder> {

    private final FragmentActivity mActivity;
    private List<UserTaskVo> mData = new ArrayList<UserTaskVo>();
    private ETaskType mETaskType;

    public TaskListIntermediary(FragmentActivity activity) {
        mActivity = activity;
    }

    public void seteTaskType(ETaskType eTaskType) {
        mETaskType = eTaskType;
    }

    public void setData(List<UserTaskVo> data) {
        // The given list is kept as is, not copied; null becomes an empty list so getItemCount
        // never fails.
        mData = data == null ? new ArrayList<UserTaskVo>() : data;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(ViewGroup parent, int viewType) {
        return new TaskViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.el_task_list_item_task, parent, false));
    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses the same layout, so a single view type is returned.
        return 0;
    }

    @Override
    public void populateViewHolder(RecyclerView.ViewHolder holder, int position) {
        final UserTaskVo task = mData.get(position);
        TaskViewHolder viewHolder = (TaskViewHolder) holder;
        viewHolder.mTvName.setText(task.getTaskName());
        // The format string is filled with the finished count first, then the total sub-task
        // count.
        viewHolder.mTvCount.setText(mActivity.getString(R.string.el_task_sub_task_count, task.getFinishSubTaskCount(), task.getSubTaskCount()));
        // A missing end time leaves the text empty instead of showing a label with no time.
        viewHolder.mTvEndTime.setText(task.getEndTime() == null ? ""
                : mActivity.getString(R.string.el_task_time_end_time, TimeFormat.formatToYmdhm(task.getEndTime())));
        viewHolder.mRpb.setPerCent(task.getProcess());
        // An isRead of 0 shows the unread mark; any other value hides it.
        viewHolder.mVUnread.setVisibility(task.getIsRead() == 0 ? View.VISIBLE : View.GONE);
        // The default drawable shows while the cover is loading.
        Glide.with(mActivity).load(task.getTaskCover()).placeholder(R.drawable.el_task_default).into(viewHolder.mIvCover);
        // The listener is set on every bind so a recycled row opens its current task, not the one
        // it showed before.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // FastClickUtils keeps one static timestamp, so any guarded click in the last 500
                // ms, anywhere, also blocks this one.
                if (!FastClickUtils.isFastDoubleClick()) {
                    TaskDetailActivity.start(mActivity, task.getUserTaskId());
                }
            }
        });
    }

    /**
     * Looks up the row's views once when the holder is created, so binding only sets values.
     */
    static class TaskViewHolder extends RecyclerView.ViewHolder {
        final ImageView mIvCover;
        final TextView mTvName;
        final TextView mTvCount;
        final TextView mTvEndTime;
        final NewRingProgressBar mRpb;
        final View mVUnread;

        TaskViewHolder(View itemView) {
            super(itemView);
            mIvCover = (ImageView) itemView.findViewById(R.id.iv_task_cover);
            mTvName = (TextView) itemView.findViewById(R.id.tv_task_name);
            mTvCount = (TextView) itemView.findViewById(R.id.tv_task_count);
            mTvEndTime = (TextView) itemView.findViewById(R.id.tv_task_end_time);
            mRpb = (NewRingProgressBar) itemView.findViewById(R.id.rpb_task);
            mVUnread = itemView.findViewById(R.id.v_task_unread);
        }
    }
}
