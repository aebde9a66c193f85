/*
 * Pairs a wrong question's id with the list of wrong reasons picked for it. Both are fixed at
 * construction, but the list is handed out as given and is not copied.
 */
package com.nd.ele.android.exp.data.model.wq;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The wrong reasons just chosen for a wrong question.
 */
public class WqReasonProperty implements Serializable {
    private final String mWrongQuestionId;
    private final ArrayList<UserTag> mWrongReasons;

    public WqReasonProperty(String wrongQuestionId, ArrayList<UserTag> wrongReasons) {
        mWrongQuestionId = wrongQuestionId;
        mWrongReasons = wrongReasons;
    }

    public String getWrongQuestionId() {
        return mWrongQuestionId;
    }

    public ArrayList<UserTag> getWrongReasons() {
        return mWrongReasons;
    }
}
