/*
 * Shows a bottom sheet of actions on the user's own appraisal (edit, add a follow-up, delete,
 * cancel) and, for delete, turns the same dialog into a centered confirmation panel. Callers build
 * a Config and pass it to showDialog, which stores it serialized in the fragment arguments.
 * onActivityCreated reads it back, binds the views and shows or hides each action by the Operation
 * flags. Edit and follow-up notify the OperateListener and close; a confirmed delete goes to the
 * injected presenter, which answers through deleteAppraisalSuccess or deleteAppraisalFail, and
 * both of those close the dialog. The listener lives only in a field, not in the arguments, so it
 * is set on the instance that showDialog returns.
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
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nd.app.preschool.training.R;
import com.nd.sdp.android.appraise.base.CustomLemonMvpDiDialogFragment;
import com.nd.sdp.android.appraise.cloudaltas.CloudAltasManager;
import com.nd.sdp.android.appraise.constract.MineAppraisalOperateView;
import com.nd.sdp.android.appraise.di.AppComponent;
import com.nd.sdp.android.appraise.di.AppComponentFactory;
import com.nd.sdp.android.appraise.model.appraisal.AppraisalList;
import com.nd.sdp.android.appraise.model.appraisal.Operation;
import com.nd.sdp.android.appraise.presenter.MineAppraisalOperatePresenter;
import com.nd.sdp.android.appraise.utils.DialogUtils;
import com.nd.sdp.android.appraise.utils.IntentUtils;

import java.io.Serializable;

/**
 * Acts as its own MineAppraisalOperateView, so the presenter's delete result comes back into the
 * two view callbacks on this same instance.
 */
public class MineAppraisalOperateDialog extends CustomLemonMvpDiDialogFragment<MineAppraisalOperateView, MineAppraisalOperatePresenter> implements MineAppraisalOperateView {

    /**
     * Also used as the fragment tag handed to DialogUtils when showing.
     */
    private static final String TAG = "MineAppraisalOperateDialog";
    /**
     * Bundle key shared by the fragment arguments and the saved state.
     */
    private static final String CONFIG = "config";

    /**
     * Panel holding the action buttons; it is hidden when the delete confirmation panel below is
     * shown in its place.
     */
    private LinearLayout mLlSelect;
    private TextView mTvCancel;
    private TextView mTvEdit;
    private TextView mTvDelete;
    private TextView mTvAdd;

    private LinearLayout mLlConfirm;
    private TextView mTvConfirmTitle;
    private TextView mTvConfirmContent;
    private TextView mTvConfirmCancel;
    private TextView mTvConfirmSure;

    /**
     * Null until initData runs in onActivityCreated; every click handler and both delete callbacks
     * dereference it.
     */
    private Config mConfig;

    private OperateListener mOperateListener;

    /**
     * All three callbacks are optional, because each call site checks the listener for null first.
     */
    public interface OperateListener {
        void startAddAppraisal();
        void startEditAppraisal();
        void deleteAppraisalSuccess(String appraisalId);
    }

    /**
     * The fragment is created before the builder so the builder yields this same object and the
     * caller gets it back to attach a listener.
     */
    public static MineAppraisalOperateDialog showDialog(FragmentManager fm, final Config config) {
        final MineAppraisalOperateDialog dialogFragment = newInstance(config);
        DialogUtils.safeShowDialogFragment(fm, new DialogUtils.IDialogBuilder<DialogFragment>() {
            @Override
            public DialogFragment build() {
                return dialogFragment;
            }
        }, TAG);
        return dialogFragment;
    }

