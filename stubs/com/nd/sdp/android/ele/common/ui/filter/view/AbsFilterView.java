// Stand-in for the e-learning UI library's filter view base: tells its listeners the chosen values.
package com.nd.sdp.android.ele.common.ui.filter.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.nd.sdp.android.ele.common.ui.common.OnFilterChangedListener;
import com.nd.sdp.android.ele.common.ui.filter.data.SingleFilterResult;

import java.util.ArrayList;
import java.util.List;

public abstract class AbsFilterView extends LinearLayout {
    private final List<OnFilterChangedListener> listeners = new ArrayList<>();

    public AbsFilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addFilterChangedListener(OnFilterChangedListener listener) {
        listeners.add(listener);
    }

    protected void notifyFilterChanged(List<SingleFilterResult> results) {
        for (OnFilterChangedListener listener : new ArrayList<>(listeners)) {
            listener.onFilterResultChanged(this, results);
        }
    }
}
