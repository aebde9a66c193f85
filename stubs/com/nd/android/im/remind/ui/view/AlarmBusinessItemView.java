// Stand-in for the remind framework's row of a business in its list: icon, title, and what a tap does.
package com.nd.android.im.remind.ui.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

public abstract class AlarmBusinessItemView extends TextView {

    public AlarmBusinessItemView(Context context) {
        super(context);
        setText(getItemTitle());
        setCompoundDrawablesWithIntrinsicBounds(getIconResId(), 0, 0, 0);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                doOnClick();
            }
        });
    }

    protected abstract int getIconResId();

    @NonNull
    protected abstract String getItemTitle();

    protected abstract void doOnClick();
}
