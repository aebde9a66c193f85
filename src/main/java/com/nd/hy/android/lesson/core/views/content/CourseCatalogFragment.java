/*
 * Builds the catalog tab and fills its list. createTabItem stores the course id in the tab's
 * arguments under COURSE_ID, the key @Restore reads into mCourseId. onFirstCreate sets up the
 * list, registers the fragment with MethodBridge so the exported refresh can be called by name,
 * and loads once. Each load fetches the chapter tree through applyIoSchedulers, sets a new
 * adapter, and tells the hosting activity through whichever listener interfaces it implements.
 * onDestroyView unregisters, so the refresh is reachable by name only while the view exists.
 */
package com.nd.hy.android.lesson.core.views.content;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.nd.app.preschool.training.R;
import com.nd.hy.android.commons.bridge.MethodBridge;
import com.nd.hy.android.commons.bridge.ann.ExportMethod;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.lesson.adapter.ELessonMenuChapterAdapter;
import com.nd.hy.android.lesson.core.expand.listener.OnChapterReady;
import com.nd.hy.android.lesson.core.expand.listener.OnPlatformDataListener;
import com.nd.hy.android.lesson.core.model.tree.PlatformChapterTree;
import com.nd.hy.android.lesson.core.utils.MethodBridgeUtil;
import com.nd.hy.android.lesson.core.views.base.BaseCourseFragment;
import com.nd.hy.android.lesson.core.views.common.StudyTabItem;
import com.nd.hy.android.lesson.data.store.CourseStudyDataManager;

import rx.functions.Action1;

/**
 * The study page's catalog tab: the course's chapters and resources from the business course
 * gateway, listed with the chapter menu's rows; a resource row asks the page to open it. The page
 * is told the catalog (onCatalogUpdate, or onCatalogError) and that it shows (onChapterReady);
 * "RefreshCatalog" loads it again.
 */
public class CourseCatalogFragment extends BaseCourseFragment {
    private static final String COURSE_ID = "course_id";

    @Restore(COURSE_ID)
    String mCourseId;

    private RecyclerView mRvCatalog;

    public static StudyTabItem createTabItem(String courseId) {
        Bundle bundle = new Bundle();
        bundle.putString(COURSE_ID, courseId);
        StudyTabItem studyTabItem = new StudyTabItem();
        studyTabItem.setArguments(bundle);
        studyTabItem.setFragmentClazz(CourseCatalogFragment.class);
        studyTabItem.setTitleResId(R.string.e_lesson_core_catalog);
        studyTabItem.setType(2);
        return studyTabItem;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.e_lesson_fragment_course_catalog;
    }

    @Override
    protected void onFirstCreate(Bundle savedInstanceState) {
        mRvCatalog = findViewCall(R.id.rv_catalog);
        mRvCatalog.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Registration must come before any call by name to REFRESH_CATALOG; onDestroyView undoes
        // it.
        MethodBridge.registerAnnotatedClass(this);
        refreshCatalog();
    }

    @ExportMethod(name = MethodBridgeUtil.REFRESH_CATALOG)
    public void refreshCatalog() {
        // Each call subscribes anew and builds a new adapter; nothing here cancels an earlier
        // request, so when two loads overlap the result that arrives last is the one shown.
        CourseStudyDataManager.getInstance().getCatalog(mCourseId)
                .compose(this.<PlatformChapterTree>applyIoSchedulers())
                .subscribe(new Action1<PlatformChapterTree>() {
                    @Override
                    public void call(PlatformChapterTree catalog) {
                        FragmentActivity activity = getActivity();
                        // The result can arrive after the fragment has left its activity or lost
                        // its list; returning then keeps it from touching a view that is gone.
                        if (activity == null || mRvCatalog == null) {
                            return;
                        }
                        mRvCatalog.setAdapter(new ELessonMenuChapterAdapter(mCourseId, null, catalog));
                        // The activity is told only if it implements the listener; onCatalogUpdate
                        // comes before onChapterReady, so the page holds the tree by the time it
                        // hears the list is ready.
                        if (activity instanceof OnPlatformDataListener) {
                            ((OnPlatformDataListener) activity).onCatalogUpdate(catalog);
                        }
                        if (activity instanceof OnChapterReady) {
                            ((OnChapterReady) activity).onChapterReady();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        FragmentActivity activity = getActivity();
                        // If the fragment is already detached, getActivity gives null, instanceof
                        // is false, and the error goes unreported.
                        if (activity instanceof OnPlatformDataListener) {
                            ((OnPlatformDataListener) activity).onCatalogError(throwable);
                        }
                    }
                });
    }

    @Override
    public void onDestroyView() {
        // Unregistering before super keeps a later bridge call from reaching a fragment whose view
        // is being torn down.
        MethodBridge.unregisterAnnotatedClass(this);
        super.onDestroyView();
    }
}
