/*
 * Checks that SelectedPeoplesAdapter writes into the very list it is given, keeps a repeated
 * person only once, and removes a person through the delete view of a row built by getView.
 */
package com.nd.cloud.org.adapter;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.nd.app.preschool.training.R;
import com.nd.cloud.org.entity.OrgPeople;
import com.nd.cloud.org.view.OrgMemberView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SelectedPeoplesAdapterTest {

    /**
     * Sets only the UC code and the name, which are the fields the assertions below depend on.
     */
    private static OrgPeople person(long uid, String name) {
        OrgPeople people = new OrgPeople();
        people.setLUcPeocode(uid);
        people.setSPersonName(name);
        return people;
    }

    /** The strip keeps each picked person once and names them; a row's delete button takes that person out. */
    @Test
    public void eachPersonIsKeptOnceAndTheDeleteButtonTakesThemOut() {
        Context context = RuntimeEnvironment.getApplication();
        List<OrgPeople> picked = new ArrayList<OrgPeople>();
        final SelectedPeoplesAdapter adapter = new SelectedPeoplesAdapter(context, picked);
        // The listener reads the person back from the view's R.id.data tag, so getView has to set
        // that tag on the delete view.
        adapter.setDeleteListener(v -> adapter.removeItem((OrgPeople) v.getTag(R.id.data)));
        OrgPeople ann = person(1, "Ann");
        OrgPeople bob = person(2, "Bob");

        // toggleItem on a person not yet held adds them and returns true. Ann then goes in twice
        // more, and the expected list shows only one Ann and puts Bob ahead of her.
        assertTrue(adapter.toggleItem(ann));
        adapter.addItem(ann);
        adapter.addItems(Arrays.asList(bob, ann));
        assertEquals(Arrays.asList(bob, ann), picked);

        // Child 1 of the built row is expected to be the TextView showing the name.
        OrgMemberView row = (OrgMemberView) adapter.getView(0, null, new FrameLayout(context));
        assertEquals("Bob", ((TextView) row.getChildAt(1)).getText().toString());
        row.getDeleteView().performClick();
        assertEquals(Arrays.asList(ann), picked);
        // toggleItem on a person already held removes them and returns false, which leaves the
        // adapter empty.
        assertFalse(adapter.toggleItem(ann));
        assertEquals(0, adapter.getCount());
    }
}
