// Stand-in for the app factory's event handler: an object added under a name that hears every event.
package com.nd.smartcan.appfactory.component;

import com.nd.smartcan.appfactory.appfactoryContextWrapper.SmcContext;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

public interface IEventHandler {
    MapScriptable receiveEvent(SmcContext context, String eventName, MapScriptable param);
}
