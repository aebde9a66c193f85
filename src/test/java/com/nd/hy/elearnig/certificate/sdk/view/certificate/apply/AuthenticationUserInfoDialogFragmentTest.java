/*
 * Checks that pressing the confirm button of AuthenticationUserInfoDialogFragment posts exactly
 * one "event_ele_ctf_finish_activity" event on the EventBus and removes the dialog. A receiver
 * registered before the dialog is shown records event names. The main looper is idled after
 * showing and again after the click, so queued fragment transactions and posted work run before
 * the assertions.
 */
package com.nd.hy.elearnig.certificate.sdk.view.certificate.apply;

import android.os.Looper;
import android.support.v7.app.AppCompatActivity;

import com.nd.app.preschool.training.R;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.bus.EventReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AuthenticationUserInfoDialogFragmentTest {

    @Test
    public void confirmingClosesTheDialogAndTheApplyPages() {
        final List<String> events = new ArrayList<>();
        EventReceiver<Object> receiver = new EventReceiver<Object>() {
            @Override
            public void onEvent(String name, Object data) {
                events.add(name);
            }
        };
        // Registered under this one event name before anything is shown, so an event sent during
        // the click is already caught when the test asserts.
        EventBus.registerReceiver(receiver, "event_ele_ctf_finish_activity");
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        AuthenticationUserInfoDialogFragment dialog = AuthenticationUserInfoDialogFragment.newInstance();
        dialog.show(activity.getSupportFragmentManager(), AuthenticationUserInfoDialogFragment.TAG);
        // DialogFragment.show only queues a transaction; idling commits it, so getDialog() returns
        // the created dialog on the next line.
        shadowOf(Looper.getMainLooper()).idle();

        dialog.getDialog().findViewById(R.id.btn_sure).performClick();
        // Lets the dismissal and anything posted by the click handler run before isAdded is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();

        // Exactly one: a repeated broadcast from a single click would fail here.
        assertEquals(1, events.size());
        assertFalse(dialog.isAdded());
        // EventBus registration is static, so the receiver is removed to keep it out of later
        // tests.
        EventBus.unregisterReceiver(receiver);
    }
}
