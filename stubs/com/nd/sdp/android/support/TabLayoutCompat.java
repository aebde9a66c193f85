// Stand-in for the support helper that adds and removes tab-selected listeners across design-library
// versions (with a Kotlin-style Companion for Kotlin callers).
package com.nd.sdp.android.support;

import android.support.design.widget.TabLayout;

/**
 * Static methods and the Companion instance's copies call TabLayout's own add and remove
 * tab-selected listener methods directly.
 */
public final class TabLayoutCompat {
    public static final Companion Companion = new Companion();

    private TabLayoutCompat() {
    }

    public static void addOnTabSelectedListener(TabLayout tabLayout, TabLayout.OnTabSelectedListener listener) {
        tabLayout.addOnTabSelectedListener(listener);
    }

    public static void removeOnTabSelectedListener(TabLayout tabLayout, TabLayout.OnTabSelectedListener listener) {
        tabLayout.removeOnTabSelectedListener(listener);
    }

    public static final class Companion {
        private Companion() {
        }

        public void addOnTabSelectedListener(TabLayout tabLayout, TabLayout.OnTabSelectedListener listener) {
            TabLayoutCompat.addOnTabSelectedListener(tabLayout, listener);
        }

        public void removeOnTabSelectedListener(TabLayout tabLayout, TabLayout.OnTabSelectedListener listener) {
            TabLayoutCompat.removeOnTabSelectedListener(tabLayout, listener);
        }
    }
}
