package com.nd.sdp.android.todoui.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.util.Pair;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.nd.app.preschool.training.R;
import com.nd.im.contactscache.ContactCacheManager;
import com.nd.im.contactscache.ContactCacheType;
import com.nd.im.contactscache.NameValue;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.functions.Action1;

/**
 * Chooses, among the given users (the task's receivers), whom to remind; the chosen uids go back
 * under "uris" when the screen is left with the done button.
 */
public class ChooseContactActivity extends TDLBaseActivity {

    public static final String KEY_UIDS = "uids";
    public static final String KEY_URIS = "uris";

    private final ArrayList<String> chosen = new ArrayList<>();
    private Subscription nameSubscription;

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
        List<String> uids = getIntent().getStringArrayListExtra(KEY_UIDS);
        List<String> defaults = (List<String>) getIntent().getSerializableExtra(KEY_URIS);
        if (defaults != null) {
            chosen.addAll(defaults);
        }
        final LinearLayout list = (LinearLayout) findViewById(R.id.ll_contacts);
        if (uids != null) {
            for (final String uid : uids) {
                CheckBox row = new CheckBox(this);
                row.setText(uid);
                row.setTag(uid);
                row.setChecked(chosen.contains(uid));
                row.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        chosen.remove(uid);
                        if (isChecked) {
                            chosen.add(uid);
                        }
                    }
                });
                list.addView(row);
            }
            nameSubscription = ContactCacheManager.getInstance()
                    .getDisplayNames(ContactCacheType.USER, uids.toArray(new String[uids.size()]))
                    .subscribe(new Action1<List<Pair<String, NameValue>>>() {
                        @Override
                        public void call(List<Pair<String, NameValue>> names) {
                            for (Pair<String, NameValue> name : names) {
                                View row = list.findViewWithTag(name.first);
                                if (row instanceof CheckBox) {
                                    ((CheckBox) row).setText(name.second.second);
                                }
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            // the uids stay shown
                        }
                    });
        }
        findViewById(R.id.btn_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_OK, new Intent().putExtra(KEY_URIS, new ArrayList<>(chosen)));
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (nameSubscription != null) {
            nameSubscription.unsubscribe();
        }
    }
}
