package com.nd.android.im.extend.interfaces.context;

import android.content.Context;

/**
 * The screen a plugin is attached to, as plugins see it.
 */
public interface IContext {
    Context getContext();
}
