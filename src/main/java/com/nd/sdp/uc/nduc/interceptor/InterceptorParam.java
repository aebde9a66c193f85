/*
 * Carries a chain's data in one mutable object that every step shares. Steps read through get and
 * write through put or the with methods, each of which returns the same object so calls can be
 * chained.
 */
package com.nd.sdp.uc.nduc.interceptor;

import android.content.Context;
import android.os.Bundle;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * What the steps of a chain hand on to each other: the context, the extras bundle and named values.
 */
public class InterceptorParam {
    private Context mContext;
    private Bundle mExtras = new Bundle();
    private final Map<String, Object> mValues = new HashMap<>();

    public InterceptorParam withContext(Context context) {
        mContext = context;
        return this;
    }

    /**
     * A null bundle keeps the current extras; any other bundle replaces them whole, so values
     * added earlier by withLong, withString or withSerializable are dropped.
     */
    public InterceptorParam with(Bundle bundle) {
        if (bundle != null) {
            mExtras = bundle;
        }
        return this;
    }

    public InterceptorParam withLong(String key, long value) {
        mExtras.putLong(key, value);
        return this;
    }

    public InterceptorParam withString(String key, String value) {
        mExtras.putString(key, value);
        return this;
    }

    public InterceptorParam withSerializable(String key, Serializable value) {
        mExtras.putSerializable(key, value);
        return this;
    }

    public Context getContext() {
        return mContext;
    }

    public Bundle getExtras() {
        return mExtras;
    }

    public Object get(String key) {
        // A named value wins over an extra of the same key: put("k", 2) over an extra k = 1 makes
        // get("k") return 2.
        return mValues.containsKey(key) ? mValues.get(key) : mExtras.get(key);
    }

    public InterceptorParam put(String key, Object value) {
        mValues.put(key, value);
        return this;
    }
}
