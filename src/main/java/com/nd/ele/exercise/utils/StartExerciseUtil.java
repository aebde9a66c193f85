/*
 * Builds the exam player's exercise-page URI from a JumpExerciseParam and asks AppFactory to open
 * it. Jump type and the Q&A flag are always added; session, course, tag and qa values are added
 * only when they are non-null.
 */
package com.nd.ele.exercise.utils;

import android.app.Activity;
import android.net.Uri;

import com.nd.ele.exercise.model.JumpExerciseParam;
import com.nd.smartcan.appfactory.AppFactory;

/**
 * 打开考试播放器的练习页答题（或查看解析）。
 */
public final class StartExerciseUtil {

    public static final String EXERCISE_PAGE = "cmp://com.nd.sdp.component.elearning-exam-player/exercise";

    private StartExerciseUtil() {
    }

    public static void startExercise(Activity activity, JumpExerciseParam param) {
        Uri.Builder builder = Uri.parse(EXERCISE_PAGE).buildUpon()
                .appendQueryParameter("jump_type", String.valueOf(param.getJumpType()))
                .appendQueryParameter("is_show_qa", String.valueOf(param.getIsShowQa()));
        // A value the exercise lacks (a whole course has no tag) is left out, not sent as "null".
        String[][] values = {{"session_id", param.getSessionId()}, {"course_id", param.getCourseId()},
                {"tag_type", param.getTagType()}, {"tag_value", param.getTagValue()},
                {"tag_name", param.getTagName()}, {"qa_params", param.getQaParams()}};
        // Each pair is key then value, and the query order follows this array. For example, with
        // only session "s1" and course "c1" set, the URI gets session_id=s1&course_id=c1 and no
        // tag keys.
        for (String[] value : values) {
            if (value[1] != null) {
                builder.appendQueryParameter(value[0], value[1]);
            }
        }
        // appendQueryParameter has already encoded every value, so the string form can be passed
        // on as is.
        AppFactory.instance().goPage(activity, builder.build().toString());
    }
}
