// Stand-in for the app factory's list data provider (rows queried through a cursor).
package com.nd.smartcan.appfactory.dataProvider.outInterface;

import java.util.List;

public interface IListDataProvider {
    String getProviderName();

    List<String> getProviderFilter();

    ICursor query();
}
