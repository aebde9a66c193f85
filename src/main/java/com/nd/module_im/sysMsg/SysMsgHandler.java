package com.nd.module_im.sysMsg;

import android.support.v4.util.Pair;

import rx.Observable;

/**
 * Shows one system notification: its text, and the flag whether it may be shown as it is.
 */
public interface SysMsgHandler {
    Observable<Pair<Boolean, CharSequence>> getContentObservable();
}
