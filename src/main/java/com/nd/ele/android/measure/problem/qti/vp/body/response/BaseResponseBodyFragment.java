package com.nd.ele.android.measure.problem.qti.vp.body.response;

import com.nd.ele.android.measure.problem.qti.vp.body.base.BaseBodyFragment;
import com.nd.hy.android.commons.bus.ann.ReceiveEvents;

/**
 * Base of the answering bodies: they hear when the user changes the answer of a quiz (the
 * position of any quiz comes; each body checks it is its own).
 */
public abstract class BaseResponseBodyFragment extends BaseBodyFragment {

    @ReceiveEvents(name = "ele.measure.problem.ON_ANSWER_CHANGE")
    protected void onAnswerChange(int quizPosition) {
    }
}
