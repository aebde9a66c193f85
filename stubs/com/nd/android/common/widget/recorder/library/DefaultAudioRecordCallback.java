// Stand-in for the recorder library's callback with default handling of each step.
package com.nd.android.common.widget.recorder.library;

import android.content.Context;

public class DefaultAudioRecordCallback {
    protected final Context mContext;

    public DefaultAudioRecordCallback(Context context) {
        mContext = context;
    }

    public void startRecord() {
    }

    public void updateTime(long elapsed, long remaining) {
    }

    public void recordSuccess(String path) {
    }

    public void tryToCancelRecord() {
    }
}
