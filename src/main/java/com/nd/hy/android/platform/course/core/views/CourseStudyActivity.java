package com.nd.hy.android.platform.course.core.views;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import com.nd.app.preschool.training.R;
import com.nd.hy.android.platform.course.core.views.common.StudyTabItem;

import java.util.ArrayList;

/**
 * The course study page: one tab per study item (the intro first), each showing its fragment.
 */
public class CourseStudyActivity extends AppCompatActivity {
    public static final String EXTRA_COURSE_ID = "course_id";
    public static final String EXTRA_TAB_ITEMS = "study_tab_items";

    private ArrayList<StudyTabItem> mTabItems;

    public static void start(Context context, String courseId, ArrayList<StudyTabItem> tabItems) {
        Intent intent = new Intent(context, CourseStudyActivity.class);
        intent.putExtra(EXTRA_COURSE_ID, courseId);
        intent.putParcelableArrayListExtra(EXTRA_TAB_ITEMS, tabItems);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.course_activity_course_study);
        mTabItems = getIntent().getParcelableArrayListExtra(EXTRA_TAB_ITEMS);
        if (mTabItems == null) {
            mTabItems = new ArrayList<>();
        }
        TabLayout tabs = (TabLayout) findViewById(R.id.tl_course_study_tabs);
        for (StudyTabItem item : mTabItems) {
            tabs.addTab(tabs.newTab().setText(item.getTitleResId()), false);
        }
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showTab(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        if (savedInstanceState == null && !mTabItems.isEmpty()) {
            tabs.getTabAt(0).select();
        }
    }

    private void showTab(int position) {
        StudyTabItem item = mTabItems.get(position);
        String tag = "study_tab_" + position;
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(tag);
        if (fragment == null) {
            fragment = Fragment.instantiate(this, item.getFragmentClassName(), item.getArguments());
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_course_study_content, fragment, tag).commit();
    }
}
