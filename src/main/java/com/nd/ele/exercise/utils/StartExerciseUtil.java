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
                .appendQueryParameter("session_id", param.getSessionId())
                .appendQueryParameter("course_id", param.getCourseId())
                .appendQueryParameter("tag_type", param.getTagType())
                .appendQueryParameter("tag_value", param.getTagValue())
                .appendQueryParameter("is_show_qa", String.valueOf(param.getIsShowQa()));
        if (param.getTagName() != null) {
            builder.appendQueryParameter("tag_name", param.getTagName());
        }
        if (param.getQaParams() != null) {
            builder.appendQueryParameter("qa_params", param.getQaParams());
        }
        AppFactory.instance().goPage(activity, builder.build().toString());
    }
}
