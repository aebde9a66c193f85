/*
 * Base for exam centre activities that gives subclasses a fixed order in onCreate. Fields are
 * filled first, then the layout is set, then afterCreate runs.
 */
package com.nd.hy.android.e.exam.center.main.view.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.nd.hy.android.commons.data.RestoreUtil;

/**
 * Base of the exam centre's activities: fills @Restore fields from the extras, sets the layout,
 * then afterCreate.
 */
public abstract class BaseCompatActivity extends AppCompatActivity {

    protected abstract int getLayoutId();

    protected abstract void afterCreate(Bundle savedInstanceState);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved state is used in place of the extras, not merged with them, so after recreation a
        // key that sits only in the extras is not read.
        RestoreUtil.loadState(savedInstanceState != null ? savedInstanceState : getIntent().getExtras(), this);
        setContentView(getLayoutId());
        afterCreate(savedInstanceState);
    }

    /**
     * The cast is unchecked, so asking for the wrong T throws ClassCastException where the caller
     * assigns the result.
     */
    @SuppressWarnings("unchecked")
    protected <T extends View> T findView(int id) {
        return (T) findViewById(id);
    }
}
