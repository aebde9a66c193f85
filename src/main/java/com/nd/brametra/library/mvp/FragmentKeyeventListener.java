/*
 * Callback contract through which a fragment receives a MotionEvent and returns a boolean.
 */
package com.nd.brametra.library.mvp;

import android.view.MotionEvent;

public interface FragmentKeyeventListener {
    public boolean onFragmentKeyEvent(MotionEvent event);
}
