/*
 * Singleton entry point for the GetPersons request: getUserCode turns a string list into a request
 * body and hands it to an IUserCodeService. A new Retrofit client is built for every call, so the
 * base URL and office header are read from configuration at request time.
 */
package com.brametra.person.dao.impl;

import com.brametra.person.bean.EnWorkIdAndIdsGet;
import com.brametra.person.dao.IUserCodeService;
import com.erp.service.common.CloudConfigManager;
import com.erp.service.common.CloudPersonInfoBz;
import com.nd.sdp.imapp.fix.Hack;

import java.util.List;

import retrofit.http.RetrofitHttpClient;
import retrofit.http.util.RequestBodyUtil;

import rx.Observable;

public class UserCodeService {
    public UserCodeService() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    private IUserCodeService getService() {
        return new RetrofitHttpClient.Builder()
                .baseUrl(CloudConfigManager.getInstance().getMobileIoa())
                .addHeader(CloudPersonInfoBz.getNdOfficeHeader())
                .addDotNetDeserializer(false)
                .addLog(true)
                .addCache(false)
                .build()
                .retrofit()
                .create(IUserCodeService.class);
    }

    /**
     * Holder idiom: INSTANCE is created when getInstance first touches this class, and class
     * initialization runs once even with concurrent callers.
     */
    private static class SingletonHolder {
        private static final UserCodeService INSTANCE = new UserCodeService();

        private SingletonHolder() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }
    }

    public static UserCodeService getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public Observable<EnWorkIdAndIdsGet> getUserCode(List<String> lstUCIds) {
        return getService().getUserCode(RequestBodyUtil.getRequestBody(lstUCIds));
    }
}
