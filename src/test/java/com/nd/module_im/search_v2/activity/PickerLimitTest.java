/*
 * Robolectric tests of the limit checkers used by the contact picker, and of the picker entries
 * that pass them on. checkReachLimitOp returns true when the candidate may be added, and false
 * with a "You can select at most N" toast when it may not. SingleLimitChecker counts users and
 * groups together, while DualLimitChecker counts them apart. The last tests check the extras an
 * entry puts on the picker intent, and that picks and the limit outlive an activity recreate.
 */
package com.nd.module_im.search_v2.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.nd.app.preschool.training.R;
import com.nd.module_im.search_v2.pojo.GroupSearchResult;
import com.nd.module_im.search_v2.pojo.SearchResult;
import com.nd.module_im.search_v2.pojo.UserSearchResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PickerLimitTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own host activity, built
     * when the field is set up under the Robolectric runner.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void singleLimitRefusesOneMoreThanTheLimitWithAMessage() {
        SingleLimitChecker checker = new SingleLimitChecker(2);
        List<SearchResult> selected = new ArrayList<SearchResult>(Arrays.asList(new UserSearchResult("1")));
        // One item is picked against a limit of 2, so a group may still be added.
        assertTrue(checker.checkReachLimitOp(activity, new GroupSearchResult("9"), selected));
        selected.add(new GroupSearchResult("9"));
        // With two items picked the limit of 2 is reached, so a user is refused even though only
        // one user is picked so far.
        assertFalse(checker.checkReachLimitOp(activity, new UserSearchResult("2"), selected));
        assertEquals("You can select at most 2", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void dualLimitCountsUsersAndGroupsApart() {
        // User limit 1 and group limit 0, with one user and two groups already picked.
        DualLimitChecker checker = new DualLimitChecker(1, 0);
        List<SearchResult> selected = new ArrayList<SearchResult>(Arrays.asList(
                new UserSearchResult("1"), new GroupSearchResult("8"), new GroupSearchResult("9")));
        // Refused, because one user is already picked against a user limit of 1.
        assertFalse(checker.checkReachLimitOp(activity, new UserSearchResult("2"), selected));
        // Allowed, even though two groups are picked against a group limit of 0.
        assertTrue(checker.checkReachLimitOp(activity, new GroupSearchResult("10"), selected));
    }

    @Test
    public void organisationEntryOpensThePickerWithTheUserLimitAndWithoutPickedUsers() {
        ArrayList<SearchResult> selected = new ArrayList<SearchResult>(Arrays.asList(
                new UserSearchResult("1"), new GroupSearchResult("9")));
        // The organisation entry, given user limit 5 and group limit 2, starts the picker for a
        // result from the host activity.
        new ImageTile().onClick(new DualLimitChecker(5, 2), selected, new View(activity));

        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(5, picker.getIntExtra("limit", -1));
        // Only the picked user id goes into remove_users. Group 9 is left out.
        assertEquals(Arrays.asList("1"), picker.getStringArrayListExtra("remove_users"));
        assertEquals("You can select at most 5", picker.getStringExtra("title"));
    }

    @Test
    public void aRecreatedPickerKeepsItsPicksAndItsLimit() {
        // The Builder starts the picker for a result with a single limit of 1, and the next lines
        // build it from that intent.
        new CheckContactActivity.Builder(activity).setLimitChecker(new SingleLimitChecker(1)).startForResult(1);
        ActivityController<CheckContactActivity> picker = Robolectric.buildActivity(CheckContactActivity.class,
                shadowOf(activity).getNextStartedActivityForResult().intent).setup();
        ((EditText) picker.get().findViewById(R.id.etAccount)).setText("1");
        picker.get().findViewById(R.id.btnAdd).performClick();

        // Destroys and rebuilds the picker. The refusal and the single "1" in the result below
        // show that the first pick and the limit survive this.
        picker.recreate();
        ((EditText) picker.get().findViewById(R.id.etAccount)).setText("2");
        picker.get().findViewById(R.id.btnAdd).performClick();

        assertEquals("You can select at most 1", ShadowToast.getTextOfLatestToast());
        picker.get().findViewById(R.id.btnDone).performClick();
        assertEquals(Arrays.asList("1"), shadowOf(picker.get()).getResultIntent()
                .getStringArrayListExtra(CheckContactActivity.EXTRA_USER_IDS));
    }
}
