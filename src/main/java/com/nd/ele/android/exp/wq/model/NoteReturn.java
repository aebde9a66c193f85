/*
 * Carries a note with its wrong question's id, so a detail presenter's refreshNote can drop notes
 * meant for another question.
 */
package com.nd.ele.android.exp.wq.model;

import java.io.Serializable;

/**
 * A note just saved for a wrong question.
 */
public class NoteReturn implements Serializable {
    private final String mWrongQuestionId;
    private final String mNote;

    public NoteReturn(String wrongQuestionId, String note) {
        mWrongQuestionId = wrongQuestionId;
        mNote = note;
    }

    public String getWrongQuestionId() {
        return mWrongQuestionId;
    }

    public String getNote() {
        return mNote;
    }
}
