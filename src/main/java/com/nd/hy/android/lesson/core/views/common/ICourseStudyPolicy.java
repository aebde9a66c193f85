package com.nd.hy.android.lesson.core.views.common;

import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.nd.hy.android.lesson.core.model.PlatformResource;
import com.nd.hy.android.lesson.core.views.content.BaseStudyViewHolder;

/**
 * How the study page lists its catalog and which resources it opens itself.
 */
public interface ICourseStudyPolicy {
    void setFragmentManager(FragmentManager fragmentManager);

    void setCatalogVisibleFlag(int catalogVisibleFlag);

    int getItemLayoutId(ItemType itemType);

    BaseStudyViewHolder getViewHolderFromType(View view, ItemType itemType);

    boolean isSwipeRefreshEnabled();

    boolean isSupportOpenResource(PlatformResource platformResource);

    /** Opens a resource the page's players can't; false when nothing could. */
    boolean openUnsupportedResource(FragmentActivity activity, PlatformResource resource);

    boolean hasListHeader();
}
