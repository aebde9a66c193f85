// Stand-in for the state-view library's empty view: a layout inflated to show when a list is empty.
package com.nd.sdp.android.ele.state.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

public class EmptyView {
    private final View view;

    public EmptyView(Context context, int layoutId) {
        view = LayoutInflater.from(context).inflate(layoutId, null);
    }

    public View getView() {
        return view;
    }
}
