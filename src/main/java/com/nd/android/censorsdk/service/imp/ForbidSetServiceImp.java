/*
 * Fetches forbid settings over REST from CensorSdkConfig.BASE_URL plus "forbid_settings", either
 * for one scope code or for all scopes newer than a version. Each response is mapped to a
 * ForbidDetailBean.
 */
package com.nd.android.censorsdk.service.imp;

import com.nd.android.censorsdk.bean.ForbidDetailBean;
import com.nd.android.censorsdk.common.CensorSdkConfig;
import com.nd.android.censorsdk.service.ForbidSetService;
import com.nd.smartcan.frame.dao.RestDao;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.HashMap;
import java.util.Map;

/**
 * Reads the forbid settings from the censor service ({@code <censor_url>/forbid_settings}).
 */
public class ForbidSetServiceImp extends RestDao<ForbidDetailBean> implements ForbidSetService {

    @Override
    protected String getResourceUri() {
        // BASE_URL is read on each call, so it must be set, with its trailing slash, before any
        // request; if it is unset, the address begins with "null".
        return CensorSdkConfig.BASE_URL + "forbid_settings";
    }

    @Override
    public ForbidDetailBean getForbidSetting(String componentCode) throws DaoException {
        Map<String, Object> params = new HashMap<>();
        // The map key must match the ${scope_code} placeholder name in the address below.
        params.put("scope_code", componentCode);
        return get(getResourceUri() + "?scope_code=${scope_code}", params, ForbidDetailBean.class);
    }

    @Override
    public ForbidDetailBean getForbidDetailList(long version) throws DaoException {
        Map<String, Object> params = new HashMap<>();
        // The long is boxed into the map under the key that the ${version} placeholder names.
        params.put("version", version);
        return get(getResourceUri() + "?version=${version}", params, ForbidDetailBean.class);
    }
}
