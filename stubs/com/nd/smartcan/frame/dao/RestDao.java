// Stand-in for the app framework's REST data-access base: a subclass names its resource URI; calls
// fill `${name}` placeholders of the URL from the parameter map and go through ClientResource.
package com.nd.smartcan.frame.dao;

import com.nd.smartcan.core.restful.ClientResource;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.Map;

public abstract class RestDao<T> {

    protected abstract String getResourceUri();

    public <R> R get(String url, Map<String, Object> params, Class<R> type) throws DaoException {
        try {
            return resource(url, params).get(type);
        } catch (ResourceException e) {
            throw new DaoException(e);
        }
    }

    public <R> R post(String url, Object body, Map<String, Object> params, Class<R> type) throws DaoException {
        try {
            return resource(url, params).post(body, type);
        } catch (ResourceException e) {
            throw new DaoException(e);
        }
    }

    public <R> R post(Object body, Map<String, Object> params, Class<R> type) throws DaoException {
        return post(getResourceUri(), body, params, type);
    }

    public <R> R put(String url, Object body, Map<String, Object> params, Class<R> type) throws DaoException {
        try {
            return resource(url, params).put(body, type);
        } catch (ResourceException e) {
            throw new DaoException(e);
        }
    }

    public <R> R delete(String url, Map<String, Object> params, Class<R> type) throws DaoException {
        try {
            return resource(url, params).delete(type);
        } catch (ResourceException e) {
            throw new DaoException(e);
        }
    }

    protected ClientResource resource(String url, Map<String, Object> params) {
        String bound = url;
        if (params != null) {
            for (Map.Entry<String, Object> e : params.entrySet()) {
                bound = bound.replace("${" + e.getKey() + "}", String.valueOf(e.getValue()));
            }
        }
        return new ClientResource(bound);
    }
}
