/*
 * A tappable cell that starts the picture picker from the activity behind its context, so the
 * picked pictures come back to that activity under request code 4097. The picker settings are
 * built afresh on each tap.
 */
package com.nd.sdp.android.todoui.view.widget.taskFile;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.nd.app.preschool.training.R;
import com.nd.sdp.android.common.res.StyleUtils;
import com.nd.sdp.android.todoui.common.utils.NetworkUtils2;

/**
 * The "add" cell after a task's attachments in the editor: opens the picture picker (request code
 * 4097, answered to the editor).
 */
public class TDLEditTaskFileAddItemView extends RelativeLayout {

    public TDLEditTaskFileAddItemView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.tdl_edit_task_file_add_item_view, this, true);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Activity activity = StyleUtils.contextThemeWrapperToActivity(getContext());
                // A context with no activity behind it makes the tap do nothing.
                if (activity != null) {
                    NetworkUtils2.startPhotoPicker(activity, 4097, NetworkUtils2.buildPickerConfig(9, true, true, null));
                }
            }
        });
    }
}
