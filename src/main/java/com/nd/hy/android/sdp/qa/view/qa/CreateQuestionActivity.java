/*
 * Opens the ask screen for a new question on a given target, with no extra business fields.
 */
package com.nd.hy.android.sdp.qa.view.qa;

import android.content.Context;

import com.nd.hy.android.sdp.qa.view.model.CreateQuestionVo;
import com.nd.hy.android.sdp.qa.view.qa.ask.CreateAskQuestionActivity;

/**
 * Asks a question on a target, through the ask screen.
 */
public class CreateQuestionActivity extends CreateAskQuestionActivity {

    /**
     * Only the target id and name are set. The other six CreateQuestionVo values are null, and the
     * source tag is fixed to "unknown".
     */
    public static void start(Context context, String targetId, String targetName, boolean isUserQaLimit) {
        CreateAskQuestionActivity.launch(context, new CreateQuestionVo(targetId, targetName, null, null, null, null, null, null),
                "unknown", isUserQaLimit);
    }
}
