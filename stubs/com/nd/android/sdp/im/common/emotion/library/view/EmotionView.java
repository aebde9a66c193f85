// Stand-in for the emotion library's picker panel: the app ships no emotion catalogue, so the panel
// is empty; it only remembers the edit text and listener it serves.
package com.nd.android.sdp.im.common.emotion.library.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.nd.android.sdp.im.common.emotion.library.IEmotionEventV2;

public class EmotionView extends FrameLayout {
    private EditText editText;
    private IEmotionEventV2 listener;

    public EmotionView(Context context) {
        super(context);
    }

    public EmotionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Sets the panel's columns, the listener of sent emotions and the edit text that chosen codes go into. */
    public void init(int columns, IEmotionEventV2 listener, EditText editText) {
        this.listener = listener;
        this.editText = editText;
    }
}
