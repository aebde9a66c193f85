/*
 * Checks that NDScollView's onInterceptTouchEvent decides by the drag's direction: a mostly
 * vertical drag is intercepted, a mostly sideways one is not.
 */
package nd.erp.android.control;

import android.app.Activity;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class NDScollViewTest {

    /**
     * Feeds one gesture through interception only: a down at (100,100), then moves at one and two
     * steps. For example, dx=3 and dy=60 end at (106,220). Only the answer to the last move is
     * returned.
     */
    private static boolean drag(NDScollView view, float dx, float dy) {
        view.onInterceptTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0));
        view.onInterceptTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 100 + dx, 100 + dy, 0));
        return view.onInterceptTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_MOVE, 100 + 2 * dx, 100 + 2 * dy, 0));
    }

    /** A mostly vertical drag is the scroll view's own; a mostly sideways one is left to its children. */
    @Test
    public void verticalDragsAreTakenSidewaysDragsLeftToChildren() {
        // The same view serves both drags; each drag opens with its own ACTION_DOWN.
        NDScollView view = new NDScollView(Robolectric.buildActivity(Activity.class).setup().get());

        assertTrue(drag(view, 3, 60));
        assertFalse(drag(view, 60, 3));
    }
}
