package com.nd.sdp.android.centralsdk.dao;

import com.nd.sdp.android.centralsdk.model.ConfigResponse;

import java.util.List;

/**
 * Answer of a config centre query.
 */
public interface IConfigCentralResultListener {

    void onSuccess(List<ConfigResponse> list);

    void onError(String msg);
}
