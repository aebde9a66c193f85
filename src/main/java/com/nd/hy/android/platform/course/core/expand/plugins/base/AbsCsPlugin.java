/*
 * A base class for course-study plugins. Every host query, such as size, screen location, course,
 * catalog, tab, configuration, study state, finish and fragment manager, is forwarded to the
 * CourseStudyExpander taken from the plugin context. Opening and downloading a resource are sent
 * as EventBus events instead of calls to the expander. The data, resource and tab listener hooks
 * are empty or return fixed values, so subclasses override only the ones they need. The view is
 * held softly once onBindView has run, and getView and findViewById depend on that binding.
 */
package com.nd.hy.android.platform.course.core.expand.plugins.base;

import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.View;

import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.platform.course.core.expand.CourseStudyExpander;
import com.nd.hy.android.platform.course.core.expand.listener.OnPlatformDataListener;
import com.nd.hy.android.platform.course.core.expand.listener.OnResourceListener;
import com.nd.hy.android.platform.course.core.expand.listener.OnStudyTabItemChangeListener;
import com.nd.hy.android.platform.course.core.model.PlatformCatalog;
import com.nd.hy.android.platform.course.core.model.PlatformCourseInfo;
import com.nd.hy.android.platform.course.core.model.PlatformResource;
import com.nd.hy.android.platform.course.core.views.CourseStudyActivity;
import com.nd.hy.android.platform.course.core.views.CourseStudyConfiguration;
import com.nd.hy.android.platform.course.core.views.common.StudyTabItem;
import com.nd.hy.android.plugin.frame.core.Plugin;
import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.hy.ele.common.widget.util.ToastUtil;
import com.nd.sdp.imapp.fix.Hack;

import java.lang.ref.SoftReference;

/**
 * 类描述：插件基类
 */
public class AbsCsPlugin extends Plugin implements OnPlatformDataListener, OnResourceListener, OnStudyTabItemChangeListener {
    /**
     * Held through a soft reference, so the view can be reclaimed under memory pressure and
     * getView can return null even after binding.
     */
    private SoftReference<View> mView;


    /**
     * 实例化一个新的Plugin。
     *
     * @param pluginContext 插件的上下文。
     * @param entry         插件的入口。
     */
    public AbsCsPlugin(PluginContext pluginContext, PluginEntry entry) {
        super(pluginContext, entry);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }


    /**
     * Casts whatever the plugin context holds, so a context that holds another type throws
     * ClassCastException here, and so does every method below that delegates through it.
     */
    public CourseStudyExpander getExpander() {
        return (CourseStudyExpander) getPluginContext().get();
    }


    /**
     * The size and location getters are final, so subclasses always get the expander's values.
     */
    @Override
    public final int getAppWidth() {
        return getExpander().getWidth();
    }

    @Override
    public final int getAppHeight() {
        return getExpander().getHeight();
    }


    @Override
    public final int[] getLocationOnScreen() {
        return getExpander().getLocationOnScreen();
    }


    /**
     * Null until onBindView runs, and null again once the soft reference has been cleared.
     */
    public View getView() {
        return mView != null ? mView.get() : null;
    }

    public PlatformCourseInfo getPlatformCourseInfo() {
        return getExpander().getPlatformCourseInfo();
    }

    public PlatformCatalog getPlatformCatalog() {
        return getExpander().getPlatformCatalog();
    }

    public final StudyTabItem getStudyTabItem() {
        return getExpander().getStudyTabItem();
    }

    public final CourseStudyConfiguration getConfiguration() {
        return getExpander().getConfiguration();
    }

    public final void finish() {
        getExpander().finish();
    }

    public final boolean isStudyState() {
        return getExpander().isStudyState();
    }

    /**
     * Posts a named event instead of calling the expander, so the effect depends on whichever
     * subscriber listens for this event name.
     */
    public final void openPlatformResource(PlatformResource resource) {
        EventBus.postEvent("com.nd.hy.android.platform.course.OnOpenResource", resource);
    }

    public final void downloadPlatformResource(PlatformResource resource) {
        EventBus.postEvent("com.nd.hy.android.platform.course.OnDownloadResource", resource);
    }

    /**
     * By default every action on every resource is answered with true.
     */
    @Override
    public boolean onBeforeResourceAction(Action action, PlatformResource resource) {
        return true;
    }

    @Override
    public void onResourceAction(Action action, PlatformResource resource) {

    }

    @Override
    public void onPlayerScreenSizeChanged(boolean isFullScreen) {

    }

    @Override
    public void onStudyTabChanged(StudyTabItem tabItem) {

    }

    @Override
    public void onBindView(View view) {
        // Each call replaces the previous binding with a new soft reference.
        mView = new SoftReference<View>(view);
    }


    /**
     * The cast is unchecked, so a wrong target type fails with ClassCastException at the caller's
     * assignment. It throws NullPointerException if no view is bound or the view has been
     * reclaimed.
     */
    public <T> T findViewById(int viewId) {
        return (T) getView().findViewById(viewId);
    }


    @Override
    public void onRecordResource(PlatformResource resource) {

    }


    @Override
    public void onCourseUpdate(PlatformCourseInfo course) {

    }

    /**
     * The course and catalog pre-error hooks both default to false.
     */
    @Override
    public boolean onBeforeCourseError(Throwable throwable) {
        return false;
    }

    @Override
    public void onCourseError(Throwable throwable) {

    }

    @Override
    public void onCatalogUpdate(PlatformCatalog rootCatalog) {

    }

    @Override
    public boolean onBeforeCatalogError(Throwable throwable) {
        return false;
    }

    @Override
    public void onCatalogError(Throwable throwable) {

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Logs under the activity's simple name with this plugin's id, then finish closes the host
        // through the expander.
        Log.e(CourseStudyActivity.class.getSimpleName(), "onBackPressed : " + getId());
        finish();
    }

    protected void showMessage(CharSequence msg) {
        ToastUtil.showShort(msg);
    }

    protected void showMessage(int msgResId) {
        ToastUtil.showShort(msgResId);
    }

    /**
     * A NullPointerException anywhere in the expander lookup is swallowed and null is returned, so
     * callers must check the result.
     */
    protected FragmentManager getFragmentManager() {
        FragmentManager fragmentManager = null;
        try {
            fragmentManager = getExpander().getFragmentManager();
        } catch (NullPointerException e) {
        }
        return fragmentManager;
    }

}
