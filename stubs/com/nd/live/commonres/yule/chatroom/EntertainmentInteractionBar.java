// Stand-in for the live common resources' bottom bar of the entertainment screens: one button each for
// chat, gift, share, tools, video segments, voice, room info, switching and barrage; the barrage button's tag
// turns between "on" and "off". Live viewers get chat, gift, share and barrage; replay viewers also video.
package com.nd.live.commonres.yule.chatroom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

public class EntertainmentInteractionBar extends LinearLayout {
    public interface ChatOnClickListener {
        void onChatClick(View view);
    }

    public interface GiftOnClickListener {
        void onGiftClick(View view);
    }

    public interface ShareOnClickListener {
        void onShareClick(View view);
    }

    public interface ToolOnClickListener {
        void onToolClick(View view);
    }

    public interface VideoOnClickListener {
        void onVideoClick(View view);
    }

    public interface VoiceOnClickListener {
        void onVoiceClick(View view);
    }

    public interface LiveRoomInfoOnClickListener {
        void onLiveRoomInfoClick(View view);
    }

    public interface SwitchingOnClickListener {
        void onSwitchingClick(View view);
    }

    public interface BarrageOnClickListener {
        void onBarrageClick(View view);
    }

    private final Button chatButton;
    private ChatOnClickListener chatListener;
    private final Button giftButton;
    private GiftOnClickListener giftListener;
    private final Button shareButton;
    private ShareOnClickListener shareListener;
    private final Button toolButton;
    private ToolOnClickListener toolListener;
    private final Button videoButton;
    private VideoOnClickListener videoListener;
    private final Button voiceButton;
    private VoiceOnClickListener voiceListener;
    private final Button liveRoomInfoButton;
    private LiveRoomInfoOnClickListener liveRoomInfoListener;
    private final Button switchingButton;
    private SwitchingOnClickListener switchingListener;
    private final Button barrageButton;
    private BarrageOnClickListener barrageListener;

    public EntertainmentInteractionBar(Context context) {
        this(context, null);
    }

    public EntertainmentInteractionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        chatButton = button(context, "chat");
        chatButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (chatListener != null) {
                    chatListener.onChatClick(v);
                }
            }
        });
        giftButton = button(context, "gift");
        giftButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (giftListener != null) {
                    giftListener.onGiftClick(v);
                }
            }
        });
        shareButton = button(context, "share");
        shareButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shareListener != null) {
                    shareListener.onShareClick(v);
                }
            }
        });
        toolButton = button(context, "tool");
        toolButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (toolListener != null) {
                    toolListener.onToolClick(v);
                }
            }
        });
        videoButton = button(context, "video");
        videoButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (videoListener != null) {
                    videoListener.onVideoClick(v);
                }
            }
        });
        voiceButton = button(context, "voice");
        voiceButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (voiceListener != null) {
                    voiceListener.onVoiceClick(v);
                }
            }
        });
        liveRoomInfoButton = button(context, "liveRoomInfo");
        liveRoomInfoButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (liveRoomInfoListener != null) {
                    liveRoomInfoListener.onLiveRoomInfoClick(v);
                }
            }
        });
        switchingButton = button(context, "switching");
        switchingButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (switchingListener != null) {
                    switchingListener.onSwitchingClick(v);
                }
            }
        });
        barrageButton = button(context, "barrage");
        barrageButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                v.setTag("on".equals(v.getTag()) ? "off" : "on");
                if (barrageListener != null) {
                    barrageListener.onBarrageClick(v);
                }
            }
        });
        barrageButton.setTag("on");
    }

    private Button button(Context context, String name) {
        Button button = new Button(context);
        button.setText(name);
        button.setContentDescription(name);
        addView(button);
        return button;
    }

    public void setChatOnClickListener(ChatOnClickListener listener) {
        this.chatListener = listener;
    }

    public void setGiftOnClickListener(GiftOnClickListener listener) {
        this.giftListener = listener;
    }

    public void setShareOnClickListener(ShareOnClickListener listener) {
        this.shareListener = listener;
    }

    public void setToolOnClickListener(ToolOnClickListener listener) {
        this.toolListener = listener;
    }

    public void setVideoOnClickListener(VideoOnClickListener listener) {
        this.videoListener = listener;
    }

    public void setVoiceOnClickListener(VoiceOnClickListener listener) {
        this.voiceListener = listener;
    }

    public void setLiveRoomInfoOnClickListener(LiveRoomInfoOnClickListener listener) {
        this.liveRoomInfoListener = listener;
    }

    public void setSwitchingOnClickListener(SwitchingOnClickListener listener) {
        this.switchingListener = listener;
    }

    public void setBarrageOnClickListener(BarrageOnClickListener listener) {
        this.barrageListener = listener;
    }

    /** The buttons a live viewer has. */
    public void setLiveAudienceMode() {
        show(chatButton, giftButton, shareButton, barrageButton);
    }

    /** The buttons a replay viewer has. */
    public void setReplayAudienceMode() {
        show(chatButton, giftButton, shareButton, barrageButton, videoButton);
    }

    private void show(View... shown) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(GONE);
        }
        for (View view : shown) {
            view.setVisibility(VISIBLE);
        }
    }

    public void enableVideo(boolean enable) {
        videoButton.setEnabled(enable);
    }

    public void enableBarrage(boolean enable) {
        barrageButton.setEnabled(enable);
    }

    public void enableChat(boolean enable) {
        chatButton.setEnabled(enable);
    }

    public View getButton(String name) {
        return findViewByName(name);
    }

    private View findViewByName(String name) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (name.contentEquals(child.getContentDescription())) {
                return child;
            }
        }
        return null;
    }
}
