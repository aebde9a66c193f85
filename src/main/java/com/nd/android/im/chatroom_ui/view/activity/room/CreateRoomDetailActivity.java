/*
 * Opens the room-creation screen for one subject, passing the subject id as the "subject_id"
 * extra.
 */
package com.nd.android.im.chatroom_ui.view.activity.room;

import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;

/**
 * Creating a chat room under a subject; started with the subject's id.
 */
public class CreateRoomDetailActivity extends AppCompatActivity {
    public static final String KEY_SUBJECT_ID = "subject_id";

    public static void start(Context context, String subjectId) {
        Intent intent = new Intent(context, CreateRoomDetailActivity.class);
        intent.putExtra(KEY_SUBJECT_ID, subjectId);
        // Android requires a new task when starting an activity from a context that is not an
        // activity, such as the application context.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
