package com.nd.sdp.android.centralsdk.dao;

import com.nd.sdp.android.centralsdk.model.ConfigResponse;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.List;

/**
 * Reads the config list for an encoded query parameter, from the server or from the cache.
 */
public interface IConfigCentralDao {

    List<ConfigResponse> getConfigList(String param, boolean netWork) throws DaoException;

    void getConfigList(IConfigCentralResultListener listener, String param, boolean netWork);
}
