// Stand-in for the video and document players' view (a host): no media engine is in the app, so it
// shows the resource's title and keeps its address and where it was asked to start.
package com.nd.sdp.ele.android.video;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class PlayerFragment extends Fragment {
    public static final String KEY_TITLE = "player_title";
    public static final String KEY_URL = "player_url";
    public static final String KEY_LOCATION = "player_location";

    public static PlayerFragment newInstance(String title, String url, long location) {
        PlayerFragment fragment = new PlayerFragment();
        Bundle arguments = new Bundle();
        arguments.putString(KEY_TITLE, title);
        arguments.putString(KEY_URL, url);
        arguments.putLong(KEY_LOCATION, location);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView title = new TextView(inflater.getContext());
        title.setGravity(Gravity.CENTER);
        title.setText(getArguments().getString(KEY_TITLE));
        return title;
    }
}
