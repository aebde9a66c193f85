/*
 * Extends the support-library ItemTouchHelper only to keep the Callback passed to its constructor,
 * so code holding the helper can get that same callback back through getCallback.
 */
package com.nd.sdp.android.appraise.view.widget.swipe.helper;

import android.support.v7.widget.helper.ItemTouchHelper;

import com.nd.sdp.imapp.fix.Hack;

/**
 * Generic {@link android.support.v7.widget.helper.ItemTouchHelper} compatible helper
 */
public class CompatItemTouchHelper extends ItemTouchHelper {

    private final Callback callback;

    public CompatItemTouchHelper(Callback callback) {
        super(callback);
        this.callback = callback;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public Callback getCallback() {
        return callback;
    }

}
