package com.nd.hy.android.course.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.nd.android.skin.ISkinDelegate;
import android.content.Intent;

import com.nd.hy.android.course.activity.CourseDownloadListActivity;
import com.nd.hy.android.course.fragment.CourseInfoFragment;
import com.nd.hy.android.frame.ElearningConfigs;
import com.nd.hy.android.hermes.frame.view.RxPageDelegate;
import com.nd.hy.android.platform.course.core.views.CourseStudyActivity;
import com.nd.hy.android.platform.course.core.views.common.StudyTabItem;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

import java.util.ArrayList;

/**
 * The course component's pages and start: page ecourse?courseId= opens the course study page
 * with the course's intro tab; page alldownloadlist the courses' downloads.
 */
public class CourseLaunchUtil {
    /** The key under which the component's readiness is registered for lazy pages. */
    public static final String KEY_E_COURSE_CHANNEL_NAME = "com.nd.sdp.component.elearning-course";
    public static final String PAGE_ECOURSE = "ecourse";
    public static final String PAGE_ALL_DOWNLOAD_LIST = "alldownloadlist";
    private static final String PARAM_COURSE_ID = "courseId";
    private static final String IS_GO_COURSE = "isGoCourse";

    private static boolean sInited;

    /** Runs when a course page first waits for the component to be ready. */
    public static synchronized void onInit(ComponentBase component) {
        if (!sInited) {
            ElearningConfigs.init(component);
            sInited = true;
        }
    }

    public static synchronized void destroyinitECourse() {
        sInited = false;
    }

    /** The component answers its events itself; nothing more is done for them here. */
    public static void receiveEvent(Context context, String methodID, MapScriptable bundle) {
    }

    public static PageWrapper getPage(Context context, PageUri pageUri, ComponentBase component) {
        if (PAGE_ECOURSE.equalsIgnoreCase(pageUri.getPageName())) {
            return new PageWrapper(CourseStudyActivity.class.getName());
        }
        if (PAGE_ALL_DOWNLOAD_LIST.equalsIgnoreCase(pageUri.getPageName())) {
            return new PageWrapper(CourseDownloadListActivity.class.getName());
        }
        return null;
    }

    public static void goPage(Context context, PageUri pageUri) {
        if (PAGE_ECOURSE.equalsIgnoreCase(pageUri.getPageName())) {
            String courseId = pageUri.getParamHaveURLDecoder(PARAM_COURSE_ID);
            if (!TextUtils.isEmpty(courseId)) {
                startCourse(context, courseId);
            } else {
                AppFactory.instance().refuse(context, pageUri);
            }
        } else if (PAGE_ALL_DOWNLOAD_LIST.equalsIgnoreCase(pageUri.getPageName())) {
            Intent intent = new Intent(context, CourseDownloadListActivity.class);
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }

    /**
     * Opens a course's study page at its intro; like a course gone to from another one, the intro
     * asks the service for the course once the component is ready.
     */
    public static void startCourse(Context context, String courseId) {
        ArrayList<StudyTabItem> tabs = new ArrayList<>();
        StudyTabItem intro = CourseInfoFragment.createTabItem(courseId);
        intro.getArguments().putBoolean(IS_GO_COURSE, true);
        tabs.add(intro);
        CourseStudyActivity.start(context, courseId, tabs);
    }

    /**
     * Whether the app studies courses as VR learning on a local network (the course component's
     * "vr_lan_learn" setting): its enroll button then reads "enroll".
     */
    public static boolean isVrLanLearn() {
        com.nd.smartcan.appfactory.Config.Bean.IConfigBean bean = com.nd.smartcan.appfactory.AppFactory.instance()
                .getConfigManager().getServiceBean(KEY_E_COURSE_CHANNEL_NAME);
        return bean != null && "true".equalsIgnoreCase(bean.getProperty("vr_lan_learn", "false"));
    }

    public static RxPageDelegate getLazyActivityDelegate(Activity activity, ISkinDelegate skinDelegate) {
        return new RxPageDelegate();
    }
}
