/*
 * Shows a layout with three clickable text views, each wired in afterCreate to open an exam center
 * page through ExamCenterGoPageHelper. The first opens the exam prepare page for a fixed exam id,
 * the second the exercise prepare page for a fixed exercise id, and the third the barrier prepare
 * page. Before opening the exercise page, it registers two component events with AppFactory so
 * that exercise start and submit events are routed to methods of the exam center component.
 */
package com.nd.hy.android.e.exam.center.main.view.sample;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.nd.hy.android.e.exam.center.main.helper.ExamCenterGoPageHelper;
import com.nd.hy.android.e.exam.center.main.view.base.BaseFragment;
import com.nd.smartcan.appfactory.AppFactory;

/**
 * 组建调用Fragment
 */
public class SampleCmpFragment extends BaseFragment {
    public static final String TAG = "SampleCmpFragment";

    /**
     * Fixed ids handed to the navigation helper; EXAM_CENTER_COMPONENT_ID names the component
     * whose methods receive the registered events.
     */
    public static final String EXAM_ID = "222f4a33-a436-4269-851b-bf54ec9a89f5"; // 测试考试id
    public static final String EXERCISE_ID = "7373f270-c4fc-48f3-8971-11feeb8234de"; // 测试综合练习id
    public static final String EXAM_CENTER_COMPONENT_ID = "com.nd.elearning.exam-center"; // 考试中心组件id

    public static final String SESSION_ID = "6943aa6a-9183-488a-bbf7-8e07722c3c9e";

    public SampleCmpFragment() {
    }

    @Override
    protected int getLayoutId() {
        return com.nd.app.preschool.training.R.layout.hyeec_sample_fragment_cmp;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        super.afterCreate(savedInstanceState);

        final TextView examPrepareTextView = (TextView) findView(com.nd.app.preschool.training.R.id.tv_exam_prepare);
        examPrepareTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toExamPrepare(getContext(), EXAM_ID, "custom_data_exam");
            }
        });

        final TextView exercisePrepareSyncProgressTextView = (TextView) findView(com.nd.app.preschool.training.R.id.tv_exercise_prepare_sync_progress);
        exercisePrepareSyncProgressTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gotoExercisePrepareSyncProgress();
            }
        });

        final TextView gotoBarrierItemsTextView = (TextView) findView(com.nd.app.preschool.training.R.id.tv_barrier_items);
        gotoBarrierItemsTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gotoBarrierItems();
            }
        });
    }

    /**
     * Public and static, so it can be called with any Context; the id and custom data string go to
     * the helper unchanged.
     */
    public static void toExamPrepare(Context context, String id, String customData) {
        ExamCenterGoPageHelper.toExamPrepare(context, id, customData);
    }

    private void gotoExercisePrepareSyncProgress() {
        // Registration runs on every click and always before navigation, so the start and submit
        // events raised by the exercise flow already have a target method.
        registerSdpEvent("ele.measure.ON_EXERCISE_START", "ele.ec.TEST_ON_EXERCISE_START");
        registerSdpEvent("ele.measure.ON_EXERCISE_SUBMIT", "ele.ec.TEST_ON_EXERCISE_SUBMIT");

        // The extra "1" and null arguments are passed as they are; their meaning lies in the
        // helper.
        ExamCenterGoPageHelper.toExercisePrepare(getContext(), EXERCISE_ID, "custom_data_exercise", "1", null);
    }

    private void registerSdpEvent(String eventName, String methodName) {
        // Maps an event name to a named method of the exam center component; the final false flag
        // is passed through unchanged.
        AppFactory.instance().registerEvent(getContext(), eventName, EXAM_CENTER_COMPONENT_ID, methodName, false);
    }

    /**
     * 跳转知识点基准测试
     */
    private void gotoBarrierItems() {
        // Uses the fixed id "123" with the type "barrier".
        ExamCenterGoPageHelper.goPageToBarrierPrepare(getContext(), "123", "barrier");

    }

}
