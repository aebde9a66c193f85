package com.nd.hy.android.lesson.data;

/**
 * An entry of the business course's menu: its icon and text.
 */
public class ELessonMenuItem {
    private final int iconResId;
    private final int textResId;

    public ELessonMenuItem(int iconResId, int textResId) {
        this.iconResId = iconResId;
        this.textResId = textResId;
    }

    public int getIconResId() {
        return iconResId;
    }

    public int getTextResId() {
        return textResId;
    }
}
