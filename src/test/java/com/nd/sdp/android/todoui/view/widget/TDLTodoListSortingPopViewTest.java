/*
 * Checks the sort-order popup under Robolectric. The view is built with a listener that records
 * each sort type it reports, and the priority option is clicked. The test then expects the
 * listener to receive Priority and the checked text colour to move from the last-modified option
 * to the priority option.
 */
package com.nd.sdp.android.todoui.view.widget;

import org.junit.BeforeClass;
import standin.RestServer;
import android.widget.TextView;

import com.nd.app.preschool.training.R;
import com.nd.sdp.android.todosdk.enumConst.TDLSortType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class TDLTodoListSortingPopViewTest {

    @BeforeClass
    public static void startServer() {
        RestServer.start();
    }


    @Test
    public void choosingAnOrderTellsTheListAndMarksTheChoice() {
        final List<TDLSortType> chosen = new ArrayList<>();
        // The listener appends every reported sort type in order, so chosen.get(0) is the first
        // change reported after construction.
        TDLTodoListSortingPopView view = new TDLTodoListSortingPopView(RuntimeEnvironment.getApplication(),
                new TDLTodoListSortingPopView.OnSortTypeChangeListener() {
                    @Override
                    public void onSortTypeChanged(TDLSortType sortType) {
                        chosen.add(sortType);
                    }
                });
        // The checked colour is read from resources, so the comparison follows whatever colour the
        // app defines for a checked option.
        int checked = RuntimeEnvironment.getApplication().getResources().getColor(R.color.tdl_todolist_sorting_pop_txt_checked);
        TextView lastModify = (TextView) view.findViewById(R.id.tv_last_modify_time);
        TextView priority = (TextView) view.findViewById(R.id.tv_priority);
        // Before any click, last-modified time is the option shown as checked.
        assertEquals(checked, lastModify.getCurrentTextColor());

        priority.performClick();
        assertEquals(TDLSortType.Priority, chosen.get(0));
        assertEquals(checked, priority.getCurrentTextColor());
        // Once priority is picked, the earlier choice is expected to lose the checked colour.
        assertEquals(false, lastModify.getCurrentTextColor() == checked);
    }
}
