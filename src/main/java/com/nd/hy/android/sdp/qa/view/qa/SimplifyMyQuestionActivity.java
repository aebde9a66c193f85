/*
 * Single-fragment screen listing the user's questions on one target. start packs all parameters
 * into the Intent extras. Seven of them are restored into fields and passed to MyQuestionFragment
 * when the fragment is created.
 */
package com.nd.hy.android.sdp.qa.view.qa;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.sdp.qa.view.base.BaseSingleFragmentActivity;
import com.nd.hy.android.sdp.qa.view.qa.mine.MyQuestionFragment;
import com.nd.hy.android.sdp.qa.view.utils.ContextUtil;

/**
 * My questions on one target (the "qa_my_list" page), with the ask entry where allowed.
 */
public class SimplifyMyQuestionActivity extends BaseSingleFragmentActivity<MyQuestionFragment> {

    @Restore("custom_id")
    private String customId;
    @Restore("target_id")
    private String targetId;
    @Restore("custom_type")
    private String customType;
    @Restore("biz_view")
    private String bizView;
    @Restore("from")
    private String from;
    @Restore("is_user_qa_limit")
    private boolean isUserQaLimit;
    /**
     * Starts as true. The restored extra decides whether the fragment offers asking a question.
     */
    @Restore("enable_ask_question")
    private boolean enableAskQuestion = true;

    public static void start(Context context, String customId, String targetId, String targetName, String keyword,
                             String customType, String contextId, String bizView, String bizUrl, String bizParam,
                             String from, boolean isUserQaLimit, boolean enableAskQuestion) {
        Intent intent = new Intent(context, SimplifyMyQuestionActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("custom_id", customId);
        bundle.putString("target_id", targetId);
        bundle.putString("target_name", targetName);
        bundle.putString("keyword", keyword);
        bundle.putString("custom_type", customType);
        bundle.putString("context_id", contextId);
        bundle.putString("biz_view", bizView);
        bundle.putString("biz_url", bizUrl);
        bundle.putString("biz_param", bizParam);
        bundle.putString("from", from);
        bundle.putBoolean("is_user_qa_limit", isUserQaLimit);
        bundle.putBoolean("enable_ask_question", enableAskQuestion);
        intent.putExtras(bundle);
        // A context that is not backed by an Activity must use FLAG_ACTIVITY_NEW_TASK to start an
        // activity.
        if (ContextUtil.getActivity(context) == null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected MyQuestionFragment onCreateFragment() {
        // Reads the restored fields, so the extra keys written in start must match their @Restore
        // names.
        return MyQuestionFragment.newInstance(customId, targetId, customType, bizView, from, isUserQaLimit, enableAskQuestion);
    }
}
