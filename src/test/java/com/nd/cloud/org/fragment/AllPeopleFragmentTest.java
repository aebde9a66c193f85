/*
 * Tests two people-picker fragments inside a small FragmentActivity that supplies the people and
 * logs each listener callback as a string. host() builds that activity, fills in three people,
 * passes the multi-choice flag as a fragment argument and attaches the fragment at once. waitFor
 * then pumps the main looper until the list has loaded, and each test compares the log with the
 * exact sequence expected.
 */
package com.nd.cloud.org.fragment;

import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.nd.app.preschool.training.R;
import com.nd.cloud.org.entity.OrgPeople;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import standin.RestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AllPeopleFragmentTest {

    /** A picker screen as the org module's hosts are: it hands out the people and hears the picks. */
    public static class Host extends FragmentActivity implements AbstractPeopleFragment.OnPeopleSelectedListener {
        /**
         * Each callback appends one entry such as "select Ann". The tests compare the whole list,
         * so both the order and the number of callbacks matter.
         */
        final List<String> events = new ArrayList<>();
        final List<OrgPeople> all = new ArrayList<>();

        public void onSelectPeople(OrgPeople people) { events.add("select " + people.getSPersonName()); }
        public void onRemovePeople(OrgPeople people) { events.add("remove " + people.getSPersonName()); }
        public void onPeopleSelectedComplete() { events.add("done"); }
        /**
         * A null keyword returns everyone. Otherwise a name matches if it contains the keyword,
         * case-sensitively.
         */
        public List<OrgPeople> getPeoplesByKeyWord(String keyWord) {
            List<OrgPeople> found = new ArrayList<>();
            for (OrgPeople people : all) {
                if (keyWord == null || people.getSPersonName().contains(keyWord)) {
                    found.add(people);
                }
            }
            return found;
        }
        /**
         * Ignores the department and returns a new list of everyone, so the fragment never holds
         * the host's own list.
         */
        public List<OrgPeople> getPeoplesByDepId(long depId) { return new ArrayList<>(all); }
    }

    @BeforeClass
    public static void startServer() {
        RestServer.start();
    }

    private static OrgPeople person(long id, String name, String firstSpell) {
        OrgPeople people = new OrgPeople();
        people.setPersonId(id);
        people.setSPersonName(name);
        people.setSFirstSpell(firstSpell);
        return people;
    }

    private static Host host(AbstractPeopleFragment fragment, boolean multi) {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        // The people are added before the fragment is attached, so any query it makes while
        // starting up already sees them.
        host.all.addAll(Arrays.asList(person(1, "Ann", "a"), person(2, "Amy", "a"), person(3, "Ben", "b")));
        Bundle args = new Bundle();
        args.putBoolean(AbstractPeopleFragment.KEY_MULTI_CHOICE, multi);
        fragment.setArguments(args);
        // commitNow runs the transaction right away, so the fragment's views exist by the time
        // host() returns.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return host;
    }

    static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 250 && !condition.call(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.call());
    }

    /**
     * Builds a fresh row and hands it to performItemClick, which calls the list's
     * OnItemClickListener with that position and id. The list does not need to be laid out for
     * this.
     */
    private static void click(ListView list, int position) {
        View row = list.getAdapter().getView(position, null, list);
        list.performItemClick(row, position, position);
    }

    /** All people are listed under their A-Z letters; a single pick is reported and ends the choice. */
    @Test
    public void peopleAreListedUnderLettersAndASinglePickEndsTheChoice() throws Exception {
        Host host = host(new AllPeopleFragment(), false);
        final ListView list = (ListView) host.findViewById(R.id.lv_allPeople);
        // Five rows means three people plus two letter headers: headers at 0 and 3, the two A
        // people at 1 and 2, and Ben at 4.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 5);
        assertEquals("A", ((TextView) list.getAdapter().getView(0, null, list)).getText().toString());
        assertEquals("B", ((TextView) list.getAdapter().getView(3, null, list)).getText().toString());

        // A tap on a header reports nothing.
        click(list, 0);
        assertTrue(host.events.isEmpty());
        // In single choice one tap reports the pick and then completion.
        click(list, 4);
        assertEquals(Arrays.asList("select Ben", "done"), host.events);
    }

    /** With multi-select each tap adds or removes the person. */
    @Test
    public void aMultiPickAddsAndRemoves() throws Exception {
        Host host = host(new FavoritesPeopleFragment(), true);
        final ListView list = (ListView) host.findViewById(R.id.lv_favoritesPeople);
        // The favorites list has no headers, so three people make three rows.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
        click(list, 1);
        click(list, 2);
        click(list, 1);
        // The second tap on Amy removes her. No "done" follows, because multi-choice does not end
        // on a pick.
        assertEquals(Arrays.asList("select Amy", "select Ben", "remove Amy"), host.events);
    }
}
