/*
 * REST DAO base whose resource URI is the work address read from CloudConfigManager on every call,
 * which subclasses extend into request URLs.
 */
package com.brametra.person.dao;

import com.erp.service.common.CloudConfigManager;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.frame.dao.RestDao;

public class BaseIoaDao<T> extends RestDao<T> {

    public BaseIoaDao() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected String getResourceUri() {
        return CloudConfigManager.getInstance().getwork();
    }
}
