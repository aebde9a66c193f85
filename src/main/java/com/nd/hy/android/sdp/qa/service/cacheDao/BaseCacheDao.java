package com.nd.hy.android.sdp.qa.service.cacheDao;

import com.nd.hy.android.sdp.qa.service.protocol.ClientApi;
import com.nd.hy.android.sdp.qa.service.utils.AppComponentManager;

import java.util.Arrays;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * A page from the service, kept under its query; when the service fails the kept page is given
 * instead, and the failure only where none is kept.
 */
abstract class BaseCacheDao<T> {

    protected ClientApi getApi() {
        return AppComponentManager.getAppComponent().getClientApi();
    }

    protected Observable<T> cached(Observable<T> network, Object... query) {
        final String key = getClass().getSimpleName() + Arrays.deepToString(query);
        return network.doOnNext(new Action1<T>() {
            @Override
            public void call(T page) {
                if (page != null) {
                    CacheDaoConfig.INSTANCE().putPage(key, page);
                }
            }
        }).onErrorResumeNext(new Func1<Throwable, Observable<T>>() {
            @Override
            @SuppressWarnings("unchecked")
            public Observable<T> call(Throwable throwable) {
                T page = (T) CacheDaoConfig.INSTANCE().getPage(key);
                return page == null ? Observable.<T>error(throwable) : Observable.just(page);
            }
        });
    }
}
