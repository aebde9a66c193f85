package com.nd.hy.android.platform.course.core.views;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import android.view.View;

import com.nd.app.preschool.training.R;
import com.nd.hy.android.course.plugins.ECourseDownloadPolicy;
import com.nd.hy.android.course.utils.MapPlatformUtil;
import com.nd.hy.android.course.utils.UCManagerUtil;
import com.nd.hy.android.elearning.course.data.model.CourseCatalog;
import com.nd.hy.android.elearning.course.data.store.CourseCatalogStore;
import com.nd.hy.android.platform.course.core.model.PlatformCourseInfo;
import com.nd.hy.android.platform.course.core.views.common.StudyTabItem;
import com.nd.hy.android.platform.course.core.views.download.CourseDownloadActivity;
import com.nd.hy.ele.common.widget.util.ToastUtil;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * The course study page: one tab per study item (the intro first), each showing its fragment; its
 * download button opens the download page over the course's catalog.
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
        findViewById(R.id.btn_course_download).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openDownload();
            }
        });
    }

    /** Fetches the course's catalog, then opens the download page over it. */
    private void openDownload() {
        final String courseId = getIntent().getStringExtra(EXTRA_COURSE_ID);
        CourseCatalogStore.get(courseId, UCManagerUtil.getUserId()).network()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<CourseCatalog>() {
                    @Override
                    public void call(CourseCatalog catalog) {
                        if (isFinishing()) {
                            return;
                        }
                        PlatformCourseInfo courseInfo = new PlatformCourseInfo(courseId, catalog == null ? null : catalog.getTitle());
                        new CourseDownloadActivity.Builder(CourseStudyActivity.this, courseInfo,
                                MapPlatformUtil.toPlatformCatalog(catalog))
                                .setCourseDownloadPolicy(new ECourseDownloadPolicy())
                                .start();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ToastUtil.showShort(R.string.ele_cs_download_catalog_failed);
                    }
                });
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
