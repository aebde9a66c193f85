// Stand-in for the app factory's second container extension: where a tab stands and what it is called.
package com.nd.smartcan.appfactory.businessInterface;

import com.nd.smartcan.appfactory.businessInterface.page.ItemDirection;

public interface IContainerPageExtTwo {
    IItemInfo getItemPosition(String uri);

    ItemDirection getTabPosition();

    String getTabText(String uri);
}
