// Stand-in for the emotion library's input box: a plain edit text; its emotion codes are drawn where
// the caller's input filter hands them to EmotionManager.decode.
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
