package com.nd.sdp.android.centralsdk;

import com.nd.sdp.android.centralsdk.dao.IConfigCentralResultListener;
import com.nd.sdp.android.centralsdk.model.ConfigFormatCode;
import com.nd.sdp.android.centralsdk.model.ConfigResponse;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.List;

/**
 * 配置中心查询接口: at most 10 component ids a query, by biz type or by org id, from the cache or
 * the server.
 */
public interface IConfigCentralRequest {

    List<ConfigResponse> getConfigListByOrgId(List<ConfigFormatCode> componentId, String orgId, boolean netWork) throws DaoException;

    List<ConfigResponse> getConfigListByBizType(List<ConfigFormatCode> componentId, String bizType, boolean netWork) throws DaoException;

    void getConfigListByBizType(IConfigCentralResultListener configCentralResultListener, List<ConfigFormatCode> componentId, String bizType, boolean netWork);

    void getConfigListByOrgId(IConfigCentralResultListener configCentralResultListener, List<ConfigFormatCode> componentId, String orgId, boolean netWork);
}
