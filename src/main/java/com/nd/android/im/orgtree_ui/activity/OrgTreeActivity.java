/*
 * Keeps one list of rows, each a NodeInfo or a UserInfo, that tree browsing and search both fill
 * through load(). load() runs the org calls off the main thread and swaps the rows in on it. mPath
 * is the stack of opened departments; its last entry is the node loaded, and back pops it. mPicked
 * holds the chosen user ids across browsing and search, and the adapter reads it when binding to
 * show check marks. Row views come from two providers picked once by the select flag.
 */
package com.nd.android.im.orgtree_ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.nd.android.im.orgtree_ui.interf.IOrgTreeAdpterItemProvider;
import com.nd.android.im.orgtree_ui.interf.ISearchAdapterItemProvider;
import com.nd.android.im.orgtree_ui.interf.impl.OrgTreeAdpterItemProvider_Normal;
import com.nd.android.im.orgtree_ui.interf.impl.OrgTreeAdpterItemProvider_SelUsers;
import com.nd.android.im.orgtree_ui.interf.impl.SearchAdapterItemProvider_Normal;
import com.nd.android.im.orgtree_ui.interf.impl.SearchAdapterItemProvider_SelUsers;
import com.nd.android.im.orgtree_ui.tree.NodeType;
import com.nd.android.im.orgtree_ui.view.SearchItemView;
import com.nd.android.im.orgtree_ui.view.SelSearchItemView;
import com.nd.android.im.orgtree_ui.view.TreeItemView;
import com.nd.app.preschool.training.R;
import com.nd.module_im.common.utils.ToastUtils;
import com.nd.sdp.uc.nduc.adapter.TextWatcherAdapter;
import com.nd.social3.org.NodeInfo;
import com.nd.social3.org.Org;
import com.nd.social3.org.UserInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * The organisation tree from the org service: a node's departments, then its users; a tap on a
 * department opens it and back goes up again. A keyword searches the org's users by name. Opened
 * with "select" it picks users: at most "limit" (0: any), those in "remove_users" left out, done
 * hands their ids back as "user_ids".
 */
public class OrgTreeActivity extends AppCompatActivity {
    public static final String EXTRA_SELECT = "select";
    public static final String EXTRA_USER_IDS = "user_ids";
    /**
     * View type of search rows, one past the last NodeType ordinal so it can't clash with a tree
     * row's type; with three kinds it is 3.
     */
    private static final int SEARCH_ROW = NodeType.values().length;

