// Stand-in for the problem engine's fragment builder: arguments put one by one, then set on the fragment.
package com.nd.hy.android.problem.util.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import java.io.Serializable;

public final class FragmentBuilder<F extends Fragment> {
    private final F mFragment;
    private final Bundle mArgs = new Bundle();

    private FragmentBuilder(F fragment) {
        mFragment = fragment;
    }

    public static <F extends Fragment> FragmentBuilder<F> create(F fragment) {
        return new FragmentBuilder<>(fragment);
    }

    public FragmentBuilder<F> putSerializable(String key, Serializable value) {
        mArgs.putSerializable(key, value);
        return this;
    }

    public FragmentBuilder<F> putString(String key, String value) {
        mArgs.putString(key, value);
        return this;
    }

    public FragmentBuilder<F> putInt(String key, int value) {
        mArgs.putInt(key, value);
        return this;
    }

    public FragmentBuilder<F> putBoolean(String key, boolean value) {
        mArgs.putBoolean(key, value);
        return this;
    }

    public F build() {
        mFragment.setArguments(mArgs);
        return mFragment;
    }
}
