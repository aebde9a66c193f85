package com.nd.hy.elearnig.certificate.sdk.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * A list layout that does not scroll by itself, for a list inside the scrolling detail page.
 */
public class CustomLinearLayoutManager extends LinearLayoutManager {

    public CustomLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
