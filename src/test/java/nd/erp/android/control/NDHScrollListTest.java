/*
 * A Robolectric test fills an NDHScrollList from pairs of code and name. Every item in the list's
 * first child row shows the name, carries the code as its tag, and passes clicks to the listener
 * given to initList. An empty source leaves only the hint text in the same row, and clicking the
 * hint reaches no listener.
 */
package nd.erp.android.control;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class NDHScrollListTest {

    /** Each item shows its name, keeps its code as the tag and answers clicks; no items show the hint. */
    @Test
    public void itemsShowTheirNamesAndAnEmptyListShowsTheHint() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        NDHScrollList list = new NDHScrollList(activity);
        final List<Object> clicked = new ArrayList<>();
        // The listener gets the clicked view, whose tag holds the item's code.
        list.initList(0, 0, new View.OnClickListener() {
            public void onClick(View v) { clicked.add(v.getTag()); }
        });

        // Each array holds the code first and then the name shown.
        list.setDataSource(Arrays.asList(new String[]{"A001", "Alice"}, new String[]{"B002", "Bob"}));
        // The row is taken once and read again after the empty source, so the list keeps and
        // refills the same row view.
        ViewGroup row = (ViewGroup) list.getChildAt(0);
        assertEquals(2, row.getChildCount());
        assertEquals("Bob", ((TextView) row.getChildAt(1)).getText().toString());
        row.getChildAt(1).performClick();
        // Clicking Bob hands over the tag "B002".
        assertEquals(Arrays.asList((Object) "B002"), clicked);

        list.setEmptyHint("Nobody yet");
        list.setDataSource(new ArrayList<String[]>());
        // The two items are gone and the row's single child is the hint.
        assertEquals(1, row.getChildCount());
        assertEquals("Nobody yet", ((TextView) row.getChildAt(0)).getText().toString());
        row.getChildAt(0).performClick();
        // The hint's click adds nothing, so the count stays at the one earlier click.
        assertEquals(1, clicked.size());
    }
}
