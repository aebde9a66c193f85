/*
 * Shows the train's courses, which the page pushes in through three setters. Each setter stores
 * its value and redraws with show(). show() does nothing until afterCreate has found the views,
 * and afterCreate calls it once itself, so data set earlier appears when the view does. A tap
 * opens the business course page when the course's source is 1, and the open course page
 * otherwise, both keyed by the course id.
 */
package com.nd.hy.android.e.train.certification.library.view.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.nd.app.preschool.training.R;
import com.nd.hy.android.e.train.certification.library.view.base.BaseEleEtcTrainFragment;
import com.nd.hy.e.train.certification.data.model.TrainCourse;
import com.nd.hy.e.train.certification.data.model.TrainUnlockInfo;
import com.nd.hy.e.train.certification.data.model.UserPreTrainInfo;
import com.nd.hy.e.train.certification.data.utils.TrainGoPageUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The training page's course catalog: the user's courses of the train, each opening its course page
 * (a business course or an open course); while the train is locked, a tip says so instead.
 */
public class EleEtcTrainIntroCourseCatalogFragment extends BaseEleEtcTrainFragment {
    private ListView mLvCourses;
    private TextView mTvTip;
    private List<TrainCourse> mCourses = new ArrayList<>();
    private TrainUnlockInfo mUnlockInfo;
    private List<UserPreTrainInfo> mPreTrainInfos;

    @Override
    protected int getLayoutId() {
        return R.layout.ele_etc_train_list_fragment;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        mLvCourses = (ListView) findView(R.id.lv_ele_etc_list);
        mTvTip = (TextView) findView(R.id.tv_ele_etc_list_tip);
        mLvCourses.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                TrainCourse course = mCourses.get(position);
                // Source 1 picks the business course page; any other value, 0 included, falls to
                // the open course page.
                if (course.getSource() == 1) {
                    TrainGoPageUtil.goPage(getActivity(), "cmp://com.nd.sdp.component.elearning-businesscourse/course?course_id=" + course.getCourseId());
                } else {
                    TrainGoPageUtil.goPage(getActivity(), "cmp://com.nd.sdp.component.elearning-course/ecourse?courseId=" + course.getCourseId());
                }
            }
        });
        show();
    }

    public void setTrainCourseList(List<TrainCourse> courses) {
        // null becomes an empty list, so show() and the click handler can iterate and index it.
        mCourses = courses == null ? new ArrayList<TrainCourse>() : courses;
        show();
    }

    public void setUnlockInfo(TrainUnlockInfo unlockInfo) {
        mUnlockInfo = unlockInfo;
        show();
    }

    public void setPreTrainInfos(List<UserPreTrainInfo> preTrainInfos) {
        mPreTrainInfos = preTrainInfos;
        show();
    }

    private void show() {
        if (mLvCourses == null) {
            return;
        }
        // The train counts as locked only when unlock info is known and its status is not 1; with
        // no info yet the list is shown. Example: status 0 hides the list and shows the locked
        // tip, and status 1 shows the courses.
        boolean locked = mUnlockInfo != null && mUnlockInfo.getUnlockStatus() != 1;
        List<String> titles = new ArrayList<>();
        for (TrainCourse course : mCourses) {
            titles.add(course.getTitle());
        }
        // The adapter is rebuilt on every call, even while locked, when the list itself is hidden.
        mLvCourses.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, titles));
        mLvCourses.setVisibility(locked ? View.GONE : View.VISIBLE);
        // The locked tip wins over the empty tip: a locked train with no courses still shows the
        // locked text.
        if (locked) {
            mTvTip.setVisibility(View.VISIBLE);
            mTvTip.setText(R.string.ele_etc_train_locked);
        } else if (mCourses.isEmpty()) {
            mTvTip.setVisibility(View.VISIBLE);
            mTvTip.setText(R.string.ele_etc_train_no_course);
        } else {
            mTvTip.setVisibility(View.GONE);
        }
    }
}
