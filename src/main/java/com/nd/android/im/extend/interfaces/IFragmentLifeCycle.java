package com.nd.android.im.extend.interfaces;

import com.nd.android.im.extend.interfaces.context.IContext;

/**
 * A plugin that follows the life cycle of an IM screen.
 */
public interface IFragmentLifeCycle {
    void onCreate(IContext context);

    void onActivityCreated(IContext context);

    void onResume(IContext context);

    void onPause(IContext context);

    void onDestroy(IContext context);
}
