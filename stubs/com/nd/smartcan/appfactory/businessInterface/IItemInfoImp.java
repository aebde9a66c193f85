// Stand-in for the app factory's plain tab-item position.
package com.nd.smartcan.appfactory.businessInterface;

import com.nd.smartcan.appfactory.businessInterface.page.ItemDirection;

public class IItemInfoImp implements IItemInfo {
    private final ItemDirection direction;
    private final int x;
    private final int y;
    private final int height;
    private final int width;

    public IItemInfoImp(ItemDirection direction, int x, int y, int height, int width) {
        this.direction = direction;
        this.x = x;
        this.y = y;
        this.height = height;
        this.width = width;
    }

    public ItemDirection getDirection() {
        return direction;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }
}