    /**
     * Config goes in through putSerializable, so the Item, Tmp and Operation it holds must
     * themselves be serializable for the arguments to be saved.
     */
    private static MineAppraisalOperateDialog newInstance(Config config) {
        MineAppraisalOperateDialog fragment = new MineAppraisalOperateDialog();
        Bundle args = new Bundle();
        args.putSerializable(CONFIG, config);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.ApcComDialog);
    }

    @Override
    public void inject(AppComponent appComponent) {
        // Ignores the passed component and looks one up from the context; the injection fills
        // mPresenter, which the delete confirmation later uses.
        AppComponentFactory.getAppComponent(getContext()).inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.apc_dialog_mine_appraisal_operate, null);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // When recreated from saved state, the dialog closes at once and skips setup, so in that
        // instance the views are never bound and mConfig stays null.
        if (savedInstanceState != null) {
            dismiss();
            return;
        }

        // Starts anchored to the bottom at full width; showDeleteConfirmDialog later moves the
        // same window to the center.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity=Gravity.BOTTOM;
        layoutParams.width= WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);

        getDialog().setCanceledOnTouchOutside(true);

        // Order matters: initEvent reads mConfig, which initData sets, and attaches handlers to
        // views that initView binds.
        initData();
        initView();
        initEvent();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // initData reads only the arguments, so this saved copy is not read back by the code here.
        outState.putSerializable(CONFIG, mConfig);
    }

    private void initData() {
        mConfig = (Config)getArguments().getSerializable(CONFIG);
    }

    private void initView() {
        if (getView() != null) {
            mLlSelect = (LinearLayout)getView().findViewById(R.id.ll_select);
            mTvCancel = (TextView)getView().findViewById(R.id.tv_cancel);
            mTvEdit = (TextView)getView().findViewById(R.id.tv_edit);
            mTvDelete = (TextView)getView().findViewById(R.id.tv_delete);
            mTvAdd = (TextView)getView().findViewById(R.id.tv_add);
            mLlConfirm = (LinearLayout)getView().findViewById(R.id.ll_confirm);
            mTvConfirmTitle = (TextView)getView().findViewById(R.id.tv_confirm_title);
            mTvConfirmContent = (TextView)getView().findViewById(R.id.tv_confirm_content);
            mTvConfirmCancel = (TextView)getView().findViewById(R.id.tv_confirm_cancel);
            mTvConfirmSure = (TextView)getView().findViewById(R.id.tv_confirm_sure);
        }
    }

    /**
     * Reuses the current window rather than opening a second dialog: recenters it, swaps the
     * action panel for the confirmation panel and fills in the message.
     */
    private void showDeleteConfirmDialog() {
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity=Gravity.CENTER;
        layoutParams.width= WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);

        mLlSelect.setVisibility(View.GONE);
        mLlConfirm.setVisibility(View.VISIBLE);

        // The item's object name is the format argument of the confirmation text resource.
        mTvConfirmContent.setText(getString(R.string.apc_delete_appraisal_tip, mConfig.getItem().getObjectName()));
    }

    private void initEvent() {
        mTvCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // A null Operation hides edit, follow-up and delete alike, leaving only cancel.
        Operation operation = mConfig.getOperation();
        if (operation != null && operation.isModifyAble()) {
            mTvEdit.setVisibility(View.VISIBLE);
            mTvEdit.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    AppraisalList.Item item = mConfig.getItem();
                    // Editing is allowed only while the item's template id equals the Config's
                    // template id; for example item "A" against Config "B" shows the
                    // template-changed toast and opens nothing. equals is called on the item's
                    // value, so that value must be non-null. Both branches close the dialog.
                    if (item.getBizTemplateId().equals(mConfig.getTemplateId())) {

                        // Opens the comment screen in edit mode (the true flag) with the item and
                        // its Tmp, then tells the listener.
                        IntentUtils.startCommentActivity(getContext(), item.getBizId(), item.getObjectId(), item.getObjectName(), true, mConfig.getItem(), mConfig.getTmp());


                        if (mOperateListener != null) {
                            mOperateListener.startEditAppraisal();
                        }
                    } else {
                        showToast(getContext().getResources().getString(R.string.apc_failure_cause_template_changed));
                    }

                    dismiss();
                }
            });
        } else {
            mTvEdit.setVisibility(View.GONE);
        }

        //可追评的 没内容的才 可以追评
        if (operation != null && operation.isAdditionalAble() && TextUtils.isEmpty(mConfig.getItem().getAdditional())) {
            mTvAdd.setVisibility(View.VISIBLE);
            mTvAdd.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Only the listener starts the follow-up; this dialog opens no screen itself.
                    if (mOperateListener != null) {
                        mOperateListener.startAddAppraisal();
                    }
                    dismiss();
                }
            });
        } else {
            mTvAdd.setVisibility(View.GONE);
        }

        if (operation != null && operation.isDeleteAble()) {
            mTvDelete.setVisibility(View.VISIBLE);
            // Delete does not send a request yet; it only switches to the confirmation panel.
            mTvDelete.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    showDeleteConfirmDialog();
                }
            });
        } else {
            mTvDelete.setVisibility(View.GONE);
        }

        // Cancelling the confirmation closes the dialog without contacting the presenter.
        mTvConfirmCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        mTvConfirmSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the item id; the dialog stays open until the presenter calls back.
                mPresenter.deleteAppraisal(mConfig.getItem().getId());
            }
        });
    }

    /**
     * Values are fixed once built, since only the Builder writes them; any setter not called
     * leaves its field null, and most actions need a non-null item.
     */
    public static class Config implements Serializable {
        private AppraisalList.Item mItem;
        private AppraisalList.Tmp mTmp;
        private Operation mOperation;
        private String mTemplateId;

        public static class Builder {
            private AppraisalList.Item mItem;
            private AppraisalList.Tmp mTmp;
            private Operation mOperation;
            private String mTemplateId;

            public Builder() {

            }

            public Builder setItem(AppraisalList.Item item) {
                mItem = item;
                return this;
            }

            public Builder setTmp(AppraisalList.Tmp tmp) {
                mTmp = tmp;
                return this;
            }

            public Builder setOperation(Operation operation) {
                mOperation = operation;
                return this;
            }

            public Builder setTemplateId(String templateId) {
                mTemplateId = templateId;
                return this;
            }

            /**
             * Copies the builder's current values into a new Config, so later setter calls on the
             * same builder do not change configs already built.
             */
            public Config build() {
                Config config = new Config();
                config.mItem = mItem;
                config.mTmp = mTmp;
                config.mOperation = mOperation;
                config.mTemplateId = mTemplateId;
                return config;
            }
        }

        public AppraisalList.Item getItem() {
            return mItem;
        }

        public AppraisalList.Tmp getTmp() {
            return mTmp;
        }

        public Operation getOperation() {
            return mOperation;
        }

        public String getTemplateId() {
            return mTemplateId;
        }
    }

    @Override
    public void deleteAppraisalSuccess() {
        // Records the delete event for the item id before notifying the listener and closing.
        CloudAltasManager.vieweValDeleteClick(mConfig.getItem().getId());
        if (mOperateListener != null) {
            mOperateListener.deleteAppraisalSuccess(mConfig.getItem().getId());
        }
        dismiss();
    }

    @Override
    public void deleteAppraisalFail(String msg) {
        showToast(msg);
        dismiss();
    }

    public void setOperateListener(OperateListener listener) {
        mOperateListener = listener;
    }

    public void showToast(String msg) {
        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
