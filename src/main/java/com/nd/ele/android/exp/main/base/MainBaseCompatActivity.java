package com.nd.ele.android.exp.main.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.nd.hy.android.commons.data.RestoreUtil;

/**
 * Base of the exam player's own screens: fills @Restore fields from the extras, sets the layout,
 * then afterCreate.
 */
public abstract class MainBaseCompatActivity extends AppCompatActivity {

    protected abstract int getLayoutId();

    protected void afterCreate(Bundle savedInstanceState) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = new Bundle();
        if (getIntent().getExtras() != null) {
            bundle.putAll(getIntent().getExtras());
        }
        if (savedInstanceState != null) {
            bundle.putAll(savedInstanceState);
        }
        RestoreUtil.loadState(bundle, this);
        setContentView(getLayoutId());
        afterCreate(savedInstanceState);
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T findView(int id) {
        return (T) findViewById(id);
    }
}
