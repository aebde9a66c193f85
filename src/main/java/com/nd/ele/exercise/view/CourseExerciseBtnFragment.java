/*
 * Shows one button that opens the exercise course's start_exercise page for the course in the
 * arguments, passing the Q&A flag and, when set, the qa parameter. While the view exists, it
 * listens for EVENT_REFRESH and, for a matching course id, stores the new unlearn tip in the
 * arguments. A click reads that tip first: if it is non-empty, a toast shows and no page opens.
 */
package com.nd.ele.exercise.view;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import com.nd.app.preschool.training.R;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.bus.EventReceiver;
import com.nd.smartcan.appfactory.AppFactory;

import java.util.Map;

/**
 * 习题课学习页的练习入口：一个按钮，打开本课程的 start_exercise；课程还不能学习时提示原因。
 * 课程按钮刷新（ele_exercise_refresh_course_btn）时换上新的提示。
 */
public class CourseExerciseBtnFragment extends Fragment {

    public static final String EVENT_REFRESH = "ele_exercise_refresh_course_btn";
    private static final String START_EXERCISE = "cmp://com.nd.sdp.component.e-exercise-course/start_exercise";

    /**
     * data must be a Map whose "course_id" and "unlearn_tip" values are strings; any other type
     * throws ClassCastException. A null tip in the event clears the block, so the next click opens
     * the page.
     */
    private final EventReceiver mRefreshReceiver = new EventReceiver() {
        @Override
        public void onEvent(String name, Object data) {
            Map<?, ?> param = (Map<?, ?>) data;
            // TextUtils.equals treats two nulls as equal, so a fragment without a course id
            // accepts an event without one.
            if (TextUtils.equals(getArguments().getString("course_id"), (String) param.get("course_id"))) {
                getArguments().putString("unlearn_tip", (String) param.get("unlearn_tip"));
            }
        }
    };

    /**
     * All state lives in the arguments bundle, which is why the refresh receiver writes the tip
     * there instead of into a field.
     */
    public static CourseExerciseBtnFragment newInstance(String courseId, String unLearnTip, boolean isShowQa, String qaParam) {
        CourseExerciseBtnFragment fragment = new CourseExerciseBtnFragment();
        Bundle args = new Bundle();
        args.putString("course_id", courseId);
        args.putString("unlearn_tip", unLearnTip);
        args.putBoolean("is_show_qa", isShowQa);
        args.putString("qa_param", qaParam);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Button button = new Button(getActivity());
        button.setText(R.string.ele_exercise_start);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startExercise();
            }
        });
        // Registered per view and unregistered in onDestroyView, so tips are tracked only while
        // the button exists. A new view registers again.
        EventBus.registerReceiver(mRefreshReceiver, EVENT_REFRESH);
        return button;
    }

    @Override
    public void onDestroyView() {
        EventBus.unregisterReceiver(mRefreshReceiver);
        super.onDestroyView();
    }

    private void startExercise() {
        Bundle args = getArguments();
        String unLearnTip = args.getString("unlearn_tip");
        // isEmpty covers both null and "". For example, the tip "Finish course A first" shows a
        // toast and stops here.
        if (!TextUtils.isEmpty(unLearnTip)) {
            Toast.makeText(getActivity(), unLearnTip, Toast.LENGTH_SHORT).show();
            return;
        }
        Uri.Builder page = Uri.parse(START_EXERCISE).buildUpon()
                .appendQueryParameter("course_id", args.getString("course_id"))
                .appendQueryParameter("is_show_qa", String.valueOf(args.getBoolean("is_show_qa")));
        // Left out when absent rather than sent as the text "null".
        if (args.getString("qa_param") != null) {
            page.appendQueryParameter("qa_param", args.getString("qa_param"));
        }
        AppFactory.instance().goPage(getActivity(), page.build().toString());
    }
}
