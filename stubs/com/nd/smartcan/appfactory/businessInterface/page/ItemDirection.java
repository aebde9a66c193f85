// Stand-in for the app factory's side of the screen that a tab bar stands on.
package com.nd.smartcan.appfactory.businessInterface.page;

public enum ItemDirection {
    LEFT, RIGHT, TOP, BOTTOM
}
