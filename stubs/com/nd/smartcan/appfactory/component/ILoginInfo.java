// Stand-in for the app factory's view of the logged-in user.
package com.nd.smartcan.appfactory.component;

public interface ILoginInfo {
    String getUid();
}
