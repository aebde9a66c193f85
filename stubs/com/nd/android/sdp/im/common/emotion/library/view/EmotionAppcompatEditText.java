// Stand-in for the emotion library's input box; this app's stand-in draws no emotion codes, so it
// is a plain edit text.
package com.nd.android.sdp.im.common.emotion.library.view;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

public class EmotionAppcompatEditText extends AppCompatEditText {
    public EmotionAppcompatEditText(Context context) {
        super(context);
    }

    public EmotionAppcompatEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
