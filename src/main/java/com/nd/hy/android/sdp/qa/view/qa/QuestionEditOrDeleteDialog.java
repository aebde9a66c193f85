/*
 * A frameless dialog over one of the user's questions, with edit, delete and cancel entries.
 * newInstance stores the question, origin and limit flag as arguments under the keys the @Restore
 * fields name. onClick then opens the question editor with them, deletes the question through the
 * QA service, or just closes. A successful delete posts "delete_question_success" with the
 * question.
 */
package com.nd.hy.android.sdp.qa.view.qa;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.nd.app.preschool.training.R;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.sdp.qa.view.base.BaseDialogFragment;
import com.nd.hy.android.sdp.qa.view.model.CreateQuestionVo;
import com.nd.hy.android.sdp.qa.view.model.QuestionList;
import com.nd.hy.android.sdp.qa.view.qa.ask.CreateAskQuestionActivity;
import com.nd.hy.android.sdp.qa.view.utils.CloudAtlasManager;
import com.nd.hy.android.sdp.qa.view.utils.FastClickUtils;

import rx.functions.Action1;

/**
 * The menu on the user's own question in a list: edit it, delete it, or cancel.
 */
public class QuestionEditOrDeleteDialog extends BaseDialogFragment implements View.OnClickListener {

    @Restore("question_item")
    private QuestionList.QuestionItem questionItem;
    @Restore("from")
    private String from;
    @Restore("is_user_qa_limit")
    private boolean isUserQaLimit;

    public static QuestionEditOrDeleteDialog newInstance(QuestionList.QuestionItem questionItem, String from, boolean isUserQaLimit) {
        QuestionEditOrDeleteDialog fragment = new QuestionEditOrDeleteDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("question_item", questionItem);
        bundle.putString("from", from);
        bundle.putBoolean("is_user_qa_limit", isUserQaLimit);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ele_qa_dialog_edit_or_delete;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is set in onCreate because a dialog fragment's style has to be chosen before
        // its dialog is built.
        setStyle(STYLE_NO_FRAME, R.style.EleQaCustomDlg);
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        TextView tvEdit = getViewWithoutButterKnife(R.id.tv_edit_answer);
        TextView tvDelete = getViewWithoutButterKnife(R.id.tv_delete_answer);
        // The layout's answer entries are relabeled for a question; their ids stay the answer ids
        // that onClick checks.
        tvEdit.setText(R.string.ele_qa_edit_question);
        tvDelete.setText(R.string.ele_qa_delete_question);
        tvEdit.setOnClickListener(this);
        tvDelete.setOnClickListener(this);
        getViewWithoutButterKnife(R.id.tv_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // FastClickUtils drops a quick second tap before any entry acts.
        if (FastClickUtils.isFastDoubleClick()) {
            return;
        }
        int id = v.getId();
        if (id == R.id.tv_cancel) {
            CloudAtlasManager.deleteQueCancelClick();
            dismiss();
        } else if (id == R.id.tv_edit_answer) {
            // The editor gets the question's title, content, id and index, plus the origin and
            // limit flag this dialog was made with.
            CreateAskQuestionActivity.launch(getContext(), new CreateQuestionVo(questionItem.getTitle(), questionItem.getContent(),
                    questionItem.getQuestionId(), questionItem.getIndex()), from, true, isUserQaLimit);
            dismiss();
        } else if (id == R.id.tv_delete_answer) {
            CloudAtlasManager.deleteQueConfirmClick();
            // The request goes through bindLifecycle. The dialog closes only on success; a failure
            // shows the error message and leaves the dialog open.
            bindLifecycle(getDataLayer().getQaService().deleteQuestion(questionItem.getQuestionId()))
                    .subscribe(new Action1<String>() {
                        @Override
                        public void call(String s) {
                            showMessage(getString(R.string.ele_qa_delete_question_success));
                            // The deleted question goes out with the event, so its listeners know
                            // which question was removed.
                            EventBus.postEvent("delete_question_success", questionItem);
                            dismiss();
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            showMessage(throwable.getMessage());
                        }
                    });
        }
    }
}
