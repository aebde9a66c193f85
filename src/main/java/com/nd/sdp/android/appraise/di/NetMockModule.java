/*
 * Provides the gateway and API repositories as test mocks backed by JSON files under the classpath
 * resource directory "/json/" instead of the network. Each method turns that directory into a file
 * path and passes it, together with the interface class, to
 * RetrofitFactory.createMockRepository4Test.
 */
package com.nd.sdp.android.appraise.di;

import com.nd.sdp.android.appraise.model.AppraiseApiRepository;
import com.nd.sdp.android.appraise.model.AppraiseGatewayRepository;
import com.nd.sdp.android.appraise.utils.RetrofitFactory;
import com.nd.sdp.imapp.fix.Hack;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class NetMockModule {

    public NetMockModule() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Provides
    @Singleton
    AppraiseGatewayRepository provideAppraiseGatewayRepository(){
        // If the resource is missing, getResource returns null. The resulting exception is
        // swallowed, as is a bad URI, and the path is handed on as null.
        String jsonFullPath = null;
        try {
            jsonFullPath = getClass().getResource("/json/").toURI().getPath();
        } catch (Exception e) {
            // ignore
        }

        return RetrofitFactory.createMockRepository4Test(AppraiseGatewayRepository.class, jsonFullPath);
    }

    @Provides
    @Singleton
    AppraiseApiRepository provideAppraiseApiRepository(){
        // The directory lookup is repeated here, with the same null fallback as the gateway
        // method.
        String jsonFullPath = null;
        try {
            jsonFullPath = getClass().getResource("/json/").toURI().getPath();
        } catch (Exception e) {
            // ignore
        }

        return RetrofitFactory.createMockRepository4Test(AppraiseApiRepository.class, jsonFullPath);
    }
}
