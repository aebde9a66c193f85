/*
 * Dialog for writing a new answer or editing an existing one, built on the shared reply dialog.
 * The chosen factory stores one value object in the arguments, and @Restore reads it back into the
 * matching field, so at most one of the two fields is set. On send, doSubmit fills in the typed
 * text, calls create or edit, and shows a spinner until the call ends. On success the dialog
 * closes and posts "submit_reply_success". On error the send button comes back and a message is
 * shown.
 */
package com.nd.hy.android.sdp.qa.view.qa;

import android.os.Bundle;
import android.view.View;

import com.nd.app.preschool.training.R;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.sdp.qa.service.protocol.ErrorEntry;
import com.nd.hy.android.sdp.qa.view.common.CommonReplyDialogFragment;
import com.nd.hy.android.sdp.qa.view.model.CreateReplyVo;
import com.nd.hy.android.sdp.qa.view.model.EditReplyVo;

import rx.Observable;
import rx.Subscriber;

/**
 * Writes an answer to a question, or edits one; "submit_reply_success" tells the question page.
 */
public class CreateAndEditReplyDialogFragment extends CommonReplyDialogFragment {
    public static final String TAG = CreateAndEditReplyDialogFragment.class.getSimpleName();

    /**
     * Set only when the dialog was opened with newInstance(CreateReplyVo). Its non-null value is
     * what makes doSubmit create an answer.
     */
    @Restore("create_reply_vo")
    private CreateReplyVo createReplyVo;
    /**
     * Set only when the dialog was opened with newInstance(EditReplyVo). It also supplies the
     * starting text in initView.
     */
    @Restore("edit_reply_vo")
    private EditReplyVo editReplyVo;

    public static CreateAndEditReplyDialogFragment newInstance(CreateReplyVo createReplyVo) {
        CreateAndEditReplyDialogFragment fragment = new CreateAndEditReplyDialogFragment();
        Bundle bundle = new Bundle();
        // The key must match the @Restore name on createReplyVo, or the field stays null after
        // restore.
        bundle.putSerializable("create_reply_vo", createReplyVo);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static CreateAndEditReplyDialogFragment newInstance(EditReplyVo editReplyVo) {
        CreateAndEditReplyDialogFragment fragment = new CreateAndEditReplyDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("edit_reply_vo", editReplyVo);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getStringResourceId() {
        return R.string.ele_qa_my_answer;
    }

    @Override
    protected int getHintResourceId() {
        return R.string.ele_qa_add_answer_hint;
    }

    @Override
    protected void initView() {
        super.initView();
        // Picture attachment is hidden, so answers here are text only.
        mViewAddPic.setVisibility(View.GONE);
        if (editReplyVo != null) {
            mEtContent.setText(editReplyVo.getContent());
        }
    }

    @Override
    protected void doSubmit(String content) {
        // Swaps the send button for the spinner until the request ends. onError swaps them back.
        mPbSending.setVisibility(View.VISIBLE);
        mTvSend.setVisibility(View.GONE);
        Observable<?> request;
        // Create takes priority. Edit runs only when no create object was given.
        if (createReplyVo != null) {
            createReplyVo.setContent(content);
            request = getDataLayer().getQaService().createReply(createReplyVo);
        } else {
            editReplyVo.setContent(content);
            request = getDataLayer().getQaService().editReply(editReplyVo);
        }
        bindLifecycle(request).subscribe(new Subscriber<Object>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                String errMsg = e.getMessage();
                // The censor error code is turned into a local message. Any other failure shows
                // the throwable's own message.
                if (e instanceof ErrorEntry && "SDKCENSOR/CONTAIN_HARMONY_WORD".equals(((ErrorEntry) e).getCode())) {
                    errMsg = getString(R.string.ele_qa_censor_request_content_error);
                }
                mPbSending.setVisibility(View.GONE);
                mTvSend.setVisibility(View.VISIBLE);
                showMessage(errMsg);
            }

            @Override
            public void onNext(Object result) {
                // Closes first, then posts the event that tells the question page to refresh.
                onDismiss(false);
                EventBus.postEvent("submit_reply_success");
            }
        });
    }
}
