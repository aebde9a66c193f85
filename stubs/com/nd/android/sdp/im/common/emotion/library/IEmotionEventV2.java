// Stand-in for the emotion library's listener: an emotion was chosen to be sent at once.
package com.nd.android.sdp.im.common.emotion.library;

public interface IEmotionEventV2 {
    void onEmotionSend(String content, int groupId, int emotionId, long emotionIndex);
}
