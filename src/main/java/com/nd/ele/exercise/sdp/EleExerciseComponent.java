/*
 * Plugs the exercise module into the app framework by mapping two page names to activities and
 * answering two events. afterInit registers this component for the button event and the refresh
 * event, so events only arrive after it has run. The button event builds a
 * CourseExerciseBtnFragment from the event data and returns it under the key fragment. The refresh
 * event is reposted unchanged on the in-process EventBus under the same name.
 */
package com.nd.ele.exercise.sdp;

import android.content.Context;

import com.nd.ele.exercise.utils.ObjectMapperWrapperUtils;
import com.nd.ele.exercise.view.CourseExerciseBtnFragment;
import com.nd.ele.exercise.view.ExerciseResultActivity;
import com.nd.ele.exercise.view.StartExerciseActivity;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

/**
 * 课程练习组件。页面：
 * start_exercise?course_id=&tag_type=&tag_value=&title=&is_show_qa=&qa_param= 选择题型、题数与模式后开始练习，或继续上次练习；
 * exercise_result?session_id=&latest_time=&course_id=&tag_type=&tag_value=&tag_name=&is_show_qa=&qa_param= 练习结果。
 * <p>
 * 事件：ele_exercise_get_course_btn_fragment（course_id、unlearn_tip、is_show_qa、qa_param）返回习题课学习页的练习按钮（fragment），
 * ele_exercise_refresh_course_btn（course_id、unlearn_tip）更新它的提示。
 */
public class EleExerciseComponent extends ComponentBase {

    public static final String PAGE_START_EXERCISE = "start_exercise";
    public static final String PAGE_EXERCISE_RESULT = "exercise_result";
    public static final String EVENT_GET_COURSE_BTN = "ele_exercise_get_course_btn_fragment";

    @Override
    public void afterInit() {
        super.afterInit();
        AppFactory.instance().registerEvent(getContext(), EVENT_GET_COURSE_BTN, getId(), EVENT_GET_COURSE_BTN, true);
        AppFactory.instance().registerEvent(getContext(), CourseExerciseBtnFragment.EVENT_REFRESH, getId(),
                CourseExerciseBtnFragment.EVENT_REFRESH, true);
    }

    @Override
    protected MapScriptable receiveEvent(Context context, String eventName, MapScriptable eventData) {
        if (EVENT_GET_COURSE_BTN.equals(eventName)) {
            // qa_param may be any object; it is turned into JSON text here so that the fragment
            // receives a String, and it stays null when the key is absent.
            Object qaParam = eventData.get("qa_param");
            MapScriptable<String, Object> result = new MapScriptable<>();
            // is_show_qa counts as true only when it is the Boolean true, so a string "true" or a
            // missing key gives false; course_id and unlearn_tip are cast to String and throw
            // ClassCastException for other types.
            result.put("fragment", CourseExerciseBtnFragment.newInstance((String) eventData.get("course_id"),
                    (String) eventData.get("unlearn_tip"), Boolean.TRUE.equals(eventData.get("is_show_qa")),
                    qaParam == null ? null : ObjectMapperWrapperUtils.writeValueAsString(qaParam)));
            return result;
        }
        if (CourseExerciseBtnFragment.EVENT_REFRESH.equals(eventName)) {
            EventBus.postEvent(CourseExerciseBtnFragment.EVENT_REFRESH, eventData);
            // The refresh event returns no data to its sender.
            return null;
        }
        // Any other event falls back to the base class.
        return super.receiveEvent(context, eventName, eventData);
    }

    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {
        // A null uri or an unknown page name gives null, which this component returns for pages it
        // does not own.
        String pageName = pageUri == null ? null : pageUri.getPageName();
        if (PAGE_START_EXERCISE.equals(pageName)) {
            // Only the activity class name is returned; the framework starts the activity.
            return new PageWrapper(StartExerciseActivity.class.getName());
        }
        if (PAGE_EXERCISE_RESULT.equals(pageName)) {
            return new PageWrapper(ExerciseResultActivity.class.getName());
        }
        return null;
    }
}
