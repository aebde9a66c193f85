/*
 * Hosts PkChallengeResultFragment. launch stores the record id and the user's latest answer time
 * as two strings, and createFragment reads both back from the same extras in that order to build
 * the fragment.
 */
package com.nd.ele.android.exp.pk.vp.result.challenge;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.nd.ele.android.exp.pk.vp.base.PkContainerActivity;

/**
 * The result of one PK record (the page pk_result).
 */
public class PkChallengeResultActivity extends PkContainerActivity {
    private static final String PK_RECORD_ID = "pk_record_id";
    private static final String USER_LATEST_ANSWER_TIME = "user_latest_answer_time";

    public static void launch(Context context, String pkRecordId, String userLatestAnswerTime) {
        Bundle extras = new Bundle();
        extras.putString(PK_RECORD_ID, pkRecordId);
        extras.putString(USER_LATEST_ANSWER_TIME, userLatestAnswerTime);
        start(context, PkChallengeResultActivity.class, extras);
    }

    @Override
    protected Fragment createFragment(Bundle extras) {
        return PkChallengeResultFragment.newInstance(extras.getString(PK_RECORD_ID),
                extras.getString(USER_LATEST_ANSWER_TIME));
    }
}
