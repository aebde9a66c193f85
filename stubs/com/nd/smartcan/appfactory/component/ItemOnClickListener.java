// Stand-in for the app factory's callback to a tab page when its tab is clicked again.
package com.nd.smartcan.appfactory.component;

public interface ItemOnClickListener {
    void itemOnClick(boolean isChange);
}
