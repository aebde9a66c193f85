/*
 * Exercises the selection list's two adapters and its search-word store under Robolectric. Each
 * adapter test builds a plain Activity as host and creates and binds a holder for one position
 * through bind. It then reads the row's views or clicks the row and checks what followed: the
 * host's result and finishing, or the mark toggled in mData. The store tests use BizDatabaseHelper
 * on emulated SQLite, one through its shared instance and one through a database file prepared
 * with an older schema at version 14, to check that the upgrade keeps stored rows.
 */
package com.nd.brametra.selectlist.adapter;

import android.app.Activity;
import android.database.sqlite.SQLiteDatabase;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.nd.app.preschool.training.R;
import com.nd.brametra.selectlist.entity.OperationRecordDate;
import com.nd.brametra.selectlist.entity.OperationRecordItem;
import com.nd.brametra.selectlist.entity.SelectEntity;
import com.nd.brametra.selectlist.utils.BizDatabaseHelper;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import standin.RestServer;

@RunWith(RobolectricTestRunner.class)
public class SelectListAdapterTest {

    @BeforeClass
    public static void startServer() {
        RestServer.start();
    }

    /**
     * The owner name is "Owner " plus the id, so a row's subtitle can be checked against its id:
     * id "2" gives "Owner 2".
     */
    private static SelectEntity entity(String id, String name) {
        SelectEntity entity = new SelectEntity();
        entity.setId(id);
        entity.setName(name);
        entity.setOwnerName("Owner " + id);
        return entity;
    }

