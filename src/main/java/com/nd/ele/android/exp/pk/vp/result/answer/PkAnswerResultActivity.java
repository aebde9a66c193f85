/*
 * Hosts PkAnswerResultFragment. launch puts the whole config into the extras as a Serializable,
 * and createFragment casts it back to build the fragment.
 */
package com.nd.ele.android.exp.pk.vp.result.answer;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.nd.ele.android.exp.pk.vp.base.PkContainerActivity;

/**
 * The result of the user's answering of a PK, which the answering screen opens.
 */
public class PkAnswerResultActivity extends PkContainerActivity {
    private static final String CONFIG = "pk_answer_result_config";

    public static void launch(Context context, PkAnswerResultConfig config) {
        Bundle extras = new Bundle();
        extras.putSerializable(CONFIG, config);
        start(context, PkAnswerResultActivity.class, extras);
    }

    @Override
    protected Fragment createFragment(Bundle extras) {
        // The cast relies on launch having stored a PkAnswerResultConfig under this key.
        return PkAnswerResultFragment.newInstance((PkAnswerResultConfig) extras.getSerializable(CONFIG));
    }
}
