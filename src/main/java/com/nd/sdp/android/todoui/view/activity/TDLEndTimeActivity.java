/*
 * Lists every preset end time except the custom one and marks the one passed in. On a tap it
 * stamps the tapped value with the current time and returns it.
 */
package com.nd.sdp.android.todoui.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.nd.app.preschool.training.R;
import com.nd.sdp.android.todoui.support.time.TDLEndTime;
import com.nd.sdp.android.todoui.view.adapter.EndTimeAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Chooses a task's deadline from the preset durations (or none); the choice goes back under
 * "ENUMENDTIME", counted from now.
 */
public class TDLEndTimeActivity extends TDLBaseActivity {

    public static final String KEY_END_TIME = "ENUMENDTIME";

    public static void startForResult(Activity activity, TDLEndTime deadline, int requestCode) {
        activity.startActivityForResult(new Intent(activity, TDLEndTimeActivity.class).putExtra(KEY_END_TIME, deadline), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tdl_time_list_activity);
        setTitle(R.string.tdl_edit_task_deadline);
        final List<TDLEndTime> items = new ArrayList<>();
        for (TDLEndTime endTime : TDLEndTime.values()) {
            // CUSTOMTIME is dropped so the list holds only preset durations, which means list
            // positions no longer follow the enum order after it.
            if (endTime != TDLEndTime.CUSTOMTIME) {
                items.add(endTime);
            }
        }
        EndTimeAdapter adapter = new EndTimeAdapter(this, items);
        // indexOf gives -1 when the passed value is missing or is CUSTOMTIME, and that -1 is
        // handed to the adapter unchanged.
        adapter.setSelectedIndex(items.indexOf(getIntent().getSerializableExtra(KEY_END_TIME)));
        ListView list = (ListView) findViewById(R.id.lv_times);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                TDLEndTime chosen = items.get(position);
                // The current time is given to the chosen value just before it is returned, so its
                // deadline counts from the moment of the tap.
                chosen.setDefaultTime(System.currentTimeMillis());
                setResult(RESULT_OK, new Intent().putExtra(KEY_END_TIME, chosen));
                finish();
            }
        });
    }
}
