// Stand-in for the censor plugin's dialogs: asks whether to go on with sensitive words replaced.
package com.nd.module_texteditor_censor_plugin.sdk;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public final class DefaultCensorDialogBuilder {
    private DefaultCensorDialogBuilder() {
    }

    public static AlertDialog censorReplaceDialog(Context context, String message, final OnReplaceListener listener) {
        return new AlertDialog.Builder(context)
                .setMessage(message)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            listener.onReplace();
                        }
                    }
                })
                .create();
    }

    /** The same dialog, going on with a plain task. */
    public static AlertDialog censorReplaceDialog(Context context, String message, final Runnable onReplace) {
        return censorReplaceDialog(context, message, new OnReplaceListener() {
            @Override
            public void onReplace() {
                onReplace.run();
            }
        });
    }

    /** Also a Runnable, so a call with a listener (or null) picks the listener form. */
    public interface OnReplaceListener extends Runnable {
        void onReplace();

        @Override
        default void run() {
            onReplace();
        }
    }
}
