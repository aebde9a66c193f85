// Stand-in for the e-learning UI library's filter view of several conditions.
package com.nd.sdp.android.ele.common.ui.filter.view;

import android.content.Context;
import android.util.AttributeSet;

import com.nd.sdp.android.ele.common.ui.filter.data.AbsFilterCondition;

import java.util.ArrayList;
import java.util.List;

public abstract class AbsCompoundFilterView extends AbsFilterView {
    private List<AbsFilterCondition> conditionList = new ArrayList<>();

    public AbsCompoundFilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Replaces the conditions shown. */
    public void setConditionList(List<AbsFilterCondition> conditionList) {
        this.conditionList = conditionList == null ? new ArrayList<AbsFilterCondition>() : conditionList;
        onConditionsChanged();
    }

    public List<AbsFilterCondition> getConditionList() {
        return conditionList;
    }

    protected abstract void onConditionsChanged();
}
