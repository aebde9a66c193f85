// Stand-in for the edit widget's video recording picker and what it asks of its screen.
package com.nd.sdp.im.editwidget.pickerbar.picker;

import com.nd.android.social.mediaRecorder.bean.VideoInfo;
import com.nd.android.social.mediaRecorder.internal.RecorderOption;

public abstract class VideoRecordPicker extends BasePicker {
    protected VideoRecordPicker(String label) {
        super(label);
    }

    public interface IVideoRecordInfoProvider {
        int getVideoRecordReqeustCode();

        int getVideoRecordPermissionRequestCode();

        boolean preRecordCheck();

        void doStuffBeforeRecordVideo();

        RecorderOption getVideoRecordConfig();

        void onVideoRecorded(VideoInfo videoInfo);
    }
}
