/*
 * Opens a screen for one quiz of an exam session and hosts a BodyICPlayerFragment built from the
 * exam id, session id and position carried in the intent.
 */
package com.nd.ele.android.measure.problem.qti.vp.body.interaction;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * The page of an interactive courseware quiz, played by the IC player web page.
 */
public class BodyICPlayerActivity extends AppCompatActivity {
    private static final String EXAM_ID = "exam_id";
    private static final String SESSION_ID = "session_id";
    private static final String POSITION = "position";

    /**
     * The intent extras are the only channel to onCreate, so these keys must match the ones read
     * there.
     */
    public static void launch(Context context, String examId, String sessionId, int position) {
        Intent intent = new Intent(context, BodyICPlayerActivity.class)
                .putExtra(EXAM_ID, examId)
                .putExtra(SESSION_ID, sessionId)
                .putExtra(POSITION, position);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Adds the fragment only on a first creation: after a recreation the fragment manager
        // restores it, and adding it again would stack a second copy. A missing position extra
        // defaults to 0.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(android.R.id.content,
                    BodyICPlayerFragment.newInstance(getIntent().getStringExtra(EXAM_ID),
                            getIntent().getStringExtra(SESSION_ID), getIntent().getIntExtra(POSITION, 0))).commit();
        }
    }
}
