/*
 * Holds string values in a concurrent map and answers typed reads by parsing those strings.
 * UcDataProviderUtils creates instances under other names with a single filter. Only an instance
 * named PROVIDER_NAME also answers "uid" live from the account manager, and never from the map.
 */
package com.nd.sdp.uc.nduc.util;

import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.dataProvider.KvDataProviderBase;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A key/value data provider of the user centre; the component's own one also answers "uid", the id of
 * the current user.
 */
public class UcKvDataProvider extends KvDataProviderBase {
    public static final String PROVIDER_NAME = "com.nd.sdp.uc_dataprovider";

    private final String mName;
    private final List<String> mFilter = new ArrayList<>();
    /**
     * ConcurrentHashMap lets the map be read and updated from different threads without external
     * locking.
     */
    private final Map<String, String> mData = new ConcurrentHashMap<>();

    public UcKvDataProvider() {
        this(PROVIDER_NAME, null);
    }

    public UcKvDataProvider(String name, String filter) {
        mName = name;
        // A null or empty filter leaves the filter list empty.
        if (filter != null && !filter.isEmpty()) {
            mFilter.add(filter);
        }
    }

    @Override
    public String getProviderName() {
        return mName;
    }

    @Override
    public List<String> getProviderFilter() {
        return mFilter;
    }

    @Override
    public void upDate(Map<String, String> data) {
        mData.putAll(data);
    }

    @Override
    public void upDate(String key, String value) {
        // Pairs whose key or value is null are dropped, since ConcurrentHashMap accepts neither.
        if (key != null && value != null) {
            mData.put(key, value);
        }
    }

    @Override
    public String getString(String key) {
        // This branch runs only in the instance named PROVIDER_NAME; a value stored under "uid" is
        // then never returned. A current user id of 0 or below reads as null.
        if (PROVIDER_NAME.equals(mName) && "uid".equals(key)) {
            long uid = UCManager.getInstance().getCurrentUserId();
            return uid > 0 ? String.valueOf(uid) : null;
        }
        return mData.get(key);
    }

    @Override
    public Integer getInt(String key) throws NumberFormatException {
        String value = getString(key);
        // Stored text that is not a number, such as "abc", makes valueOf throw
        // NumberFormatException; a missing key returns null.
        return value == null ? null : Integer.valueOf(value);
    }

    @Override
    public Long getLong(String key) throws NumberFormatException {
        String value = getString(key);
        return value == null ? null : Long.valueOf(value);
    }

    @Override
    public Float getFloat(String key) throws NumberFormatException {
        String value = getString(key);
        return value == null ? null : Float.valueOf(value);
    }

    public void onDestroy() {
        mData.clear();
    }
}
