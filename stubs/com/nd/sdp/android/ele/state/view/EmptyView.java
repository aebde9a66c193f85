// Stand-in for the e-learning state view's empty view: a layout, or an icon with one or two lines of text.
package com.nd.sdp.android.ele.state.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class EmptyView {
    private final View mView;

    public EmptyView(Context context, int layoutId) {
        mView = LayoutInflater.from(context).inflate(layoutId, null, false);
    }

    public EmptyView(Context context, Drawable icon, CharSequence text, CharSequence text2) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        TextView first = new TextView(context);
        first.setText(text == null ? "Nothing here" : text);
        first.setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null);
        layout.addView(first);
        if (text2 != null) {
            TextView second = new TextView(context);
            second.setText(text2);
            layout.addView(second);
        }
        mView = layout;
    }

    public View getView() {
        return mView;
    }
}
