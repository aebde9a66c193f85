/*
 * Supplies the HTTP client by calling DataClientModule.provideClient on every get(), with no
 * caching here. A null result is turned into a NullPointerException, so no consumer receives null.
 */
package com.nd.hy.android.sdp.qa.service.inject.module;

import dagger.internal.Factory;
import retrofit.client.Client;

/**
 * Made by hand in the style of Dagger's generated factories: provides Client through
 * DataClientModule.provideClient.
 */
public final class DataClientModule_ProvideClientFactory implements Factory<Client> {
    private final DataClientModule module;

    public DataClientModule_ProvideClientFactory(DataClientModule module) {
        // Checked only with assertions enabled; otherwise a null module fails at get().
        assert module != null;
        this.module = module;
    }

    @Override
    public Client get() {
        Client provided = module.provideClient();
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    public static Factory<Client> create(DataClientModule module) {
        return new DataClientModule_ProvideClientFactory(module);
    }
}
