/*
 * Picks the mode from the current tab count, so it must run after the tabs are added; e.g. four
 * tabs stay fixed and fill the width, five scroll.
 */
package com.nd.hy.android.lesson.core.utils;

import android.content.Context;
import android.support.design.widget.TabLayout;

/**
 * Up to four tabs share the width; more scroll.
 */
public class TabUtil {
    private static final int MAX_FIXED_TABS = 4;

    public static void setTabModeByCount(Context context, TabLayout tabLayout) {
        if (tabLayout.getTabCount() > MAX_FIXED_TABS) {
            tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        } else {
            tabLayout.setTabMode(TabLayout.MODE_FIXED);
            tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        }
    }
}
