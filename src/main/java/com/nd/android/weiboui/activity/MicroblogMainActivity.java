/*
 * Lists the posts of a scope, showing cached posts first and then replacing them with the
 * service's answer. onResume calls loadPosts. loadPosts reads the DAO cache on the main thread
 * when mScopeList is set, then cancels any running load. It fetches through fetchPosts on an IO
 * thread, writes the result back to the cache, and swaps mItems on the main thread. mItems backs
 * both the adapter and the row-click lookup. Subclasses change the source through fetchPosts and
 * the click through onPostClick. mScopeList is read in onCreate and on every load, so it must be
 * set before onCreate runs.
 */
package com.nd.android.weiboui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.nd.android.weibo.bean.user.MicroblogScope;
import com.nd.android.weiboui.MicroblogInfoDao;
import com.nd.android.weiboui.bean.MicroblogInfoExt;
import com.nd.android.weiboui.business.WeiboApi;
import com.nd.android.weiboui.utils.weibo.LogUtils;
import com.nd.android.weiboui.utils.weibo.WeiboActivityUtils;
import com.nd.android.weiboui.widget.weibo.ViewConfig;
import com.nd.android.weiboui.widget.weibo.footerView.FooterBar;
import com.nd.android.weiboui.widget.weibo.footerView.FooterItemContainerView;
import com.nd.app.preschool.training.R;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.weibo.WeiboHelper;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The post list of a scope (the public square when no scope is given): each post with its
 * author, text and footer actions; a post opens its detail, the compose button a new post. The
 * posts last loaded are kept offline and shown until the service answers. The other post lists
 * (a tag's, a user's ...) are its subclasses: they fetch their own posts, neither kept nor composed.
 */
