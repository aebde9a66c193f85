// Stand-in for the e-learning common widgets' confirm dialog: a message with a positive and an
// optional negative button, each of which runs its listener and closes the dialog.
package com.nd.hy.ele.common.widget;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.View;

public class CommonConfirmDialogFragment extends DialogFragment {
    public static final String TAG = "CommonConfirmDialogFragment";

    private Builder builder;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
        if (builder == null) {
            return dialog.create();
        }
        if (builder.titleId != 0) {
            dialog.setTitle(builder.titleId);
        }
        dialog.setMessage(builder.message != null ? builder.message
                : builder.messageId != 0 ? getString(builder.messageId) : null);
        if (builder.positiveText != 0) {
            dialog.setPositiveButton(builder.positiveText, click(builder.positiveListener));
        }
        if (builder.negativeText != 0) {
            dialog.setNegativeButton(builder.negativeText, click(builder.negativeListener));
        }
        return dialog.create();
    }

    private static DialogInterface.OnClickListener click(final View.OnClickListener listener) {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (listener != null) {
                    listener.onClick(null);
                }
            }
        };
    }

    public static class Builder {
        private final FragmentManager fragmentManager;
        private CharSequence message;
        private int messageId;
        private int titleId;
        private int positiveText;
        private int negativeText;
        private View.OnClickListener positiveListener;
        private View.OnClickListener negativeListener;

        public Builder(FragmentManager fragmentManager) {
            this.fragmentManager = fragmentManager;
        }

        public Builder setTitle(int titleId) {
            this.titleId = titleId;
            return this;
        }

        public Builder setMessage(int messageId) {
            this.messageId = messageId;
            return this;
        }

        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public Builder setPositiveButton(int text, View.OnClickListener listener) {
            positiveText = text;
            positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(int text, View.OnClickListener listener) {
            negativeText = text;
            negativeListener = listener;
            return this;
        }

        public Shower build() {
            CommonConfirmDialogFragment fragment = new CommonConfirmDialogFragment();
            fragment.builder = this;
            return new Shower(fragmentManager, fragment);
        }
    }

    public static class Shower {
        private final FragmentManager fragmentManager;
        private final CommonConfirmDialogFragment fragment;

        Shower(FragmentManager fragmentManager, CommonConfirmDialogFragment fragment) {
            this.fragmentManager = fragmentManager;
            this.fragment = fragment;
        }

        public void show() {
            fragment.show(fragmentManager, TAG);
        }
    }
}
