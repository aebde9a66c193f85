package com.nd.hy.android.sdp.qa.view.common;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nd.app.preschool.training.R;
import com.nd.hy.android.sdp.qa.view.base.BaseDialogFragment;
import com.nd.hy.android.sdp.qa.view.utils.InputMethodManageUtil;

/**
 * A full-screen editor of a text (an answer, a reply, a question): a header with its title,
 * cancel and send, and the text box. Subclasses send the text.
 */
public abstract class CommonReplyDialogFragment extends BaseDialogFragment implements View.OnClickListener {
    private static final int DEFAULT_MAX_LENGTH = 5000;

    protected TextView tvCenter;
    protected TextView mTvCancel;
    protected TextView mTvSend;
    protected ProgressBar mPbSending;
    protected EditText mEtContent;
    protected View mViewAddPic;

    /** The title of the editor. */
    protected abstract int getStringResourceId();

    /** The hint of the text box. */
    protected abstract int getHintResourceId();

    /** Sends the text, which is not empty. */
    protected abstract void doSubmit(String content);

    protected int getMaxLength() {
        return DEFAULT_MAX_LENGTH;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ele_qa_dialog_common_reply;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.EleQaCustomDlg);
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        initView();
    }

    protected void initView() {
        tvCenter = getViewWithoutButterKnife(R.id.tv_header_center);
        mTvCancel = getViewWithoutButterKnife(R.id.tv_header_left);
        mTvSend = getViewWithoutButterKnife(R.id.tv_header_right);
        mPbSending = getViewWithoutButterKnife(R.id.pb_sending);
        mEtContent = getViewWithoutButterKnife(R.id.et_content);
        mViewAddPic = getViewWithoutButterKnife(R.id.iv_add_pic);
        tvCenter.setText(getStringResourceId());
        mEtContent.setHint(getHintResourceId());
        mEtContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(getMaxLength())});
        mTvCancel.setOnClickListener(this);
        mTvSend.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_header_left) {
            buryPoint();
            onDismiss(true);
        } else if (v.getId() == R.id.tv_header_right) {
            String content = mEtContent.getText().toString().trim();
            if (TextUtils.isEmpty(content)) {
                showMessage(getString(R.string.ele_qa_content_empty));
                return;
            }
            doSubmit(content);
        }
    }

    /** Reports the cancel to the analytics. */
    protected void buryPoint() {
    }

    /**
     * Closes the editor.
     *
     * @param isCancel whether the user gave up (else the text was sent)
     */
    protected void onDismiss(boolean isCancel) {
        InputMethodManageUtil.hideSoftInput(getContext(), mEtContent);
        dismissAllowingStateLoss();
    }
}
