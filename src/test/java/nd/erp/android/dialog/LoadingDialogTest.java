/*
 * Checks the cancel path of LoadingDialog. With a future registered through setAbortFutureOnCancel
 * and a cancel listener set, a click on the positive button calls the listener while the dialog
 * still shows, cancels the future and dismisses the dialog. A dialog built with the extra false
 * argument must offer no visible positive button.
 */
package nd.erp.android.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.FutureTask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoadingDialogTest {

    /** Cancel tells the listener, stops the running task and closes the dialog; without a cancel button there is none. */
    @Test
    public void cancelStopsTheTaskAndClosesTheDialog() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The task is never run, so isCancelled can only turn true through the dialog.
        FutureTask<Void> task = new FutureTask<>(() -> null);
        final List<Boolean> heard = new ArrayList<>();
        final LoadingDialog dialog = new LoadingDialog(activity, "Sync", "Loading projects");
        dialog.setAbortFutureOnCancel(task);
        dialog.setOnCancelListener(new DialogInterface.OnClickListener() {
            // Records whether the dialog was still showing when the listener ran. The expected
            // "[true]" means the listener runs once, before the dismiss.
            public void onClick(DialogInterface d, int which) { heard.add(dialog.isShowing()); }
        });
        dialog.show();

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs work posted to the main looper so that everything the click queued has happened
        // before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("[true]", heard.toString());
        assertTrue(task.isCancelled());
        assertFalse(dialog.isShowing());

        LoadingDialog plain = new LoadingDialog(activity, "Sync", "Loading projects", false);
        plain.show();
        // Either no positive button exists or it is hidden; both count as having no cancel button.
        assertTrue(plain.getButton(DialogInterface.BUTTON_POSITIVE) == null
                || plain.getButton(DialogInterface.BUTTON_POSITIVE).getVisibility() != android.view.View.VISIBLE);
    }
}
