// Stand-in for the SDK's error-display hook: a service (found through the annotation service loader)
// that turns one type of exception into the text shown to the user.
package com.nd.sdp.android.proxylayer.errorProxy;

import android.content.Context;

public interface IErrorDisplayProxy {
    String getDisplayMessage(Context context, Throwable e);

    Class getSupportExceptionClass();
}
