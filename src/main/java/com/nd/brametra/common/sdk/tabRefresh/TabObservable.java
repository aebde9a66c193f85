/*
 * Contract for a registry of named tab observers that can notify all of them, or one chosen by
 * name.
 */
package com.nd.brametra.common.sdk.tabRefresh;

import android.support.annotation.NonNull;

public interface TabObservable {
    void registerObserver(@NonNull String name, @NonNull TabObserver observer);

    void unregisterObserver(@NonNull String observer);

    void notifyObservers();

    void notifyObservers(String topName);

    void clear();
}
