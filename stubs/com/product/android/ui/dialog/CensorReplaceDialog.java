// Stand-in for the common library's censor replace dialog: it asks whether the sensitive words may
// be replaced; on yes each word is replaced by '*' (ranges that overlap an @ picture are left) and
// the listener gets the new texts.
package com.product.android.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.SpannableStringBuilder;

import java.util.ArrayList;
import java.util.List;

public class CensorReplaceDialog {
    public interface ReplaceResultListener {
        void onReplaceResult(List<Editable> resultList);
    }

    private final AlertDialog dialog;
    private ReplaceResultListener listener;

    public CensorReplaceDialog(Context context, final List<List<int[]>> censorIndexArray,
                               final List<List<int[]>> atPicIndexArray, final List<Editable> texts) {
        dialog = new AlertDialog.Builder(context)
                .setMessage("Replace the sensitive words with *?")
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        List<Editable> results = new ArrayList<Editable>();
                        for (int i = 0; i < texts.size(); i++) {
                            results.add(replace(texts.get(i), censorIndexArray.get(i),
                                    i < atPicIndexArray.size() ? atPicIndexArray.get(i) : new ArrayList<int[]>()));
                        }
                        if (listener != null) {
                            listener.onReplaceResult(results);
                        }
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    private static Editable replace(Editable text, List<int[]> words, List<int[]> kept) {
        SpannableStringBuilder result = new SpannableStringBuilder(text);
        for (int[] word : words) {
            boolean overlaps = false;
            for (int[] at : kept) {
                overlaps |= word[0] < at[1] && at[0] < word[1];
            }
            for (int i = word[0]; !overlaps && i < word[1] && i < result.length(); i++) {
                result.replace(i, i + 1, "*");
            }
        }
        return result;
    }

    public void show() {
        dialog.show();
    }

    public void setOnReplaceListener(ReplaceResultListener listener) {
        this.listener = listener;
    }
}
