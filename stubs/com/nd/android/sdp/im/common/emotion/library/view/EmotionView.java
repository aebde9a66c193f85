// Stand-in for the emotion library's picker panel: the panel is shown and hidden like the real one,
// and holds no pictures here.
package com.nd.android.sdp.im.common.emotion.library.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.nd.android.sdp.im.common.emotion.library.IEmotionEventV2;

public class EmotionView extends FrameLayout {
    private EditText target;
    private IEmotionEventV2 event;

    public EmotionView(Context context) {
        super(context);
    }

    public EmotionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init(int columns, IEmotionEventV2 event, EditText target) {
        this.event = event;
        this.target = target;
    }
}
