// Stand-in for the app factory's container extension: lists the tab items so that their visibility can be changed.
package com.nd.smartcan.appfactory.businessInterface;

import java.util.List;

public interface IContainerPageExt {
    List<IContainerPageItem> getAllItems();

    void updateTabVisible(IContainerPageItem item);
}
