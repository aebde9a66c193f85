package com.nd.hy.android.lesson.core.views.widget;

/**
 * The study page's app bar as its tabs move it.
 */
public interface AppBarManager {
    void collapseAppBar();

    void expandAppBar();

    int getVisibleHeightForRecyclerViewInPx();
}
