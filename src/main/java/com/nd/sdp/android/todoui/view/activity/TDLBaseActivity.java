package com.nd.sdp.android.todoui.view.activity;

import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

/**
 * Base of the to-do screens: the toolbar's home button goes back.
 */
public class TDLBaseActivity extends AppCompatActivity {

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
