package com.nd.sdp.android.todoui.view.widget.taskFile.audioItem;

import android.content.Context;

/**
 * A voice attachment cell of the task editor (bound with bindFile, so it may be taken off the task).
 */
public class TDLEditTaskFileAudioItemView extends TDLTaskFileAudioItemView {

    public TDLEditTaskFileAudioItemView(Context context) {
        super(context);
    }
}
