/*
 * Applies a title and a toolbar visibility to the base activity, each only if it was set.
 */
package com.nd.sdp.uc.nduc.mld.handler;

import com.nd.sdp.uc.nduc.mld.MldHandler;
import com.nd.sdp.uc.nduc.view.base.NdUcBaseMvvmActivity;

/**
 * Sets the activity's title or shows or hides its toolbar.
 */
public class ToolbarMldHandler extends MldHandler {
    private int mTitleId;
    /**
     * Boxed so that null can mean the visibility is left alone, since 0 (View.VISIBLE) is itself a
     * valid value; the title uses 0 as unset.
     */
    private Integer mVisibility;

    private ToolbarMldHandler() {
    }

    public static ToolbarMldHandler create() {
        return new ToolbarMldHandler();
    }

    public ToolbarMldHandler withTitle(int titleId) {
        mTitleId = titleId;
        return this;
    }

    public ToolbarMldHandler withVisibility(int visibility) {
        mVisibility = visibility;
        return this;
    }

    @Override
    protected void execute(NdUcBaseMvvmActivity activity) {
        if (mTitleId != 0) {
            activity.setTitle(mTitleId);
        }
        if (mVisibility != null) {
            activity.setToolbarVisibility(mVisibility);
        }
    }
}
