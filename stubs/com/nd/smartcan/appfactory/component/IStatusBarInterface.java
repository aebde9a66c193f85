// Stand-in for the app factory's status-bar colour hook of a tab page: 0 keeps the host's colour.
package com.nd.smartcan.appfactory.component;

public interface IStatusBarInterface {
    int getStatusBarColor();
}
