package com.nd.sdp.android.todosdk.dao.http;

import com.nd.smartcan.frame.dao.RestDao;

/**
 * Base of the to-do server's requests; the resource is under the to-do server's base URL.
 */
public abstract class BaseDao<T> extends RestDao<T> {
}
