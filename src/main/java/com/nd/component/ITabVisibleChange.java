package com.nd.component;

import com.nd.smartcan.appfactory.businessInterface.IContainerPageItem;

/**
 * Told when a tab item's visibility is set from outside.
 */
public interface ITabVisibleChange {
    void updateTabVisible(IContainerPageItem item);
}
