/*
 * Supplies the production repositories through RetrofitFactory. Each @Singleton method passes an
 * interface class to its own RetrofitFactory creator: gateway, API, and CS convert. The module
 * keeps no state, and the methods take no arguments.
 */
package com.nd.sdp.android.appraise.di;

import com.nd.sdp.android.appraise.model.AppraiseApiRepository;
import com.nd.sdp.android.appraise.model.AppraiseCsConvertRepository;
import com.nd.sdp.android.appraise.model.AppraiseGatewayRepository;
import com.nd.sdp.android.appraise.utils.RetrofitFactory;
import com.nd.sdp.imapp.fix.Hack;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class NetModule {

    public NetModule() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Provides
    @Singleton
    AppraiseGatewayRepository provideAppraiseGatewayRepository(){
        return RetrofitFactory.createGatewayRepository(AppraiseGatewayRepository.class);
    }

    @Provides
    @Singleton
    AppraiseApiRepository provideAppraiseApiRepository(){
        return RetrofitFactory.createApiRepository(AppraiseApiRepository.class);
    }

    /**
     * cs类型网关接口
     */
    @Provides
    @Singleton
    AppraiseCsConvertRepository provideAppraiseCsConvertRepository(){
        // Unlike the two other methods, this one uses createCsConvertRepository.
        return RetrofitFactory.createCsConvertRepository(AppraiseCsConvertRepository.class);
    }

}
