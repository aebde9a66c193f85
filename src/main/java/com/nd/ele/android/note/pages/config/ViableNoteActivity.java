/*
 * Page shown when notes are not available: a header titled with the note title whose left button
 * closes the page.
 */
package com.nd.ele.android.note.pages.config;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.nd.app.preschool.training.R;
import com.nd.ele.android.note.view.NoteSimpleHeader;

/**
 * 笔记不可用时显示的页面。
 */
public class ViableNoteActivity extends AppCompatActivity {

    public static void start(Context context) {
        Intent starter = new Intent(context, ViableNoteActivity.class);
        // A non-activity context needs NEW_TASK to start an activity.
        if (!(context instanceof android.app.Activity)) {
            starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ele_note_activity_viable);
        // The layout must hold a NoteSimpleHeader with id header, or the cast fails.
        NoteSimpleHeader header = (NoteSimpleHeader) findViewById(R.id.header);
        header.getCenterView().setText(R.string.ele_note_header_title);
        header.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