    /**
     * Creates the holder with the view type the adapter reports for that position and a fresh
     * FrameLayout as parent, then binds it, so each call yields its own row; the position must lie
     * within the adapter's list.
     */
    private static RecyclerView.ViewHolder bind(RecyclerView.Adapter<RecyclerView.ViewHolder> adapter, Activity host, int position) {
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(host), adapter.getItemViewType(position));
        adapter.onBindViewHolder(holder, position);
        return holder;
    }

    /** A single pick closes the chooser with the record as JSON; with multi-select a tap toggles the mark. */
    @Test
    public void aSinglePickIsReturnedAndAMultiPickToggles() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        List<SelectEntity> records = new ArrayList<>(Arrays.asList(entity("1", "Acme"), entity("2", "Globex")));
        RecyclerView.ViewHolder row = bind(new SelectListAdapter(host, records, false, 0), host, 1);
        assertEquals("Globex", ((TextView) row.itemView.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("Owner 2", ((TextView) row.itemView.findViewById(R.id.tvSubtitle)).getText().toString());
        // In single mode a click is expected to set RESULT_OK, put the picked records as JSON
        // under the selectList extra and finish the host; parseArray reads them back so the id can
        // be compared.
        row.itemView.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(host).getResultCode());
        List<SelectEntity> picked = JSON.parseArray(shadowOf(host).getResultIntent().getStringExtra("selectList"), SelectEntity.class);
        assertEquals("2", picked.get(0).getId());
        assertTrue(host.isFinishing());

        // A new host is needed because the first is already finishing after the single pick.
        Activity multiHost = Robolectric.buildActivity(Activity.class).setup().get();
        SelectListAdapter multi = new SelectListAdapter(multiHost, records, true, 0);
        RecyclerView.ViewHolder first = bind(multi, multiHost, 0);
        // Two clicks on the same row set and then clear the selected flag; the itemSelect mark is
        // visible while it is set, and the host does not finish in this mode.
        first.itemView.performClick();
        assertTrue(multi.mData.get(0).isSelected());
        assertEquals(View.VISIBLE, first.itemView.findViewById(R.id.itemSelect).getVisibility());
        first.itemView.performClick();
        assertFalse(multi.mData.get(0).isSelected());
        assertFalse(multiHost.isFinishing());
    }

    /** The operation log shows date rows and timed entries; the last entry has no line below it. */
    @Test
    public void theOperationLogShowsDatesAndTimedEntries() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        OperationRecordItem item = new OperationRecordItem();
        // The hour and minute of the add time become the entry's time, here 14:20; the empty
        // content is shown as "--".
        item.setdAddTime("2017-03-05T14:20:00");
        item.setsPesonName("Alice");
        item.setsContent("");
        // Date rows and entries share one List<Object>, and the adapter picks a row type per
        // element, so position 0 binds a date row and position 1 an entry row.
        List<Object> log = new ArrayList<Object>(Arrays.asList(new OperationRecordDate("2017-03-05"), item));
        OperationRecordAdapter adapter = new OperationRecordAdapter(host, log);

        RecyclerView.ViewHolder date = bind(adapter, host, 0);
        assertEquals("2017-03-05", ((TextView) date.itemView.findViewById(R.id.tv_operation_date)).getText().toString());
        RecyclerView.ViewHolder entry = bind(adapter, host, 1);
        assertEquals("14:20", ((TextView) entry.itemView.findViewById(R.id.tv_operation_time)).getText().toString());
        assertEquals("Alice", ((TextView) entry.itemView.findViewById(R.id.tv_operation_person)).getText().toString());
        assertEquals("--", ((TextView) entry.itemView.findViewById(R.id.tv_operation_content)).getText().toString());
        // The entry is the last element, so its down line is INVISIBLE, which keeps its space,
        // rather than GONE.
        assertEquals(View.INVISIBLE, entry.itemView.findViewById(R.id.view_down_line).getVisibility());
    }

    /** Recent search words are kept per type, newest first, without duplicates. */
    @Test
    public void recentSearchWordsAreKeptPerTypeWithoutDuplicates() {
        BizDatabaseHelper words = BizDatabaseHelper.getInstance(Robolectric.buildActivity(Activity.class).get());
        assertTrue(words.insertSearchWord("acme", "customer"));
        assertTrue(words.insertSearchWord("globex", "customer"));
        // Inserting "acme" again still returns true but leaves two customer words, not three; the
        // contract word is kept apart by its type.
        assertTrue(words.insertSearchWord("acme", "customer"));
        assertTrue(words.insertSearchWord("initech", "contract"));
        List<String> customers = words.querySearchWords("customer");
        assertEquals(2, customers.size());
        assertTrue(customers.containsAll(Arrays.asList("acme", "globex")));
        assertEquals(Arrays.asList("initech"), words.querySearchWords("contract"));
        assertTrue(words.clearSearchWord("contract"));
        // After clearing, the query returns null rather than an empty list, so callers must check
        // for null.
        assertNull(words.querySearchWords("contract"));
    }

    /** A store kept from an older version of the app is upgraded and keeps its words. */
    @Test
    public void anOlderStoreIsUpgradedAndKeepsItsWords() {
        Activity host = Robolectric.buildActivity(Activity.class).get();
        // Creates the file the helper will open: both tables in their older layout and one
        // customer word, with the version set to 14 so that opening through the helper runs its
        // upgrade.
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(host.getDatabasePath("OLDSEARCHDB.db"), null);
        old.execSQL("create table ct_search(search_word text,create_time text, type text)");
        old.execSQL("create table ct_filter_option(ot_type text, ot_name text, ot_id text, ot_count integer)");
        old.execSQL("insert into ct_search values ('acme', '2017-03-05 14:20:00', 'customer')");
        old.setVersion(14);
        old.close();

        // The name is passed without ".db", matching the file created above.
        BizDatabaseHelper words = new BizDatabaseHelper(host, null, "OLDSEARCHDB");
        assertTrue(words.insertSearchWord("globex", "customer"));
        // Newest first: the word inserted after the upgrade precedes the one kept from the old
        // table.
        assertEquals(Arrays.asList("globex", "acme"), words.querySearchWords("customer"));
    }
}
