/*
 * Hosts the course study page. Tabs built from the StudyTabItem list in the intent each show one
 * fragment in a shared content area, and the download button loads the catalog before opening
 * CourseDownloadActivity. On pads it also inflates two plugins into their containers and gives
 * them the Expander as host. It then fetches the course info and the catalog and passes each
 * result or error to every plugin in turn. mPlatformCourseInfo and mPlatformCatalog are the state
 * shared between those callbacks and the Expander, and each stays null until its fetch succeeds.
 */
package com.nd.hy.android.platform.course.core.views;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import android.view.View;

import com.nd.app.preschool.training.R;
import com.nd.hy.android.course.inject.ECourseViewModule;
import com.nd.hy.android.course.plugins.ECourseDownloadPolicy;
import com.nd.hy.android.course.plugins.expand.pad.PadCourseEnrollPlugin;
import com.nd.hy.android.course.plugins.expand.pad.PadCourseInfoPlugin;
import com.nd.hy.android.course.utils.MapPlatformUtil;
import com.nd.hy.android.course.utils.UCManagerUtil;
import com.nd.hy.android.elearning.course.data.model.CourseCatalog;
import com.nd.hy.android.elearning.course.data.model.CourseInfo;
import com.nd.hy.android.elearning.course.data.store.CourseCatalogStore;
import com.nd.hy.android.elearning.course.data.store.CourseInfoStore;
import com.nd.hy.android.platform.course.core.expand.CourseStudyExpander;
import com.nd.hy.android.platform.course.core.expand.plugins.base.AbsCsPlugin;
import com.nd.hy.android.platform.course.core.model.PlatformCatalog;
import com.nd.hy.android.platform.course.core.model.PlatformCourseInfo;
import com.nd.hy.android.platform.course.core.views.common.StudyTabItem;
import com.nd.hy.android.platform.course.core.views.download.CourseDownloadActivity;
import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.hy.ele.common.widget.util.PadUtil;
import com.nd.hy.ele.common.widget.util.ToastUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * The course study page: one tab per study item (the intro first), each showing its fragment; its
 * download button opens the download page over the course's catalog. On pads the course's header
 * and enroll bar plugins show the course (PadCourseInfoPlugin, PadCourseEnrollPlugin), the page
 * being their expander.
 */
public class CourseStudyActivity extends AppCompatActivity {
    public static final String EXTRA_COURSE_ID = "course_id";
    public static final String EXTRA_TAB_ITEMS = "study_tab_items";

    /**
     * Tab position i maps to index i of this list, which showTab and getStudyTabItem both rely on;
     * it is never null after onCreate.
     */
    private ArrayList<StudyTabItem> mTabItems;
    /**
     * Filled only by addPlugin, which runs on pads; it stays empty otherwise, and that decides how
     * onBackPressed behaves.
     */
    private final List<AbsCsPlugin> mPlugins = new ArrayList<>();
    /**
     * Handed to plugins through the Expander; its catalog visible flag starts at 7.
     */
    private final CourseStudyConfiguration mConfiguration = new CourseStudyConfiguration();
    /**
     * Set only by the pad course info fetch; until that succeeds the Expander returns null for it.
     */
    private PlatformCourseInfo mPlatformCourseInfo;
    private PlatformCatalog mPlatformCatalog;
    /**
     * A single instance, so the static weak reference and the plugins' host are the same object.
     */
    private final CourseStudyExpander mExpander = new Expander();

