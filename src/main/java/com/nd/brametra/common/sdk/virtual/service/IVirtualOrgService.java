/*
 * Service-layer contract whose syncUser performs the blocking fetch and may throw DaoException to
 * the caller.
 */
package com.nd.brametra.common.sdk.virtual.service;

import com.nd.brametra.common.sdk.virtual.bean.VirtualBean;
import com.nd.smartcan.frame.exception.DaoException;

/**
 * 虚拟组织
 */
public interface IVirtualOrgService {

    public VirtualBean syncUser() throws DaoException;

}
