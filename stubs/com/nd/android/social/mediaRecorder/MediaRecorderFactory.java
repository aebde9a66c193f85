// Stand-in for the media recorder library. There is no camera recorder on this host: a request only
// writes a log line, and the caller gets no video.
package com.nd.android.social.mediaRecorder;

import android.app.Activity;

import com.nd.android.social.mediaRecorder.bean.VideoInfo;
import com.nd.android.social.mediaRecorder.internal.RecorderOption;

public final class MediaRecorderFactory {
    private MediaRecorderFactory() {
    }

    public static void toRecordVideoActivity(Activity activity, RecorderOption option, VideoInfo videoInfo, int requestCode) {
        android.util.Log.w("MediaRecorder", "no video recorder; request " + requestCode + " cancelled");
    }
}
