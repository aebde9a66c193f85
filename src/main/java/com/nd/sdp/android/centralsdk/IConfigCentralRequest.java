package com.nd.sdp.android.centralsdk;

import com.nd.sdp.android.centralsdk.dao.IConfigCentralResultListener;
import com.nd.sdp.android.centralsdk.model.ConfigFormatCode;
import com.nd.sdp.android.centralsdk.model.ConfigResponse;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.List;

/**
 * Queries of the config centre, by biz type or by org id, blocking or with a listener.
 */
public interface IConfigCentralRequest {

    List<ConfigResponse> getConfigListByOrgId(List<ConfigFormatCode> componentId, String orgId, boolean netWork)
            throws DaoException;

    List<ConfigResponse> getConfigListByBizType(List<ConfigFormatCode> componentId, String bizType, boolean netWork)
            throws DaoException;

    void getConfigListByBizType(IConfigCentralResultListener configCentralResultListener,
                                List<ConfigFormatCode> componentId, String bizType, boolean netWork);

    void getConfigListByOrgId(IConfigCentralResultListener configCentralResultListener,
                              List<ConfigFormatCode> componentId, String orgId, boolean netWork);
}
