// Stand-in for the problem engine's rich text view: shows an HTML text.
package com.nd.hy.android.problem.patterns.view.widget;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.widget.TextView;

public class PbmRichTextView extends TextView {
    public PbmRichTextView(Context context) {
        super(context);
    }

    public PbmRichTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHtmlFromString(String html) {
        setText(html == null ? null : Html.fromHtml(html));
    }
}
