/*
 * Binds each sub-task row of a recycler list that supports headers and footers. The host supplies
 * the list through setData, an optional click callback and a parent-task status, and
 * populateViewHolder then fills the recycled row through a fixed sequence of helpers. A parent
 * status of -1 switches the row into a locked mode that shows a lock icon and only the name. Any
 * other value shows the end time, the repeat period and a per-sub-task status icon. Each row also
 * rebuilds its nested resource and chapter views and sizes a bottom connector line from the
 * measured heights of the row parts.
 */
package nd.sdp.elearning.studytasks.view.tasknew;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.nd.app.preschool.training.R;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.sdp.android.ele.indicator.utils.DensityUtils;
import com.nd.sdp.android.gcl.glide.FixedEbpUrl;
import com.nd.sdp.imapp.fix.Hack;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.elearning.studytasks.module.UserCateLog;
import nd.sdp.elearning.studytasks.module.UserResource;
import nd.sdp.elearning.studytasks.module.UserStudyDetail;
import nd.sdp.elearning.studytasks.module.UserSubTaskVo;
import nd.sdp.elearning.studytasks.utils.TimeFormat;
import nd.sdp.elearning.studytasks.widget.custom.ChapterView;
import com.nd.ele.collection.view.widget.RecyclerViewHeaderFooterAdapter;
import nd.sdp.elearning.studytasks.widget.custom.ResourceView;

/**
 * 子任务列表处理
 */
