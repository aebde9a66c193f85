// Stand-in for the app factory's tab item of a container page: its address and visibility.
package com.nd.smartcan.appfactory.businessInterface;

import java.util.Map;

public interface IContainerPageItem {
    String getUrlWithoutParameters();

    Map getParam();

    boolean isVisible();

    void setVisible(boolean visible);
}
