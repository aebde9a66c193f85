// Stand-in for the e-learning UI library's filter listener: told the chosen values when a filter changes.
package com.nd.sdp.android.ele.common.ui.common;

import com.nd.sdp.android.ele.common.ui.filter.data.SingleFilterResult;
import com.nd.sdp.android.ele.common.ui.filter.view.AbsFilterView;

import java.util.List;

public interface OnFilterChangedListener {
    void onFilterResultChanged(AbsFilterView filterView, List<SingleFilterResult> filterResultList);
}
