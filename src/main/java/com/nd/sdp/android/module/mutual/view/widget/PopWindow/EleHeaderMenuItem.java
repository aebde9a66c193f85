package com.nd.sdp.android.module.mutual.view.widget.PopWindow;

/**
 * An entry of the home header's drop-down menu: icon, text and the type its click switches on.
 */
public class EleHeaderMenuItem {

    private final int iconRes;
    private final String text;
    private final int type;

    public EleHeaderMenuItem(int iconRes, String text, int type) {
        this.iconRes = iconRes;
        this.text = text;
        this.type = type;
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getText() {
        return text;
    }

    public int getType() {
        return type;
    }
}
