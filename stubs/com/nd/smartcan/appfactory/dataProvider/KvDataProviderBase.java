// Stand-in for the app factory's base class of key/value data providers.
package com.nd.smartcan.appfactory.dataProvider;

import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataProvider;

public abstract class KvDataProviderBase implements IKvDataProvider {
}
