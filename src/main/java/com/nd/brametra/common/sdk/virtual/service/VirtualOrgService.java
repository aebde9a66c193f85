/*
 * Service layer that delegates straight to the DAO. A new VirtualOrgDao is built on each syncUser
 * call, and any DaoException passes through unchanged to the caller.
 */
package com.nd.brametra.common.sdk.virtual.service;

import com.nd.brametra.common.sdk.virtual.bean.VirtualBean;
import com.nd.brametra.common.sdk.virtual.dao.VirtualOrgDao;
import com.nd.smartcan.frame.exception.DaoException;

/**
 * 虚拟组织
 */
public class VirtualOrgService implements IVirtualOrgService {
    public VirtualOrgService(){
    }

    @Override
    public VirtualBean syncUser() throws DaoException {
        VirtualOrgDao virtualOrgDao = new VirtualOrgDao();
        VirtualBean virtualBean = virtualOrgDao.syncUser();
        return virtualBean;
    }
}
