/*
 * Shows one post as the list header and its comments as plain text rows below it. onCreate takes
 * the post from "topicinfo", or closes the screen when neither that nor "tweet_id" is given. Each
 * onResume loads data on an IO thread: the post only while none is held yet, and its comments
 * every time. Both arrive on the main thread as a two-element array. onPause drops the
 * subscription. bind draws the post and builds its footer with the caller's ViewConfig, and the
 * footer callbacks answer with fixed values.
 */
package com.nd.android.weiboui.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.nd.android.weiboui.bean.MicroblogInfoExt;
import com.nd.android.weiboui.business.WeiboApi;
import com.nd.android.weiboui.widget.weibo.ViewConfig;
import com.nd.android.weiboui.widget.weibo.footerView.FooterBar;
import com.nd.android.weiboui.widget.weibo.footerView.FooterItemContainerView;
import com.nd.app.preschool.training.R;
import com.nd.smartcan.core.restful.ResourceException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * One post (extra "topicinfo", or loaded by "tweet_id") with its author, text and footer actions,
 * and below it the post's comments; "isAutoScrollToComment" scrolls to them.
 */
public class MicroblogDetailActivity extends AppCompatActivity implements FooterBar.FooterCallback {
    private MicroblogInfoExt mPost;
    private ListView mListView;
    private View mPostView;
    private ArrayAdapter<String> mComments;
    private Subscription mSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.weibo_activity_detail);
        mPost = (MicroblogInfoExt) getIntent().getSerializableExtra("topicinfo");
        // Either extra is enough to load a post; with neither there is nothing to show.
        if (mPost == null && getIntent().getStringExtra("tweet_id") == null) {
            finish();
            return;
        }
        mListView = (ListView) findViewById(R.id.weibo_detail_comments);
        // The post is inflated with the list-row layout and added as a non-selectable header, so
        // comment rows come after it.
        mPostView = getLayoutInflater().inflate(R.layout.weibo_list_item, mListView, false);
        mListView.addHeaderView(mPostView, null, false);
        mComments = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1);
        mListView.setAdapter(mComments);
        // With only "tweet_id" the header stays unbound until the first onNext. bind therefore
        // runs once per screen, either here or there.
        if (mPost != null) {
            bind(mPost);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The id is fixed on the main thread before the background work starts.
        final String id = mPost != null ? mPost.getId() : getIntent().getStringExtra("tweet_id");
        mSubscription = Observable.create(new Observable.OnSubscribe<Object[]>() {
            @Override
            public void call(Subscriber<? super Object[]> subscriber) {
                try {
                    // A post already held is reused, so later resumes only refresh the comments.
                    MicroblogInfoExt post = mPost != null ? mPost : WeiboApi.getMicroblog(id);
                    List<Map> comments;
                    // A failed comment fetch becomes an empty list rather than failing the load.
                    // Only a failed post fetch reaches onError.
                    try {
                        comments = WeiboApi.getComments(id);
                    } catch (ResourceException e) {
                        // a post nobody has commented on yet
                        comments = new ArrayList<Map>();
                    }
                    // Index 0 holds the post and index 1 the comment list, which is how onNext
                    // unpacks them.
                    subscriber.onNext(new Object[]{post, comments});
                    subscriber.onCompleted();
                } catch (ResourceException e) {
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Object[]>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                Log.e("MicroblogDetail", "loading the post failed", e);
                // On failure the screen keeps whatever it already shows.
                Toast.makeText(MicroblogDetailActivity.this, R.string.weibo_load_failed, Toast.LENGTH_SHORT).show();
            }

            @Override
            @SuppressWarnings("unchecked")
            public void onNext(Object[] result) {
                if (mPost == null) {
                    mPost = (MicroblogInfoExt) result[0];
                    bind(mPost);
                }
                // Comments are replaced on each load, not appended. A row is String.valueOf of the
                // "content" entry, so a comment without one shows "null".
                mComments.clear();
                for (Map comment : (List<Map>) result[1]) {
                    mComments.add(String.valueOf(comment.get("content")));
                }
                if (getIntent().getBooleanExtra("isAutoScrollToComment", false)) {
                    // With the one header, getHeaderViewsCount() returns 1, which is the position
                    // of the first comment. The extra is read on every load, so each resume
                    // scrolls again.
                    mListView.setSelection(mListView.getHeaderViewsCount());
                }
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The subscription comes from onResume; unsubscribing here stops results from arriving
        // while the screen is paused.
        mSubscription.unsubscribe();
    }

    private void bind(MicroblogInfoExt post) {
        ViewConfig viewConfig = (ViewConfig) getIntent().getSerializableExtra("MICROBLOGVIEW_CONFIG");
        MicroblogPostView.bind(mPostView, post);
        // A missing ViewConfig extra falls back to a default one.
        FooterBar footer = new FooterItemContainerView(this, (LinearLayout) mPostView.findViewById(R.id.weibo_item_footer), this,
                viewConfig == null ? new ViewConfig() : viewConfig);
        footer.setMicroblog(post);
    }

    @Override
    public void onItemCountChanged(int index, int value) {
    }

    @Override
    public boolean isPraiseEnabled() {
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
}
