/*
 * Shows one question's details in a single QuestionDetailFragment and passes results between it
 * and other screens. The launchers accept either a full question item or just an id, which they
 * wrap in a new QuestionItem, so question_info always holds the same type. The fragment is kept in
 * a field so that onActivityResult can hand returned answers to it. onBackPressed also reads the
 * question id from it for a caller that asked for a result.
 */
package com.nd.hy.android.sdp.qa.view.qa.detail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;

import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.sdp.qa.view.base.BaseSingleFragmentActivity;
import com.nd.hy.android.sdp.qa.view.model.QuestionList;
import com.nd.hy.android.sdp.qa.view.model.QuestionReplyList;
import com.nd.hy.android.sdp.qa.view.utils.ContextUtil;
import com.nd.sdp.imapp.fix.Hack;

/**
 * 问题详情
 */
public class QuestionDetailActivity extends BaseSingleFragmentActivity {

    /**
     * Assigned in onCreateFragment and null until then, which is why onActivityResult and
     * onBackPressed both test it.
     */
    QuestionDetailFragment fragment;

    /** 问题信息 */
    @Restore("question_info")
    private QuestionList.QuestionItem questionInfo;

    /** 来自 */
    @Restore("from")
    private String from;
    /** 是否需要返回结果 */
    @Restore("is_for_result")
    private boolean isForResult;

    @Restore("isUserQaLimit")
    private boolean isUserQaLimit;

    /**
     * Boolean.FALSE unboxes to false, so the print never runs and the constructor has no effect at
     * run time.
     */
    public QuestionDetailActivity() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public static void launch(Context context, QuestionList.QuestionItem questionInfo, String from, boolean isUserQaLimit) {
        // A null item logs an error and returns without starting anything. The id-based launchers
        // do the same for a null id, though an empty id still passes.
        if (questionInfo == null) {
            Log.e("QuestionDetailActivity", "questionInfo is null.");
            return;
        }
        Intent intent = new Intent(context, QuestionDetailActivity.class);
        Bundle args = new Bundle();
        args.putSerializable("question_info", questionInfo);
        args.putString("from", from);
        args.putBoolean("isUserQaLimit", isUserQaLimit);
        intent.putExtras(args);
        if (ContextUtil.getActivity(context) == null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void launch(Context context, String questionId, String from, boolean isUserQaLimit) {
        if (questionId == null) {
            Log.e("QuestionDetailActivity", "questionId is null.");
            return;
        }

        // The new item holds only the id, and its other fields stay as the QuestionItem
        // constructor leaves them.
        QuestionList.QuestionItem questionInfo = new QuestionList.QuestionItem();
        questionInfo.setQuestionId(questionId);

        Intent intent = new Intent(context, QuestionDetailActivity.class);
        Bundle args = new Bundle();
        args.putSerializable("question_info", questionInfo);
        args.putBoolean("isUserQaLimit", isUserQaLimit);
        args.putString("from", from);
        intent.putExtras(args);
        if (ContextUtil.getActivity(context) == null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void launchForResult(Activity activity, String questionId, String from, boolean isUserQaLimit, int requestCode) {
        if (questionId == null) {
            Log.e("QuestionDetailActivity", "questionId is null.");
            return;
        }

        QuestionList.QuestionItem questionInfo = new QuestionList.QuestionItem();
        questionInfo.setQuestionId(questionId);

        Intent intent = new Intent(activity, QuestionDetailActivity.class);
        Bundle args = new Bundle();
        args.putSerializable("question_info", questionInfo);
        args.putBoolean("isUserQaLimit", isUserQaLimit);
        // This flag makes onBackPressed send the question id back through setResult.
        args.putBoolean("is_for_result", true);
        args.putString("from", from);
        intent.putExtras(args);
        if (ContextUtil.getActivity(activity) == null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {

    }

    @Override
    protected Fragment onCreateFragment() {
        fragment = QuestionDetailFragment.newInstance(questionInfo, from, isUserQaLimit, isForResult);
        return fragment;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 22 with result 22 and an answer extra passes that answer to changeReplyData,
        // while result 23 passes it to delectReplyData. A missing extra, any other code or a
        // fragment not yet created skips both.
        if (requestCode == 22 && resultCode == 22 && data != null) {
            QuestionReplyList.ReplyItem answer = (QuestionReplyList.ReplyItem) data.getSerializableExtra("answer");
            if (answer != null && fragment != null) {
                fragment.changeReplyData(answer);
            }
        }

        if (requestCode == 22 && resultCode == 23 && data != null) {
            QuestionReplyList.ReplyItem answer = (QuestionReplyList.ReplyItem) data.getSerializableExtra("answer");
            if (answer != null && fragment != null) {
                fragment.delectReplyData(answer);
            }
        }

        // super is called for every result, whether or not one of the checks above handled it.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // When the screen was launched for a result, the fragment's current question id goes back
        // with result code 8193. setResult runs before super.onBackPressed because a result set
        // after the activity finishes does not reach the caller.
        if (isForResult && fragment != null) {
            String questionId = fragment.getQuestionId();
            Intent intent = new Intent();
            intent.putExtra("question_id", questionId);
            setResult(8193, intent);
        }
        super.onBackPressed();
    }
}
