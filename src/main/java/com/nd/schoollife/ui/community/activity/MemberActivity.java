/*
 * Lists by nick name the members of the forum whose id comes in the LONG_TEAM_OR_COMMUNITY_ID
 * extra. onCreate builds a plain list and starts a load from the forum service on a background
 * thread. The answer is posted back to the main thread, which fills the raw member maps and the
 * adapter together, so a row's position indexes both. A tap returns a member only when the
 * choose_member extra is true.
 */
package com.nd.schoollife.ui.community.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.nd.forum.ForumComponent;
import com.nd.smartcan.core.restful.ClientResource;
import com.nd.smartcan.core.restful.ResourceException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The members of a forum (community); when opened to choose a member, tapping one returns its
 * uid ("user_id") and name ("user_name").
 */
public class MemberActivity extends Activity implements AdapterView.OnItemClickListener {
    private static final String TAG = "MemberActivity";

    /**
     * The raw maps as the service returned them, in the same order as the adapter's rows, so
     * onItemClick can read the tapped member's uid by position.
     */
    private final List<Map> members = new ArrayList<Map>();
    private ArrayAdapter<String> adapter;
    private boolean chooseMember;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        chooseMember = getIntent().getBooleanExtra("choose_member", false);
        ListView listView = new ListView(this);
        adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        setContentView(listView);
        loadMembers(getIntent().getStringExtra("LONG_TEAM_OR_COMMUNITY_ID"));
    }

    private void loadMembers(final String forumId) {
        // The handler is tied to the main looper so that the adapter is changed only on the UI
        // thread, never on the loading thread.
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map[] found;
                try {
                    // The address is the forum_url service property followed by
                    // "forums/{forumId}/members", and the body is read as an array of maps.
                    found = new ClientResource(ForumComponent.getServiceProperty("forum_url") + "forums/" + forumId
                            + "/members").get(Map[].class);
                } catch (ResourceException e) {
                    Log.e(TAG, "members not loaded: " + e.getMessage());
                    found = null;
                }
                // A failed call, or a null body, becomes an empty array, so the list just stays
                // empty.
                final Map[] loaded = found == null ? new Map[0] : found;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        for (Map member : loaded) {
                            members.add(member);
                            // String.valueOf turns a missing nick_name into the text "null" rather
                            // than throwing.
                            adapter.add(String.valueOf(member.get("nick_name")));
                        }
                    }
                });
            }
        }).start();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (!chooseMember) {
            return;
        }
        Map member = members.get(position);
        Intent data = new Intent();
        // The uid is read back as text and parsed; a uid that is missing (giving "null") or not a
        // whole number makes parseLong throw.
        data.putExtra("user_id", Long.parseLong(String.valueOf(member.get("uid"))));
        data.putExtra("user_name", String.valueOf(member.get("nick_name")));
        setResult(RESULT_OK, data);
        finish();
    }
}
