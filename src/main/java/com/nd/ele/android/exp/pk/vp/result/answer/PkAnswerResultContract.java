package com.nd.ele.android.exp.pk.vp.result.answer;

import com.nd.ele.android.exp.data.model.pk.PkAnswerResult;
import com.nd.ele.android.exp.pk.vp.result.base.PkBaseResultContract;

/**
 * The result of the user's answering of a PK: the first score and the points won, or this score
 * against the best one.
 */
public interface PkAnswerResultContract {

    interface View extends PkBaseResultContract.View {
        void refreshView(PkAnswerResult pkAnswerResult);
    }
}
