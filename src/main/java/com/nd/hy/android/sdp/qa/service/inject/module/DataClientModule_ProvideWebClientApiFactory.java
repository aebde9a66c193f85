/*
 * Builds the WebClientApi for the injector. get() takes the log, JSON converter, request
 * interceptor, error handler and HTTP client from their providers and passes them to
 * DataClientModule.provideWebClientApi. No result is cached, so every get() re-asks all five
 * providers and calls the module again. The static create() takes the same six dependencies as the
 * constructor.
 */
package com.nd.hy.android.sdp.qa.service.inject.module;

import com.nd.hy.android.sdp.qa.service.protocol.WebClientApi;
import dagger.internal.Factory;
import javax.inject.Provider;

import retrofit.ErrorHandler;
import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.client.Client;
import retrofit.converter.Converter;

/**
 * Made by hand in the style of Dagger's generated factories: provides WebClientApi through
 * DataClientModule.provideWebClientApi.
 */
public final class DataClientModule_ProvideWebClientApiFactory implements Factory<WebClientApi> {
    private final DataClientModule module;
    private final Provider<RestAdapter.Log> logProvider;
    private final Provider<Converter> jsonConverterProvider;
    private final Provider<RequestInterceptor> interceptorProvider;
    private final Provider<ErrorHandler> errorHandlerProvider;
    private final Provider<Client> addHeaderClientProvider;

    public DataClientModule_ProvideWebClientApiFactory(DataClientModule module, Provider<RestAdapter.Log> logProvider, Provider<Converter> jsonConverterProvider, Provider<RequestInterceptor> interceptorProvider, Provider<ErrorHandler> errorHandlerProvider, Provider<Client> addHeaderClientProvider) {
        // These asserts only run with Java assertions enabled. Without them a null dependency is
        // stored silently and breaks later, when get() calls into it.
        assert module != null;
        this.module = module;
        assert logProvider != null;
        this.logProvider = logProvider;
        assert jsonConverterProvider != null;
        this.jsonConverterProvider = jsonConverterProvider;
        assert interceptorProvider != null;
        this.interceptorProvider = interceptorProvider;
        assert errorHandlerProvider != null;
        this.errorHandlerProvider = errorHandlerProvider;
        assert addHeaderClientProvider != null;
        this.addHeaderClientProvider = addHeaderClientProvider;
    }

    @Override
    public WebClientApi get() {
        // Left-to-right argument evaluation fixes the order in which the providers are asked, log
        // first and client last. If one throws, the rest are skipped and no API is made.
        WebClientApi provided = module.provideWebClientApi(logProvider.get(), jsonConverterProvider.get(), interceptorProvider.get(), errorHandlerProvider.get(), addHeaderClientProvider.get());
        // Turning a null into a NullPointerException here keeps a null API from reaching whatever
        // injects it.
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    public static Factory<WebClientApi> create(DataClientModule module, Provider<RestAdapter.Log> logProvider, Provider<Converter> jsonConverterProvider, Provider<RequestInterceptor> interceptorProvider, Provider<ErrorHandler> errorHandlerProvider, Provider<Client> addHeaderClientProvider) {
        return new DataClientModule_ProvideWebClientApiFactory(module, logProvider, jsonConverterProvider, interceptorProvider, errorHandlerProvider, addHeaderClientProvider);
    }
}
