/*
 * Takes the train intro passed as the TRAIN_INFO extra and lists the titles of its selected
 * courses in the shared list layout. The intro's course-choice caption is shown as the tip.
 */
package com.nd.hy.android.e.train.certification.library.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.nd.app.preschool.training.R;
import com.nd.hy.android.e.train.certification.library.view.base.BaseActivity;
import com.nd.hy.e.train.certification.data.model.TrainCourse;
import com.nd.hy.e.train.certification.data.model.TrainInfoIntro;

import java.util.ArrayList;
import java.util.List;

/**
 * The course choice of a train (extra TRAIN_INFO, the train's intro): the train's caption on choosing
 * and the courses chosen so far.
 */
public class EleTrainChooseCourseActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.ele_etc_train_list_fragment;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        TrainInfoIntro intro = (TrainInfoIntro) getIntent().getSerializableExtra("TRAIN_INFO");
        ListView list = findView(R.id.lv_ele_etc_list);
        TextView tip = findView(R.id.tv_ele_etc_list_tip);
        List<String> titles = new ArrayList<>();
        // A missing intro or a null course list leaves the list empty rather than failing.
        if (intro != null && intro.getSelectedCourses() != null) {
            for (TrainCourse course : intro.getSelectedCourses()) {
                titles.add(course.getTitle());
            }
        }
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, titles));
        // The tip shows only when a caption exists, so with no caption and no courses the screen
        // is blank.
        tip.setVisibility(intro != null && intro.getSelectCourseCaption() != null ? View.VISIBLE : View.GONE);
        // The null check guards the getter call; with no intro the tip is already hidden.
        if (intro != null) {
            tip.setText(intro.getSelectCourseCaption());
        }
    }
}
