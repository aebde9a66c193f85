/*
 * Builds one avatar display from the screen's context when the screen's activity is created,
 * passes each resume on to it, and destroys it with the screen. The other callbacks do nothing.
 * Unlike the banner life cycle, any Context is accepted, not just an Activity.
 */
package com.nd.android.im.extend.dancingavatarview;

import com.nd.android.im.extend.interfaces.IFragmentLifeCycle;
import com.nd.android.im.extend.interfaces.context.IContext;
import com.nd.sdp.android.serviceloader.annotation.Service;

/**
 * Shows the dancing avatars over the main screen while an IM screen lives.
 */
@Service(IFragmentLifeCycle.class)
public class DancingAvatarViewLifeCycle implements IFragmentLifeCycle<IContext> {
    private DancingAvatarViewDisplay display;

    @Override
    public void onCreate(IContext context) {
    }

    @Override
    public void onActivityCreated(IContext context) {
        // Guards against a second onActivityCreated making another display.
        if (display == null) {
            display = new DancingAvatarViewDisplay(context.getContext());
        }
    }

    @Override
    public void onStart(IContext context) {
    }

    @Override
    public void onResume(IContext context) {
        // A resume before onActivityCreated or after onDestroy is ignored.
        if (display != null) {
            display.onResume();
        }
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
            display.onDestroy();
            // Null again, so a later onActivityCreated starts over.
            display = null;
        }
    }
}
