/*
 * Registers the study-page wiring with the app framework and answers its page requests. onInit
 * installs the injection component that the study activity later uses, getPage maps both page
 * names to the study activity, and goPage builds that activity's intent. goPage refuses unknown
 * pages and requests without a course id. Otherwise it passes the id, three tabs (intro, catalog,
 * sessions), a default configuration, and the optional catalog and resource ids.
 */
package com.nd.hy.android.lesson;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.nd.hy.android.lesson.core.inject.CourseStudyComponent;
import com.nd.hy.android.lesson.core.inject.DaggerCourseStudyComponent;
import com.nd.hy.android.lesson.core.views.CourseStudyActivity;
import com.nd.hy.android.lesson.core.views.CourseStudyConfiguration;
import com.nd.hy.android.lesson.core.views.common.StudyTabItem;
import com.nd.hy.android.lesson.core.views.content.CourseCatalogFragment;
import com.nd.hy.android.lesson.fragment.CourseInfoFragment;
import com.nd.hy.android.lesson.fragment.ScreeningsListFragment;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

import org.parceler.Parcels;

import java.util.ArrayList;

/**
 * The business course component: its pages "course" and "offline_course" (param course_id, and
 * optionally the catalog item cata_id and resource resource_id to go on with) open the course's
 * study page with its intro, catalog and sessions tabs.
 */
public class ELessonComponent extends ComponentBase {
    public static final String PAGE_COURSE = "course";
    public static final String PAGE_OFFLINE_COURSE = "offline_course";

    private static final String PARAM_COURSE_ID = "course_id";
    private static final String PARAM_CATA_ID = "cata_id";
    private static final String PARAM_RESOURCE_ID = "resource_id";

    @Override
    public void onInit() {
        // This must run before any study page is created, because the activity takes its policies
        // from the component set here.
        CourseStudyComponent.Instance.init(DaggerCourseStudyComponent.create());
    }

    private static boolean isStudyPage(PageUri pageUri) {
        return PAGE_COURSE.equals(pageUri.getPageName()) || PAGE_OFFLINE_COURSE.equals(pageUri.getPageName());
    }

    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {
        if (isStudyPage(pageUri)) {
            return new PageWrapper(CourseStudyActivity.class.getName());
        }
        // Returning null tells the framework that this component has no page of that name.
        return null;
    }

    @Override
    public void goPage(Context context, PageUri pageUri) {
        if (!isStudyPage(pageUri)) {
            AppFactory.instance().refuse(context, pageUri);
            return;
        }
        String courseId = pageUri.getParamHaveURLDecoder(PARAM_COURSE_ID);
        // TextUtils.isEmpty rejects both a missing and an empty course_id, so the request is
        // refused rather than opening a page with no course.
        if (TextUtils.isEmpty(courseId)) {
            AppFactory.instance().refuse(context, pageUri);
            return;
        }
        // The tabs are added in the order the study page receives them: intro, then catalog, then
        // sessions.
        ArrayList<StudyTabItem> tabs = new ArrayList<>();
        tabs.add(CourseInfoFragment.createTabItem(courseId));
        tabs.add(CourseCatalogFragment.createTabItem(courseId));
        tabs.add(ScreeningsListFragment.createTabItem());
        Intent intent = new Intent(context, CourseStudyActivity.class);
        intent.putExtra(CourseStudyActivity.COURSE_ID, courseId);
        // The list is wrapped with Parceler so the tab items can travel inside the intent.
        intent.putExtra(CourseStudyActivity.STUDY_TAB_ITEMS, Parcels.wrap(tabs));
        intent.putExtra(CourseStudyActivity.COURSE_STUDY_CONFIGURATION, new CourseStudyConfiguration());
        // cata_id and resource_id are passed exactly as read, without checks, so an absent
        // parameter goes through as whatever the lookup returns.
        intent.putExtra(CourseStudyActivity.CATA_ID, pageUri.getParamHaveURLDecoder(PARAM_CATA_ID));
        intent.putExtra(CourseStudyActivity.RESOURCE_ID, pageUri.getParamHaveURLDecoder(PARAM_RESOURCE_ID));
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context that
        // is not an activity, such as the application.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
