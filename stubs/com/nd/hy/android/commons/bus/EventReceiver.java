// Stand-in for the e-learning commons event bus's receiver callback.
package com.nd.hy.android.commons.bus;

public interface EventReceiver<T> {
    void onEvent(String name, T data);
}
