// Stand-in for the support helper around TabLayout's tab-selected listeners.
package com.nd.sdp.android.support;

import android.support.design.widget.TabLayout;

public final class TabLayoutCompat {
    private TabLayoutCompat() {
    }

    public static void addOnTabSelectedListener(TabLayout tabLayout, TabLayout.OnTabSelectedListener listener) {
        tabLayout.addOnTabSelectedListener(listener);
    }

    public static void removeOnTabSelectedListener(TabLayout tabLayout, TabLayout.OnTabSelectedListener listener) {
        tabLayout.removeOnTabSelectedListener(listener);
    }
}
