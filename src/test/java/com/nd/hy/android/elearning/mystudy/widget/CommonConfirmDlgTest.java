/*
 * Checks that CommonConfirmDlg ignores a button click made before any listener is set. Once a
 * listener is set, each button reaches the matching listener method, and a listener that dismisses
 * the dialog takes it out of the fragment manager.
 */
package com.nd.hy.android.elearning.mystudy.widget;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;

import com.nd.app.preschool.training.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CommonConfirmDlgTest {

    @Test
    public void buttonsGoToTheListenerAndClicksWithoutOneAreIgnored() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        final List<String> clicks = new ArrayList<>();
        final CommonConfirmDlg dlg = new CommonConfirmDlg();
        dlg.show(activity.getSupportFragmentManager(), CommonConfirmDlg.TAG);
        // show() only queues a transaction; running it now makes getDialog() return the dialog
        // that the clicks below need.
        activity.getSupportFragmentManager().executePendingTransactions();
        shadowOf(Looper.getMainLooper()).idle();

        // No listener is set yet, so this click must neither throw nor record anything; the final
        // list shows it added nothing.
        dlg.getDialog().findViewById(R.id.btn_right).performClick();
        dlg.setOnBtnClickListener(new CommonConfirmDlg.OnBtnClickListener() {
            @Override
            public void OnLeftClickListener() {
                clicks.add("left");
                dlg.dismiss();
            }

            @Override
            public void OnRightClickListener() {
                clicks.add("right");
            }
        });
        dlg.getDialog().findViewById(R.id.btn_right).performClick();
        dlg.getDialog().findViewById(R.id.btn_left).performClick();
        // Lets the dismissal started by the left handler finish before the fragment manager is
        // searched by tag.
        shadowOf(Looper.getMainLooper()).idle();

        // One right click and then one left click are recorded, in that order, and the earlier
        // right click is absent.
        assertEquals("[right, left]", clicks.toString());
        assertEquals(null, activity.getSupportFragmentManager().findFragmentByTag(CommonConfirmDlg.TAG));
    }
}
