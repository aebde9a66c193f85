/*
 * Builds the channel list each time the view is created, from Config's channels: one inflated text
 * row per channel inside ele_mf_ll_channels.
 */
package com.nd.sdp.android.module.mutual.view.study;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.app.preschool.training.R;
import com.nd.sdp.android.module.mutual.base.Config;
import com.nd.sdp.android.module.mutual.model.ProjectStudyTypes;

/**
 * The study centre's "all" tab: the channels of the current project, one row each.
 */
public class EleSubTabFragment extends Fragment {

    public static final String TAG = "EleSubTabFragment";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.ele_mf_fragment_sub_tab, container, false);
        LinearLayout list = (LinearLayout) root.findViewById(R.id.ele_mf_ll_channels);
        // Config.getChannels() gives a copy taken now, so channels stored later show only when the
        // view is made again; with no channels the list stays empty.
        for (ProjectStudyTypes.StudyType type : Config.getChannels()) {
            // Inflated against the list but not attached, so it gets the list's layout params and
            // is added once below.
            TextView row = (TextView) inflater.inflate(R.layout.ele_mf_item_channel, list, false);
            // A channel with a null or empty title shows its code instead.
            row.setText(TextUtils.isEmpty(type.getTitle()) ? type.getType() : type.getTitle());
            list.addView(row);
        }
        return root;
    }
}
