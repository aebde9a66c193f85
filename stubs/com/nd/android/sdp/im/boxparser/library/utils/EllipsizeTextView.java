// Stand-in for the box parser's text view that cuts a long text in the middle: the text is shortened
// to its lines with the ellipsis placed a given number of characters before the end.
package com.nd.android.sdp.im.boxparser.library.utils;

import android.content.Context;
import android.text.Layout;
import android.text.StaticLayout;
import android.util.AttributeSet;
import android.widget.TextView;

public class EllipsizeTextView extends TextView {
    private String ellipsis = "...";
    private int keepAtEnd;
    private CharSequence fullText = "";
    private int maxLines = Integer.MAX_VALUE;
    private boolean cutting;

    public EllipsizeTextView(Context context) {
        super(context);
    }

    public EllipsizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The ellipsis, and how many characters of the end stay after it. */
    public void setEllipsizeText(String ellipsis, int keepAtEnd) {
        this.ellipsis = ellipsis;
        this.keepAtEnd = keepAtEnd;
    }

    @Override
    public void setMaxLines(int maxLines) {
        this.maxLines = maxLines;
        super.setMaxLines(maxLines);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        if (!cutting) {
            fullText = text == null ? "" : text;
        }
        super.setText(text, type);
    }

    /** The whole text, before it was cut. */
    public CharSequence getFullText() {
        return fullText;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        if (width <= 0 || fullText.length() <= keepAtEnd || lines(fullText, width) <= maxLines) {
            return;
        }
        CharSequence end = fullText.subSequence(fullText.length() - keepAtEnd, fullText.length());
        int headLength = fullText.length() - keepAtEnd;
        CharSequence cut = fullText;
        while (headLength > 0 && lines(cut, width) > maxLines) {
            headLength--;
            cut = new StringBuilder().append(fullText.subSequence(0, headLength)).append(ellipsis).append(end);
        }
        if (!cut.toString().equals(getText().toString())) {
            cutting = true;
            setText(cut);
            cutting = false;
        }
    }

    private int lines(CharSequence text, int width) {
        return new StaticLayout(text, getPaint(), width, Layout.Alignment.ALIGN_NORMAL, 1f, 0f, false).getLineCount();
    }
}
