package com.nd.sdp.android.centralsdk.dao;

import com.nd.sdp.android.centralsdk.model.ConfigResponse;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.List;

/**
 * 配置中心数据访问: the query parameter is the URL-encoded JSON of a ConfigQueryParam.
 */
public interface IConfigCentralDao {

    List<ConfigResponse> getConfigList(String param, boolean netWork) throws DaoException;

    void getConfigList(IConfigCentralResultListener listener, String param, boolean netWork);
}
