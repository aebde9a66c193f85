/*
 * REST access object that fetches the notice configs. It appends "/configs" to the base URL taken
 * from the "notice_url" service property and parses the reply into a ConfigTypeList.
 */
package com.nd.notice.sdk.dao;

import com.nd.notice.NoticeH5Component;
import com.nd.notice.sdk.bean.ConfigTypeList;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.frame.dao.RestDao;
import com.nd.smartcan.frame.exception.DaoException;

public class ConfigDao extends RestDao<ConfigTypeList> {

    public ConfigDao() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected String getResourceUri() {
        return NoticeH5Component.getServerUrl("notice_url");
    }

    public ConfigTypeList getConfig() throws DaoException {
        // When no notice_url is configured, getResourceUri returns null. The StringBuilder
        // constructor then throws NullPointerException, not DaoException.
        StringBuilder url = new StringBuilder(getResourceUri());
        url.append("/configs");

        return get(url.toString(), null, ConfigTypeList.class);
    }
}
