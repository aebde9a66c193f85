/*
 * Lets the user build a list of user ids and returns them when done. Ids come in typed one at a
 * time or from an organisation-tree result. Builder.startForResult turns the already-picked
 * contacts into ids, parks the limit checker in a static field and starts the screen. onCreate
 * takes the checker from that field or, after a configuration change, from the retained instance.
 * mSelected and mUids grow together through add, which applies the checker, and done returns a
 * copy of mUids; in single-select mode the first accepted id ends the screen.
 */
package com.nd.module_im.search_v2.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.nd.android.im.orgtree_ui.activity.OrgTreeActivity;
import com.nd.app.preschool.training.R;
import com.nd.module_im.search_v2.condition.SearchCondition;
import com.nd.module_im.search_v2.pojo.SearchResult;
import com.nd.module_im.search_v2.pojo.UserSearchResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks users by their account, or in the organisation (its tile): each user added is checked
 * against the picker's limit; done hands the picked accounts back as the extra "user_ids". Users
 * picked before come in checked.
 */
public class CheckContactActivity extends AppCompatActivity {
    public static final String EXTRA_USER_IDS = "user_ids";
    /**
     * Request code that onActivityResult matches before reading OrgTreeActivity's user ids from
     * the result.
     */
    private static final int REQUEST_ORG = 4098;

    /** The limit checker of the picker being opened; a checker is no parcel, so it waits here. */
    private static InvitationEditView sPendingChecker;

    private InvitationEditView mChecker;
    /**
     * mSelected and mUids are kept in step, holding the same ids in the same order; mSelected is
     * what the checker and the organisation tile see, while mUids backs the list view and the
     * result.
     */
    private final List<SearchResult> mSelected = new ArrayList<>();
    private final List<String> mUids = new ArrayList<>();
    private ArrayAdapter<String> mAdapter;
    private boolean mMultiSelect;
    private final TileType mOrgTile = new ImageTile();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.im_chat_activity_check_contact);
        // A fresh start takes the checker the Builder just parked and clears the static so no
        // later screen gets it; a recreation gets it back from
        // onRetainCustomNonConfigurationInstance. When neither holds one, mChecker stays null and
        // add accepts ids without a limit check.
        if (savedInstanceState == null) {
            mChecker = sPendingChecker;
            sPendingChecker = null;
        } else {
            mChecker = (InvitationEditView) getLastCustomNonConfigurationInstance();
        }
        mMultiSelect = getIntent().getBooleanExtra("multi_select", true);
        // Saved state wins after recreation, so ids added on this screen survive a rotation.
        ArrayList<String> selected = savedInstanceState == null
                ? getIntent().getStringArrayListExtra("selected")
                : savedInstanceState.getStringArrayList("selected");
        if (selected != null) {
            for (String uid : selected) {
                mSelected.add(new UserSearchResult(uid));
                mUids.add(uid);
            }
        }
        // The adapter reads mUids directly, so add must call notifyDataSetChanged after changing
        // it.
        mAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, mUids);
        ((ListView) findViewById(R.id.lvPicked)).setAdapter(mAdapter);
        final EditText etAccount = (EditText) findViewById(R.id.etAccount);
        etAccount.setText(getIntent().getStringExtra("keyword"));
        findViewById(R.id.btnAdd).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field is cleared only when the id was accepted, so a refused or duplicate
                // entry stays for editing.
                if (add(etAccount.getText().toString().trim())) {
                    etAccount.setText("");
                }
            }
        });
        Button btnFromOrg = (Button) findViewById(R.id.btnFromOrg);
        btnFromOrg.setText(mOrgTile.getTitleResId());
        btnFromOrg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tile gets a copy, so whatever it does with that list leaves mSelected
                // unchanged.
                mOrgTile.onClick(mChecker, new ArrayList<>(mSelected), v);
            }
        });
        findViewById(R.id.btnDone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                done();
            }
        });
    }

    @Override
    public Object onRetainCustomNonConfigurationInstance() {
        // Keeps the same checker object across a configuration change, since it cannot go into the
        // saved Bundle.
        return mChecker;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the ids are saved; onCreate rebuilds the UserSearchResult objects from them.
        outState.putStringArrayList("selected", new ArrayList<>(mUids));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ids from the organisation tree go through add one by one, so the duplicate and limit
        // checks apply to each.
        if (requestCode == REQUEST_ORG && resultCode == RESULT_OK && data != null) {
            for (String uid : data.getStringArrayListExtra(OrgTreeActivity.EXTRA_USER_IDS)) {
                add(uid);
            }
        }
    }

    private boolean add(String uid) {
        // Blank input (the caller trims it) and ids already picked are refused, e.g. adding "u1"
        // twice leaves one entry.
        if (TextUtils.isEmpty(uid) || mUids.contains(uid)) {
            return false;
        }
        UserSearchResult result = new UserSearchResult(uid);
        // The checker sees the new result together with everything picked so far, and may refuse
        // it.
        if (mChecker != null && !mChecker.checkReachLimitOp(this, result, mSelected)) {
            return false;
        }
        mSelected.add(result);
        mUids.add(uid);
        mAdapter.notifyDataSetChanged();
        if (!mMultiSelect) {
            done();
        }
        return true;
    }

    private void done() {
        // The result holds a copy of mUids in pick order, including ids that came in pre-selected.
        setResult(RESULT_OK, new Intent().putStringArrayListExtra(EXTRA_USER_IDS, new ArrayList<>(mUids)));
        finish();
    }

    /** Opens the picker. */
    public static class Builder {
        private final Activity mActivity;
        private SearchCondition mCondition;
        private InvitationEditView mChecker;
        private ArrayList<SearchResult> mSelected;
        private boolean mMultiSelect = true;

        public Builder(Activity activity) {
            mActivity = activity;
        }

        public Builder setSearchCondition(SearchCondition condition) {
            mCondition = condition;
            return this;
        }

        public Builder setLimitChecker(InvitationEditView checker) {
            mChecker = checker;
            return this;
        }

        /** The contacts picked before; the users among them come in picked. */
        public Builder setSelectedResults(ArrayList<SearchResult> selected) {
            mSelected = selected;
            return this;
        }

        public Builder setMultiSelect(boolean multiSelect) {
            mMultiSelect = multiSelect;
            return this;
        }

        public void startForResult(int requestCode) {
            // Only UserSearchResult entries yield ids; other kinds of search result among the
            // selected are dropped.
            ArrayList<String> uids = new ArrayList<>();
            if (mSelected != null) {
                for (SearchResult result : mSelected) {
                    if (result instanceof UserSearchResult) {
                        uids.add(((UserSearchResult) result).getUid());
                    }
                }
            }
            // Set before startActivityForResult so onCreate of the new screen can pick it up.
            sPendingChecker = mChecker;
            Intent intent = new Intent(mActivity, CheckContactActivity.class)
                    .putExtra("keyword", mCondition == null ? null : mCondition.getKeyword())
                    .putStringArrayListExtra("selected", uids)
                    .putExtra("multi_select", mMultiSelect);
            mActivity.startActivityForResult(intent, requestCode);
        }
    }
}
