// Stand-in for the skin library's load listener.
package com.nd.android.skin.listener;

public interface ILoaderListener {
    void onStart();

    void onSuccess();

    void onFailed();
}
