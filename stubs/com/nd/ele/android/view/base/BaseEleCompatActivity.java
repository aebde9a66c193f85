// Stand-in for the e-learning view base's activity: onBaseCreate() builds the page, and its page
// delegate follows its life.
package com.nd.ele.android.view.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.nd.hy.android.hermes.frame.view.RxPageDelegate;

public abstract class BaseEleCompatActivity extends AppCompatActivity {
    private RxPageDelegate mPageDelegate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPageDelegate = generatePageDelegate();
        onBaseCreate(savedInstanceState);
        mPageDelegate.onCreated();
    }

    protected RxPageDelegate generatePageDelegate() {
        return new RxPageDelegate();
    }

    protected abstract void onBaseCreate(Bundle savedInstanceState);

    @SuppressWarnings("unchecked")
    protected <T> T findViewCall(int id) {
        return (T) findViewById(id);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mPageDelegate.onResume();
    }

    @Override
    protected void onDestroy() {
        mPageDelegate.onDestroy();
        super.onDestroy();
    }
}
