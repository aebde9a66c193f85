/*
 * Fetches the tenant check for the signed-in user over REST and returns the response parsed as a
 * VirtualBean.
 */
package com.nd.brametra.common.sdk.virtual.dao;

import com.nd.brametra.common.sdk.property.CloudConfigManager;
import com.nd.brametra.common.sdk.virtual.bean.VirtualBean;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.frame.dao.RestDao;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.HashMap;
import java.util.Map;

/**
 * 虚拟组织
 */
public class VirtualOrgDao extends RestDao<VirtualBean>{

    @Override
    protected String getResourceUri() {
        return CloudConfigManager.getInstance().getMobileIoa();//getMobileIoa对应sid=com.nd.erp.userlibrary
    }


    public VirtualBean syncUser() throws DaoException {
        StringBuilder sb = new StringBuilder(getResourceUri());
        // The appended path has no leading slash, so the resource URI must end with one. The
        // ${uid} placeholder has the same name as the uid key put into params below.
        sb.append("ServiceHost/Initial/json/CheckTenant?uid=${uid}");
        Map<String, Object> params = new HashMap<String, Object>();

        params.put("uid", UCManager.getInstance().getCurrentUserId());

        VirtualBean virtualBean = get(sb.toString(),params, VirtualBean.class);
        return virtualBean;
    }
}
