/*
 * Collects the text for one new label, checks it and, if it is accepted, reports it through
 * OnNewLabelConfirmListener and closes the page. On confirm, the input is trimmed and rejected if
 * it is empty or longer than six characters. censorHandler then either runs the editor's async
 * content check, when SdpConfigUtil enables it, or goes straight to onNewLabelConfirm.
 * onNewLabelConfirm rejects any text that is already a title in the list from setLabelList. This
 * class only reads that list, and inserting the new label is left to the listener.
 */
package com.nd.sdp.android.appraise.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.nd.android.social.audiorecorder.util.common.ToastUtils;
import com.nd.app.preschool.training.R;
import com.nd.module_texteditor.framework.censor.action.CensorProgressListener;
import com.nd.module_texteditor.framework.censor.result.CensorResult;
import com.nd.module_texteditor.ui.CensorTextEditor;
import com.nd.module_texteditor_censor_plugin.sdk.DefaultCensorDialogBuilder;
import com.nd.sdp.android.appraise.censor.GlobalCensorDelegate;
import com.nd.sdp.android.appraise.model.dto.Label;
import com.nd.sdp.android.appraise.utils.SdpConfigUtil;

import java.util.List;

/**
 * 新建标签页
 */

public class NewLabelFragment extends Fragment {

    private CensorTextEditor mNewLabelEt;
    private TextView mCancelTv;
    private TextView mConfirmTv;

    /**
     * This list is used only for the duplicate check. It may be null, in which case no duplicate
     * is ever found.
     */
    private List<Label> mLabelList;
    /**
     * This may be left null, and the page then just closes on a successful confirm.
     */
    private OnNewLabelConfirmListener mOnNewLabelConfirmListener;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.apc_fragment_new_label, container, false);
        initView(rootView);
        return rootView;
    }


    public NewLabelFragment() {
    }

    private void initView(View v) {
        // This stops taps on blank areas from reaching the list page, which stays visible beneath
        // this one.
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        mNewLabelEt = (CensorTextEditor) v.findViewById(R.id.et_new_label);
        mNewLabelEt.setCensorActionDelegate(GlobalCensorDelegate.INSTANCE().getDefault());
        mNewLabelEt.setCheckStragtegy(17);
        // Text flagged by the content check is highlighted in the configured color.
        mNewLabelEt.setCensorHighlightTextColor(SdpConfigUtil.getCensorHighlightColor());

        mCancelTv = (TextView) v.findViewById(R.id.tv_cancel);
        mConfirmTv = (TextView) v.findViewById(R.id.tv_confirm);
        mCancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });

        mConfirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The text is trimmed first, so input made only of spaces counts as empty and
                // padding does not count toward the length limit.
                String label = NewLabelFragment.this.mNewLabelEt.getText().toString().trim();
                if (TextUtils.isEmpty(label)) {
                    Toast.makeText(NewLabelFragment.this.getActivity(), "未输入标签", Toast.LENGTH_SHORT).show();
                } else if (label.length() > 6) {
                    Toast.makeText(NewLabelFragment.this.getActivity(), "请输入不超过6个字的标签", Toast.LENGTH_SHORT).show();
                } else {
                    censorHandler(label);
                }
            }
        });

    }

    /**
     * The label is final so the async callbacks below can capture it.
     */
    private void censorHandler(final String label) {
        if (SdpConfigUtil.isCensorCheckEnable()) {
            // The result arrives later, through the listener, rather than as a return value.
            mNewLabelEt.getEditDataWithCensorCheckAsync(new CensorProgressListener() {
                @Override
                public void onCensorStart() {

                }

                @Override
                public void onCensorResult(CensorResult censorResult) {
                    // Text that is not intercepted is confirmed as the trimmed input.
                    if (!censorResult.isShouldIntercept()) {
                        //不拦截
                        onNewLabelConfirm(label);
                    } else {
                        //拦截
                        if ("REPLACE".equals(censorResult.getCensorMode())) {
                            //替换模式
                            DefaultCensorDialogBuilder.censorReplaceDialog(getContext()
                                    , getContext().getString(R.string.apc_censor_replace_remind)
                                    , () -> {
                                        //替换
                                        if (censorResult.getReplaceTextMap() != null) {
                                            // In replace mode the replacement is looked up by the
                                            // whole label as key. A missing or empty replacement
                                            // is not confirmed and the check error is shown.
                                            String replaced = censorResult.getReplaceTextMap()
                                                    .get(label);
                                            if (!TextUtils.isEmpty(replaced)) {
                                                // Replacement text goes through the same duplicate
                                                // check as typed text.
                                                onNewLabelConfirm(replaced);
                                            } else {
                                                ToastUtils.display(getContext(), getResources().getString(R.string.apc_censor_check_error));
                                            }
                                        }
                                    }).show();
                        } else if ("FORBID_PROMPT".equals(censorResult.getCensorMode())
                                || "FORBID_HIGHLIGHT".equals(censorResult.getCensorMode())) {
                            //不允许发送模式
                            ToastUtils.display(getContext(), getResources().getString(R.string.apc_censor_check_error));
                        }

                    }
                }

                @Override
                public void onCensorFailure(Throwable throwable) {
                    // A failed check shows the error message and confirms nothing, so the page
                    // stays open.
                    ToastUtils.display(getContext(), throwable.getMessage());
                }
            });
        } else {
            // With the content check disabled, the trimmed input goes straight to the duplicate
            // check.
            onNewLabelConfirm(label);
        }
    }

    /**
     * A duplicate only shows a toast and keeps the page open so the user can edit. Otherwise the
     * listener is called and then the page closes.
     */
    private void onNewLabelConfirm(String label) {
        if (checkLabel(label)) {
            // 标签已存在
            ToastUtils.display(getContext(), getResources().getString(R.string.apc_label_exist));
        } else {
            if (mOnNewLabelConfirmListener != null) {
                mOnNewLabelConfirmListener.onNewLabelConfirm(label);
            }
            getActivity().onBackPressed();
        }
    }

    public void setLabelList(List<Label> labelList) {
        this.mLabelList = labelList;
    }

    /**
     * Returns true only when the label exactly equals, case included, some title in the list. With
     * titles [Good, Kind], "Kind" returns true and "kind" returns false. If the list holds the
     * add-new placeholder, typing that placeholder's title also counts as a duplicate.
     */
    private boolean checkLabel(String label) {
        if (mLabelList == null || mLabelList.isEmpty() || TextUtils.isEmpty(label)) {
            return false;
        }
        for (Label mLabel : mLabelList) {
            if (label.equals(mLabel.title)) {
                return true;
            }
        }
        return false;
    }

    public void setOnNewLabelConfirmListener(OnNewLabelConfirmListener onNewLabelConfirmListener) {
        this.mOnNewLabelConfirmListener = onNewLabelConfirmListener;
    }

    /**
     * Receives either the trimmed input or the replacement text chosen in the content check.
     */
    public interface OnNewLabelConfirmListener {
        void onNewLabelConfirm(String label);
    }
}
