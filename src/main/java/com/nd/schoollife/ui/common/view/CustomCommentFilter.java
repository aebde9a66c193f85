package com.nd.schoollife.ui.common.view;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;

import com.nd.android.sdp.im.common.emotion.library.EmotionManager;

/**
 * Input filter of the comment box: emotion codes typed or pasted are drawn at the size of the text.
 */
public class CustomCommentFilter implements InputFilter {
    private final int emotionSize;

    public CustomCommentFilter(Context context, float textSize) {
        emotionSize = Math.round(textSize);
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        CharSequence part = source.subSequence(start, end);
        CharSequence decoded = EmotionManager.getInstance().decode(part, emotionSize, emotionSize);
        // Nothing to draw: keep the input as it is.
        return decoded == part ? null : decoded;
    }
}
