/*
 * Creates one banner display over the activity's content frame when the screen's activity exists,
 * and releases it when the screen is destroyed. The other life-cycle callbacks do nothing. The
 * display field is the only state: it is set once and cleared on destroy, so nothing shows unless
 * onActivityCreated runs first.
 */
package com.nd.android.im.extend.bannerview;

import android.app.Activity;
import android.view.ViewGroup;

import com.nd.android.im.extend.interfaces.IFragmentLifeCycle;
import com.nd.android.im.extend.interfaces.context.IContext;
import com.nd.sdp.android.serviceloader.annotation.Service;

/**
 * Shows the banners over an IM screen while it lives, in the window's content frame.
 */
@Service(IFragmentLifeCycle.class)
public class BannerViewLifeCycle implements IFragmentLifeCycle<IContext> {
    /**
     * Null until onActivityCreated finds an Activity with a content frame, and null again after
     * onDestroy.
     */
    private BannerViewDisplay display;

    @Override
    public void onCreate(IContext context) {
    }

    @Override
    public void onActivityCreated(IContext context) {
        // The null check stops a second onActivityCreated from stacking another display; a context
        // that is not an Activity gets no banners.
        if (display == null && context.getContext() instanceof Activity) {
            ViewGroup content = (ViewGroup) ((Activity) context.getContext()).findViewById(android.R.id.content);
            if (content != null) {
                display = new BannerViewDisplay(content);
            }
        }
    }

    @Override
    public void onStart(IContext context) {
    }

    @Override
    public void onResume(IContext context) {
    }

    @Override
    public void onPause(IContext context) {
    }

    @Override
    public void onStop(IContext context) {
    }

    @Override
    public void onFinish(IContext context) {
    }

    @Override
    public void onDestroy(IContext context) {
        if (display != null) {
            // The field is cleared after destroying, so a later onActivityCreated builds a fresh
            // display.
            display.onDestroy();
            display = null;
        }
    }
}
