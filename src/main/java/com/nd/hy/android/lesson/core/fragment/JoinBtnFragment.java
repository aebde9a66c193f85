/*
 * Shows the shared status-button layout as a join button with its tip hidden. A tap posts an event
 * asking the study page to switch to the tab titled with the sessions string. getInstance is the
 * way to create the fragment, and it stores the course id in the fragment's arguments.
 */
package com.nd.hy.android.lesson.core.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nd.app.preschool.training.R;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

/**
 * The join button of an offline course the user hasn't joined: it takes him to the course's
 * sessions tab to pick one.
 */
public class JoinBtnFragment extends Fragment {
    private static final String COURSE_ID = "course_id";

    /**
     * The id is kept in the arguments rather than in a field, so it survives when the system
     * recreates the fragment.
     */
    public static JoinBtnFragment getInstance(String courseId) {
        JoinBtnFragment fragment = new JoinBtnFragment();
        Bundle arguments = new Bundle();
        arguments.putString(COURSE_ID, courseId);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.e_lesson_fragment_status_btn, container, false);
        ((TextView) view.findViewById(R.id.e_lesson_tv_status_content)).setText(R.string.e_lesson_core_join);
        view.findViewById(R.id.e_lesson_tv_status_tip).setVisibility(View.GONE);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MapScriptable<String, Object> param = new MapScriptable<>();
                // The target tab is named by the sessions title string rather than by an index.
                param.put("tabTitle", getString(R.string.e_lesson_screenings));
                EventBus.postEvent("EVENT_LESSON_SWITCH_TAB", param);
            }
        });
        return view;
    }
}
