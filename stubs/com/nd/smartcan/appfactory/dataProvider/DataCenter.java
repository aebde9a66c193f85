// Stand-in for the app factory's data center: providers kept in memory, found by name or filter.
package com.nd.smartcan.appfactory.dataProvider;

import com.nd.smartcan.appfactory.dataProvider.outInterface.IDataCenter;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataProvider;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IListDataProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class DataCenter implements IDataCenter {
    private final List<IKvDataProvider> kvProviders = new CopyOnWriteArrayList<>();
    private final List<IListDataProvider> listProviders = new CopyOnWriteArrayList<>();

    @Override
    public void addKvDataProvider(IKvDataProvider provider) {
        kvProviders.add(provider);
    }

    @Override
    public void addListDataProvider(IListDataProvider provider) {
        listProviders.add(provider);
    }

    @Override
    public IKvDataProvider getKvProvider(String name) {
        for (IKvDataProvider provider : kvProviders) {
            if (name != null && name.equals(provider.getProviderName())) {
                return provider;
            }
        }
        return null;
    }

    @Override
    public List<IKvDataProvider> queryKvProviderByFilter(String filter) {
        List<IKvDataProvider> found = new ArrayList<>();
        for (IKvDataProvider provider : kvProviders) {
            if (provider.getProviderFilter() != null && provider.getProviderFilter().contains(filter)) {
                found.add(provider);
            }
        }
        return found;
    }

    @Override
    public List<IListDataProvider> queryListProviderByFilter(String filter) {
        List<IListDataProvider> found = new ArrayList<>();
        for (IListDataProvider provider : listProviders) {
            if (provider.getProviderFilter() != null && provider.getProviderFilter().contains(filter)) {
                found.add(provider);
            }
        }
        return found;
    }
}
