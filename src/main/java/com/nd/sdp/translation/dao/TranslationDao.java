/*
 * Builds the resource uri on each call from the component's TRANSLATION_URL setting, so a changed
 * setting takes effect on the next request.
 */
package com.nd.sdp.translation.dao;

import com.nd.sdp.translation.request.TranslationsResult;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.frame.dao.RestDao;

/**
 * Posts translation requests to the translations resource under the component's TRANSLATION_URL.
 */
public class TranslationDao extends RestDao<TranslationsResult> {
    public static final String COMPONENT_ID = "com.nd.sdp.component.translation";
    public static final String KEY_TRANSLATION_URL = "TRANSLATION_URL";

    @Override
    protected String getResourceUri() {
        String base = AppFactory.instance().getConfigManager().getServiceBean(COMPONENT_ID)
                .getProperty(KEY_TRANSLATION_URL, "");
        return base + (base.endsWith("/") ? "" : "/") + "translations";
    }
}
