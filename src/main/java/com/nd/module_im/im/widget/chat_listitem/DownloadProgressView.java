/*
 * A horizontal row holding a small spinner and a text label, both built in code, that starts
 * hidden. show makes the row visible and turns the spinner on, hide takes the row out of layout,
 * and callers set or read the label directly.
 */
package com.nd.module_im.im.widget.chat_listitem;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The tip beside a bubble while its file downloads: a small spinner and a text (downloading,
 * paused, failed).
 */
public class DownloadProgressView extends LinearLayout {
    private final ProgressBar progressBar;
    private final TextView textView;

    public DownloadProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        textView = new TextView(context);
        addView(progressBar);
        addView(textView);
        setVisibility(GONE);
    }

    public void show() {
        setVisibility(VISIBLE);
        // A spinner turned off through setProgressVisibility(false) comes back on every show.
        setProgressVisibility(true);
    }

    public void hide() {
        setVisibility(GONE);
    }

    public void setText(String text) {
        textView.setText(text);
    }

    public CharSequence getText() {
        return textView.getText();
    }

    public void setProgressVisibility(boolean visible) {
        progressBar.setVisibility(visible ? VISIBLE : GONE);
    }
}