    public static void start(Context context, String courseId, ArrayList<StudyTabItem> tabItems) {
        Intent intent = new Intent(context, CourseStudyActivity.class);
        intent.putExtra(EXTRA_COURSE_ID, courseId);
        intent.putParcelableArrayListExtra(EXTRA_TAB_ITEMS, tabItems);
        // Starting an activity from a context that is not an activity, such as the application
        // context, requires the new task flag.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.course_activity_course_study);
        // A missing extra becomes an empty list, which leaves the page with no tabs and no
        // selection.
        mTabItems = getIntent().getParcelableArrayListExtra(EXTRA_TAB_ITEMS);
        if (mTabItems == null) {
            mTabItems = new ArrayList<>();
        }
        TabLayout tabs = (TabLayout) findViewById(R.id.tl_course_study_tabs);
        // Tabs are added unselected, so no selection event fires before the listener below is
        // attached.
        for (StudyTabItem item : mTabItems) {
            tabs.addTab(tabs.newTab().setText(item.getTitleResId()), false);
        }
        // Only a new selection swaps the fragment; reselecting the current tab does nothing.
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
        // Selecting the first tab fires the listener above and shows its fragment. On a restore
        // this is skipped, leaving the fragment that the fragment manager restored.
        if (savedInstanceState == null && !mTabItems.isEmpty()) {
            tabs.getTabAt(0).select();
        }
        findViewById(R.id.btn_course_download).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openDownload();
            }
        });
        // Plugins and their network fetches exist only on pads; on phones mPlugins stays empty.
        if (PadUtil.isPad()) {
            setupPadPlugins();
        }
    }

    private void setupPadPlugins() {
        // Stored in a static weak reference, which does not keep this page's expander from being
        // garbage collected.
        ECourseViewModule.ECourseStudyPolicy.mCourseStudyExpanderWeakRef = new WeakReference<>(mExpander);
        PluginContext pluginContext = new PluginContext(this);
        // Plugins reach the page only through the Expander set here as host.
        pluginContext.setHost(mExpander);
        // The header plugin is added before the enroll plugin, so every update loop below notifies
        // them in that order.
        addPlugin(new PadCourseInfoPlugin(pluginContext, new PluginEntry("pad_course_info")),
                R.layout.e_course_plugin_pad_course_info, R.id.fl_course_pad_header);
        addPlugin(new PadCourseEnrollPlugin(pluginContext, new PluginEntry("pad_course_enroll")),
                R.layout.e_course_plugin_pad_enroll, R.id.fl_course_pad_enroll);
        final String courseId = getIntent().getStringExtra(EXTRA_COURSE_ID);
        // Course info and catalog are fetched separately on an io thread and delivered on the main
        // thread; either one may arrive first.
        CourseInfoStore.get(courseId, UCManagerUtil.getUserId()).network()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<CourseInfo>() {
                    @Override
                    public void call(CourseInfo courseInfo) {
                        // Cached before the plugins are notified, so a plugin that reads the
                        // Expander during onCourseUpdate sees the new info.
                        mPlatformCourseInfo = MapPlatformUtil.toPlatformCourseInfo(courseId, courseInfo);
                        for (AbsCsPlugin plugin : mPlugins) {
                            plugin.onCourseUpdate(mPlatformCourseInfo);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        for (AbsCsPlugin plugin : mPlugins) {
                            // A plugin that returns true from onBeforeCourseError has handled the
                            // error itself, so its onCourseError is skipped; each plugin decides
                            // this on its own.
                            if (!plugin.onBeforeCourseError(throwable)) {
                                plugin.onCourseError(throwable);
                            }
                        }
                    }
                });
        CourseCatalogStore.get(courseId, UCManagerUtil.getUserId()).network()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<CourseCatalog>() {
                    @Override
                    public void call(CourseCatalog catalog) {
                        // Cached first for the same reason as the course info.
                        mPlatformCatalog = MapPlatformUtil.toPlatformCatalog(catalog);
                        for (AbsCsPlugin plugin : mPlugins) {
                            plugin.onCatalogUpdate(mPlatformCatalog);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        for (AbsCsPlugin plugin : mPlugins) {
                            // Uses the same handled-first rule as course errors.
                            if (!plugin.onBeforeCatalogError(throwable)) {
                                plugin.onCatalogError(throwable);
                            }
                        }
                    }
                });
    }

    /**
     * Inflates the plugin's layout into its container, shows the container, and attaches the view
     * before registering the plugin, so the update loops only reach plugins that are already
     * attached.
     */
    private void addPlugin(AbsCsPlugin plugin, int layoutId, int containerId) {
        ViewGroup container = (ViewGroup) findViewById(containerId);
        // Inflated with attachToRoot false so the view takes the container's layout params, then
        // added to the container explicitly.
        View view = LayoutInflater.from(this).inflate(layoutId, container, false);
        container.addView(view);
        container.setVisibility(View.VISIBLE);
        plugin.attach(view);
        mPlugins.add(plugin);
    }

    @Override
    protected void onDestroy() {
        // Every plugin is told before the activity itself is torn down.
        for (AbsCsPlugin plugin : mPlugins) {
            plugin.onAppDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Without plugins, back behaves normally. With plugins, back is passed to each of them and
        // the default handling is never called, so the page closes only if something calls finish,
        // which plugins can do through the Expander.
        if (mPlugins.isEmpty()) {
            super.onBackPressed();
        } else {
            for (AbsCsPlugin plugin : mPlugins) {
                plugin.onBackPressed();
            }
        }
    }

    /** The page as its plugins see it. */
    private class Expander implements CourseStudyExpander {
        @Override
        public int getWidth() {
            return CourseStudyActivity.this.getWindow().getDecorView().getWidth();
        }

        @Override
        public int getHeight() {
            return CourseStudyActivity.this.getWindow().getDecorView().getHeight();
        }

        @Override
        public int[] getLocationOnScreen() {
            // Filled in place by getLocationOnScreen: x at index 0, y at index 1.
            int[] location = new int[2];
            CourseStudyActivity.this.getWindow().getDecorView().getLocationOnScreen(location);
            return location;
        }

        @Override
        public PlatformCourseInfo getPlatformCourseInfo() {
            return mPlatformCourseInfo;
        }

        @Override
        public PlatformCatalog getPlatformCatalog() {
            return mPlatformCatalog;
        }

        @Override
        public StudyTabItem getStudyTabItem() {
            TabLayout tabs = (TabLayout) findViewById(R.id.tl_course_study_tabs);
            int position = tabs.getSelectedTabPosition();
            // Reads the live tab selection. A position of -1, meaning nothing is selected (for
            // example when there are no tabs), or any index outside mTabItems gives null.
            return position < 0 || position >= mTabItems.size() ? null : mTabItems.get(position);
        }

        @Override
        public CourseStudyConfiguration getConfiguration() {
            return mConfiguration;
        }

        @Override
        public boolean isStudyState() {
            // True only once the course info has loaded and its extra data holds Boolean.TRUE
            // under "is_accessed"; a missing key or any other value counts as not studying.
            return mPlatformCourseInfo != null && Boolean.TRUE.equals(mPlatformCourseInfo.getExData().get("is_accessed"));
        }

        @Override
        public FragmentManager getFragmentManager() {
            // Plugins get the support fragment manager, not the framework one that the activity's
            // own getFragmentManager returns.
            return getSupportFragmentManager();
        }

        @Override
        public void finish() {
            CourseStudyActivity.this.finish();
        }
    }

    /** Fetches the course's catalog, then opens the download page over it. */
    private void openDownload() {
        final String courseId = getIntent().getStringExtra(EXTRA_COURSE_ID);
        // Each tap fetches the catalog again; mPlatformCatalog, which only the pad fetch fills, is
        // not used here.
        CourseCatalogStore.get(courseId, UCManagerUtil.getUserId()).network()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<CourseCatalog>() {
                    @Override
                    public void call(CourseCatalog catalog) {
                        // The fetch can finish after the page has started finishing; in that case
                        // the download page is not opened.
                        if (isFinishing()) {
                            return;
                        }
                        // The download page's course info carries only the id and the catalog's
                        // title; a null catalog gives a null title.
                        PlatformCourseInfo courseInfo = new PlatformCourseInfo(courseId, catalog == null ? null : catalog.getTitle());
                        new CourseDownloadActivity.Builder(CourseStudyActivity.this, courseInfo,
                                MapPlatformUtil.toPlatformCatalog(catalog))
                                .setCourseDownloadPolicy(new ECourseDownloadPolicy())
                                .start();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Any fetch failure only shows a short toast, and nothing is opened.
                        ToastUtil.showShort(R.string.ele_cs_download_catalog_failed);
                    }
                });
    }

    private void showTab(int position) {
        StudyTabItem item = mTabItems.get(position);
        // The tag is tied to the position, so tab 2 always uses "study_tab_2".
        String tag = "study_tab_" + position;
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(tag);
        // findFragmentByTag finds a fragment only while one with this tag is still in the manager,
        // such as the one on screen or a restored one. Otherwise a new fragment is built from the
        // item's class name and arguments.
        if (fragment == null) {
            fragment = Fragment.instantiate(this, item.getFragmentClassName(), item.getArguments());
        }
        // replace removes whatever occupies the content area. The transaction is not added to the
        // back stack, so back never steps through tabs, and commit applies it asynchronously.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_course_study_content, fragment, tag).commit();
    }
}
