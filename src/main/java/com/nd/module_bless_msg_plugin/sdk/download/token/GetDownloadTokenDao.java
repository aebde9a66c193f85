/*
 * A REST data-access object whose resource is the download-token endpoint, built from the
 * configured base URL plus a fixed path.
 */
package com.nd.module_bless_msg_plugin.sdk.download.token;

import com.nd.module_bless_msg_plugin.sdk.msg.config.BlessMsgConfigConstants;
import com.nd.module_bless_msg_plugin.sdk.msg.config.BlessMsgRequestConstants;
import com.nd.smartcan.frame.dao.RestDao;

public class GetDownloadTokenDao extends RestDao<RequestTokenBody> {
    @Override
    protected String getResourceUri() {
        // Reads the base URL on every call, so the configuration lookup is retried until a
        // non-empty value is cached.
        return BlessMsgConfigConstants.getBaseUrl() + BlessMsgRequestConstants.DOWNLOAD_TOKEN;
    }

}
