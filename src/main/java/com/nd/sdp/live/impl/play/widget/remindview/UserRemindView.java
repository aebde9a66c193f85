/*
 * Text overlay on the play area whose text and visibility follow the Style passed to switchRemind.
 * Each style other than NONE maps to a string resource, and NONE hides the view. After updating
 * itself, the view reports to its hosting context when that context implements UserRemindCallback,
 * passing the broadcast and the text shown.
 */
package com.nd.sdp.live.impl.play.widget.remindview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.nd.app.preschool.training.R;
import com.nd.sdp.live.core.play.entity.VideoLiveBroadcast;

/**
 * 盖在播放区域上的文字提示：加载中、未开始、已结束、播放失败、移动网络；正在播放时隐藏。
 * 提示变化时告诉所在界面（UserRemindCallback）
 */
public class UserRemindView extends TextView implements UserRemindInterface {
    /**
     * Starts as NONE, so getStyle reports no remind until switchRemind is first called.
     */
    private Style style = Style.NONE;

    public UserRemindView(Context context) {
        super(context);
    }

    public UserRemindView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void switchRemind(Style style, VideoLiveBroadcast broadcast, String msg) {
        this.style = style;
        // 0 means no string was picked; among the Style values only NONE reaches the default
        // branch and keeps it.
        int text = 0;
        switch (style) {
            case LIVE_LOADING:
                text = R.string.live_remind_loading;
                break;
            case LIVE_PRE:
                text = R.string.live_remind_not_start;
                break;
            case LIVE_END:
                text = R.string.live_remind_has_end;
                break;
            case PLAY_FAIL:
                text = R.string.live_remind_load_fail_load_fail;
                break;
            case NET_IS_MOBILE:
                text = R.string.live_remind_net_is_mobile;
                break;
            default:
                break;
        }
        // Hidden with empty text, so the callback below gets "" as the message.
        if (text == 0) {
            setText("");
            setVisibility(View.GONE);
        } else {
            setText(text);
            setVisibility(View.VISIBLE);
        }
        if (getContext() instanceof UserRemindCallback) {
            UserRemindCallback callback = (UserRemindCallback) getContext();
            // A null broadcast is not passed on, so the screen keeps the one it last received.
            if (broadcast != null) {
                callback.onSetVideoLiveBroadcast(broadcast);
            }
            // isShowed is true only for LIVE_PRE; e.g. switching to LIVE_END reports false, so the
            // screen can hide its preview.
            callback.onShowUserRemindPre(style == Style.LIVE_PRE, broadcast, getText().toString());
        }
    }

    @Override
    public Style getStyle() {
        return style;
    }
}
