/*
 * Callback invoked with a SwipeMenuBridge when a menu item is clicked.
 */
package com.nd.sdp.android.appraise.view.widget.swipe;

/**
 * 斜划 菜单项 点击事件监听
 *
 */
public interface SwipeMenuItemClickListener {

    void onItemClick(SwipeMenuBridge menuBridge);
}
