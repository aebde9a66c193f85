/*
 * Reuses the compose layout for comments: the text box gets a comment hint and optional prefilled
 * text, and send posts the comment on a background thread. On success the screen closes with
 * RESULT_OK; on failure it shows a toast and stays open. A null comment id makes it a comment on
 * the post itself, otherwise a reply to that comment.
 */
package com.nd.android.weiboui.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.nd.android.weiboui.bean.MicroblogInfoExt;
import com.nd.android.weiboui.business.WeiboApi;
import com.nd.android.weiboui.utils.common.ToastUtils3;
import com.nd.app.preschool.training.R;
import com.nd.smartcan.core.restful.ResourceException;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Writes a comment on a post ("topicinfo"), or a reply to one of its comments ("comment_id").
 */
public class MicroblogCommentActivity extends AppCompatActivity {
    private EditText mContentEt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.weibo_activity_compose);
        mContentEt = (EditText) findViewById(R.id.weibo_compose_content);
        mContentEt.setHint(R.string.weibo_comment);
        String content = getIntent().getStringExtra("comment");
        if (!TextUtils.isEmpty(content)) {
            mContentEt.setText(content);
        }
        // Read once here and captured by the click listener; it may be null if the extra is
        // absent, which send treats like empty text.
        final MicroblogInfoExt post = (MicroblogInfoExt) getIntent().getSerializableExtra("topicinfo");
        final String commentId = getIntent().getStringExtra("comment_id");
        findViewById(R.id.weibo_compose_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send(post, commentId);
            }
        });
    }

    private void send(final MicroblogInfoExt post, final String commentId) {
        final String content = mContentEt.getText().toString().trim();
        // Content is trimmed first, so whitespace-only input counts as empty and shows the field
        // error instead of calling the service.
        if (post == null || TextUtils.isEmpty(content)) {
            mContentEt.setError(getString(R.string.weibo_compose_empty));
            return;
        }
        Observable.create(new Observable.OnSubscribe<Void>() {
            @Override
            public void call(Subscriber<? super Void> subscriber) {
                try {
                    // Runs on the io scheduler; a ResourceException becomes onError, which is
                    // delivered on the main thread just like the success.
                    WeiboApi.addComment(post.getId(), commentId, content);
                    subscriber.onCompleted();
                } catch (ResourceException e) {
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Void>() {
            @Override
            public void onCompleted() {
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onError(Throwable e) {
                // The typed text stays in the box, so the user can send again.
                ToastUtils3.show(MicroblogCommentActivity.this, R.string.weibo_send_failed);
            }

            @Override
            public void onNext(Void aVoid) {
            }
        });
    }
}
