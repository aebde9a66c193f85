/*
 * Shows the tool tab of the play screen as one text view with the tool-empty string. newInstance
 * packs bid, convId and sid into the fragment arguments under three keys, and the view shows the
 * same text whatever they hold.
 */
package com.nd.sdp.live.impl.list.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nd.app.preschool.training.R;
import com.nd.sdp.live.impl.base.BaseFragment;

/**
 * 播放界面的工具页签
 */
public class SmartToolFragment extends BaseFragment {
    private static final String KEY_BID = "KEY_BID";
    private static final String KEY_CONV_ID = "KEY_CONV_ID";
    private static final String KEY_SID = "KEY_SID";

    /**
     * setArguments keeps the three ids in a Bundle that the system restores with the fragment
     * after recreation, unlike plain fields set on the instance.
     */
    public static SmartToolFragment newInstance(String bid, String convId, String sid) {
        SmartToolFragment fragment = new SmartToolFragment();
        Bundle args = new Bundle();
        args.putString(KEY_BID, bid);
        args.putString(KEY_CONV_ID, convId);
        args.putString(KEY_SID, sid);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.live_fragment_play_tab_text, container, false);
        ((TextView) view.findViewById(R.id.tv_live_tab_text)).setText(R.string.live_tool_empty);
        return view;
    }
}
