/*
 * Preview text for an entertainment live that has not started. init stores the owner id and sid
 * and shows the name and reminder on two lines; getOwnerId returns the stored owner.
 */
package com.nd.sdp.live.impl.play.widget.remindview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 娱乐直播尚未开始时的预告：主播、直播名称与提示文字
 */
public class EntertainmentLivePreView extends TextView {
    private String ownerId;
    private String sid;

    public EntertainmentLivePreView(Context context) {
        super(context);
    }

    public EntertainmentLivePreView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init(String ownerId, String name, String remind, String sid) {
        this.ownerId = ownerId;
        this.sid = sid;
        // A null name or reminder becomes an empty line, not the text "null".
        setText((name == null ? "" : name) + "\n" + (remind == null ? "" : remind));
    }

    public String getOwnerId() {
        return ownerId;
    }
}
