package com.nd.sdp.uc.nduc.bean;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableFloat;
import android.databinding.ObservableInt;
import android.graphics.drawable.Drawable;
import android.text.InputType;
import android.view.View;

import com.nd.app.preschool.training.R;

/**
 * The observable state of one view that a layout binds: visibility, text (as a string id, a string or a
 * char sequence), hint, enabled, checked, focus request, vertical bias, drawable and input type. The
 * layouts hand the text and hint ids straight to their views, so until set they name an empty string.
 */
public class CommonViewParams {
    private final ObservableInt visibility = new ObservableInt(View.VISIBLE);
    private final ObservableInt text = new ObservableInt(R.string.nduc_empty);
    private final ObservableField<String> textString = new ObservableField<>("");
    private final ObservableField<CharSequence> textCharSequence = new ObservableField<>();
    private final ObservableInt hint = new ObservableInt(R.string.nduc_empty);
    private final ObservableBoolean enabled = new ObservableBoolean(true);
    private final ObservableBoolean checked = new ObservableBoolean();
    private final ObservableBoolean requestFocus = new ObservableBoolean();
    private final ObservableFloat verticalBias = new ObservableFloat();
    private final ObservableField<Drawable> drawable = new ObservableField<>();
    private final ObservableInt inputType = new ObservableInt(InputType.TYPE_CLASS_TEXT);

    public ObservableInt getVisibility() {
        return visibility;
    }

    public ObservableInt getText() {
        return text;
    }

    public ObservableField<String> getTextString() {
        return textString;
    }

    public ObservableField<CharSequence> getTextCharSequence() {
        return textCharSequence;
    }

    public ObservableInt getHint() {
        return hint;
    }

    public ObservableBoolean getEnabled() {
        return enabled;
    }

    public ObservableBoolean getChecked() {
        return checked;
    }

    public ObservableBoolean getRequestFocus() {
        return requestFocus;
    }

    public ObservableFloat getVerticalBias() {
        return verticalBias;
    }

    public ObservableField<Drawable> getDrawable() {
        return drawable;
    }

    public ObservableInt getInputType() {
        return inputType;
    }
}
