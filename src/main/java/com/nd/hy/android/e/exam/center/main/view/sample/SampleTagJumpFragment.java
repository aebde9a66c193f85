/*
 * Shows three clickable text views that each fire the same TEST_EVENT_JUMP component event through
 * AppFactory. Each sends a MapScriptable carrying an item key, a tag id and a type id of "0", "1"
 * or "2". Every click first registers that event name against the exam center component's
 * mutual_location method and then triggers it. It then posts a bus event that makes the hosting
 * list container switch to its first tab. The three handlers differ only in the tag id and type id
 * they send.
 */
package com.nd.hy.android.e.exam.center.main.view.sample;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.e.exam.center.main.view.base.BaseFragment;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

/**
 * 组建调用Fragment
 */
public class SampleTagJumpFragment extends BaseFragment {

    /**
     * Same component id as in SampleCmpFragment; it names the component whose method handles the
     * jump event.
     */
    public static final String EXAM_CENTER_COMPONENT_ID = "com.nd.elearning.exam-center"; // 考试中心组件id

    public SampleTagJumpFragment() {
    }

    @Override
    protected int getLayoutId() {
        return com.nd.app.preschool.training.R.layout.hyeec_sample_fragment_tag_jump;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        super.afterCreate(savedInstanceState);

        final TextView fullItemTextView = (TextView) findView(com.nd.app.preschool.training.R.id.tv_full_item);
        fullItemTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                skipFullItem();
                // Posted after the trigger; SampleListFragment receives it and selects position 0.
                EventBus.postEvent("ele.ec.CHANGE_TO_EXAM_CENTER_LIST");
            }
        });

        final TextView partItemTextView = (TextView) findView(com.nd.app.preschool.training.R.id.tv_part_item);
        partItemTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                skipPartItem();
                EventBus.postEvent("ele.ec.CHANGE_TO_EXAM_CENTER_LIST");
            }
        });

        final TextView notItemTextView = (TextView) findView(com.nd.app.preschool.training.R.id.tv_not_item);
        notItemTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                skipNotItem();
                EventBus.postEvent("ele.ec.CHANGE_TO_EXAM_CENTER_LIST");
            }
        });
    }

    private void skipFullItem() {
        // Registering right before triggering gives the event a target method; it is repeated on
        // each click.
        registerTestEvent();
        MapScriptable param = new MapScriptable();
        // All three jumps send this same item key; type "0" is paired with its own fixed tag id.
        param.put("e-mutual-item-key", "eassessment");
        param.put("TAG_ID", "aad132cc-a02b-4c81-88f8-10101c6eed27");
        param.put("TYPE_ID", "0");
        AppFactory.instance().triggerEvent(getContext(), "TEST_EVENT_JUMP", param);
    }

    private void skipPartItem() {
        registerTestEvent();
        MapScriptable param = new MapScriptable();
        param.put("e-mutual-item-key", "eassessment");
        param.put("TAG_ID", "559b9ab6-4e88-4375-a5d1-b97dbc467edc");
        // Type "1" is paired with a different fixed tag id from the full-item jump.
        param.put("TYPE_ID", "1");
        AppFactory.instance().triggerEvent(getContext(), "TEST_EVENT_JUMP", param);
    }

    private void skipNotItem() {
        registerTestEvent();
        MapScriptable param = new MapScriptable();
        param.put("e-mutual-item-key", "eassessment");
        // Type "2" sends a null tag id, unlike the other two jumps, which send fixed ids.
        param.put("TAG_ID", null);
        param.put("TYPE_ID", "2");
        AppFactory.instance().triggerEvent(getContext(), "TEST_EVENT_JUMP", param);
    }

    private void registerTestEvent() {
        // Binds the jump event to the component's mutual_location method.
        registerEvent("TEST_EVENT_JUMP", "mutual_location");
    }

    private void registerEvent(String eventName, String methodName) {
        // The final false flag is passed through unchanged, as in SampleCmpFragment's
        // registration.
        AppFactory.instance().registerEvent(getContext(), eventName, EXAM_CENTER_COMPONENT_ID, methodName, false);
    }

}
