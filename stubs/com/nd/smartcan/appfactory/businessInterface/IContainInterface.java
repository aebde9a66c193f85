// Stand-in for the app factory's container-page interface: what a main container tells components about its tabs.
package com.nd.smartcan.appfactory.businessInterface;

import android.view.View;

import java.util.Map;

public interface IContainInterface {
    enum CATEGORY {
        DEFAULT
    }

    boolean hasTabPage(String uri);

    void goTabPage(String url);

    CATEGORY getCategory();

    Map<String, Object> getContainAttributes();

    View getTabBar();
}
