/*
 * Callback receiving left and right SwipeMenu objects for one position.
 */
package com.nd.sdp.android.appraise.view.widget.swipe;

/**
 * 斜划 Menu 创建者
 *
 */
public interface SwipeMenuCreator {

    void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int position);
}
