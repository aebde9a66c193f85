/*
 * Replaces the edit text's selection, or inserts at the caret when nothing is selected, with the
 * given text, then places the caret just after it. When the whole inserted text is one mention
 * tag, a replacement span covers it, so the box measures and draws only the "@name" while the full
 * markup stays in the editable.
 */
package com.nd.schoollife.ui.common.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Editable;
import android.text.Spanned;
import android.text.style.ReplacementSpan;
import android.widget.EditText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Puts text into an edit text at the caret; an @ mention tag is drawn as the "@name" it stands for.
 */
public class TextInsertUtils {
    private static final Pattern MENTION = Pattern.compile("<m[^>]*>(@[^<]*)</m>");

    public static void insertText(Context context, String text, EditText editText) {
        Editable editable = editText.getText();
        // Start and end are ordered with min and max because a backward selection reports them
        // swapped; a negative value, as when the field has no selection, becomes 0.
        int start = Math.max(0, Math.min(editText.getSelectionStart(), editText.getSelectionEnd()));
        int end = Math.max(0, Math.max(editText.getSelectionStart(), editText.getSelectionEnd()));
        editable.replace(start, end, text);
        Matcher matcher = MENTION.matcher(text);
        // matches() needs the whole text to be a single tag, so text with anything before or after
        // the tag gets no span.
        if (matcher.matches()) {
            // EXCLUSIVE_EXCLUSIVE keeps characters typed later at either edge of the tag outside
            // the span.
            editable.setSpan(new MentionSpan(matcher.group(1)), start, start + text.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        editText.setSelection(start + text.length());
    }

    /** Draws a mention tag's markup as its shown text. */
    private static class MentionSpan extends ReplacementSpan {
        private final String shown;

        MentionSpan(String shown) {
            this.shown = shown;
        }

        @Override
        public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            // The width reserved in the layout is that of the shown "@name", not of the longer
            // markup behind it.
            return Math.round(paint.measureText(shown));
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom,
                         Paint paint) {
            canvas.drawText(shown, x, y, paint);
        }
    }
}
