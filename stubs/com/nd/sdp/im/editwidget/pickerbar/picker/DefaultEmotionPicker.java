// Stand-in for the edit widget's emotion picker: its button tells the screen to show or hide its
// emotion panel.
package com.nd.sdp.im.editwidget.pickerbar.picker;

import android.app.Activity;
import android.view.View;

public class DefaultEmotionPicker extends BasePicker {
    private final EmotionEventProvider provider;

    public DefaultEmotionPicker(Activity activity, EmotionEventProvider provider) {
        super("Emotion");
        this.provider = provider;
    }

    @Override
    protected void onPick(View button) {
        provider.onClickOnEmotionPicker(button);
    }

    public interface EmotionEventProvider {
        void onClickOnEmotionPicker(View emotionButton);
    }
}
