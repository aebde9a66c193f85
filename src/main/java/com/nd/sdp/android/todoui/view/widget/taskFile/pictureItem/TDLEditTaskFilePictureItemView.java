package com.nd.sdp.android.todoui.view.widget.taskFile.pictureItem;

import android.content.Context;

/**
 * A picture attachment cell of the task editor (bound with bindFile, so it may be taken off the task).
 */
public class TDLEditTaskFilePictureItemView extends TDLTaskFilePictureItemView {

    public TDLEditTaskFilePictureItemView(Context context) {
        super(context);
    }
}
