// Stand-in for the JS bridge's native side of a call: the context the page runs in.
package com.nd.smartcan.frame.js;

import android.content.Context;

public interface INativeContext {
    Context getContext();
}
