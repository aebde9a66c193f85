/*
 * Lets the user pick any number of remind times from all TDLRemindTime values, which are listed in
 * declaration order. startForResult packs the current times into the intent. onCreate turns them
 * into list positions held in selected, and each tap toggles a position there and pushes the set
 * to the adapter. The done button maps the positions back to times and finishes with RESULT_OK;
 * leaving any other way sets no result.
 */
package com.nd.sdp.android.todoui.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.nd.app.preschool.training.R;
import com.nd.sdp.android.todoui.support.time.TDLRemindTime;
import com.nd.sdp.android.todoui.view.adapter.RemindTimeAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * Chooses a task's remind times (several); the choice goes back under "ENUMREMINDTIME_LIST" when
 * the screen is left with the done button.
 */
public class TDLRemindTimeActivity extends TDLBaseActivity {

    /**
     * Extra key used both for the times passed in and for the times handed back.
     */
    public static final String KEY_REMIND_TIMES = "ENUMREMINDTIME_LIST";

    private final List<TDLRemindTime> items = Arrays.asList(TDLRemindTime.values());
    /**
     * Holds positions into items, not the times themselves, in tap order until done sorts them.
     */
    private final LinkedList<Integer> selected = new LinkedList<>();
    private RemindTimeAdapter adapter;

    public static void startForResult(Activity activity, List<TDLRemindTime> remindTimes, int requestCode) {
        // Copied into an ArrayList because an intent extra needs a Serializable list; null is sent
        // as an empty list, so onCreate starts with nothing ticked.
        ArrayList<TDLRemindTime> chosen = remindTimes == null ? new ArrayList<TDLRemindTime>() : new ArrayList<>(remindTimes);
        activity.startActivityForResult(new Intent(activity, TDLRemindTimeActivity.class).putExtra(KEY_REMIND_TIMES, chosen), requestCode);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tdl_time_list_activity);
        setTitle(R.string.tdl_edit_task_remind_time);
        List<TDLRemindTime> given = (List<TDLRemindTime>) getIntent().getSerializableExtra(KEY_REMIND_TIMES);
        if (given != null) {
            for (TDLRemindTime time : given) {
                // Stores the time's index in items, which is its declaration position among the
                // values.
                selected.add(items.indexOf(time));
            }
        }
        adapter = new RemindTimeAdapter(this, items);
        adapter.setSelectedPositions(selected);
        ListView list = (ListView) findViewById(R.id.lv_times);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (selected.contains(position)) {
                    // Boxed on purpose: remove(int) would drop the element at that index instead
                    // of the element equal to the position.
                    selected.remove(Integer.valueOf(position));
                } else {
                    selected.add(position);
                }
                adapter.setSelectedPositions(selected);
            }
        });
        View done = findViewById(R.id.btn_done);
        done.setVisibility(View.VISIBLE);
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Integer> positions = new ArrayList<>(selected);
                // Sorting makes the result follow the list order rather than tap order: ticking
                // the third row and then the first returns the first time, then the third.
                Collections.sort(positions);
                ArrayList<TDLRemindTime> chosen = new ArrayList<>();
                for (Integer position : positions) {
                    chosen.add(items.get(position));
                }
                setResult(RESULT_OK, new Intent().putExtra(KEY_REMIND_TIMES, chosen));
                finish();
            }
        });
    }
}
