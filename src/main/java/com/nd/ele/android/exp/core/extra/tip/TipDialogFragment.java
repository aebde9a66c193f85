/*
 * Shows a one-button AlertDialog whose title and text travel in the fragment's arguments, so the
 * dialog can be rebuilt with them after the fragment is recreated.
 */
package com.nd.ele.android.exp.core.extra.tip;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;

/**
 * A tip with a title (may be null), a text and an OK button.
 */
public class TipDialogFragment extends DialogFragment {
    public static final String TAG = "TipDialogFragment";
    private static final String TITLE = "title";
    private static final String CONTENT = "content";

    public static void showDialog(FragmentManager fm, String title, String content) {
        TipDialogFragment fragment = new TipDialogFragment();
        Bundle args = new Bundle();
        args.putString(TITLE, title);
        args.putString(CONTENT, content);
        fragment.setArguments(args);
        fragment.show(fm, TAG);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The OK button has no listener, and the dialog's default button handling dismisses it. A
        // null title leaves the dialog without a title.
        return new AlertDialog.Builder(getActivity())
                .setTitle(getArguments().getString(TITLE))
                .setMessage(getArguments().getString(CONTENT))
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
