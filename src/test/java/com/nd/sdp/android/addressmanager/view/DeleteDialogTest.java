/*
 * Checks DeleteDialog under Robolectric: the setters chain from the constructor, show displays it,
 * and the test then inspects the title and message views and clicks the right button to see the
 * dialog close and the listener called.
 */
package com.nd.sdp.android.addressmanager.view;

import org.junit.BeforeClass;
import standin.RestServer;
import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.nd.app.preschool.training.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class DeleteDialogTest {

    @BeforeClass
    public static void startServer() {
        RestServer.start();
    }


    @Test
    public void confirmingClosesTheDialogAndTellsTheListener() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Each callback appends its name, so the list shows which button was reported and in what
        // order.
        final List<String> clicks = new ArrayList<>();
        DeleteDialog dialog = new DeleteDialog(activity, new DeleteDialog.OnDialogListener() {
            @Override
            public void OnLeftClick() {
                clicks.add("left");
            }

            @Override
            public void OnRightClick() {
                clicks.add("right");
            }
        }).setTitle("Delete address").setMsg("").setRightBtnText("Delete");
        dialog.show();

        TextView title = (TextView) dialog.findViewById(R.id.dialog_title);
        assertEquals(View.VISIBLE, title.getVisibility());
        assertEquals("Delete address", title.getText().toString());
        // An empty message hides the content view rather than showing blank text.
        assertEquals(View.GONE, dialog.findViewById(R.id.dialog_content).getVisibility());

        // The right button both dismisses the dialog and calls OnRightClick.
        dialog.findViewById(R.id.dialog_rightBtn).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("right", clicks.get(0));
    }
}
