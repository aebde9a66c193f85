package com.nd.ele.exercise.sdp;

import android.content.Context;

import com.nd.ele.exercise.view.ExerciseResultActivity;
import com.nd.ele.exercise.view.StartExerciseActivity;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

/**
 * 课程练习组件。页面：
 * start_exercise?course_id=&tag_type=&tag_value=&title=&is_show_qa=&qa_param= 选择题型、题数与模式后开始练习，或继续上次练习；
 * exercise_result?session_id=&latest_time=&course_id=&tag_type=&tag_value=&tag_name=&is_show_qa=&qa_param= 练习结果。
 */
public class EleExerciseComponent extends ComponentBase {

    public static final String PAGE_START_EXERCISE = "start_exercise";
    public static final String PAGE_EXERCISE_RESULT = "exercise_result";

    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {
        String pageName = pageUri == null ? null : pageUri.getPageName();
        if (PAGE_START_EXERCISE.equals(pageName)) {
            return new PageWrapper(StartExerciseActivity.class.getName());
        }
        if (PAGE_EXERCISE_RESULT.equals(pageName)) {
            return new PageWrapper(ExerciseResultActivity.class.getName());
        }
        return null;
    }
}
