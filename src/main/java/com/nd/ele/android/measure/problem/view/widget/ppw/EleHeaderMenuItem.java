package com.nd.ele.android.measure.problem.view.widget.ppw;

/**
 * A row of the title bar's menu: its icon, its name and its type, which tells what a tap does.
 */
public class EleHeaderMenuItem {
    private final int mImgResId;
    private final String mItemName;
    private final int mType;

    public EleHeaderMenuItem(int imgResId, String itemName, int type) {
        mImgResId = imgResId;
        mItemName = itemName;
        mType = type;
    }

    public int getImgResId() {
        return mImgResId;
    }

    public String getItemName() {
        return mItemName;
    }

    public int getType() {
        return mType;
    }
}
