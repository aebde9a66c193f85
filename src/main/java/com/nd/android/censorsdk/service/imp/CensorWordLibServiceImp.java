package com.nd.android.censorsdk.service.imp;

import com.nd.android.censorsdk.bean.CensorWordLibraryDentryIdBean;
import com.nd.android.censorsdk.common.CensorSdkConfig;
import com.nd.smartcan.frame.dao.RestDao;
import com.nd.smartcan.frame.exception.DaoException;

/**
 * Reads the CS dentry ids of the current word libraries from the censor service
 * ({@code <censor_url>/word_libraries}).
 */
public class CensorWordLibServiceImp extends RestDao<CensorWordLibraryDentryIdBean> {

    @Override
    protected String getResourceUri() {
        return CensorSdkConfig.BASE_URL + "word_libraries";
    }

    public CensorWordLibraryDentryIdBean getCensorWordLibraryDentryId() throws DaoException {
        return get(getResourceUri(), null, CensorWordLibraryDentryIdBean.class);
    }
}
