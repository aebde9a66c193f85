/*
 * Runs a contact search on every edit of the keyword field and lists the matches by display name.
 * Each search cancels the one before it, runs find on the net scheduler and posts its list to show
 * on the main thread; a failure shows a toast and keeps the old list. mResults and mNames are kept
 * in the same order, so a tapped position maps to its result: a group opens its detail page, a
 * user opens a chat.
 */
package com.nd.module_im.search_v2.activity;

import android.os.Bundle;
import android.support.v4.util.Pair;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.nd.android.im.orgtree_adapter.OrgTreeAdapterManager;
import com.nd.app.preschool.training.R;
import com.nd.im.friend.ui.contacts.SearchResult2;
import com.nd.im.friend.ui.contacts.impl.SearchPresenter;
import com.nd.module_im.appFactoryComponent.IMComConfig;
import com.nd.module_im.common.utils.ActivityUtil;
import com.nd.module_im.common.utils.ToastUtils;
import com.nd.module_im.search_v2.pojo.GroupSearchResult;
import com.nd.module_im.search_v2.pojo.SearchResult;
import com.nd.module_im.search_v2.pojo.UserSearchResult;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.sdp.uc.nduc.adapter.TextWatcherAdapter;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.social3.org.Org;
import com.nd.social3.org.UserInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;

import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.MyGroups;
import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * The chat tab's search (page RecentContactSearch): as a keyword is typed, the user's groups whose
 * name holds it, then the friends that match it and the other users of the org. A tap opens the
 * group's settings or the chat with the user.
 */
public class ContactSearchActivity extends AppCompatActivity {
    /**
     * Each result with the name shown for it; entry i matches row i of mNames.
     */
    private final List<Pair<SearchResult, String>> mResults = new ArrayList<>();
    private final List<String> mNames = new ArrayList<>();
    private ArrayAdapter<String> mAdapter;
    private Subscription mSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.im_chat_activity_contact_search);
        // The adapter reads mNames directly, so show must change that list in place and then
        // notify.
        mAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, mNames);
        ListView lvResults = (ListView) findViewById(R.id.lvResults);
        lvResults.setAdapter(mAdapter);
        lvResults.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Pair<SearchResult, String> result = mResults.get(position);
                if (result.first instanceof GroupSearchResult) {
                    AppFactory.instance().goPage(ContactSearchActivity.this, "cmp://" + IMComConfig.COMPONENT_ID
                            + "/group_detail?gid=" + result.first.getId());
                } else {
                    // The shown name is passed to the chat screen together with the user id.
                    ActivityUtil.goChatActivity(ContactSearchActivity.this, result.first.getId(), result.second, "", false);
                }
            }
        });
        ((EditText) findViewById(R.id.etKeyword)).addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                // Leading and trailing spaces are dropped, so a keyword made only of spaces counts
                // as empty.
                search(s.toString().trim());
            }
        });
    }

    private void search(final String key) {
        // Cancels the search still running, so an older, slower result cannot replace the list for
        // the current keyword.
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
        // An empty keyword clears the list at once without searching; show then hides the
        // no-result text because the field is blank.
        if (key.isEmpty()) {
            show(new ArrayList<Pair<SearchResult, String>>());
            return;
        }
        mSubscription = Observable.fromCallable(new Callable<List<Pair<SearchResult, String>>>() {
            @Override
            public List<Pair<SearchResult, String>> call() throws Exception {
                return find(key);
            }
        }).subscribeOn(ImComExecutor.getInstance().getNetScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<Pair<SearchResult, String>>>() {
                    @Override
                    public void call(List<Pair<SearchResult, String>> found) {
                        show(found);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // There is no retry; the next edit starts a fresh search.
                        ToastUtils.display(ContactSearchActivity.this, R.string.im_chat_search_failed);
                    }
                });
    }

    /**
     * Runs off the main thread and may throw; any exception reaches the subscriber's error
     * handler.
     */
    private static List<Pair<SearchResult, String>> find(String key) throws Exception {
        List<Pair<SearchResult, String>> found = new ArrayList<>();
        List<String> uids = new ArrayList<>();
        for (Group group : MyGroups.getInstance().getGroupList()) {
            // Case-insensitive substring match using Locale.ROOT, so the result does not depend on
            // the device language; groups without a name are skipped. For the key "Dev", a group
            // named "Mobile dev team" matches.
            if (group.getGroupName() != null && group.getGroupName().toLowerCase(Locale.ROOT).contains(key.toLowerCase(Locale.ROOT))) {
                found.add(Pair.<SearchResult, String>create(new GroupSearchResult(String.valueOf(group.getGid())), group.getGroupName()));
            }
        }
        // Friends are listed before other users, and their uids are kept so the org search below
        // does not list them a second time.
        for (SearchResult2 friend : new SearchPresenter().search(key)) {
            uids.add(String.valueOf(friend.user.getUid()));
            found.add(Pair.<SearchResult, String>create(new UserSearchResult(String.valueOf(friend.user.getUid())),
                    OrgTreeAdapterManager.getInstances().getUcOrgAdapter().getDisplayName(friend.user)));
        }
        for (UserInfo user : Org.getIOrgManager().searchUsers(key)) {
            if (!uids.contains(String.valueOf(user.getUid()))) {
                found.add(Pair.<SearchResult, String>create(new UserSearchResult(String.valueOf(user.getUid())),
                        TextUtils.isEmpty(user.getRealName()) ? user.getNickName() : user.getRealName()));
            }
        }
        return found;
    }

    private void show(List<Pair<SearchResult, String>> found) {
        mResults.clear();
        mResults.addAll(found);
        mNames.clear();
        for (Pair<SearchResult, String> result : found) {
            mNames.add(result.second);
        }
        mAdapter.notifyDataSetChanged();
        // The no-result text shows only when the list is empty and the field holds a non-blank
        // keyword at that moment.
        findViewById(R.id.tvNoResult).setVisibility(found.isEmpty() && !TextUtils.isEmpty(
                ((EditText) findViewById(R.id.etKeyword)).getText().toString().trim()) ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops a search in flight so its result is not delivered to a destroyed screen.
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
    }
}
