package com.nd.sdp.android.appraise.view.widget.swipe;

/**
 * What a tapped swipe-menu button belongs to: the menu side, the button's index in it and the
 * row's adapter position; closeMenu folds the row's menu.
 */
public class SwipeMenuBridge {

    private final int mDirection;
    private final int mPosition;
    private final int mAdapterPosition;
    private final Runnable mCloser;

    public SwipeMenuBridge(int direction, int position, int adapterPosition, Runnable closer) {
        mDirection = direction;
        mPosition = position;
        mAdapterPosition = adapterPosition;
        mCloser = closer;
    }

    public int getDirection() {
        return mDirection;
    }

    public int getPosition() {
        return mPosition;
    }

    public int getAdapterPosition() {
        return mAdapterPosition;
    }

    public void closeMenu() {
        if (mCloser != null) {
            mCloser.run();
        }
    }
}
