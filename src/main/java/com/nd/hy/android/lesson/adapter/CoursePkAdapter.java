/*
 * Shows a course's PK entries as a RecyclerView list and highlights the row whose chapter id
 * matches the stored selection. Clicking a row stores its chapter id, redraws every row and
 * reports the choice to SelectedChapterUtil. For entries that have a PK, the click either asks for
 * login or logs analytics and launches PK preparation. The list stays empty until setDatas is
 * called, and setDatas does not notify, so the caller must refresh the view afterwards.
 * getSelectedPosition turns the stored chapter id back into a list index.
 */
package com.nd.hy.android.lesson.adapter;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nd.app.preschool.training.R;
import com.nd.hy.android.lesson.core.model.PlatformCoursePk;
import com.nd.hy.android.lesson.core.utils.CmpLaunchUtil;
import com.nd.hy.android.lesson.core.utils.CourseAnalyticsUtil;
import com.nd.hy.android.lesson.core.utils.CourseLoginValidateUtil;
import com.nd.hy.android.lesson.utils.SelectedChapterUtil;
import com.nd.hy.android.lesson.utils.UCManagerUtil;

import java.util.List;

public class CoursePkAdapter extends RecyclerView.Adapter<CoursePkAdapter.CoursePkViewHolder> {

    private Context mContext;
    /**
     * Stays null until setDatas is called, and getItemCount reports 0 while it is null.
     */
    private List<PlatformCoursePk> mDatas;
    private String mCourseId;
    /**
     * Chapter id of the highlighted row, set by setSelectedChapter or by a row click and compared
     * with each item while binding.
     */
    private String mChapterId;

    public CoursePkAdapter(Context context, String courseId) {
        this.mContext = context;
        this.mCourseId = courseId;
    }

    @Override
    public CoursePkViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CoursePkViewHolder(LayoutInflater.from(mContext).inflate(R.layout.ele_lesson_fragment_list_item_chapter_pk, parent, false));
    }

    @Override
    public void onBindViewHolder(CoursePkViewHolder holder, int position) {
        PlatformCoursePk platformCoursePk = mDatas.get(position);
        holder.bindData(platformCoursePk, position);
    }

    public void setDatas(List<PlatformCoursePk> datas) {
        this.mDatas = datas;
    }

    public void setSelectedChapter(String chapterId) {
        this.mChapterId = chapterId;
    }

    /**
     * Scans in order and returns the first matching index, so duplicate chapter ids resolve to the
     * earliest one. An empty id, a null list or no match all return 0. For example, with ids [a,
     * b, c], "b" gives 1 and "z" gives 0, the same as "a".
     */
    public int getSelectedPosition() {
        if (!TextUtils.isEmpty(mChapterId) && mDatas != null) {
            for (int i = 0; i < mDatas.size(); i++) {
                if (mDatas.get(i).getChapterId().equals(mChapterId)) {
                    return i;
                }
            }
        }

        return 0;
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    public class CoursePkViewHolder extends RecyclerView.ViewHolder {
        private View itemView;
        private TextView tvName;
        private TextView tvPk;

        public CoursePkViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            tvPk = (TextView) itemView.findViewById(R.id.tv_pk);
        }

        public void bindData(final PlatformCoursePk platformCoursePk, final int position) {
            if (platformCoursePk == null) {
                return;
            }
            tvName.setText(platformCoursePk.getName());
            // A null selection never equals an item's id, so every row then gets the default
            // color.
            if (platformCoursePk.getChapterId().equals(mChapterId)) {
                tvName.setTextColor(mContext.getResources().getColor(R.color.navigation_title_second_pressed_color));
            } else {
                tvName.setTextColor(mContext.getResources().getColor(R.color.color1));
            }
            // GONE removes the PK label's space as well as hiding it.
            tvPk.setVisibility(platformCoursePk.isHasPk() ? View.VISIBLE : View.GONE);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View clickListener) {
                    // The selection is stored before notifyDataSetChanged so that each rebind sees
                    // the new id and moves the highlight.
                    setSelectedChapter(platformCoursePk.getChapterId());
                    notifyDataSetChanged();

                    SelectedChapterUtil.selectPk(platformCoursePk.getChapterId(), mCourseId);

                    // Entries without a PK only change the selection and go no further.
                    if (platformCoursePk.isHasPk()) {
                        if (!UCManagerUtil.isUserLogin()) {
                            // The login dialog needs a FragmentManager, so with any other kind of
                            // context the click stops here.
                            if (CoursePkAdapter.this.mContext instanceof android.support.v4.app.FragmentActivity) {
                                CourseLoginValidateUtil.showLoginDialog(((android.support.v4.app.FragmentActivity) mContext).getSupportFragmentManager());
                            }
                        } else {
                            CourseAnalyticsUtil.ele2CourseStartpkClick(mCourseId, platformCoursePk.getPkId());
                            CmpLaunchUtil.cmpLaunchPkPreparation(mContext, platformCoursePk.getPkId());
                        }
                    }
                }
            });
        }
    }
}
