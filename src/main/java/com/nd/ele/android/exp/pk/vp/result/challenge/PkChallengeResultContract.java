package com.nd.ele.android.exp.pk.vp.result.challenge;

import com.nd.ele.android.exp.data.model.pk.PkRecord;
import com.nd.ele.android.exp.pk.vp.result.base.PkBaseResultContract;

/**
 * The result of one PK between two users.
 */
public interface PkChallengeResultContract {

    interface View extends PkBaseResultContract.View {
        void refreshView(PkRecord pkRecord);
    }
}
