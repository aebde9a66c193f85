package com.nd.module_im.group.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;

import com.nd.app.preschool.training.R;
import com.nd.module_im.common.singleton.GroupSelectAction;
import com.nd.module_im.common.utils.ToastUtils;
import com.nd.module_im.group.handler.ISelGroupsHandler;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.sdk.group.Group;

/**
 * Picks groups among the user's groups: one tap picks a single group; in multi-select up to the
 * limit (0: no limit) are checked and done hands them on. The picked groups go to the handler
 * given, or back to the caller as the extra "group_ids".
 */
public class SelGroupsActivity extends AppCompatActivity {
    public static final String EXTRA_GROUP_IDS = "group_ids";

    /** The handler of the picker being opened; a handler is no parcel, so it waits here. */
    private static ISelGroupsHandler sPendingHandler;

    private ISelGroupsHandler mHandler;
    private final List<Group> mGroups = new ArrayList<>();
    private ListView mLvGroups;
    private int mLimit;
    private boolean mMultiSelect;

    /**
     * @param type        the kind of groups offered (0: all the user's groups)
     * @param title       the screen's title; null for the default
     * @param selectedGids groups checked at first
     * @param limit       how many groups may be picked (0: any number)
     * @param multiSelect whether several groups are picked
     * @param excludedGids groups not offered
     * @param finishAfterHandle whether the picker closes once the handler ran
     * @param handler     what is done with the picked groups
     * @param extras      more extras for the picker
     */
    public static void start(Activity activity, int type, String title, ArrayList<String> selectedGids, int limit,
                             boolean multiSelect, ArrayList<String> excludedGids, boolean finishAfterHandle,
                             ISelGroupsHandler handler, Bundle extras) {
        sPendingHandler = handler;
        activity.startActivity(intent(activity, type, title, selectedGids, limit, multiSelect, excludedGids,
                finishAfterHandle, extras));
    }

    /** Like start, with the picked groups handed back to the caller's onActivityResult. */
    public static void startForResult(Activity activity, int requestCode, int type, String title,
                                      ArrayList<String> excludedGids, int limit, boolean multiSelect,
                                      ArrayList<String> selectedGids, boolean finishAfterHandle,
                                      ISelGroupsHandler handler) {
        sPendingHandler = handler;
        activity.startActivityForResult(intent(activity, type, title, selectedGids, limit, multiSelect, excludedGids,
                finishAfterHandle, null), requestCode);
    }

    private static Intent intent(Activity activity, int type, String title, ArrayList<String> selectedGids, int limit,
                                 boolean multiSelect, ArrayList<String> excludedGids, boolean finishAfterHandle,
                                 Bundle extras) {
        Intent intent = new Intent(activity, SelGroupsActivity.class);
        if (extras != null) {
            intent.putExtras(extras);
        }
        intent.putExtra("type", type);
        intent.putExtra("title", title);
        intent.putStringArrayListExtra("selected", selectedGids);
        intent.putExtra("limit", limit);
        intent.putExtra("multi_select", multiSelect);
        intent.putStringArrayListExtra("excluded", excludedGids);
        intent.putExtra("finish_after_handle", finishAfterHandle);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.im_chat_activity_sel_groups);
        mHandler = savedInstanceState == null ? sPendingHandler
                : (ISelGroupsHandler) getLastCustomNonConfigurationInstance();
        sPendingHandler = null;
        Intent intent = getIntent();
        String title = intent.getStringExtra("title");
        setTitle(TextUtils.isEmpty(title) ? getString(R.string.im_chat_select_a_group) : title);
        mLimit = intent.getIntExtra("limit", 0);
        mMultiSelect = intent.getBooleanExtra("multi_select", false);
        List<String> excluded = intent.getStringArrayListExtra("excluded");
        List<String> selected = intent.getStringArrayListExtra("selected");

        List<String> names = new ArrayList<>();
        for (Group group : GroupSelectAction.getInstance().getGroups()) {
            if (excluded == null || !excluded.contains(String.valueOf(group.getGid()))) {
                mGroups.add(group);
                names.add(group.getGroupName());
            }
        }
        mLvGroups = (ListView) findViewById(R.id.lvGroups);
        mLvGroups.setChoiceMode(mMultiSelect ? ListView.CHOICE_MODE_MULTIPLE : ListView.CHOICE_MODE_NONE);
        mLvGroups.setAdapter(new ArrayAdapter<>(this, mMultiSelect ? android.R.layout.simple_list_item_multiple_choice
                : android.R.layout.simple_list_item_1, names));
        for (int i = 0; selected != null && i < mGroups.size(); i++) {
            mLvGroups.setItemChecked(i, selected.contains(String.valueOf(mGroups.get(i).getGid())));
        }
        mLvGroups.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onGroupClick(position);
            }
        });
        Button btnDone = (Button) findViewById(R.id.btnDone);
        btnDone.setVisibility(mMultiSelect ? View.VISIBLE : View.GONE);
        btnDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                done(checkedGroups());
            }
        });
        findViewById(R.id.tvNoGroup).setVisibility(mGroups.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public Object onRetainCustomNonConfigurationInstance() {
        return mHandler;
    }

    private void onGroupClick(int position) {
        if (!mMultiSelect) {
            List<Group> picked = new ArrayList<>();
            picked.add(mGroups.get(position));
            done(picked);
            return;
        }
        if (mLvGroups.isItemChecked(position) && mLimit > 0 && checkedGroups().size() > mLimit) {
            mLvGroups.setItemChecked(position, false);
            ToastUtils.display(this, getString(R.string.im_max_select_conact_limit, mLimit));
        }
    }

    private List<Group> checkedGroups() {
        List<Group> checked = new ArrayList<>();
        for (int i = 0; i < mGroups.size(); i++) {
            if (mLvGroups.isItemChecked(i)) {
                checked.add(mGroups.get(i));
            }
        }
        return checked;
    }

    private void done(List<Group> picked) {
        ArrayList<String> gids = new ArrayList<>();
        for (Group group : picked) {
            gids.add(String.valueOf(group.getGid()));
        }
        setResult(RESULT_OK, new Intent().putStringArrayListExtra(EXTRA_GROUP_IDS, gids));
        if (mHandler != null) {
            mHandler.handle(this, picked);
            if (!getIntent().getBooleanExtra("finish_after_handle", true)) {
                return;
            }
        }
        finish();
    }
}
