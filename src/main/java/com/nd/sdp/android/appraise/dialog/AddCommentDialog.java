/*
 * Bottom dialog where the user types a comment of up to 200 characters and sends it through the
 * injected AddCommentPresenter. showDialog creates the fragment with a serialized Config in its
 * arguments and shows it. onActivityCreated reads the Config back, places the window and wires the
 * buttons. Send trims the text, refuses empty input with a toast, and hands the appraisal id, the
 * replied comment id and the text to the presenter. sendSuccess and showToast are the
 * AddCommentView callbacks: the first notifies the caller's listener and closes the dialog.
 */
package com.nd.sdp.android.appraise.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.nd.app.preschool.training.R;
import com.nd.sdp.android.appraise.base.CustomLemonMvpDiDialogFragment;
import com.nd.sdp.android.appraise.constract.AddCommentView;
import com.nd.sdp.android.appraise.di.AppComponent;
import com.nd.sdp.android.appraise.di.AppComponentFactory;
import com.nd.sdp.android.appraise.presenter.AddCommentPresenter;
import com.nd.sdp.android.appraise.utils.DialogUtils;
import com.nd.sdp.android.appraise.utils.MaxLengthWatcher;
import com.nd.sdp.imapp.fix.Hack;

import java.io.Serializable;

/**
 * Bottom input for a comment on an appraisal, or a reply to one of its comments when the Config
 * names the comment and its writer.
 */
public class AddCommentDialog extends CustomLemonMvpDiDialogFragment<AddCommentView, AddCommentPresenter>
        implements AddCommentView {

    /**
     * Fragment tag under which showDialog shows the dialog.
     */
    private static final String TAG = "AddCommentDialog";
    private static final String CONFIG = "config";
    /**
     * Character limit handed to MaxLengthWatcher for the input box.
     */
    private static final int MAX_LENGTH = 200;

    private EditText mEtContent;
    private TextView mTvCancel;
    private TextView mTvSend;

    /**
     * Read from the arguments in onActivityCreated; null until then.
     */
    private Config mConfig;
    /**
     * Set by the caller after showDialog and kept only in memory, so a re-created dialog has none.
     */
    private CommentListener mCommentListener;

    public interface CommentListener {
        void sendCommentSuccess();
    }

    public AddCommentDialog() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Returns the instance it shows, so the caller can set the listener on it.
     */
    public static AddCommentDialog showDialog(FragmentManager fm, Config config) {
        // Made outside the builder so that the same object can be returned to the caller.
        final AddCommentDialog dialogFragment = newInstance(config);
        DialogUtils.safeShowDialogFragment(fm, new DialogUtils.IDialogBuilder<DialogFragment>() {
            @Override
            public DialogFragment build() {
                // Returns the prepared fragment instead of making a new one, so the caller's
                // reference and the dialog handed to DialogUtils are one object.
                return dialogFragment;
            }
        }, TAG);
        return dialogFragment;
    }

    private static AddCommentDialog newInstance(Config config) {
        AddCommentDialog fragment = new AddCommentDialog();
        Bundle args = new Bundle();
        // The Config travels in the arguments as Serializable and comes back with the fragment's
        // saved state; the listener does not.
        args.putSerializable(CONFIG, config);
        fragment.setArguments(args);
        return fragment;
    }

    public void setCommentListener(CommentListener commentListener) {
        mCommentListener = commentListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No frame, styled by ApcComDialog; the window itself is positioned in onActivityCreated.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.ApcComDialog);
    }

    @Override
    public void inject(AppComponent appComponent) {
        AppComponentFactory.getAppComponent(getContext()).inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.apc_dialog_add_comment, null);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Like the operate dialogs, a re-created dialog closes: its listener is gone.
        if (savedInstanceState != null) {
            dismiss();
            return;
        }
        // Docks the window at the bottom at full screen width and lets a tap outside the dialog
        // close it.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
        getDialog().setCanceledOnTouchOutside(true);

        // Expects the Config that newInstance put there; the hint and the send step below both
        // read it.
        mConfig = (Config) getArguments().getSerializable(CONFIG);
        mEtContent = (EditText) getView().findViewById(R.id.et_content);
        mTvCancel = (TextView) getView().findViewById(R.id.tv_cancel);
        mTvSend = (TextView) getView().findViewById(R.id.tv_send);

        // Only a reply carries a writer name; then the hint is apc_reply_to formatted with that
        // name, otherwise the layout's own hint stays.
        if (!TextUtils.isEmpty(mConfig.getReplayUserName())) {
            mEtContent.setHint(getString(R.string.apc_reply_to, mConfig.getReplayUserName()));
        }
        // Past 200 characters the watcher cuts the text back and shows apc_comment_too_long.
        mEtContent.addTextChangedListener(new MaxLengthWatcher(getContext(), MAX_LENGTH, mEtContent,
                getString(R.string.apc_comment_too_long)));
        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mTvSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed, so input of only whitespace counts as empty, and leading or trailing
                // spaces are never sent.
                String content = mEtContent.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    showToast(getString(R.string.apc_content_empty));
                } else {
                    // The Config's ids go through untouched, so a null id for a top-level comment
                    // reaches the presenter as null.
                    mPresenter.send(mConfig.getAppraisalId(), mConfig.getId(), content);
                }
            }
        });
    }

    @Override
    public void sendSuccess() {
        // The listener may never have been set; the dialog closes either way.
        if (mCommentListener != null) {
            mCommentListener.sendCommentSuccess();
        }
        dismiss();
    }

    @Override
    public void showToast(String message) {
        // Toasts only while attached to a context and only for a non-empty message; otherwise the
        // call does nothing.
        if (getContext() != null && !TextUtils.isEmpty(message)) {
            Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Serializable so it can ride in the fragment arguments; its fields have no setters and are
     * filled only by Builder.build.
     */
    public static class Config implements Serializable {
        private String mAppraisalId;
        private String mId;
        private String mReplayUserId;
        private String mReplayUserName;

        public String getAppraisalId() {
            return mAppraisalId;
        }

        /**
         * The comment replied to, or null for a comment on the appraisal itself.
         */
        public String getId() {
            return mId;
        }

        public String getReplayUserId() {
            return mReplayUserId;
        }

        public String getReplayUserName() {
            return mReplayUserName;
        }

        public static class Builder {
            private String mAppraisalId;
            private String mId;
            private String mReplayUserId;
            private String mReplayUserName;

            public Builder setAppraisalId(String appraisalId) {
                mAppraisalId = appraisalId;
                return this;
            }

            public Builder setId(String id) {
                mId = id;
                return this;
            }

            public Builder setReplayUserId(String replayUserId) {
                mReplayUserId = replayUserId;
                return this;
            }

            public Builder setReplayUserName(String replayUserName) {
                mReplayUserName = replayUserName;
                return this;
            }

            /**
             * Copies the builder's current values into a new Config, so later builder calls leave
             * configs already built unchanged.
             */
            public Config build() {
                Config config = new Config();
                config.mAppraisalId = mAppraisalId;
                config.mId = mId;
                config.mReplayUserId = mReplayUserId;
                config.mReplayUserName = mReplayUserName;
                return config;
            }
        }
    }
}
