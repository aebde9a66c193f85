// Stand-in for the app factory's data center, where components register and look up data providers.
package com.nd.smartcan.appfactory.dataProvider.outInterface;

import java.util.List;

public interface IDataCenter {
    void addKvDataProvider(IKvDataProvider provider);

    void addListDataProvider(IListDataProvider provider);

    IKvDataProvider getKvProvider(String name);

    List<IKvDataProvider> queryKvProviderByFilter(String filter);

    List<IListDataProvider> queryListProviderByFilter(String filter);
}
