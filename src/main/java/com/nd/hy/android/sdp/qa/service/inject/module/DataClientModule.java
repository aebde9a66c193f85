/*
 * Dagger module that supplies the Retrofit interfaces for the QA services and the parts they are
 * built from. The three API providers each read a different host URL from EleQaConfig. Each passes
 * that URL to createRestAdapter along with the shared log, converter, request interceptor, error
 * handler and HTTP client. Those five parts are also provided here as singletons, so every API
 * interface sends requests through the same client and header logic. Because each provider is a
 * singleton, its host URL is read only when that interface is first built.
 */
package com.nd.hy.android.sdp.qa.service.inject.module;

import android.text.TextUtils;
import android.util.Log;

import com.nd.hy.android.commons.data.ObjectMapperUtils;
import com.nd.hy.android.frame.ElearningConfigs;
import com.nd.hy.android.sdp.qa.config.EleQaConfig;
import com.nd.hy.android.sdp.qa.service.common.BasicErrorHandler;
import com.nd.hy.android.sdp.qa.service.common.JsonConverter;
import com.nd.hy.android.sdp.qa.service.protocol.ClientApi;
import com.nd.hy.android.sdp.qa.service.protocol.MyStudyClientApi;
import com.nd.hy.android.sdp.qa.service.protocol.WebClientApi;
import com.nd.sdp.android.uc.client.UcClient;

import dagger.Provides;

import javax.inject.Singleton;

import retrofit.ErrorHandler;
import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.client.Client;
import retrofit.converter.Converter;

@dagger.Module
public class DataClientModule {
    private final static String TAG = DataClientModule.class.getSimpleName();

    /**
     * Builds ClientApi against the main host URL. The addHeaderClient parameter is the Client from
     * provideClient.
     */
    @Provides
    @Singleton
    public ClientApi provideClientApi(RestAdapter.Log log,
                                      Converter jsonConverter, RequestInterceptor interceptor,
                                      ErrorHandler errorHandler, Client addHeaderClient) {
        RestAdapter restAdapter = createRestAdapter(EleQaConfig.getInstance().getHostUrl(),
                log, jsonConverter, interceptor, errorHandler, addHeaderClient);
        return restAdapter.create(ClientApi.class);
    }

    /**
     * Built the same way as provideClientApi, but the relative paths of WebClientApi resolve
     * against the web host URL.
     */
    @Provides
    @Singleton
    public WebClientApi provideWebClientApi(RestAdapter.Log log,
                                            Converter jsonConverter, RequestInterceptor interceptor,
                                            ErrorHandler errorHandler, Client addHeaderClient) {
        RestAdapter restAdapter = createRestAdapter(EleQaConfig.getInstance().getWebHostUrl(),
                log, jsonConverter, interceptor, errorHandler, addHeaderClient);
        return restAdapter.create(WebClientApi.class);
    }

    /**
     * Built the same way again, with MyStudyClientApi bound to the my-study host URL.
     */
    @Provides
    @Singleton
    public MyStudyClientApi provideMyStudyClientApi(RestAdapter.Log log,
                                                    Converter jsonConverter, RequestInterceptor interceptor,
                                                    ErrorHandler errorHandler, Client addHeaderClient) {
        RestAdapter restAdapter = createRestAdapter(EleQaConfig.getInstance().getMyStudyHostUrl(),
                log, jsonConverter, interceptor, errorHandler, addHeaderClient);
        return restAdapter.create(MyStudyClientApi.class);
    }

    /**
     * Only the endpoint differs between callers. The FULL log level passes request and response
     * lines, headers and bodies to the injected log, which writes them to logcat.
     */
    private RestAdapter createRestAdapter(String hostUrl, RestAdapter.Log log,
                                          Converter jsonConverter, RequestInterceptor interceptor,
                                          ErrorHandler errorHandler, Client addHeaderClient) {
        RestAdapter.Builder builder = new RestAdapter.Builder().setEndpoint(hostUrl)
                .setLog(log).setConverter(jsonConverter).setClient(addHeaderClient)
                .setRequestInterceptor(interceptor).setErrorHandler(errorHandler)
                .setLogLevel(RestAdapter.LogLevel.FULL);
        return builder.build();
    }

    @Provides
    @Singleton
    public Client provideClient() {
        return new UcClient();
    }

    @Provides
    @Singleton
    public RequestInterceptor provideRequestInterceptor() {
        RequestInterceptor interceptor = new RequestInterceptor() {
            @Override
            public void intercept(RequestFacade request) {
                // The app key is read on every request, not when the interceptor is created, so a
                // key that becomes available later is picked up. When the key is null or empty, no
                // authorization header is added and the request goes out unchanged.
                String appKey = ElearningConfigs.getSyncAppKey();
                if (!TextUtils.isEmpty(appKey)) {
                    Log.d(TAG, "appkey set");
                    request.addHeader("X-Gaea-Authorization", "GAEA id=\"" + appKey + "\"");
                }
                return;
            }
        };
        return interceptor;
    }

    @Provides
    @Singleton
    public RestAdapter.Log providerLog() {
        // Sends each Retrofit log line to logcat at debug level under the tag "data log".
        RestAdapter.Log logger = new RestAdapter.Log() {
            @Override
            public void log(String s) {
                android.util.Log.d("data log", s);
            }
        };
        return logger;
    }

    @Provides
    @Singleton
    public Converter provideConverter() {
        // Wraps the shared mapper from ObjectMapperUtils, so every API interface converts JSON
        // with that one mapper instance.
        JsonConverter converter = new JsonConverter(ObjectMapperUtils.getMapperInstance());
        return converter;
    }

    @Provides
    @Singleton
    public ErrorHandler provideErrorHandler() {
        BasicErrorHandler errorHandler = new BasicErrorHandler();
        return errorHandler;
    }
}
