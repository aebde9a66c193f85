/*
 * Shows a dialog for asking a new question or editing an existing one. Each newInstance overload
 * stores exactly one value object, and the one that is non-null decides the mode everywhere. In
 * edit mode, initView fills the input with the old text. doSubmit writes the new text into
 * whichever object is present, and saveQuestion sends it to createQuestion or editQuestion. On
 * success the dialog closes and posts a creation event, or an edit event that carries the new
 * text. On error it restores the send button and shows the message.
 */
package com.nd.hy.android.sdp.qa.view.qa;

import android.os.Bundle;
import android.view.View;

import com.nd.app.preschool.training.R;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.sdp.qa.service.protocol.ErrorEntry;
import com.nd.hy.android.sdp.qa.view.common.CommonReplyDialogFragment;
import com.nd.hy.android.sdp.qa.view.model.CreateQuestionVo;
import com.nd.hy.android.sdp.qa.view.model.EditQuestionVo;

import rx.Observable;
import rx.Subscriber;

/**
 * 添加问题或编辑提问
 */
public class CreateAndEditQuestionDialogFragment extends CommonReplyDialogFragment {
    public static final String TAG = CreateAndEditQuestionDialogFragment.class.getSimpleName();

    /**
     * This is set only by the create overload. The edit overload leaves it null, and that is how
     * edit mode is detected.
     */
    @Restore("create_question_vo")
    private CreateQuestionVo createQuestionVo;

    /**
     * This is set only by the edit overload of newInstance.
     */
    @Restore("edit_question_vo")
    private EditQuestionVo editQuestionVo;

    public static CreateAndEditQuestionDialogFragment newInstance(CreateQuestionVo createQuestionVo) {
        CreateAndEditQuestionDialogFragment fragment = new CreateAndEditQuestionDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("create_question_vo", createQuestionVo);
        fragment.setArguments(bundle);

        return fragment;
    }

    public static CreateAndEditQuestionDialogFragment newInstance(EditQuestionVo editQuestionVo) {
        CreateAndEditQuestionDialogFragment fragment = new CreateAndEditQuestionDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("edit_question_vo", editQuestionVo);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    protected int getStringResourceId() {
        return R.string.ele_qa_my_question;
    }

    @Override
    protected int getHintResourceId() {
        return R.string.ele_qa_ask_question_hint;
    }

    @Override
    protected void initView() {
        super.initView();
        // In edit mode the input starts with the question's current content.
        if(editQuestionVo != null){
            mEtContent.setText(editQuestionVo.getContent());
        }
    }

    @Override
    protected void doSubmit(final String content) {
        // This relies on exactly one object being present: any case without a create object is
        // treated as an edit.
        if(createQuestionVo != null){
            //新建的问题
            createQuestionVo.setContent(content);
        } else {
            //编辑的问题
            editQuestionVo.setContent(content);
        }

        // Both objects are passed, and saveQuestion picks the call based on which one is non-null.
        bindLifecycle(saveQuestion(createQuestionVo, editQuestionVo))
                .subscribe(new Subscriber<CreateQuestionVo>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                String errMsg = e.getMessage();
                // Only the censor error code gets the localized message. Other errors show their
                // own message.
                if (e instanceof ErrorEntry && "SDKCENSOR/CONTAIN_HARMONY_WORD".equals(((ErrorEntry) e).getCode())){
                    errMsg = getContext().getResources().getString(R.string.ele_qa_censor_request_content_error);
                }

                // This puts back the send controls so the user can try again.
                mPbSending.setVisibility(View.GONE);
                mTvSend.setVisibility(View.VISIBLE);
                showMessage(errMsg);
            }

            @Override
            public void onNext(CreateQuestionVo createQuestionVo) {
                onDismiss(false);

                // The success event follows the same mode that chose the service call.
                if(CreateAndEditQuestionDialogFragment.this.createQuestionVo != null){
                    //新建
                    EventBus.postEvent("submit_question_success");
                } else {
                    //编辑
                    EventBus.postEvent("edit_question_success", content);
                }
            }
        });
    }

    /**
     * Both service calls return Observable<CreateQuestionVo>, which lets one subscriber handle
     * either mode.
     */
    private Observable<CreateQuestionVo> saveQuestion(CreateQuestionVo createQuestionVo, EditQuestionVo editQuestionVo){
        if(createQuestionVo != null){
            return getDataLayer().getQaService().createQuestion(createQuestionVo);
        } else {
            return getDataLayer().getQaService().editQuestion(editQuestionVo);
        }
    }
}
