/*
 * Shows a dialog where the user types a reply to an answer. newInstance stores the reply value
 * object and the header title under the same keys named by the @Restore fields. The base dialog
 * handles input and then calls doSubmit with the text. doSubmit puts the text into the value
 * object and sends it through the QA service. On success it records analytics, closes the dialog
 * and posts an event carrying the object's index. On failure it puts the send button back and
 * shows the error. buryPoint adds cancel tracking on top of the base class's own tracking.
 */
package com.nd.hy.android.sdp.qa.view.qa;

import android.os.Bundle;
import android.view.View;

import com.nd.app.preschool.training.R;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.sdp.qa.service.protocol.ErrorEntry;
import com.nd.hy.android.sdp.qa.view.common.CommonReplyDialogFragment;
import com.nd.hy.android.sdp.qa.view.model.CreateAnswerReplyVo;
import com.nd.hy.android.sdp.qa.view.model.ReplyReturnVo;
import com.nd.hy.android.sdp.qa.view.utils.BuryPointUtil;
import com.nd.hy.android.sdp.qa.view.utils.CloudAtlasManager;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;

/**
 * 对回答的回复的输入框界面
 */
public class CreatAnswerReplyDialogFragment extends CommonReplyDialogFragment {

    public static final String TAG = CreatAnswerReplyDialogFragment.class.getSimpleName();

    /**
     * The base class reads this limit through getMaxLength.
     */
    private static final int MAX_LENGTH = 15000;

    /**
     * The key must equal the one used by putSerializable in newInstance, or the field stays unset.
     */
    @Restore("create_reply_vo")
    private CreateAnswerReplyVo createReplyVo;

    @Restore("header_title")
    private String headerTitle;

    public static CreatAnswerReplyDialogFragment newInstance(CreateAnswerReplyVo createReplyVo, String headerTitle) {
        CreatAnswerReplyDialogFragment fragment = new CreatAnswerReplyDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("create_reply_vo", createReplyVo);
        bundle.putString("header_title", headerTitle);
        fragment.setArguments(bundle);
        return fragment;

    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        super.afterCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        super.initView();
        // Replies carry text only, so the add-picture view is hidden.
        tvCenter.setText(headerTitle);
        mViewAddPic.setVisibility(View.GONE);
    }

    @Override
    protected int getStringResourceId() {
        return R.string.ele_qa_my_reply;
    }

    @Override
    protected int getHintResourceId() {
        return R.string.ele_qa_add_answer_reply_hint;
    }

    @Override
    protected int getMaxLength() {
        return MAX_LENGTH;
    }

    @Override
    protected void doSubmit(String content) {

        // The progress bar replaces the send button while the request runs. onError swaps them
        // back, and on success the dialog is dismissed instead.
        mPbSending.setVisibility(View.VISIBLE);
        mTvSend.setVisibility(View.GONE);

        // The content is written only when a value object was supplied, but the object is passed
        // to the service either way.
        if (createReplyVo != null) {
            createReplyVo.setContent(content);
        }

        bindLifecycle(getDataLayer().getQaService().createAnswerReply(createReplyVo))
                .subscribe(new Subscriber<ReplyReturnVo>() {

                    @Override
                    public void onCompleted() {}

                    @Override
                    public void onError(Throwable e) {
                        String errMsg = e.getMessage();
                        // Only an ErrorEntry with this censor code is replaced by the localized
                        // censor message. Any other failure shows its raw message.
                        if (e instanceof ErrorEntry && "SDKCENSOR/CONTAIN_HARMONY_WORD".equals(((ErrorEntry) e).getCode())){
                            errMsg = getContext().getResources().getString(R.string.ele_qa_censor_request_content_error);
                        }

                        mPbSending.setVisibility(View.GONE);
                        mTvSend.setVisibility(View.VISIBLE);
                        showMessage(errMsg);
                    }

                    @Override
                    public void onNext(ReplyReturnVo replyReturnVo) {

                        //云图埋点
                        CloudAtlasManager.ansReplyReplyPostClick(createReplyVo.getContent());

                        //数据融合埋点
                        Map<String, String> map = new HashMap<>();
                        // Both analytics calls report the content that was just sent, read back
                        // from the value object.
                        map.put("reply_content", createReplyVo.getContent());
                        BuryPointUtil.dataFusionWithCusttomAttr(getContext(),
                                "question_answer_course_homepage_app001003002005001001001", "1", map);

                        // The dialog is dismissed before the success event is posted. The event
                        // sends the value object's index as its payload.
                        onDismiss(false);
                        //发布成功
                        EventBus.postEvent("submit_answer_reply_success", createReplyVo.getIndex());
                        showMessage("发布成功");
                    }
                });
    }

    @Override
    protected void buryPoint() {
        // The base tracking runs first, and the cancel events for this reply dialog follow it.
        super.buryPoint();
        //云图
        CloudAtlasManager.ansReplyReplyCancelClick();

        //数据融合
        BuryPointUtil.dataFusionCommon(getContext(),
                "question_answer_course_homepage_app001003002005001001002", "1" );
    }



}
