/*
 * Holds one eagerly created factory and hands out a single lazily created VirtualOrgService, so
 * every business object shares the same service.
 */
package com.nd.brametra.common.sdk.virtual.service;

/**
 * 虚拟组织
 */
public class ServiceFactory {

    private static ServiceFactory ourInstance = new ServiceFactory();

    public static ServiceFactory getInstance() {
        return ourInstance;
    }

    private ServiceFactory() {
    }

    private IVirtualOrgService mVirtualOrgService = null;
    /**
     * 获取虚拟组织操作
     */
    public IVirtualOrgService getVirtualOrgService() {
        if (mVirtualOrgService == null){
            mVirtualOrgService = new VirtualOrgService();
        }
        return mVirtualOrgService;
    }

}
