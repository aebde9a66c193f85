/*
 * Assembles the Q&A object graph from one DataClientModule. initialize wraps each module factory
 * in a ScopedProvider, and the three API providers take the log, converter, interceptor, error
 * handler and client providers as inputs. Each getter asks its scoped provider, so an API and
 * everything it needs are built on the first call and the same instances come back afterwards.
 * Call builder() to pass a module, or create() to get a default one.
 */
package com.nd.hy.android.sdp.qa.service.inject.component;

import com.nd.hy.android.sdp.qa.service.inject.module.DataClientModule;
import com.nd.hy.android.sdp.qa.service.inject.module.DataClientModule_ProvideClientApiFactory;
import com.nd.hy.android.sdp.qa.service.inject.module.DataClientModule_ProvideClientFactory;
import com.nd.hy.android.sdp.qa.service.inject.module.DataClientModule_ProvideConverterFactory;
import com.nd.hy.android.sdp.qa.service.inject.module.DataClientModule_ProvideErrorHandlerFactory;
import com.nd.hy.android.sdp.qa.service.inject.module.DataClientModule_ProvideMyStudyClientApiFactory;
import com.nd.hy.android.sdp.qa.service.inject.module.DataClientModule_ProvideRequestInterceptorFactory;
import com.nd.hy.android.sdp.qa.service.inject.module.DataClientModule_ProvideWebClientApiFactory;
import com.nd.hy.android.sdp.qa.service.inject.module.DataClientModule_ProviderLogFactory;
import com.nd.hy.android.sdp.qa.service.protocol.ClientApi;
import com.nd.hy.android.sdp.qa.service.protocol.MyStudyClientApi;
import com.nd.hy.android.sdp.qa.service.protocol.WebClientApi;

import javax.inject.Provider;

import dagger.internal.ScopedProvider;
import retrofit.ErrorHandler;
import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.client.Client;
import retrofit.converter.Converter;

/**
 * Made by hand in the style of Dagger's generated components: each @Singleton binding of
 * DataClientModule is made once, on first use.
 */
public final class DaggerAppComponent implements AppComponent {
    /**
     * Providers of the five shared parts that every REST client is built from.
     */
    private Provider<RestAdapter.Log> providerLogProvider;
    private Provider<Converter> provideConverterProvider;
    private Provider<RequestInterceptor> provideRequestInterceptorProvider;
    private Provider<ErrorHandler> provideErrorHandlerProvider;
    private Provider<Client> provideClientProvider;
    /**
     * Providers of the three clients the component hands out.
     */
    private Provider<ClientApi> provideClientApiProvider;
    private Provider<WebClientApi> provideWebClientApiProvider;
    private Provider<MyStudyClientApi> provideMyStudyClientApiProvider;

    private DaggerAppComponent(Builder builder) {
        // This check runs only with assertions enabled; Builder.build always passes itself, so the
        // builder is never null.
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * The same as builder().build(): a component over a new default DataClientModule.
     */
    public static AppComponent create() {
        return builder().build();
    }

    private void initialize(final Builder builder) {
        // The shared parts are wrapped first because the API factories below take their providers
        // as arguments; moving these lines after them would pass null providers.
        this.providerLogProvider = ScopedProvider.create(DataClientModule_ProviderLogFactory.create(builder.dataClientModule));
        this.provideConverterProvider = ScopedProvider.create(DataClientModule_ProvideConverterFactory.create(builder.dataClientModule));
        this.provideRequestInterceptorProvider = ScopedProvider.create(DataClientModule_ProvideRequestInterceptorFactory.create(builder.dataClientModule));
        this.provideErrorHandlerProvider = ScopedProvider.create(DataClientModule_ProvideErrorHandlerFactory.create(builder.dataClientModule));
        this.provideClientProvider = ScopedProvider.create(DataClientModule_ProvideClientFactory.create(builder.dataClientModule));
        // All three API providers get the same scoped parts, so they share one log, converter,
        // interceptor, error handler and client.
        this.provideClientApiProvider = ScopedProvider.create(DataClientModule_ProvideClientApiFactory.create(builder.dataClientModule,
                providerLogProvider, provideConverterProvider, provideRequestInterceptorProvider, provideErrorHandlerProvider, provideClientProvider));
        this.provideWebClientApiProvider = ScopedProvider.create(DataClientModule_ProvideWebClientApiFactory.create(builder.dataClientModule,
                providerLogProvider, provideConverterProvider, provideRequestInterceptorProvider, provideErrorHandlerProvider, provideClientProvider));
        this.provideMyStudyClientApiProvider = ScopedProvider.create(DataClientModule_ProvideMyStudyClientApiFactory.create(builder.dataClientModule,
                providerLogProvider, provideConverterProvider, provideRequestInterceptorProvider, provideErrorHandlerProvider, provideClientProvider));
    }

    @Override
    public ClientApi getClientApi() {
        // The first call builds the client, and later calls return that same instance.
        return provideClientApiProvider.get();
    }

    @Override
    public WebClientApi getWebClientApi() {
        return provideWebClientApiProvider.get();
    }

    @Override
    public MyStudyClientApi getMyStudyClientApi() {
        return provideMyStudyClientApiProvider.get();
    }

    public static final class Builder {
        private DataClientModule dataClientModule;

        private Builder() {
        }

        public AppComponent build() {
            // Without an explicit module, a default one is made here.
            if (dataClientModule == null) {
                this.dataClientModule = new DataClientModule();
            }
            return new DaggerAppComponent(this);
        }

        public Builder dataClientModule(DataClientModule dataClientModule) {
            if (dataClientModule == null) {
                // A null module is refused at once; to get the default module, leave out this
                // call.
                throw new NullPointerException("dataClientModule");
            }
            this.dataClientModule = dataClientModule;
            return this;
        }
    }
}
