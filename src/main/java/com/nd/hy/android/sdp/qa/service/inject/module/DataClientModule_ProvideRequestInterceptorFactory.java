/*
 * Supplies the request interceptor by calling DataClientModule.provideRequestInterceptor on every
 * get(). No instance is kept here, and a null from the module is thrown back as a
 * NullPointerException.
 */
package com.nd.hy.android.sdp.qa.service.inject.module;

import dagger.internal.Factory;
import retrofit.RequestInterceptor;

/**
 * Made by hand in the style of Dagger's generated factories: provides RequestInterceptor through
 * DataClientModule.provideRequestInterceptor.
 */
public final class DataClientModule_ProvideRequestInterceptorFactory implements Factory<RequestInterceptor> {
    private final DataClientModule module;

    public DataClientModule_ProvideRequestInterceptorFactory(DataClientModule module) {
        // Enforced only when Java assertions are enabled. Otherwise a null module is accepted and
        // fails with a NullPointerException at the first get().
        assert module != null;
        this.module = module;
    }

    @Override
    public RequestInterceptor get() {
        RequestInterceptor provided = module.provideRequestInterceptor();
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    public static Factory<RequestInterceptor> create(DataClientModule module) {
        return new DataClientModule_ProvideRequestInterceptorFactory(module);
    }
}
