package com.nd.android.coresdk.common;

import com.nd.smartcan.core.restful.ClientResource;
import com.nd.smartcan.core.restful.ResourceException;

import java.lang.reflect.ParameterizedType;

/**
 * A REST resource at one address whose answer is a T.
 */
public abstract class SimpleDao<T> {
    protected abstract String getResourceUri();

    public T get() throws ResourceException {
        return new ClientResource(getResourceUri()).get(answerType());
    }

    public T post(Object body) throws ResourceException {
        return new ClientResource(getResourceUri()).post(body, answerType());
    }

    /** The T of the subclass's declaration. */
    @SuppressWarnings("unchecked")
    private Class<T> answerType() {
        return (Class<T>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }
}
