/*
 * Supplies the study page's default answers: which row layout and view holder each catalog row
 * gets, that pull to refresh is on, and which resource types the page's own players handle. A
 * resource outside those types can be passed to openUnsupportedResource, which hands its address
 * to the app factory's page router only when the address has a routable prefix. The fragment
 * manager and catalog flag are stored as given.
 */
package com.nd.hy.android.lesson.core.views.common;

import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;

import com.nd.app.preschool.training.R;
import com.nd.hy.android.lesson.core.model.PlatformResource;
import com.nd.hy.android.lesson.core.views.content.BaseStudyViewHolder;
import com.nd.hy.android.lesson.data.model.ResourceType;
import com.nd.smartcan.appfactory.AppFactory;

/**
 * The default policy: catalog rows with the menus' layouts, pull to refresh, the players open
 * videos, documents and SCORM; a web resource opens in the app factory's web page.
 */
public class SimpleCourseStudyPolicy implements ICourseStudyPolicy {
    private FragmentManager mFragmentManager;
    private int mCatalogVisibleFlag = 7;

    @Override
    public void setFragmentManager(FragmentManager fragmentManager) {
        mFragmentManager = fragmentManager;
    }

    @Override
    public void setCatalogVisibleFlag(int catalogVisibleFlag) {
        mCatalogVisibleFlag = catalogVisibleFlag;
    }

    @Override
    public int getItemLayoutId(ItemType itemType) {
        // Any value other than CHAPTER, a null itemType included, gets the resource row layout.
        return itemType == ItemType.CHAPTER ? R.layout.e_lesson_menu_list_item_chapter_root : R.layout.e_lesson_menu_list_item_res;
    }

    @Override
    public BaseStudyViewHolder getViewHolderFromType(View view, ItemType itemType) {
        return new BaseStudyViewHolder(view);
    }

    @Override
    public boolean isSwipeRefreshEnabled() {
        return true;
    }

    @Override
    public boolean isSupportOpenResource(PlatformResource platformResource) {
        ResourceType type = platformResource.getType();
        // Exactly five types count as playable in the page; every other type, such as a web
        // resource, answers false.
        return type == ResourceType.LESSON_VIDEO || type == ResourceType.LESSON_NDR_VIDEO
                || type == ResourceType.LESSON_DOCUMENT || type == ResourceType.LESSON_NDR_DOCUMENT
                || type == ResourceType.LESSON_SCORM;
    }

    @Override
    public boolean openUnsupportedResource(FragmentActivity activity, PlatformResource resource) {
        String url = resource.getUrlLocation();
        if (TextUtils.isEmpty(url) || !(url.startsWith("http") || url.startsWith("cmp://"))) {
            return false;
        }
        AppFactory.instance().goPage(activity, url);
        return true;
    }

    @Override
    public boolean hasListHeader() {
        return false;
    }
}
