/*
 * A screen that picks which of a given list of uids to remind. The uids arrive under "uids" and
 * the preselected ones under "uris". The adapter asks this activity, through the select and
 * check-all listeners, whether a row or the header is checked; this activity updates its chosen
 * list and redraws. The done button returns the chosen list under "uris"; leaving any other way
 * sets no result.
 */
package com.nd.sdp.android.todoui.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.nd.app.preschool.training.R;
import com.nd.sdp.android.todoui.view.adapter.CheckAllListener;
import com.nd.sdp.android.todoui.view.adapter.ContactSelectAdapter;
import com.nd.sdp.android.todoui.view.adapter.ContactSelectListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Chooses, among the given users (the task's receivers), whom to remind, in a list of contact rows
 * under a check-all header; the chosen uids go back under "uris" when the screen is left with the
 * done button.
 */
public class ChooseContactActivity extends TDLBaseActivity implements ContactSelectListener, CheckAllListener {

    public static final String KEY_UIDS = "uids";
    public static final String KEY_URIS = "uris";

    /**
     * All offered uids, in the order given; the adapter draws its rows from this list.
     */
    private final ArrayList<String> uids = new ArrayList<>();
    /**
     * The uids currently chosen, starting from the preselected ones.
     */
    private final ArrayList<String> chosen = new ArrayList<>();
    private ContactSelectAdapter adapter;

    public static void startForResult(Activity activity, int requestCode, ArrayList<String> uids, ArrayList<String> defaultUris) {
        Intent intent = new Intent(activity, ChooseContactActivity.class)
                .putStringArrayListExtra(KEY_UIDS, uids)
                .putExtra(KEY_URIS, defaultUris);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tdl_choose_contact_activity);
        setTitle(R.string.tdl_edit_task_remind_user);
        List<String> given = getIntent().getStringArrayListExtra(KEY_UIDS);
        if (given != null) {
            uids.addAll(given);
        }
        List<String> defaults = (List<String>) getIntent().getSerializableExtra(KEY_URIS);
        if (defaults != null) {
            chosen.addAll(defaults);
        }
        RecyclerView list = (RecyclerView) findViewById(R.id.rv_contacts);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ContactSelectAdapter(this, this, uids);
        list.setAdapter(adapter);
        findViewById(R.id.btn_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A copy of the list is returned, so the result extra does not share the
                // activity's list.
                setResult(RESULT_OK, new Intent().putExtra(KEY_URIS, new ArrayList<>(chosen)));
                finish();
            }
        });
    }

    @Override
    public void onSelected(String uid) {
        // A tap toggles the uid: remove succeeds if it was chosen, otherwise it is added, so taps
        // never add a uid twice.
        if (!chosen.remove(uid)) {
            chosen.add(uid);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public boolean isSelected(String uid) {
        return chosen.contains(uid);
    }

    @Override
    public void setChecked(boolean checked) {
        // Check-all replaces the whole choice: checking selects every offered uid, and unchecking
        // clears everything, including preselected uids that are not on the list.
        chosen.clear();
        if (checked) {
            chosen.addAll(uids);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public boolean isChecked() {
        // An empty list never shows as all checked, even though containsAll would be true for it.
        return !uids.isEmpty() && chosen.containsAll(uids);
    }
}
