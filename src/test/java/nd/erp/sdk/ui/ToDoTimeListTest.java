package nd.erp.sdk.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.nd.uc.account.NdUc;

import org.junit.BeforeClass;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.FutureTask;

import nd.erp.android.app.NDApp;
import nd.erp.android.dialog.LoadingDialog;
import nd.erp.sdk.web.NDWebViewClient;
import standin.RestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ToDoTimeListTest {

    @BeforeClass
    public static void startServer() {
        RestServer.start();
    }

    /** The time-slot strip shows one item per slot and reports the tapped slot. */

    @After
    public void signOut() throws Exception {
        // Undoes the sign-in made by the web test, whose session getSid reads.
        NdUc.getIAuthenticationManager().logout();
    }
    @Test
    public void aTappedTimeSlotIsReported() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ToDoTimeList slots = new ToDoTimeList(activity);
        // The strip is hosted at 480 by 80, then measured and laid out explicitly at that size so
        // its item views have bounds before they are read and clicked.
        activity.setContentView(slots, new ViewGroup.LayoutParams(480, 80));
        final List<Integer> picked = new ArrayList<>();
        // picked::add records each index the strip reports for a tapped slot.
        slots.setDataSource(new String[]{"08:00", "09:00", "10:00"}, picked::add, 120);
        slots.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(80, View.MeasureSpec.EXACTLY));
        slots.layout(0, 0, 480, 80);

        // The strip's children are in slot order: child 1 shows the second label, and clicking
        // child 2 is expected to report index 2 once.
        assertEquals("09:00", ((TextView) slots.getLayout().getChildAt(1)).getText().toString());
        slots.getLayout().getChildAt(2).performClick();
        assertEquals(1, picked.size());
        assertEquals(2, picked.get(0).intValue());
    }

    /** A strip touched or moved before it has slots stays as it is; a strip of one slot reports a tap on it. */
    @Test
    public void aStripWithoutSlotsTakesTouchesAndOneSlotIsReported() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ToDoTimeList slots = new ToDoTimeList(activity);
        activity.setContentView(slots, new ViewGroup.LayoutParams(480, 80));
        // A down touch at (100, 40) on a strip with no slots is still consumed, and moveTo(0,
        // false) must not throw.
        assertTrue(slots.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 40, 0)));
        slots.moveTo(0, false);

        final List<Integer> picked = new ArrayList<>();
        // With a single slot, tapping child 0 reports index 0, which the list prints as "[0]".
        slots.setDataSource(new String[]{"08:00"}, picked::add, 120);
        slots.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(80, View.MeasureSpec.EXACTLY));
        slots.layout(0, 0, 480, 80);
        slots.getLayout().getChildAt(0).performClick();
        assertEquals("[0]", picked.toString());
    }

    /** Cancelling the loading dialog also stops the work it waits for. */
    @Test
    public void cancellingTheLoadingDialogStopsTheWork() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LoadingDialog dialog = new LoadingDialog(activity, "Loading", "Please wait");
        FutureTask<Void> work = new FutureTask<>(() -> null);
        // The task is never run. Its cancelled state can come only from the dialog's cancel path.
        dialog.setAbortFutureOnCancel(work);
        dialog.show();
        // The positive button is the cancel action here: it cancels the task, and the idle lets
        // the dismissal finish so isShowing is false.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(work.isCancelled());
        assertFalse(dialog.isShowing());
    }

    /** A page link goes to the listener when there is one; the JS bridge hands out the signed session. */
    @Test
    public void linksGoToTheListenerAndTheBridgeSignsTheSession() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WebView web = new WebView(activity);
        NDWebViewClient client = new NDWebViewClient(activity);
        final List<String> jumps = new ArrayList<>();
        // With intf set, shouldOverrideUrlLoading hands the URL to the listener and returns true,
        // so the WebView does not load the page itself.
        client.intf = (view, url) -> jumps.add(url);
        assertTrue(client.shouldOverrideUrlLoading(web, "http://erp.example/todo/1"));
        assertEquals("http://erp.example/todo/1", jumps.get(0));

        NdUc.getIAuthenticationManager().login("kate", "secret", null, null);
        // getSid returns Base64 text. Decoded, it is expected to begin with a MAC Authorization
        // header for the session just signed in.
        String sid = new String(android.util.Base64.decode(NDApp.JSHostUtil.getSid(), android.util.Base64.DEFAULT));
        assertTrue(sid, sid.startsWith("Authorization: MAC id="));
    }
}
