// Stand-in for the app factory's base class of key/value data providers.
package com.nd.smartcan.appfactory.dataProvider;

import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataProvider;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

public abstract class KvDataProviderBase implements IKvDataProvider {
    /** An object that the provider hands out for a key and parameters; none unless a provider serves one. */
    public Object getObject(String key, MapScriptable<String, Object> param) {
        return null;
    }
}
