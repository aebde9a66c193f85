/*
 * Shows a small menu of edit, delete and cancel for one reply, where flag tells whether that reply
 * is an answer or a reply to an answer. newInstance puts the reply and flag into the arguments
 * under the same keys the @Restore fields name. afterCreate looks up the three labels and then
 * attaches this dialog as their click listener. Cancel and delete each log tracking events chosen
 * by flag. Cancel then dismisses, edit opens the edit dialog for the same reply, and delete calls
 * the matching service method and announces success on the event bus.
 */
package com.nd.hy.android.sdp.qa.view.qa.edit;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.nd.app.preschool.training.R;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.sdp.qa.view.base.BaseDialogFragment;
import com.nd.hy.android.sdp.qa.view.model.EditReplyVo;
import com.nd.hy.android.sdp.qa.view.qa.CreateAndEditReplyDialogFragment;
import com.nd.hy.android.sdp.qa.view.utils.BuryPointUtil;
import com.nd.hy.android.sdp.qa.view.utils.CloudAtlasManager;
import com.nd.hy.android.sdp.qa.view.utils.FastClickUtils;
import com.nd.hy.android.sdp.qa.view.utils.ViewUtil;

import rx.functions.Action1;

public class EditOrDeleteDialog extends BaseDialogFragment implements View.OnClickListener {
    /**
     * 回复标识符
     */
    @Restore("flag")
    private int flag = FLAG_ANSWER;
    /**
     * FLAG_ANSWER is also the value flag starts with.
     */
    public static final int FLAG_ANSWER = 0;
    public static final int FLAG_ANSWER_REPLY = 1;

    private TextView mTvCancle;
    private TextView mTvDelete;
    private TextView mTvEdit;

    @Restore("edit_question_vo")
    private EditReplyVo editReplyVo;

    public static EditOrDeleteDialog newInstance(EditReplyVo editReplyVo, int flag) {
        EditOrDeleteDialog fragment = new EditOrDeleteDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("edit_question_vo", editReplyVo);
        bundle.putInt("flag", flag);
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
        // setStyle is called in onCreate, before DialogFragment builds its dialog, and passes the
        // raw style value 2 with the custom dialog theme.
        setStyle(2, R.style.EleQaCustomDlg);
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // initView must run first, because bindListener dereferences the fields it assigns.
        initView();
        bindListener();
    }

    private void initView() {
        mTvEdit = (TextView) getViewWithoutButterKnife(R.id.tv_edit_answer);
        mTvDelete = (TextView) getViewWithoutButterKnife(R.id.tv_delete_answer);
        mTvCancle = (TextView) getViewWithoutButterKnife(R.id.tv_cancel);

        // Only the delete label is replaced; the edit and cancel labels keep their layout text for
        // both flags.
        if (flag == FLAG_ANSWER_REPLY) {
            //编辑和删除追答的文本区分
            mTvDelete.setText(getString(R.string.ele_qa_delete_answer_reply));
        }

    }


    private void bindListener() {
        mTvEdit.setOnClickListener(this);
        mTvDelete.setOnClickListener(this);
        mTvCancle.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A tap that FastClickUtils reports as a fast double click is dropped before any branch
        // runs, so it fires no tracking event, dialog or delete request.
        if (FastClickUtils.isFastDoubleClick()) {
            return;
        }
        int i = v.getId();
        if (i == R.id.tv_cancel) {
            if (flag == FLAG_ANSWER_REPLY) {
                //追答取消
                CloudAtlasManager.opeMyAnsReplyCancelClick();
                BuryPointUtil.dataFusionCommon(getContext(), "question_answer_course_homepage_app001003002005001003002", "1");
            } else {
                //回答取消
                CloudAtlasManager.opeMyAnswerCancelClick();
                BuryPointUtil.dataFusionCommon(getContext(), "question_answer_course_homepage_app001003002005004002", "1");
            }
            dismiss();
        } else if (i == R.id.tv_edit_answer) {
            // This dialog is not dismissed here. The builder leaves creation of the edit dialog to
            // ViewUtil.safeShowDialogFragment, which gets the dialog's tag.
            ViewUtil.safeShowDialogFragment(getFragmentManager(), new ViewUtil.IDialogBuilder<CreateAndEditReplyDialogFragment>() {
                @Override
                public CreateAndEditReplyDialogFragment build() {
                    return CreateAndEditReplyDialogFragment.newInstance(editReplyVo);
                }
            }, CreateAndEditReplyDialogFragment.TAG);
        } else if (i == R.id.tv_delete_answer) {
            if (flag == FLAG_ANSWER_REPLY) {
                //追答删除
                CloudAtlasManager.opeMyAnsReplyDeleteClick();
                BuryPointUtil.dataFusionCommon(getContext(), "question_answer_course_homepage_app001003002005001003001", "1");
            } else {
                //回答删除
                CloudAtlasManager.opeMyAnswerDeleteClick();
                BuryPointUtil.dataFusionCommon(getContext(), "question_answer_course_homepage_app001003002005004001", "1");
            }
            // The menu stays open until deleteReply's request succeeds.
            deleteReply();
        }
    }

    private void deleteReply() {
        // Only FLAG_ANSWER takes this branch. Every other flag value goes to deleteAnswerReply,
        // while the label and tracking branches test for FLAG_ANSWER_REPLY instead.
        if (flag == FLAG_ANSWER) {
            // Both branches send only the reply id from editReplyVo, and both wrap the request in
            // bindLifecycle before subscribing.
            bindLifecycle(getDataLayer().getQaService().deleteReply(editReplyVo.getReplyId()))
                    .subscribe(new Action1<String>() {
                        @Override
                        public void call(String s) {
                            showMessage(getString(R.string.ele_qa_delete_reply_success));
                            // Answer deletion posts the deleted reply plus a second, payload-free
                            // sticky event; the answer-reply branch posts only its own non-sticky
                            // event.
                            EventBus.postEvent("delete_reply_success", editReplyVo);
                            EventBus.postEventSticky("delete_reply_success_sticky");
                            dismiss();
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            // On failure the throwable's message is shown and the dialog is left
                            // open, so the user can retry or cancel.
                            showMessage(throwable.getMessage());
                        }
                    });
        } else {
            bindLifecycle(getDataLayer().getQaService().deleteAnswerReply(editReplyVo.getReplyId()))
                    .subscribe(new Action1<String>() {
                        @Override
                        public void call(String s) {
                            showMessage(getString(R.string.ele_qa_delete_reply_success));
                            EventBus.postEvent("delete_answer_reply_success", editReplyVo);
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
