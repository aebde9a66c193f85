package com.nd.android.im.extend.interfaces;

import com.nd.android.im.extend.interfaces.context.IContext;

/**
 * A plugin that follows the life cycle of an IM screen; T is the screen as the plugin sees it.
 */
public interface IFragmentLifeCycle<T extends IContext> {
    void onCreate(T context);

    void onActivityCreated(T context);

    void onStart(T context);

    void onResume(T context);

    void onPause(T context);

    void onStop(T context);

    void onFinish(T context);

    void onDestroy(T context);
}
