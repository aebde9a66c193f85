/*
 * Wraps the blocking service call in an RxJava Observable so that callers choose the thread it
 * runs on. Nothing happens until a subscription is made, and each subscriber triggers one fresh
 * service call through the ServiceFactory singleton.
 */
package com.nd.brametra.common.sdk.virtual.business;

import com.nd.brametra.common.sdk.virtual.bean.VirtualBean;
import com.nd.brametra.common.sdk.virtual.service.IVirtualOrgService;
import com.nd.brametra.common.sdk.virtual.service.ServiceFactory;
import com.nd.smartcan.frame.exception.DaoException;

import rx.Observable;
import rx.Subscriber;

/**
 * 虚拟组织
 */
public class VirtualOrgBusiness implements IVirtualOrgBusiness{

    public VirtualOrgBusiness(){}

    private IVirtualOrgService getVirtualOrgService(){
        return ServiceFactory.getInstance().getVirtualOrgService();
    }


    @Override
    public Observable<VirtualBean> syncUser() {
        // On success the single bean is emitted and the stream completes. A DaoException is
        // printed and passed to onError instead.
        return Observable.create(new Observable.OnSubscribe<VirtualBean>() {
            @Override
            public void call(Subscriber<? super VirtualBean> subscriber) {
                try{
                    VirtualBean result = getVirtualOrgService().syncUser();
                    subscriber.onNext(result);
                    subscriber.onCompleted();
                }catch (DaoException e){
                    e.printStackTrace();
                    subscriber.onError(e);
                }
            }
        });
    }
}
