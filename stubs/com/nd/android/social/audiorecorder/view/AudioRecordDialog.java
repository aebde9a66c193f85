// Stand-in for the audio recorder dialog (a host: the microphone): shows the current clip and
// hands back a clip through the result listener; finish(clip) stands for the user's recording,
// and clear() for deleting the clip.
package com.nd.android.social.audiorecorder.view;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.nd.android.social.audiorecorder.bean.AudioInfo;

public class AudioRecordDialog extends Dialog {
    private IOnRecordDialogResultListener listener;
    private int maxAudioDuration;
    private AudioInfo audioInfo;
    private final TextView textView;

    public AudioRecordDialog(Context context) {
        super(context);
        textView = new TextView(context);
        setContentView(textView);
    }

    public void setOnRecordDialogResultListener(IOnRecordDialogResultListener listener) {
        this.listener = listener;
    }

    public void setMaxAudioDuration(int seconds) {
        maxAudioDuration = seconds;
    }

    public void setSupportMerge(boolean supportMerge) {
    }

    public void setClickRecord(boolean clickRecord) {
    }

    public void setTimeOutCountDown(int seconds) {
    }

    public void show(AudioInfo current) {
        audioInfo = current;
        textView.setText(current == null ? "" : current.getUri());
        show();
    }

    public AudioInfo getAudioInfo() {
        return audioInfo;
    }

    /** A recorded clip: longer clips are cut to the maximum duration. */
    public void finish(AudioInfo clip) {
        AudioInfo result = clip;
        if (clip != null && maxAudioDuration > 0 && clip.getDuration() > maxAudioDuration * 1000) {
            result = new AudioInfo(clip.getUri(), maxAudioDuration * 1000);
        }
        audioInfo = result;
        dismiss();
        if (listener != null) {
            listener.onRecordDialogResult(result);
        }
    }

    public void clear() {
        finish(null);
    }

    public interface IOnRecordDialogResultListener {
        void onRecordDialogResult(AudioInfo audioInfo);
    }
}
