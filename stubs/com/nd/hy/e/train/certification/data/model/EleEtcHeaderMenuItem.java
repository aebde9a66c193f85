// Stand-in for the training data library's header menu item: icon, label and the code its tap sends.
package com.nd.hy.e.train.certification.data.model;

public class EleEtcHeaderMenuItem {
    private final int drawableId;
    private final String text;
    private final int code;

    public EleEtcHeaderMenuItem(int drawableId, String text, int code) {
        this.drawableId = drawableId;
        this.text = text;
        this.code = code;
    }

    public int getDrawableId() {
        return drawableId;
    }

    public String getText() {
        return text;
    }

    public int getCode() {
        return code;
    }
}
