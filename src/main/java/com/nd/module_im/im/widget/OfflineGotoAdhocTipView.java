package com.nd.module_im.im.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The tip shown while offline that leads to the nearby (ad hoc) chat room.
 */
public class OfflineGotoAdhocTipView extends LinearLayout {
    public OfflineGotoAdhocTipView(Context context) {
        super(context);
    }

    public OfflineGotoAdhocTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
