/*
 * Tests EnrollRadioChangeFragment, which shows a form item's options as radio buttons. In editable
 * mode the chosen option is sent back on the event bus under "event_form_item_change" and the
 * activity finishes. In show-only mode the buttons are disabled. The form item and the mode reach
 * the fragment through the hosting activity's intent.
 */
package com.nd.hy.android.enroll.fragment;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.nd.app.preschool.training.R;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.bus.EventReceiver;
import com.nd.hy.android.enroll.model.EnrollFormItem;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class EnrollRadioChangeFragmentTest {
    /**
     * A one-element array, so the anonymous receiver can store the event's form item where the
     * test reads it.
     */
    private final EnrollFormItem[] changed = new EnrollFormItem[1];
    private final EventReceiver<EnrollFormItem> receiver = new EventReceiver<EnrollFormItem>() {
        @Override
        public void onEvent(String name, EnrollFormItem data) {
            changed[0] = data;
        }
    };

    @After
    public void clear() {
        // Clearing the sticky events as well keeps an item posted in one test from reaching a
        // receiver registered in the next.
        EventBus.unregisterReceiver(receiver);
        EventBus.clearStickyEvents("event_form_item_change");
    }

    private static FragmentActivity open(boolean justShow) {
        Map<String, Object> extra = new HashMap<>();
        extra.put("options", Arrays.asList("Morning", "Evening"));
        // Form item Session with value Morning and options Morning and Evening; is_just_show
        // selects show-only mode.
        Intent intent = new Intent().putExtra("key_form_Item", new EnrollFormItem("Session", "Morning", extra))
                .putExtra("is_just_show", justShow);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class, intent).setup().get();
        // commitNow adds the fragment synchronously, so its views are in place when open returns.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new EnrollRadioChangeFragment()).commitNow();
        return activity;
    }

    @Test
    public void theChosenOptionIsHandedBack() {
        EventBus.registerReceiver(receiver, "event_form_item_change");
        FragmentActivity activity = open(false);
        RadioGroup group = (RadioGroup) activity.findViewById(R.id.e_enroll_rg_main);
        // The button checked at the start is the one whose text matches the item's value, Morning.
        assertEquals("Morning", ((RadioButton) group.findViewById(group.getCheckedRadioButtonId())).getText().toString());

        ((RadioButton) group.findViewById(11)).setChecked(true);
        ViewGroup header = (ViewGroup) activity.findViewById(R.id.e_enroll_head);
        // The header's last child is what the test clicks to send the choice back; no looper idle
        // follows, so the event must be delivered during the click.
        header.getChildAt(header.getChildCount() - 1).performClick();
        assertEquals("Evening", changed[0].getValue());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aShownFormCannotBeChanged() {
        FragmentActivity activity = open(true);
        RadioGroup group = (RadioGroup) activity.findViewById(R.id.e_enroll_rg_main);
        // With is_just_show true, both option buttons, looked up by the ids 10 and 11, must be
        // disabled.
        assertFalse(group.findViewById(10).isEnabled());
        assertFalse(group.findViewById(11).isEnabled());
    }
}
