package com.nd.sdp.android.appraise.view.widget.swipe;

import java.util.ArrayList;
import java.util.List;

/**
 * The buttons of one side's swipe menu of a row; LEFT_DIRECTION is the left menu, RIGHT_DIRECTION
 * the right one.
 */
public class SwipeMenu {

    public static final int LEFT_DIRECTION = 1;
    public static final int RIGHT_DIRECTION = -1;

    private final int mDirection;
    private final List<SwipeMenuItem> mSwipeMenuItems = new ArrayList<>();

    public SwipeMenu(int direction) {
        mDirection = direction;
    }

    public void addMenuItem(SwipeMenuItem item) {
        mSwipeMenuItems.add(item);
    }

    public void removeMenuItem(SwipeMenuItem item) {
        mSwipeMenuItems.remove(item);
    }

    public List<SwipeMenuItem> getMenuItems() {
        return mSwipeMenuItems;
    }

    public boolean hasMenuItems() {
        return !mSwipeMenuItems.isEmpty();
    }

    public int getDirection() {
        return mDirection;
    }
}
