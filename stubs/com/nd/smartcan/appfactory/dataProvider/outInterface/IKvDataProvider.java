// Stand-in for the app factory's key/value data provider that components register with the data center.
package com.nd.smartcan.appfactory.dataProvider.outInterface;

import java.util.List;
import java.util.Map;

public interface IKvDataProvider {
    String getProviderName();

    List<String> getProviderFilter();

    void upDate(Map<String, String> data);

    void upDate(String key, String value);

    String getString(String key);

    Integer getInt(String key) throws NumberFormatException;

    Long getLong(String key) throws NumberFormatException;

    Float getFloat(String key) throws NumberFormatException;
}
