/*
 * Fragment base that keeps the activity it is attached to in act, for subclasses to use as context
 * or host.
 */
package com.nd.sdp.livepush.imp.base;

import android.app.Activity;
import android.support.v4.app.Fragment;

/**
 * 直播推流界面的 Fragment 基类：记住所在的 Activity
 */
public class BaseFragment extends Fragment {
    protected Activity act;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        act = activity;
    }
}
