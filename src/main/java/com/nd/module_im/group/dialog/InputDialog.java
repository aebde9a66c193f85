/*
 * Shows a one-line text input dialog with OK and cancel, where OK passes the entered text to the
 * callback given at construction. setTitle only takes effect when called before show. A title id
 * of 0 leaves the dialog without a title.
 */
package com.nd.module_im.group.dialog;

import android.content.Context;
import android.text.InputType;

import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.app.preschool.training.R;

/**
 * A dialog with one line of text to enter; OK hands the text to the callback.
 */
public class InputDialog {
    private final Context context;
    private final InputCallback callback;
    private int titleId;

    public InputDialog(Context context, InputCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    public void setTitle(int titleId) {
        this.titleId = titleId;
    }

    public void show() {
        // The input type masks the entered characters as a password.
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context)
                .inputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)
                .negativeText(R.string.im_chat_cancel)
                .positiveText(R.string.im_chat_ok)
                .input("", "", false, new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(MaterialDialog dialog, CharSequence input) {
                        callback.onInput(input);
                    }
                });
        if (titleId != 0) {
            builder.title(titleId);
        }
        builder.show();
    }

    public interface InputCallback {
        void onInput(CharSequence text);
    }
}
