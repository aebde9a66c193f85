/*
 * Span that draws a short text inside a pill-shaped colored background in place of the characters
 * it covers. Colors and pixel sizes are worked out once, from resource ids and dp values, in the
 * constructor. getSize measures the text with the span's own text size to reserve width. draw
 * measures again, centres the pill between the line's top and bottom, and centres the text inside
 * it.
 */
package com.torsavio.chatroom.impl.im.widget.adapterView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

/**
 * 圆角底色上的小字标签（如等级“Lv3”）
 *
 * @param bgColorRes   底色
 * @param textColorRes 字色
 * @param heightDp     标签高度
 * @param textSizeDp   字号
 */
public class IconTextSpan extends ReplacementSpan {
    private final int bgColor;
    private final int textColor;
    private final String text;
    private final float height;
    private final float textSize;
    private final float padding;

    public IconTextSpan(Context context, int bgColorRes, int textColorRes, String text, int heightDp, int textSizeDp) {
        // dp values become pixels by multiplying by density; at density 2, a height of 16 dp is 32
        // px.
        float density = context.getResources().getDisplayMetrics().density;
        this.bgColor = context.getResources().getColor(bgColorRes);
        this.textColor = context.getResources().getColor(textColorRes);
        this.text = text;
        this.height = heightDp * density;
        this.textSize = textSizeDp * density;
        this.padding = 3 * density;
    }

    @Override
    public int getSize(Paint paint, CharSequence charSequence, int start, int end, Paint.FontMetricsInt fm) {
        // Measures with a copy so the line's paint keeps its own text size.
        Paint textPaint = new Paint(paint);
        textPaint.setTextSize(textSize);
        // Reserves three paddings while draw fills only two, leaving one padding of space after
        // the pill. At density 2 with 20 px of text, 38 px is reserved and the pill is 32 px wide.
        // fm is left unchanged, so the span doesn't alter the line height.
        return (int) (textPaint.measureText(text) + padding * 3);
    }

    @Override
    public void draw(Canvas canvas, CharSequence charSequence, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bgPaint.setColor(bgColor);
        Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        float width = textPaint.measureText(text) + padding * 2;
        // Centres the pill vertically in the line; with top 0, bottom 40 and a height of 32, the
        // pill starts at 4.
        float rectTop = (top + bottom - height) / 2;
        canvas.drawRoundRect(new RectF(x, rectTop, x + width, rectTop + height), height / 2, height / 2, bgPaint);
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        // ascent is negative, so subtracting the average of ascent and descent moves the baseline
        // down until the glyph box is centred in the pill.
        float baseline = rectTop + height / 2 - (metrics.ascent + metrics.descent) / 2;
        canvas.drawText(text, x + padding, baseline, textPaint);
    }
}
