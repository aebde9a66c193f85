/*
 * Hosts the enrollment result fragment in a frame built in code. launch packs the result type and
 * the enrollment into the intent extras under "type" and "key_user_enroll".
 */
package com.nd.hy.android.enroll.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.FrameLayout;

import com.nd.hy.android.enroll.fragment.EnrollResultFragment;
import com.nd.hy.android.enroll.model.UserEnroll;

/**
 * Shows the outcome of an enrollment (EnrollResultFragment) from the extras "type" and "key_user_enroll".
 */
public class EnrollResultActivity extends AppCompatActivity {

    public static void launch(Context context, int type, UserEnroll userEnroll) {
        Intent intent = new Intent(context, EnrollResultActivity.class)
                .putExtra("type", type)
                .putExtra("key_user_enroll", userEnroll);
        // A context that is not an Activity has no task to start into, so the new activity is
        // given a task of its own.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        // The container needs an id for the fragment transaction. The id is derived from
        // android.R.id.content.
        container.setId(android.R.id.content + 1);
        setContentView(container);
        // The fragment is added only on first creation. After recreation the fragment manager
        // restores the fragment itself, and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(container.getId(), new EnrollResultFragment()).commit();
        }
    }
}
