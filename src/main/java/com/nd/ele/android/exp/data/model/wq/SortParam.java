package com.nd.ele.android.exp.data.model.wq;

import java.io.Serializable;

/**
 * One key of a list's order: a field and its direction (asc, desc), sent as "field direction".
 */
public class SortParam implements Serializable {
    private final String mField;
    private final String mOrder;

    public SortParam(String field, String order) {
        mField = field;
        mOrder = order;
    }

    public String getField() {
        return mField;
    }

    public String getOrder() {
        return mOrder;
    }

    @Override
    public String toString() {
        return mField + " " + mOrder;
    }
}
