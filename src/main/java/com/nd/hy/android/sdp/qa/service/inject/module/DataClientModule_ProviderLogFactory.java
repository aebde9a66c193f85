/*
 * Supplies the REST log by calling DataClientModule.providerLog on each get(). The factory keeps
 * no instance, and a null from the module is turned into a NullPointerException.
 */
package com.nd.hy.android.sdp.qa.service.inject.module;

import dagger.internal.Factory;
import retrofit.RestAdapter;

/**
 * Made by hand in the style of Dagger's generated factories: provides RestAdapter.Log through
 * DataClientModule.providerLog.
 */
public final class DataClientModule_ProviderLogFactory implements Factory<RestAdapter.Log> {
    private final DataClientModule module;

    public DataClientModule_ProviderLogFactory(DataClientModule module) {
        // Only checked with Java assertions enabled; otherwise a null module gets through here and
        // fails on get().
        assert module != null;
        this.module = module;
    }

    @Override
    public RestAdapter.Log get() {
        RestAdapter.Log provided = module.providerLog();
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    public static Factory<RestAdapter.Log> create(DataClientModule module) {
        return new DataClientModule_ProviderLogFactory(module);
    }
}
