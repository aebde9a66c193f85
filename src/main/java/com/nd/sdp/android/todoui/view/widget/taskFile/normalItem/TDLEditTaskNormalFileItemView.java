package com.nd.sdp.android.todoui.view.widget.taskFile.normalItem;

import android.content.Context;

/**
 * A file attachment cell of the task editor (bound with bindFile, so it may be taken off the task).
 */
public class TDLEditTaskNormalFileItemView extends TDLTaskFileNormalItemView {

    public TDLEditTaskNormalFileItemView(Context context) {
        super(context);
    }
}
