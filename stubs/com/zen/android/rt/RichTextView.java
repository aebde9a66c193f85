// Stand-in for the rich-text view library: a TextView that shows the HTML it is given as styled text.
package com.zen.android.rt;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.util.AttributeSet;
import android.widget.TextView;

public class RichTextView extends TextView {

    public RichTextView(Context context) {
        super(context);
    }

    public RichTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setText(String html) {
        super.setText(html == null ? null : Build.VERSION.SDK_INT >= 24
                ? Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY) : Html.fromHtml(html));
    }

    public void setHtmlFromString(String html) {
        setText(html);
    }
}