    private final List<Object> mRows = new ArrayList<>();
    /**
     * Opened departments, top first; empty means the top of the tree, loaded as node 0.
     */
    private final List<NodeInfo> mPath = new ArrayList<>();
    /**
     * User ids as strings, seeded from "selected_users" and handed back as they are on done.
     */
    private final ArrayList<String> mPicked = new ArrayList<>();
    /**
     * Null when the extra is absent, and offered() then keeps every row.
     */
    private List<String> mRemoved;
    private boolean mSelect;
    /**
     * Set only when loaded rows arrive, so the view type always matches the rows shown.
     */
    private boolean mSearching;
    /**
     * 0 or below means no limit.
     */
    private int mLimit;
    private IOrgTreeAdpterItemProvider mTreeProvider;
    private ISearchAdapterItemProvider mSearchProvider;
    private RecyclerView.Adapter<RecyclerView.ViewHolder> mAdapter;
    private Subscription mSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.im_orgtree_activity_org_tree);
        Intent intent = getIntent();
        mSelect = intent.getBooleanExtra(EXTRA_SELECT, false);
        mLimit = intent.getIntExtra("limit", 0);
        mRemoved = intent.getStringArrayListExtra("remove_users");
        // With the extra absent, nothing is pre-picked.
        if (intent.getStringArrayListExtra("selected_users") != null) {
            mPicked.addAll(intent.getStringArrayListExtra("selected_users"));
        }
        String title = intent.getStringExtra("title");
        setTitle(TextUtils.isEmpty(title) ? getString(R.string.im_chat_organization) : title);
        mTreeProvider = mSelect ? new OrgTreeAdpterItemProvider_SelUsers() : new OrgTreeAdpterItemProvider_Normal();
        mSearchProvider = mSelect ? new SearchAdapterItemProvider_SelUsers() : new SearchAdapterItemProvider_Normal();
        mAdapter = new RowAdapter();
        RecyclerView rvRows = (RecyclerView) findViewById(R.id.rvOrgTree);
        rvRows.setLayoutManager(new LinearLayoutManager(this));
        rvRows.setAdapter(mAdapter);
        View btnDone = findViewById(R.id.btnOrgDone);
        btnDone.setVisibility(mSelect ? View.VISIBLE : View.GONE);
        btnDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_OK, new Intent().putStringArrayListExtra(EXTRA_USER_IDS, mPicked));
                finish();
            }
        });
        ((EditText) findViewById(R.id.etOrgSearch)).addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                // The key is trimmed, so a key of only spaces counts as empty and brings back the
                // open node.
                final String key = s.toString().trim();
                if (key.isEmpty()) {
                    loadNode();
                    return;
                }
                load(true, new Callable<List<Object>>() {
                    @Override
                    public List<Object> call() throws Exception {
                        // Search results pass through the same filter as tree rows, so removed
                        // users stay hidden.
                        return offered(new ArrayList<Object>(Org.getIOrgManager().searchUsers(key)));
                    }
                });
            }
        });
        loadNode();
    }

    /** The departments and users of the node open now (the top of the tree at first). */
    private void loadNode() {
        // Node 0 stands for the top of the tree; otherwise the last opened department is loaded.
        final long nodeId = mPath.isEmpty() ? 0 : mPath.get(mPath.size() - 1).getNodeId();
        load(false, new Callable<List<Object>>() {
            @Override
            public List<Object> call() throws Exception {
                // Departments come first, then users, and rows are shown in this order.
                List<Object> rows = new ArrayList<Object>(Org.getIOrgManager().getChildNodes(nodeId));
                rows.addAll(Org.getIOrgManager().getNodeUsers(nodeId));
                return offered(rows);
            }
        });
    }

    /** The rows less the users not offered. */
    private List<Object> offered(List<Object> rows) {
        // Walks backward so removing index i doesn't shift rows not yet checked, and the null
        // check ends the loop at once when no removal list was given. Ids are compared as strings:
        // uid 42 matches "42".
        for (int i = rows.size() - 1; i >= 0 && mRemoved != null; i--) {
            if (rows.get(i) instanceof UserInfo && mRemoved.contains(String.valueOf(((UserInfo) rows.get(i)).getUid()))) {
                rows.remove(i);
            }
        }
        return rows;
    }

    private void load(final boolean searching, Callable<List<Object>> rows) {
        // Unsubscribing the previous load keeps a slower, older result, such as an earlier
        // keystroke's search, from overwriting newer rows.
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
        mSubscription = Observable.fromCallable(rows).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<Object>>() {
                    @Override
                    public void call(List<Object> loaded) {
                        // mSearching changes together with the rows, so getItemViewType never
                        // pairs a search view type with tree rows.
                        mSearching = searching;
                        mRows.clear();
                        mRows.addAll(loaded);
                        mAdapter.notifyDataSetChanged();
                        findViewById(R.id.tvOrgEmpty).setVisibility(loaded.isEmpty() ? View.VISIBLE : View.GONE);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // On failure the rows already shown stay as they were.
                        ToastUtils.display(OrgTreeActivity.this, getString(R.string.im_orgtree_load_failed));
                    }
                });
    }

    private void onRowClick(Object row) {
        if (row instanceof NodeInfo) {
            // Opening a department pushes it on the path and loads its children, replacing
            // whatever rows were shown.
            mPath.add((NodeInfo) row);
            setTitle(((NodeInfo) row).getNodeName());
            loadNode();
        } else if (mSelect) {
            String uid = String.valueOf(((UserInfo) row).getUid());
            // A tap on a picked user unpicks it even at the limit. With limit 3 and 3 users
            // picked, a fourth is refused with a toast.
            if (mPicked.contains(uid)) {
                mPicked.remove(uid);
            } else if (mLimit > 0 && mPicked.size() >= mLimit) {
                ToastUtils.display(this, getString(R.string.im_max_select_conact_limit, mLimit));
            } else {
                mPicked.add(uid);
            }
            // Redraws all rows so the tapped row's check box follows mPicked.
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onBackPressed() {
        // At the top the activity closes as usual; otherwise back goes up one department.
        if (mPath.isEmpty()) {
            super.onBackPressed();
            return;
        }
        mPath.remove(mPath.size() - 1);
        // At the top the title falls back to the default org title, not to a "title" extra.
        setTitle(mPath.isEmpty() ? getString(R.string.im_chat_organization) : mPath.get(mPath.size() - 1).getNodeName());
        loadNode();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops a pending load so its result isn't delivered to a destroyed activity.
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
    }

    /** A user's real name, else his nick name, else his id. */
    private static String nameOf(UserInfo user) {
        // Null and empty names both count as missing here.
        if (!TextUtils.isEmpty(user.getRealName())) {
            return user.getRealName();
        }
        return TextUtils.isEmpty(user.getNickName()) ? String.valueOf(user.getUid()) : user.getNickName();
    }

    /** The rows through the providers: tree rows by kind, or search rows. */
    private class RowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public int getItemViewType(int position) {
            // While searching, every row is a user row shown by the search provider.
            if (mSearching) {
                return SEARCH_ROW;
            }
            return mRows.get(position) instanceof NodeInfo ? NodeType.NODE.ordinal() : NodeType.USER.ordinal();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // For tree rows the view type is a NodeType ordinal, which is mapped back with
            // values().
            return viewType == SEARCH_ROW ? mSearchProvider.getSearchUserItemView(parent)
                    : mTreeProvider.getItemView(NodeType.values()[viewType], parent);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final Object row = mRows.get(position);
            // Only users carry a picked state, so departments always show unchecked.
            boolean picked = row instanceof UserInfo && mPicked.contains(String.valueOf(((UserInfo) row).getUid()));
            String name = row instanceof NodeInfo ? ((NodeInfo) row).getNodeName() : nameOf((UserInfo) row);
            // Tree rows and search rows are told apart by holder class; a plain search row has no
            // check box.
            if (holder instanceof TreeItemView) {
                ((TreeItemView) holder).setName(name);
                ((TreeItemView) holder).setSelected(picked);
            } else {
                ((SearchItemView) holder).setName(name);
                if (holder instanceof SelSearchItemView) {
                    ((SelSearchItemView) holder).setSelected(picked);
                }
            }
            // The listener is set at each bind so it captures the row now at this position.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onRowClick(row);
                }
            });
        }

        @Override
        public int getItemCount() {
            return mRows.size();
        }
    }
}
