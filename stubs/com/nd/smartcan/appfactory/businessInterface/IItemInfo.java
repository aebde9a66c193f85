// Stand-in for the app factory's position of one tab item on the screen.
package com.nd.smartcan.appfactory.businessInterface;

import com.nd.smartcan.appfactory.businessInterface.page.ItemDirection;

public interface IItemInfo {
    ItemDirection getDirection();

    int getX();

    int getY();

    int getHeight();

    int getWidth();
}
