// Stand-in for the app factory's React Native page host: no React Native bundle is in the app, so
// a react:// page is an empty fragment that keeps its address in its arguments.
package com.nd.smartcan.appfactory.script.react;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class ReactContainerFragment extends Fragment {
    public static final String KEY_URL = "react_url";

    public static Fragment getReactFragment(Context context, String url) {
        ReactContainerFragment fragment = new ReactContainerFragment();
        Bundle arguments = new Bundle();
        arguments.putString(KEY_URL, url);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }
}
