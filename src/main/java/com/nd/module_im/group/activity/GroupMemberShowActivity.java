/*
 * Lists a group's members by nickname, or by URI when the nickname is empty. onCreate reads the
 * group id from the "group_id" extra that startActivity puts in. It loads all members on the
 * network scheduler, from the server or from the local database when the server call throws. The
 * list is then filled on the main thread. The subscription is kept so that onDestroy can drop a
 * load that is still running.
 */
package com.nd.module_im.group.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.nd.app.preschool.training.R;
import com.nd.sdp.im.common.executor.ImComExecutor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.GroupMember;
import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Lists all members of a group (their nickname in the group, else their account), read from the
 * group server, or the members kept locally when the server can't be reached.
 */
public class GroupMemberShowActivity extends AppCompatActivity {
    /**
     * Set in onCreate and ended in onDestroy, so a late result never reaches a destroyed activity.
     */
    private Subscription mSubscription;

    public static void startActivity(Activity activity, long gid) {
        Intent intent = new Intent(activity, GroupMemberShowActivity.class);
        intent.putExtra("group_id", gid);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.im_chat_activity_group_member_show);
        final ListView lvMembers = (ListView) findViewById(R.id.lvMembers);
        // A missing extra gives group id 0.
        final Group group = new Group(getIntent().getLongExtra("group_id", 0));
        mSubscription = Observable.fromCallable(new Callable<List<GroupMember>>() {
            @Override
            public List<GroupMember> call() throws Exception {
                // Any failure of the server read switches to the stored members. Only a failure of
                // that read as well reaches the error action.
                try {
                    return group.getMembersAll();
                } catch (Exception e) {
                    return group.getMembersAllFromDb();
                }
            }
        }).subscribeOn(ImComExecutor.getInstance().getNetScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<GroupMember>>() {
                    @Override
                    public void call(List<GroupMember> members) {
                        List<String> names = new ArrayList<>();
                        for (GroupMember member : members) {
                            // An empty or null nickname shows the member's URI instead.
                            names.add(TextUtils.isEmpty(member.getNickName()) ? member.getUri() : member.getNickName());
                        }
                        lvMembers.setAdapter(new ArrayAdapter<>(GroupMemberShowActivity.this,
                                android.R.layout.simple_list_item_1, names));
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A failed load is only logged, and the list stays empty.
                        throwable.printStackTrace();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mSubscription.unsubscribe();
    }
}
