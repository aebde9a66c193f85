package com.nd.ele.android.exp.wq.model;

import java.io.Serializable;

/**
 * The new count of wrong questions, for the detail page at an index.
 */
public class RefreshWqDetailTotalInfo implements Serializable {
    private final int mIndex;
    private final int mTotal;

    public RefreshWqDetailTotalInfo(int index, int total) {
        mIndex = index;
        mTotal = total;
    }

    public int getIndex() {
        return mIndex;
    }

    public int getTotal() {
        return mTotal;
    }
}
