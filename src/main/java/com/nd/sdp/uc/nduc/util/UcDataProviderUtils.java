package com.nd.sdp.uc.nduc.util;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IDataCenter;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataProvider;

/**
 * Publishes single values through key/value data providers of the app factory's data center.
 */
public final class UcDataProviderUtils {
    private UcDataProviderUtils() {
    }

    /** Puts the value under the key of the provider of that name, making the provider when there is none. */
    public static void addKvDataProvider(String providerName, String filter, String key, String value) {
        IDataCenter dataCenter = AppFactory.instance().getIApfData().getDataCenter();
        IKvDataProvider provider = dataCenter.getKvProvider(providerName);
        if (provider == null) {
            provider = new UcKvDataProvider(providerName, filter);
            dataCenter.addKvDataProvider(provider);
        }
        provider.upDate(key, value);
    }
}
