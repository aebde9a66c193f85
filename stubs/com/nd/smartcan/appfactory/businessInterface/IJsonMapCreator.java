// Stand-in for the app factory's config interface: a generated G_* class that builds one JSON object.
package com.nd.smartcan.appfactory.businessInterface;

import java.util.Map;

public interface IJsonMapCreator {
    Map<String, Object> createMap();
}
