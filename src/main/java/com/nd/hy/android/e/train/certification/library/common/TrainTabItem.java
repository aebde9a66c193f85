package com.nd.hy.android.e.train.certification.library.common;

import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * A tab of the training page: its title, the fragment it shows and that fragment's arguments.
 */
public class TrainTabItem {
    private final int titleResId;
    private final Class<? extends Fragment> fragmentClass;
    private final Bundle arguments;

    public TrainTabItem(int titleResId, Class<? extends Fragment> fragmentClass, Bundle arguments) {
        this.titleResId = titleResId;
        this.fragmentClass = fragmentClass;
        this.arguments = arguments;
    }

    public int getTitleResId() {
        return titleResId;
    }

    public Class<? extends Fragment> getFragmentClass() {
        return fragmentClass;
    }

    public Bundle getArguments() {
        return arguments;
    }
}
