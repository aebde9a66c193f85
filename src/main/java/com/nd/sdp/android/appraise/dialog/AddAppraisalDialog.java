/*
 * Bottom dialog in which the user types a follow-up text for an appraisal. showDialog puts a
 * Config with the appraisal id into the arguments and shows the fragment. onActivityCreated places
 * the window, reads the Config and wires the buttons. Send passes the trimmed text to the
 * presenter, whose answer comes back through sendSuccess, which tells the listener and closes, or
 * through sendFail, which shows the message. The listener lives only in a field and must be set on
 * the returned instance.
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
import com.nd.sdp.android.appraise.constract.AddAppraisalView;
import com.nd.sdp.android.appraise.di.AppComponent;
import com.nd.sdp.android.appraise.di.AppComponentFactory;
import com.nd.sdp.android.appraise.model.appraisal.AppraisalInfo;
import com.nd.sdp.android.appraise.presenter.AddAppraisalPresenter;
import com.nd.sdp.android.appraise.utils.DialogUtils;
import com.nd.sdp.android.appraise.utils.MaxLengthWatcher;
import com.nd.sdp.imapp.fix.Hack;

import java.io.Serializable;

/**
 * Bottom input for a follow-up appraisal ("additional") to the user's own appraisal.
 */
public class AddAppraisalDialog extends CustomLemonMvpDiDialogFragment<AddAppraisalView, AddAppraisalPresenter>
        implements AddAppraisalView {

    private static final String TAG = "AddAppraisalDialog";
    private static final String CONFIG = "config";
    /**
     * Limit handed to MaxLengthWatcher, which shows the too-long message.
     */
    private static final int MAX_LENGTH = 200;

    private EditText mEtContent;
    private TextView mTvCancel;
    private TextView mTvSend;

    private Config mConfig;
    private AddAppraisalListener mAddAppraisalListener;

    public interface AddAppraisalListener {
        void addAppraisalSuccess(AppraisalInfo appraisalInfo);
    }

    public AddAppraisalDialog() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Returns the instance it shows, so the caller can set the listener on it.
     */
    public static AddAppraisalDialog showDialog(FragmentManager fm, Config config) {
        final AddAppraisalDialog dialogFragment = newInstance(config);
        // The builder returns the instance made above, so the returned dialog is the one shown
        // under TAG.
        DialogUtils.safeShowDialogFragment(fm, new DialogUtils.IDialogBuilder<DialogFragment>() {
            @Override
            public DialogFragment build() {
                return dialogFragment;
            }
        }, TAG);
        return dialogFragment;
    }

    private static AddAppraisalDialog newInstance(Config config) {
        AddAppraisalDialog fragment = new AddAppraisalDialog();
        Bundle args = new Bundle();
        args.putSerializable(CONFIG, config);
        fragment.setArguments(args);
        return fragment;
    }

    public void setAddAppraisalListener(AddAppraisalListener addAppraisalListener) {
        mAddAppraisalListener = addAppraisalListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No frame, and the module's dialog theme; size and position are set in onActivityCreated.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.ApcComDialog);
    }

    @Override
    public void inject(AppComponent appComponent) {
        AppComponentFactory.getAppComponent(getContext()).inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // No parent is given, so the root's layout params are dropped and the window settings
        // below decide the size.
        return inflater.inflate(R.layout.apc_dialog_add_appraisal, null);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Like the operate dialogs, a re-created dialog closes: its listener is gone.
        if (savedInstanceState != null) {
            dismiss();
            return;
        }
        // Pinned to the bottom at full width; a touch outside cancels it.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
        getDialog().setCanceledOnTouchOutside(true);

        // newInstance always stores a Config, so this is set when the dialog was made through
        // showDialog.
        mConfig = (Config) getArguments().getSerializable(CONFIG);
        mEtContent = (EditText) getView().findViewById(R.id.et_content);
        mTvCancel = (TextView) getView().findViewById(R.id.tv_cancel);
        mTvSend = (TextView) getView().findViewById(R.id.tv_send);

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
                // Trimmed first, so text of only spaces counts as empty and is not sent.
                String content = mEtContent.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    showToast(getString(R.string.apc_content_empty));
                } else {
                    mPresenter.send(mConfig.getAppraisalId(), content);
                }
            }
        });
    }

    @Override
    public void sendSuccess(String message) {
        if (mAddAppraisalListener != null) {
            // The listener gets the appraisal id with the presenter's message. With no listener,
            // the dialog still closes.
            mAddAppraisalListener.addAppraisalSuccess(new AppraisalInfo(mConfig.getAppraisalId(), message));
        }
        dismiss();
    }

    @Override
    public void sendFail(String message) {
        showToast(message);
    }

    private void showToast(String message) {
        // Results may arrive after the dialog is detached and its context is null. Empty messages
        // show nothing.
        if (getContext() != null && !TextUtils.isEmpty(message)) {
            Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Serializable so it can travel in the arguments bundle. The id can only be set through the
     * Builder.
     */
    public static class Config implements Serializable {
        private String mAppraisalId;

        public String getAppraisalId() {
            return mAppraisalId;
        }

        public static class Builder {
            private String mAppraisalId;

            public Builder setAppraisalId(String appraisalId) {
                mAppraisalId = appraisalId;
                return this;
            }

            public Config build() {
                Config config = new Config();
                config.mAppraisalId = mAppraisalId;
                return config;
            }
        }
    }
}
