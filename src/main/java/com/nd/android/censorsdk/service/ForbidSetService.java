package com.nd.android.censorsdk.service;

import com.nd.android.censorsdk.bean.ForbidDetailBean;
import com.nd.smartcan.frame.exception.DaoException;

/**
 * The censor service's forbid settings.
 */
public interface ForbidSetService {
    /** The settings of one scope (component code). */
    ForbidDetailBean getForbidSetting(String componentCode) throws DaoException;

    /** The settings of all scopes, newer than a version. */
    ForbidDetailBean getForbidDetailList(long version) throws DaoException;
}
