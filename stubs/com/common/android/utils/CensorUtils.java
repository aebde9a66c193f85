// Stand-in for the common library's censor helper: it checks texts with the app's sensitive-word
// filter (censor SDK) for a scope on a worker thread and tells the caller on the main thread whether
// they passed, hold replaceable words (mode REPLACE) or forbidden ones; it also marks words in red.
package com.common.android.utils;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.ReplacementSpan;
import android.widget.EditText;

import com.nd.android.censorsdk.CensorFilter;
import com.nd.android.censorsdk.bean.CensorWordListAndIndex;
import com.nd.android.censorsdk.bean.SensitiveWordBean;

import java.util.ArrayList;
import java.util.List;

public final class CensorUtils {
    private CensorUtils() {
    }

    public interface CensorCallback {
        /** Forbidden words were found: the ranges [start, end) of each text's words. */
        void onSensitiveWordsBlocked(List<List<int[]>> censorIndexArray);

        void onCensorFailed();

        /** Words that may be replaced were found: the ranges [start, end) of each text's words. */
        void onSensitiveWordsReplaceable(List<List<int[]>> censorIndexArray);

        void onCensorPassed();
    }

    /** Checks the texts of the edit texts in a scope (e.g. FORUM_COMMENT) and tells the callback. */
    public static void checkSensitiveWords(final Context context, EditText[] editTexts, final String[] texts,
                                           final String scope, boolean showProgress, final CensorCallback callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<List<int[]>> indexes = new ArrayList<List<int[]>>();
                boolean found = false;
                boolean replaceable = true;
                try {
                    CensorFilter filter = CensorFilter.getInstance(context);
                    for (String text : texts) {
                        SensitiveWordBean bean = filter.getCensorWord(text, scope, 1, "*");
                        List<int[]> ranges = new ArrayList<int[]>();
                        String mode = bean.getWordMode();
                        if (bean.isContainSensitive() && mode != null && !"NONE".equals(mode)
                                && bean.getCensorWordListAndIndexList() != null) {
                            for (CensorWordListAndIndex word : bean.getCensorWordListAndIndexList()) {
                                ranges.add(word.getIndex());
                            }
                            found |= !ranges.isEmpty();
                            replaceable &= ranges.isEmpty() || "REPLACE".equals(mode);
                        }
                        indexes.add(ranges);
                    }
                } catch (RuntimeException e) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onCensorFailed();
                        }
                    });
                    return;
                }
                final boolean blocked = found && !replaceable;
                final boolean replace = found && replaceable;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (blocked) {
                            callback.onSensitiveWordsBlocked(indexes);
                        } else if (replace) {
                            callback.onSensitiveWordsReplaceable(indexes);
                        } else {
                            callback.onCensorPassed();
                        }
                    }
                });
            }
        }).start();
    }

    /** The ranges [start, end) of the pictures (such as @ mentions drawn as pictures) in an edit text. */
    public static List<int[]> getAtPicIndexes(EditText editText) {
        List<int[]> ranges = new ArrayList<int[]>();
        Editable text = editText.getText();
        for (ReplacementSpan span : text.getSpans(0, text.length(), ReplacementSpan.class)) {
            ranges.add(new int[]{text.getSpanStart(span), text.getSpanEnd(span)});
        }
        return ranges;
    }

    /** Marks the words of one text (its index in the list) in red in its edit text, keeping the caret. */
    public static void markSensitiveWords(List<List<int[]>> censorIndexArray, EditText editText, int selection,
                                          int textIndex) {
        Editable text = editText.getText();
        for (ForegroundColorSpan old : text.getSpans(0, text.length(), ForegroundColorSpan.class)) {
            text.removeSpan(old);
        }
        for (int[] range : censorIndexArray.get(textIndex)) {
            if (range[1] <= text.length()) {
                text.setSpan(new ForegroundColorSpan(Color.RED), range[0], range[1], Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        editText.setSelection(Math.min(selection, text.length()));
    }
}
