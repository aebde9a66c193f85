// Stand-in for the edit widget's video recording picker: starts the media recorder with the
// screen's options and hands the recorded video back.
package com.nd.sdp.im.editwidget.pickerbar.picker;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.nd.android.social.mediaRecorder.MediaRecorderFactory;
import com.nd.android.social.mediaRecorder.bean.VideoInfo;

public class DefaultVideoRecordPicker extends VideoRecordPicker {
    /** The extra of the recorder's answer that holds the recorded video. */
    public static final String EXTRA_VIDEO_INFO = "video_info";

    private final Activity activity;
    private final IVideoRecordInfoProvider provider;

    public DefaultVideoRecordPicker(Activity activity, IVideoRecordInfoProvider provider) {
        super("Video");
        this.activity = activity;
        this.provider = provider;
    }

    @Override
    protected void onPick(View button) {
        if (provider.preRecordCheck()) {
            provider.doStuffBeforeRecordVideo();
            MediaRecorderFactory.toRecordVideoActivity(activity, provider.getVideoRecordConfig(), new VideoInfo(),
                    provider.getVideoRecordReqeustCode());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == provider.getVideoRecordReqeustCode() && resultCode == Activity.RESULT_OK && data != null) {
            provider.onVideoRecorded((VideoInfo) data.getSerializableExtra(EXTRA_VIDEO_INFO));
        }
    }
}
