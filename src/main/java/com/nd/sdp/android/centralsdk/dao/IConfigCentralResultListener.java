package com.nd.sdp.android.centralsdk.dao;

import com.nd.sdp.android.centralsdk.model.ConfigResponse;

import java.util.List;

/**
 * 配置查询结果回调, called on the main thread.
 */
public interface IConfigCentralResultListener {

    void onSuccess(List<ConfigResponse> list);

    void onError(String msg);
}
