// Stand-in for the voice recorder host: a dialog with no microphone of its own; a finished clip
// (recorded(AudioInfo)) goes to the listener and closes the dialog.
package com.nd.android.social.audiorecorder.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.nd.android.social.audiorecorder.bean.AudioInfo;

public class AudioRecordDialog extends Dialog {
    private final IOnRecordDialogResultListener listener;

    public interface IOnRecordDialogResultListener {
        void onRecordDialogResult(AudioInfo audioInfo);
    }

    public AudioRecordDialog(Context context, IOnRecordDialogResultListener listener) {
        super(context);
        this.listener = listener;
        TextView text = new TextView(context);
        text.setGravity(Gravity.CENTER);
        text.setText("Recording");
        setContentView(text);
    }

    public void recorded(AudioInfo audioInfo) {
        dismiss();
        if (listener != null) {
            listener.onRecordDialogResult(audioInfo);
        }
    }
}
