// Stand-in for the emotion library's callback when an emotion picture is sent from the panel.
package com.nd.android.sdp.im.common.emotion.library;

public interface IEmotionEventV2 {
    void onEmotionSend(String context, int type, int size, long id);
}
