/*
 * Lets the user write a post in one scope and hands the finished text to the post service.
 * onCreate reads the intent extras, builds the draft key, and fills the text either from the
 * "content" extra or, when the screen is not a forward, from the saved draft. The auto-save
 * controller is started in onResume, stopped in onPause and released in onDestroy; while it runs
 * it reads the current draft through getState. The circle picker replaces the scope through
 * onActivityResult. send switches auto-save off, deletes the draft and starts the service, then
 * closes the screen.
 */
package com.nd.android.weiboui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.nd.android.weibo.bean.user.MicroblogScope;
import com.nd.android.weiboui.bean.MicroblogInfoExt;
import com.nd.android.weiboui.bean.MicroblogState;
import com.nd.android.weiboui.bean.PostParam;
import com.nd.android.weiboui.business.AutoSaveController;
import com.nd.android.weiboui.business.AutoSaveRepository;
import com.nd.android.weiboui.utils.weibo.WeiboActivityUtils;
import com.nd.app.preschool.training.R;

import java.util.ArrayList;
import java.util.List;

import rx.SingleSubscriber;

/**
 * Writes a post (or a forward of "topicinfo") in a scope, which the circle button changes unless
 * "COMPOSE_FORCE_CLOSE_SELECT_CIRCLE" is set. The draft is saved every 10 s while the screen is
 * shown and restored when it opens again; sending clears it and hands the post to PostTweetService.
 */
public class MicroblogComposeActivity extends AppCompatActivity implements AutoSaveController.StateProvider {
    private static final int REQUEST_CIRCLE = 1;
    private EditText mContentEt;
    private Button mCircleBtn;
    private MicroblogScope mScope;
    private String mBizContextId;
    private String mDraftId;
    private AutoSaveController mAutoSaveController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.weibo_activity_compose);
        mContentEt = (EditText) findViewById(R.id.weibo_compose_content);
        // A missing scope falls back to a new MicroblogScope, so showScope, getState and send can
        // read its fields without null checks.
        mScope = (MicroblogScope) getIntent().getSerializableExtra("microblogScope");
        if (mScope == null) {
            mScope = new MicroblogScope();
        }
        mBizContextId = getIntent().getStringExtra("bizContextId");
        String content = getIntent().getStringExtra("content");
        boolean isForward = getIntent().hasExtra("topicinfo");
        // The draft key comes from the scope, tag name and biz context id at the time the screen
        // opens. Loading, auto-save and the deletion in send all use this one key, and picking
        // another circle later does not change it.
        mDraftId = AutoSaveRepository.getInstance().buildCacheKey(mScope, getIntent().getStringExtra("microblogTagName"), mBizContextId);
        // Text passed in by the caller wins over a saved draft, and a forward never loads a draft.
        if (!TextUtils.isEmpty(content)) {
            mContentEt.setText(content);
        } else if (!isForward) {
            AutoSaveRepository.getInstance().loadState(mDraftId, new SingleSubscriber<MicroblogState>() {
                @Override
                public void onSuccess(MicroblogState state) {
                    // Only a draft with non-empty content replaces the field; a load error is
                    // ignored and leaves the field empty.
                    if (state != null && !TextUtils.isEmpty(state.mContent)) {
                        mContentEt.setText(state.mContent);
                    }
                }

                @Override
                public void onError(Throwable error) {
                }
            });
        }
        // The controller gets !isForward, the same flag that keeps forwards from loading a draft,
        // together with the draft key and this screen as its state provider.
        mAutoSaveController = new AutoSaveController(!isForward, mDraftId, this);
        mCircleBtn = (Button) findViewById(R.id.weibo_compose_circle);
        // The extra defaults to false, so the circle button shows unless the caller sets it to
        // true.
        mCircleBtn.setVisibility(getIntent().getBooleanExtra("COMPOSE_FORCE_CLOSE_SELECT_CIRCLE", false) ? View.GONE : View.VISIBLE);
        showScope();
        mCircleBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker is opened with the current scope as its only preselected entry.
                ArrayList<MicroblogScope> selected = new ArrayList<MicroblogScope>();
                selected.add(mScope);
                WeiboActivityUtils.toCircleSelectActivity(MicroblogComposeActivity.this, true, selected, 0, null, false, false, REQUEST_CIRCLE);
            }
        });
        findViewById(R.id.weibo_compose_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker leaves the scope unchanged. When several scopes come back, only the
        // first one is kept.
        if (requestCode == REQUEST_CIRCLE && resultCode == RESULT_OK) {
            List<MicroblogScope> selected = (List<MicroblogScope>) data.getSerializableExtra("selected_scopes");
            if (selected != null && !selected.isEmpty()) {
                mScope = selected.get(0);
                showScope();
            }
        }
    }

    private void showScope() {
        // A scope with an empty name is labelled with the public-scope string.
        mCircleBtn.setText(getString(R.string.weibo_compose_circle,
                TextUtils.isEmpty(mScope.scopeName) ? getString(R.string.weibo_scope_public) : mScope.scopeName));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Drafts are saved only while the screen is in the foreground, between this start and the
        // stop in onPause.
        mAutoSaveController.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mAutoSaveController.stop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mAutoSaveController.release();
    }

    /** The draft to save: the text and scope, or null when there is no text. */
    @Override
    public MicroblogState getState() {
        String content = mContentEt.getText().toString();
        // Text that is only whitespace counts as no draft. Non-blank text is saved untrimmed,
        // unlike the trimmed text that send posts.
        if (TextUtils.isEmpty(content.trim())) {
            return null;
        }
        MicroblogState state = new MicroblogState();
        state.mContent = content;
        state.mScopeType = mScope.scopeType;
        state.mScopeId = mScope.scopeId;
        return state;
    }

    private void send() {
        String content = mContentEt.getText().toString().trim();
        // Blank text shows an error on the field and returns before auto-save is touched, so
        // drafting goes on.
        if (TextUtils.isEmpty(content)) {
            mContentEt.setError(getString(R.string.weibo_compose_empty));
            return;
        }
        // Auto-save is disabled and stopped before deleteInfo, so the controller is not left
        // running to store the sent text again after the draft is gone.
        mAutoSaveController.setAutoSave(false);
        mAutoSaveController.stop();
        AutoSaveRepository.getInstance().deleteInfo(mDraftId);
        List<MicroblogScope> scopes = new ArrayList<MicroblogScope>();
        scopes.add(mScope);
        // The post carries the trimmed text, the current scope and the biz context id. The scope
        // list holds that one scope. The "topicinfo" extra is null for a new post and makes the
        // request a forward otherwise.
        WeiboActivityUtils.startPostTweetServiceWithInfo(this, new PostParam(content, mScope.scopeType, mScope.scopeId, mBizContextId), scopes,
                (MicroblogInfoExt) getIntent().getSerializableExtra("topicinfo"));
        // The screen closes at once. Sending happens in the service, and the service is what
        // reports a failure.
        finish();
    }
}
