package com.nd.sdp.uc.nduc.custom;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;

/**
 * A password input; its text is hidden unless the screen shows it, and its keyboard action is the one
 * the screen sets.
 */
public class PasswordEditText extends AppCompatEditText {

    public PasswordEditText(Context context) {
        this(context, null);
    }

    public PasswordEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public PasswordEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    }

    /** The keyboard's action button: done, next... (an EditorInfo IME action). */
    public void setActionId(int actionId) {
        setImeOptions(actionId == 0 ? EditorInfo.IME_ACTION_DONE : actionId);
    }

    /** Shows or hides the password's characters. */
    public void showPassword(boolean show) {
        int selection = getSelectionEnd();
        setInputType(InputType.TYPE_CLASS_TEXT
                | (show ? InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD : InputType.TYPE_TEXT_VARIATION_PASSWORD));
        if (selection >= 0) {
            setSelection(Math.min(selection, length()));
        }
    }
}
