/*
 * Holds one filter choice; every field is final and set by the constructor, so a posted instance
 * changes only if the lists inside it are changed.
 */
package com.nd.ele.android.exp.wq.model;

import com.nd.ele.android.exp.data.model.wq.TagStat;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * What the filter dialog chose: mastered or not and marked key or not (null for either), the
 * question types and wrong reasons, and the time range.
 */
public class FilterConditions implements Serializable {
    private final Boolean mMastered;
    private final Boolean mMarkKey;
    /**
     * The lists may be null; nothing here checks them.
     */
    private final ArrayList<TagStat> mSelectedQuestionTypeTags;
    private final ArrayList<TagStat> mSelectedWrongReasonTags;
    /**
     * The times are kept as strings exactly as given; nothing here parses or orders them.
     */
    private final String mStartTime;
    private final String mEndTime;

    /**
     * Keeps the given lists themselves rather than copies, so the getters hand back those same
     * objects.
     */
    public FilterConditions(Boolean mastered, Boolean markKey, ArrayList<TagStat> selectedQuestionTypeTags,
                            ArrayList<TagStat> selectedWrongReasonTags, String startTime, String endTime) {
        mMastered = mastered;
        mMarkKey = markKey;
        mSelectedQuestionTypeTags = selectedQuestionTypeTags;
        mSelectedWrongReasonTags = selectedWrongReasonTags;
        mStartTime = startTime;
        mEndTime = endTime;
    }

    public Boolean getMastered() {
        return mMastered;
    }

    public Boolean getMarkKey() {
        return mMarkKey;
    }

    public ArrayList<TagStat> getSelectedQuestionTypeTags() {
        return mSelectedQuestionTypeTags;
    }

    public ArrayList<TagStat> getSelectedWrongReasonTags() {
        return mSelectedWrongReasonTags;
    }

    public String getStartTime() {
        return mStartTime;
    }

    public String getEndTime() {
        return mEndTime;
    }
}