public class MicroblogMainActivity extends AppCompatActivity implements FooterBar.FooterCallback {
    protected MicroblogScope mScope;
    /**
     * Its bizContextId is part of the cache key and is also passed to the compose screen.
     */
    protected ViewConfig mViewConfig = new ViewConfig();
    /** Whether this is the scope's own list, kept offline and composed into. */
    protected boolean mScopeList = true;
    private final List<MicroblogInfoExt> mItems = new ArrayList<MicroblogInfoExt>();
    private PostAdapter mAdapter;
    private TextView mEmptyView;
    private Subscription mSubscription;
    private final MicroblogInfoDao mCacheDao = new MicroblogInfoDao();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.weibo_activity_main);
        mScope = (MicroblogScope) getIntent().getSerializableExtra("microblogScope");
        if (mScope == null) {
            // A missing scope becomes a new MicroblogScope, so the later reads of scopeType and
            // scopeId have an object to use.
            mScope = new MicroblogScope();
        }
        ListView listView = (ListView) findViewById(R.id.weibo_list);
        mEmptyView = (TextView) findViewById(R.id.weibo_list_empty);
        // The empty view doubles as the status line: loading, failed, or no posts. It is visible
        // only while the list is empty.
        listView.setEmptyView(mEmptyView);
        mAdapter = new PostAdapter(this);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // No header rows are added, so the click position indexes mItems directly.
                onPostClick(mItems.get(position));
            }
        });
        // The compose button is shown only on the scope's own list.
        findViewById(R.id.weibo_compose).setVisibility(mScopeList ? View.VISIBLE : View.GONE);
        findViewById(R.id.weibo_compose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WeiboActivityUtils.toMicroblogComposeWithBizId(MicroblogMainActivity.this, null, mScope, mViewConfig.bizContextId);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Posts are reloaded on every resume, for example when coming back from compose or detail.
        loadPosts();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The subscription is still null if the screen never reached onResume.
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
    }

    /** Shows the cached posts, then loads the scope's posts from the microblog service and caches them. */
    protected void loadPosts() {
        mEmptyView.setText(R.string.weibo_loading);
        final long uid = WeiboHelper.getCurrentUid();
        // The cache is read synchronously on the main thread, and only for the scope's own list.
        List<MicroblogInfoExt> cached = mScopeList ? mCacheDao.queryBlogList(uid, 0, mScope, mViewConfig.bizContextId, false, 0) : null;
        // An empty or missing cache leaves the items already shown in place.
        if (cached != null && !cached.isEmpty()) {
            mItems.clear();
            mItems.addAll(cached);
            mAdapter.notifyDataSetChanged();
        }
        // Cancelling the earlier load stops an older, slower answer from overwriting this one.
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
        mSubscription = Observable.create(new Observable.OnSubscribe<List<MicroblogInfoExt>>() {
            @Override
            public void call(Subscriber<? super List<MicroblogInfoExt>> subscriber) {
                try {
                    List<MicroblogInfoExt> posts = fetchPosts();
                    if (mScopeList) {
                        // The cache is replaced on the IO thread before the posts are delivered,
                        // so the next resume starts from this answer.
                        mCacheDao.replaceCacheData(posts, uid, mScope, mViewConfig.bizContextId, false);
                    }
                    subscriber.onNext(posts);
                    subscriber.onCompleted();
                } catch (ResourceException e) {
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<MicroblogInfoExt>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.d("MicroblogMainActivity", "load err:" + e.getMessage());
                        // A failure keeps the cached or earlier items. The failure text shows only
                        // when the list is empty.
                        mEmptyView.setText(R.string.weibo_load_failed);
                    }

                    @Override
                    public void onNext(List<MicroblogInfoExt> posts) {
                        // The service answer replaces the whole list. An empty answer empties it
                        // and shows the no-post text.
                        mItems.clear();
                        mItems.addAll(posts);
                        mAdapter.notifyDataSetChanged();
                        mEmptyView.setText(R.string.weibo_no_post);
                    }
                });
    }

    /** The posts this screen lists, from the microblog service. */
    protected List<MicroblogInfoExt> fetchPosts() throws ResourceException {
        // The default source is the scope's post list. scopeType and scopeId come from the intent
        // scope or the new default one.
        return WeiboApi.getMicroblogs(mScope.scopeType, mScope.scopeId);
    }

    /** A post's click opens its detail. */
    protected void onPostClick(MicroblogInfoExt post) {
        // Opens the detail with the post object itself, so the detail screen does not fetch the
        // post again.
        WeiboActivityUtils.toMicroblogDetailActivity(this, post, false, false);
    }

    @Override
    public void onItemCountChanged(int index, int value) {
    }

    @Override
    public boolean isPraiseEnabled() {
        // Praising is always enabled and the footer is never locked, and the count-change handlers
        // below do nothing, so the list does not react to footer changes.
        return true;
    }

    @Override
    public boolean isFooterLocked() {
        return false;
    }

    @Override
    public boolean isNeedLocalForwardBroadcast() {
        return false;
    }

    @Override
    public void onPraiseCountChanged(int oldValue, int newValue) {
    }

    @Override
    public void onPraiseChanged(int oldValue, int newValue) {
    }

    /**
     * Each row keeps its FooterBar in the view tag, so recycled rows reuse their footer.
     */
    private class PostAdapter extends BaseAdapter {
        private final Context context;

        PostAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            return mItems.size();
        }

        @Override
        public MicroblogInfoExt getItem(int position) {
            return mItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position serves as the id, so ids are not stable across reloads.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView;
            // A footer is built only when a row is inflated. Recycled rows get rebound through
            // setMicroblog below.
            if (view == null) {
                view = LayoutInflater.from(context).inflate(R.layout.weibo_list_item, parent, false);
                LinearLayout footer = (LinearLayout) view.findViewById(R.id.weibo_item_footer);
                view.setTag(new FooterItemContainerView(context, footer, MicroblogMainActivity.this, mViewConfig));
            }
            MicroblogPostView.bind(view, getItem(position));
            ((FooterBar) view.getTag()).setMicroblog(getItem(position));
            return view;
        }
    }
}
