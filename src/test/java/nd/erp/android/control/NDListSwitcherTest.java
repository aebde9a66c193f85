/*
 * Checks with Robolectric that NDListSwitcher, set up with a list factory, a row layout,
 * key-to-view bindings, four animations and first rows, keeps one list per screen. Paging forward
 * brings up a second list, and setViewData fills whichever list is shown. Paging back by index
 * returns the very same first list object. The adapter's rows are read back to see that the last
 * row is laid out as the footer.
 */
package nd.erp.android.control;

import android.content.Context;
import android.view.View;
import android.widget.ListAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nd.erp.sdk.ui.ElasticListView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
public class NDListSwitcherTest {

    /**
     * Builds rows for the switcher's adapter, one map per title, in argument order. Each map
     * carries the three keys bound to views. Time and state are equal in every row, so only the
     * title tells rows apart.
     */
    private static List<Map<String, Object>> rows(String... titles) {
        List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
        for (String title : titles) {
            Map<String, Object> row = new HashMap<String, Object>();
            row.put("title", title);
            row.put("time", "09:00");
            row.put("state", android.R.drawable.star_on);
            rows.add(row);
        }
        return rows;
    }

    /** Paging moves to the other list and back; new data goes to the list shown, whose last row is the footer. */
    @Test
    public void pagingShowsTheOtherListAndTheLastRowIsTheFooter() {
        final Context context = RuntimeEnvironment.getApplication();
        NDListSwitcher switcher = new NDListSwitcher(context);
        // activity_list_item: the text view stands for the normal row, the icon for the footer row
        switcher.initSwitcher(() -> new ElasticListView(context), android.R.layout.activity_list_item,
                new String[]{"title", "time", "state"},
                new int[]{android.R.id.text1, android.R.id.text1, android.R.id.icon, android.R.id.text1, android.R.id.icon},
                new int[]{android.R.anim.slide_in_left, android.R.anim.slide_out_right, android.R.anim.fade_in, android.R.anim.fade_out},
                rows("first"));
        // Kept as a reference so that assertNotSame after paging and assertSame after paging back
        // compare list identity, not contents.
        View firstList = switcher.getCurrentView();

        switcher.showNextScreen();
        // The data is set after paging, so it goes to the second list and leaves the first list's
        // rows alone.
        switcher.setViewData(rows("monday", "tuesday"));
        assertNotSame(firstList, switcher.getCurrentView());
        // Screens count from zero: the first list is 0, one page on is 1.
        assertEquals(1, switcher.getIndex());
        ListAdapter adapter = switcher.getView().getAdapter();
        // Two titles give two rows, so the footer is the last data row (position 1 here), not an
        // extra row added after them.
        assertEquals(2, adapter.getCount());
        // A null convert view makes the adapter build a fresh row, so the visibilities read below
        // come only from how it binds this position.
        View row = adapter.getView(0, null, switcher.getView());
        assertEquals(View.VISIBLE, row.findViewById(android.R.id.text1).getVisibility());
        assertEquals(View.GONE, row.findViewById(android.R.id.icon).getVisibility());
        View footer = adapter.getView(1, null, switcher.getView());
        assertEquals(View.GONE, footer.findViewById(android.R.id.text1).getVisibility());
        assertEquals(View.VISIBLE, footer.findViewById(android.R.id.icon).getVisibility());

        // Jumping by index back to 0 must bring up the original list object, not a new one.
        switcher.showScreenByIndex(0);
        assertSame(firstList, switcher.getCurrentView());
        assertEquals(0, switcher.getIndex());
    }
}
