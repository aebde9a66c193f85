/*
 * Business-layer contract whose syncUser yields the sync result as a lazy Observable.
 */
package com.nd.brametra.common.sdk.virtual.business;

import com.nd.brametra.common.sdk.virtual.bean.VirtualBean;

import rx.Observable;

/**
 * 虚拟组织
 */
public interface IVirtualOrgBusiness {

    public Observable<VirtualBean> syncUser();

}