public class SubTaskListIntermediary implements RecyclerViewHeaderFooterAdapter
    .IRecyclerViewIntermediary<RecyclerView.ViewHolder> {

    /**
     * Status codes compared both with the parent status set through setSubTaskStatus and with each
     * sub-task's own getStatus value.
     */
    public static final int TASK_STATUS_UN_START = 0;
    public static final int TASK_STATUS_UNDERWAY = 1;
    public static final int TASK_STATUS_NOT_PASSED = 2;
    public static final int TASK_STATUS_PASSED = 3;


    /**
     * Backing list read by position; a null list makes the item count zero, and a null element
     * leaves its row unbound.
     */
    protected List<UserSubTaskVo> mSubTaskList;
    private FragmentActivity mActivity;
    private IonSubTaskItemClick ionSubTaskItemClick;
    /**
     * Parent-task status; as an int field it starts at 0 (un-started) until setSubTaskStatus is
     * called, and -1 selects the locked display mode.
     */
    private int subTaskStatus;

    public void setIonSubTaskItemClick(IonSubTaskItemClick ionSubTaskItemClick) {
        this.ionSubTaskItemClick = ionSubTaskItemClick;
    }

    public void setSubTaskStatus(int subTaskStatus) {
        this.subTaskStatus = subTaskStatus;
    }

    public SubTaskListIntermediary(FragmentActivity activity) {
        this.mActivity = activity;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Keeps the caller's list reference rather than a copy, so later changes to that list show
     * once the adapter is refreshed.
     */
    public void setData(List<UserSubTaskVo> orderList) {
        this.mSubTaskList = orderList;
    }

    /**
     * Every row inflates the same layout, matching the single view type 0 from getItemViewType.
     */
    @Override
    public RecyclerView.ViewHolder getViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.el_task_sub_task_list_item, parent, false);
        return new SubTaskItemViewHolder(v);
    }

    @Override
    public void populateViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindTaskData(holder, position);
    }


    /**
     * Steps run in a set order: the click listener, cover and tag first, then the mode-dependent
     * text and icon, and last the nested chapter block, whose connector height reads the info and
     * status views.
     */
    private void bindTaskData(RecyclerView.ViewHolder holder, int position) {
        final SubTaskItemViewHolder subTaskItemViewHolder = (SubTaskItemViewHolder) holder;
        final UserSubTaskVo userSubTaskVo = mSubTaskList.get(position);
        if (userSubTaskVo == null) {
            return;
        }

        setListener(subTaskItemViewHolder, userSubTaskVo);
        disposeSubTaskLogo(subTaskItemViewHolder, userSubTaskVo);
        disposeSubTaskTypeTag(subTaskItemViewHolder, userSubTaskVo);
        // With -1 the icon reflects the lock flag and the time and period labels are hidden;
        // otherwise the text fields are filled first and the icon comes from the sub-task's own
        // status.
        if (subTaskStatus == -1) {
            disposeSubTaskLockedStatus(subTaskItemViewHolder, userSubTaskVo);
            disposeSubTaskName(subTaskItemViewHolder, userSubTaskVo);
        } else {
            disposeSubTaskInfoWithoutStatus(subTaskItemViewHolder, userSubTaskVo);
            disposeSubTaskStatus(subTaskItemViewHolder, userSubTaskVo);
        }

        disposeSubTaskChapter(subTaskItemViewHolder, userSubTaskVo, position);
    }

    /**
     * 子任务章节处理
     */
    private void disposeSubTaskChapter(final SubTaskItemViewHolder subTaskItemViewHolder,
                                       UserSubTaskVo userSubTaskVo, int pos) {
        // The row holder is recycled, so nested views appended by an earlier bind are removed
        // first, while child 0 from the inflated layout is kept. Example: a holder that showed two
        // resources has three children, and removeViews(1, 2) leaves one.
        UserStudyDetail userStudyDetail = userSubTaskVo.getUserStudyDetail();
        //数据刷新时防止重复添加
        if (subTaskItemViewHolder.mLlytChaptView.getChildCount() > 1) {
            subTaskItemViewHolder.mLlytChaptView.removeViews(1, subTaskItemViewHolder.mLlytChaptView.getChildCount() - 1);
        }
        // A missing study detail hides the nested block, and the later visibility test then takes
        // the GONE branch for the connector line.
        if(subTaskItemViewHolder == null||userSubTaskVo == null||userStudyDetail == null){
            subTaskItemViewHolder.mLlytChaptView.setVisibility(View.GONE);

        }

        // Resources are appended before chapters, each in list order, after the kept first child.
        if (userStudyDetail != null) {
            //所有子资源
            ArrayList<UserResource> userResources = userStudyDetail.getResources();
            if (userResources != null) {
                for (int i = 0; i < userResources.size(); i++) {
                    ResourceView resourceView = new ResourceView(subTaskItemViewHolder.mLlytChaptView.getContext());
                    resourceView.init(userResources.get(i));
                    // Only the first resource gets a 3dp top gap, and only the last one hides its
                    // separator line.
                    if (i == 0) {
                        resourceView.setTopMargin(DensityUtils.dpToPx(3));
                    }
                    if (i == userResources.size() - 1) {
                        resourceView.setLineVisible(false);
                    } else {
                        resourceView.setLineVisible(true);
                    }
                    subTaskItemViewHolder.mLlytChaptView.addView(resourceView);
                }
            }
            //所有子目录
            ArrayList<UserCateLog> userCateLogs = userStudyDetail.getChildren();
            // Chapters follow the resources; afterwards the block is shown only if at least one of
            // the two lists is non-empty, so empty and null lists both hide it.
            if (userCateLogs != null) {
                for (int i = 0; i < userCateLogs.size(); i++) {
                    ChapterView chapterView = new ChapterView(subTaskItemViewHolder.mLlytChaptView.getContext());
                    chapterView.init(userCateLogs.get(i));
                    subTaskItemViewHolder.mLlytChaptView.addView(chapterView);
                }
            }
            //显示还是隐藏子资源和子目录布局
            if ((userResources != null && userResources.size() > 0) || (userCateLogs != null && userCateLogs.size() > 0)) {
                subTaskItemViewHolder.mLlytChaptView.setVisibility(View.VISIBLE);
            } else {
                subTaskItemViewHolder.mLlytChaptView.setVisibility(View.GONE);
            }
        }
        // Connector height = info-root height + 10dp − 20dp − status-icon height, plus the nested
        // block height when that block is visible. Example at density 2 with a 200px info root and
        // a 40px icon: 200 + 20 − 40 − 40 = 140px, and a visible 300px block raises it to 440px.
        if (subTaskItemViewHolder.mLlytChaptView.getVisibility() == View.GONE) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) subTaskItemViewHolder.mBtmLineView.getLayoutParams();
            lp.height = subTaskItemViewHolder.mRlytInfoRoot.getHeight() + DensityUtils.dpToPx(10) - DensityUtils.dpToPx(20) - subTaskItemViewHolder.mIvStatus.getHeight();
            subTaskItemViewHolder.mBtmLineView.setLayoutParams(lp);
        } else {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) subTaskItemViewHolder.mBtmLineView.getLayoutParams();
            lp.height = subTaskItemViewHolder.mLlytChaptView.getHeight() + subTaskItemViewHolder.mRlytInfoRoot.getHeight() + DensityUtils.dpToPx(10) - DensityUtils.dpToPx(20) - subTaskItemViewHolder.mIvStatus.getHeight();
            subTaskItemViewHolder.mBtmLineView.setLayoutParams(lp);
        }
        //布局完成后按实际高度重新设置分割线高度
        subTaskItemViewHolder.mLlytChaptView.post(new Runnable() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void run() {
                // Heights read during binding come from the previous layout pass and are 0 on a
                // freshly inflated row, so the same formula runs again after the block has been
                // laid out, this time always adding the block height.
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) subTaskItemViewHolder.mBtmLineView.getLayoutParams();
                lp.height = subTaskItemViewHolder.mLlytChaptView.getHeight() + subTaskItemViewHolder.mRlytInfoRoot.getHeight() + DensityUtils.dpToPx(10) - DensityUtils.dpToPx(20) - subTaskItemViewHolder.mIvStatus.getHeight();
                subTaskItemViewHolder.mBtmLineView.setLayoutParams(lp);
            }
        });

    }


    /**
     * Locked-mode text sets only the name and hides the end-time and period labels.
     */
    private void disposeSubTaskName(SubTaskItemViewHolder subTaskItemViewHolder,
                                    UserSubTaskVo userSubTaskVo) {
        if (subTaskItemViewHolder == null || userSubTaskVo == null) {
            return;
        }
        subTaskItemViewHolder.mTvTaskName.setText(userSubTaskVo.getName());
        subTaskItemViewHolder.mTvTimeRequire.setVisibility(View.GONE);
        subTaskItemViewHolder.mTvSubTaskPeriod.setVisibility(View.GONE);
    }


    /**
     * A locked sub-task shows the lock icon; an unlocked one gets the normal status icon.
     */
    private void disposeSubTaskLockedStatus(SubTaskItemViewHolder subTaskItemViewHolder, UserSubTaskVo
        userSubTaskVo) {
        if (subTaskItemViewHolder == null || userSubTaskVo == null) {
            return;
        }
        if (userSubTaskVo.isLock()) {
            subTaskItemViewHolder.mIvStatus.setImageResource(R.drawable.el_task_sub_task_status_lock);
        } else {
            disposeSubTaskStatus(subTaskItemViewHolder, userSubTaskVo);
        }

    }

    /**
     * The listener reads subTaskStatus when clicked rather than when bound, so a status changed
     * later via setSubTaskStatus applies to rows already on screen.
     */
    private void setListener(final SubTaskItemViewHolder subTaskItemViewHolder,
                             final UserSubTaskVo userSubTaskVo) {
        if (subTaskItemViewHolder == null || userSubTaskVo == null) {
            return;
        }
        subTaskItemViewHolder.mRlRoot.setOnClickListener(new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onClick(View v) {
                // An underway parent or an ended sub-task only posts the ended event; the lock
                // check and the callback are skipped for both.
                if (subTaskStatus == TASK_STATUS_UNDERWAY || userSubTaskVo.getEnded()) {
                    EventBus.postEvent("ELE_TASK_EVENT_SUB_TASK_ENDED");
                } else {
                    // Locked sub-tasks post the locked event and stop before the link is used.
                    if (userSubTaskVo.isLock()) {
                        EventBus.postEvent("ELE_TASK_EVENT_SUB_TASK_LOCKED");
                        return;
                    }
                    // Nothing happens when the link is null or empty or when no callback has been
                    // set.
                    if (!TextUtils.isEmpty(userSubTaskVo.getLink()) && ionSubTaskItemClick != null) {
                        String status = "";
                        String childStatus = "";

                        // The parent status maps to "1" only for underway and to "0" for every
                        // other value, including -1.
                        if (subTaskStatus == TASK_STATUS_UN_START) {
                            status = "0";
                        } else if (subTaskStatus == TASK_STATUS_UNDERWAY) {
                            status = "1";
                        } else {
                            status = "0";
                        }
                        // Sub-task status 0 or 1 maps to "0" and 2 or 3 maps to "1"; any other
                        // value leaves childStatus as the empty string.
                        if (userSubTaskVo.getStatus() == 1 || userSubTaskVo.getStatus() == 0) {
                            childStatus = "0";
                        } else if (userSubTaskVo.getStatus() == 2 || userSubTaskVo.getStatus() == 3) {
                            childStatus = "1";
                        }

                        // Arguments follow the callback's order: link, task id, sub-task id,
                        // parent status string, sub-task status string.
                        ionSubTaskItemClick.onSubTaskItemClick(userSubTaskVo.getLink(), userSubTaskVo.getTaskId(),
                            userSubTaskVo.getSubTaskId(), status, childStatus);
                    }

                }

            }
        });
    }

    private void disposeSubTaskStatus(SubTaskItemViewHolder subTaskItemViewHolder,
                                      UserSubTaskVo userSubTaskVo) {
        if (subTaskItemViewHolder == null || userSubTaskVo == null) {
            return;
        }
        // Un-started and underway share the waiting icon; a status outside 0 to 3 leaves the icon
        // set by the holder's previous bind.
        switch (userSubTaskVo.getStatus()) {
            case TASK_STATUS_UN_START:
            case TASK_STATUS_UNDERWAY:
                setStatusWaitComplete(subTaskItemViewHolder);
                break;
            case TASK_STATUS_PASSED:
                setStatusPassed(subTaskItemViewHolder);
                break;
            case TASK_STATUS_NOT_PASSED:
                setStatusNotPassed(subTaskItemViewHolder);
                break;
            default:
                break;

        }
    }

    private void setStatusWaitComplete(SubTaskItemViewHolder subTaskItemViewHolder) {
        if (subTaskItemViewHolder != null) {
            subTaskItemViewHolder.mIvStatus.setImageResource(R.drawable.el_task_sub_task_status_not_start);
        }
    }

    private void setStatusPassed(SubTaskItemViewHolder subTaskItemViewHolder) {
        if (subTaskItemViewHolder != null) {
            subTaskItemViewHolder.mIvStatus.setImageResource(R.drawable.el_task_sub_task_status_passed);
        }
    }

    private void setStatusNotPassed(SubTaskItemViewHolder subTaskItemViewHolder) {
        if (subTaskItemViewHolder != null) {
            subTaskItemViewHolder.mIvStatus.setImageResource(R.drawable.el_task_sub_task_status_underway);
        }
    }


    /**
     * Normal-mode text fills in the name, the formatted end time and the repeat period.
     */
    private void disposeSubTaskInfoWithoutStatus(SubTaskItemViewHolder subTaskItemViewHolder,
                                                 UserSubTaskVo userSubTaskVo) {
        if (subTaskItemViewHolder == null || userSubTaskVo == null) {
            return;
        }



        // Concatenating with an empty string shows the text "null" for a null name instead of
        // failing.
        subTaskItemViewHolder.mTvTaskName.setText("" + userSubTaskVo.getName());

        // An empty or null end time hides the label; otherwise the time, formatted by
        // TimeFormat.formatToYmdhm, is placed into the end-time string resource.
        if (TextUtils.isEmpty(userSubTaskVo.getEndTime())) {
            subTaskItemViewHolder.mTvTimeRequire.setVisibility(View.GONE);
        } else {
            subTaskItemViewHolder.mTvTimeRequire.setVisibility(View.VISIBLE);
            //设置时间
            subTaskItemViewHolder.mTvTimeRequire.setText(String.format(mActivity.getResources().getString(R.string.el_task_time_end_time), TimeFormat.formatToYmdhm(userSubTaskVo.getEndTime())));
        }


        //设置周期

        if (userSubTaskVo.getPeriod() == 1) {
            subTaskItemViewHolder.mTvSubTaskPeriod.setVisibility(View.GONE);
        } else {
            subTaskItemViewHolder.mTvSubTaskPeriod.setVisibility(View.VISIBLE);
        }


        // Period 1 hides the label, and 2 to 5 pick the per-day, per-weekday, per-week and
        // per-month strings. Any other value keeps the label visible with the text from its
        // previous bind.
        if (userSubTaskVo.getPeriod() == 2) {
            subTaskItemViewHolder.mTvSubTaskPeriod.setText(mActivity.getResources().getString(R.string.el_task_per_day));
        } else if (userSubTaskVo.getPeriod() == 3) {
            subTaskItemViewHolder.mTvSubTaskPeriod.setText(mActivity.getResources().getString(R.string.el_task_per_week_day));
        } else if (userSubTaskVo.getPeriod() == 4) {
            subTaskItemViewHolder.mTvSubTaskPeriod.setText(mActivity.getResources().getString(R.string.el_task_per_week));
        } else if (userSubTaskVo.getPeriod() == 5) {
            subTaskItemViewHolder.mTvSubTaskPeriod.setText(mActivity.getResources().getString(R.string.el_task_per_moth));
        }

    }


    /**
     * 设置子任务标签
     */
    private void disposeSubTaskTypeTag(SubTaskItemViewHolder subTaskItemViewHolder,
                                       UserSubTaskVo userSubTaskVo) {
        if (subTaskItemViewHolder == null || userSubTaskVo == null) {
            return;
        }
        subTaskItemViewHolder.mTvSubTaskTag.setText(userSubTaskVo.getTag());
    }

    private void disposeSubTaskLogo(SubTaskItemViewHolder subTaskItemViewHolder, UserSubTaskVo
        userSubTaskVo) {
        if (subTaskItemViewHolder == null || userSubTaskVo == null) {
            return;
        }
        // Loads the cover through FixedEbpUrl into the logo and shows a type-based placeholder
        // until the image arrives.
        Glide.with(mActivity)
            .load(FixedEbpUrl.from(userSubTaskVo.getCover())).placeholder
            (getDefaultCoverByType(userSubTaskVo)).into(subTaskItemViewHolder.mIvLogo);

    }


    /**
     * 根据不同类型设置不同占位图
     */
    private int getDefaultCoverByType(UserSubTaskVo userSubTaskVo) {
        // The type is matched case-sensitively against four fixed strings; a null sub-task, a null
        // type or any other type gets the generic default image.
        int resId = R.drawable.el_task_default;
        if (userSubTaskVo != null) {
            if ("qti".equals(userSubTaskVo.getType())) {
                resId = R.drawable.el_task_sub_task_type_qti;
            } else if ("periodic_exam".equals(userSubTaskVo.getType())) {
                resId = R.drawable.el_task_sub_task_type_question_bank;
            } else if ("examinationpapers".equals(userSubTaskVo.getType())) {
                resId = R.drawable.el_task_sub_task_type_paper;
            } else if ("custom".equals(userSubTaskVo.getType())) {
                resId = R.drawable.el_task_sub_task_type_custom;
            }

        }
        return resId;
    }

    /**
     * All rows share one view type.
     */
    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public int getItemCount() {
        // There are zero rows when no list has been set.
        return mSubTaskList == null ? 0 : mSubTaskList.size();
    }

    /**
     * Returns null for every position, because rows read their data straight from mSubTaskList.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    /**
     * Receives what is needed to open a sub-task; taskStatus and status are the "0", "1" or empty
     * strings built in the click listener.
     */
    public interface IonSubTaskItemClick {

        void onSubTaskItemClick(String link, String taskId, String subTaskId, String taskStatus, String status);

    }

    /**
     * Holds the row's views, looked up once per inflation so that repeated binds reuse them.
     */
    public static class SubTaskItemViewHolder extends RecyclerView.ViewHolder {

        ImageView mIvStatus;
        ImageView mIvLogo;

        TextView mTvSubTaskTag;
        TextView mTvTaskName;
        TextView mTvTimeRequire;
        RelativeLayout mRlRoot;
        TextView mTvSubTaskPeriod;
        LinearLayout mLlytChaptView;
        View mBtmLineView;
        RelativeLayout mRlytInfoRoot;

        public SubTaskItemViewHolder(View v) {
            super(v);
            mIvStatus = (ImageView) v.findViewById(R.id.iv_status_icon);
            mIvLogo = (ImageView) v.findViewById(R.id.iv_task_logo);
            mTvSubTaskTag = (TextView) v.findViewById(R.id.tv_sub_task_tag);
            mTvTaskName = (TextView) v.findViewById(R.id.tv_task_name);
            mTvTimeRequire = (TextView) v.findViewById(R.id.tv_time_require);
            mRlRoot = (RelativeLayout) v.findViewById(R.id.ll_root);
            mTvSubTaskPeriod = (TextView) v.findViewById(R.id.tv_sub_task_period);
            mLlytChaptView = (LinearLayout) v.findViewById(R.id.llyt_charptView);
            mBtmLineView = (View) v.findViewById(R.id.btmLineView);
            mRlytInfoRoot = (RelativeLayout) v.findViewById(R.id.rl_item_info_root);
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }
    }
}
