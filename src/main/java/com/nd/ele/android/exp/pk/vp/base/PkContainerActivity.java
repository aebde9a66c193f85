/*
 * Hosts a single PK page fragment in a frame that the activity builds in code. A subclass supplies
 * a static launcher that packs extras and calls start, and implements createFragment to turn those
 * same extras back into its fragment.
 */
package com.nd.ele.android.exp.pk.vp.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.widget.FrameLayout;

/**
 * Shows one PK page fragment; the launching screen's subclass makes it from the extras.
 */
public abstract class PkContainerActivity extends AppCompatActivity {

    protected abstract Fragment createFragment(Bundle extras);

    protected static void start(Context context, Class<? extends Activity> activity, Bundle extras) {
        Intent intent = new Intent(context, activity).putExtras(extras);
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context that
        // is not an Activity, such as an application context.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(android.R.id.primary);
        setContentView(container);
        // After recreation the fragment manager restores the existing fragment itself, so adding
        // it again here would stack a duplicate.
        if (savedInstanceState == null) {
            // Missing extras become an empty bundle, so createFragment never receives null.
            Bundle extras = getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras();
            getSupportFragmentManager().beginTransaction().add(container.getId(), createFragment(extras)).commit();
        }
    }
}
