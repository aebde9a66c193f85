/*
 * Holds one way of starting an activity and applies it when executed against the base activity: a
 * ready intent, a class with extras started for a result, or a class with extras.
 */
package com.nd.sdp.uc.nduc.mld.handler;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.nd.sdp.uc.nduc.listener.OnResultListener;
import com.nd.sdp.uc.nduc.mld.MldHandler;
import com.nd.sdp.uc.nduc.view.base.NdUcBaseMvvmActivity;

/**
 * Starts an activity, or starts one for a result that goes to the listener.
 */
public class StartActivityMldHandler extends MldHandler {
    private Intent mIntent;
    private Class<? extends Activity> mIntentClass;
    private Bundle mBundle;
    /**
     * -1 marks that no result is wanted; any value of 0 or more sends execute down the for-result
     * path.
     */
    private int mRequestCode = -1;
    private OnResultListener mOnResultListener;

    private StartActivityMldHandler() {
    }

    public static StartActivityMldHandler create() {
        return new StartActivityMldHandler();
    }

    public StartActivityMldHandler withIntent(Intent intent) {
        mIntent = intent;
        return this;
    }

    public StartActivityMldHandler withActivity(Class<? extends Activity> intentClass, Bundle bundle) {
        mIntentClass = intentClass;
        mBundle = bundle;
        return this;
    }

    public StartActivityMldHandler withActivityForResult(int requestCode, Class<? extends Activity> intentClass,
                                                         Bundle bundle, OnResultListener onResultListener) {
        mRequestCode = requestCode;
        mIntentClass = intentClass;
        mBundle = bundle;
        mOnResultListener = onResultListener;
        return this;
    }

    @Override
    protected void execute(NdUcBaseMvvmActivity activity) {
        // The first option that is set wins: an intent beats a request code, which beats a plain
        // class. For example, withIntent(i) then withActivityForResult(3, A.class, b, l) starts i,
        // and l is never called. With nothing set, nothing starts.
        if (mIntent != null) {
            activity.startActivity(mIntent);
        } else if (mRequestCode >= 0) {
            activity.startActivityForResult(mRequestCode, mIntentClass, mBundle, mOnResultListener);
        } else if (mIntentClass != null) {
            Intent intent = new Intent(activity, mIntentClass);
            // A null bundle starts the activity with no extras.
            if (mBundle != null) {
                intent.putExtras(mBundle);
            }
            activity.startActivity(intent);
        }
    }
}
