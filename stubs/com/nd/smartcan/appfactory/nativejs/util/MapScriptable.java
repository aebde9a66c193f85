// Stand-in for the app factory's event payload: a plain map passed between components.
package com.nd.smartcan.appfactory.nativejs.util;

import java.util.HashMap;
import java.util.Map;

public class MapScriptable<K, V> extends HashMap<K, V> {
    public MapScriptable() {
    }

    public MapScriptable(Map<? extends K, ? extends V> map) {
        super(map);
    }
}
