/*
 * Wraps ConcurrentHashMap so that the DataSetObserver given at construction is told onChanged
 * after the map is changed through put, putAll, clear, replace or either remove form. The call
 * runs on the caller's thread once the underlying map has been updated, so the observer sees the
 * new contents. The put and remove overloads that take a boolean let a caller make a change
 * without notifying.
 */
package com.nd.android.coresdk.common.rx;

import android.database.DataSetObserver;
import android.support.annotation.Keep;

import com.nd.sdp.imapp.fix.Hack;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 数据变化时通知观察者的 ConcurrentHashMap 封装
 */
@Keep
public class ObservableHashMap<K, V> extends ConcurrentHashMap<K, V> {

    /**
     * Must be non-null: every notifying method calls onChanged on it without a check.
     */
    private final DataSetObserver mObserver;

    public ObservableHashMap(DataSetObserver dso) {
        mObserver = dso;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public V put(K key, V value) {
        return put(key, value, true);
    }

    /**
     * With notify false the entry is stored but onChanged is skipped; the previous value, or null,
     * is returned either way.
     */
    public V put(K key, V value, boolean notify) {
        V result = super.put(key, value);
        if (notify)
            mObserver.onChanged();
        return result;
    }

    @Override
    public void putAll(Map<? extends K, ? extends V> map) {
        super.putAll(map);
        mObserver.onChanged();
    }

    @Override
    public void clear() {
        super.clear();
        mObserver.onChanged();
    }

    @Override
    public boolean remove(Object key, Object value) {
        // onChanged fires whether or not anything was removed; the replace overrides below behave
        // the same way when nothing matched.
        boolean result = super.remove(key, value);
        mObserver.onChanged();
        return result;
    }

    public V remove(Object key, boolean notify) {
        V result = super.remove(key);
        if (notify)
            mObserver.onChanged();
        return result;
    }

    @Override
    public boolean replace(K key, V oldValue, V newValue) {
        boolean result = super.replace(key, oldValue, newValue);
        mObserver.onChanged();
        return result;
    }

    @Override
    public V replace(K key, V value) {
        V result = super.replace(key, value);
        mObserver.onChanged();
        return result;
    }

    @Override
    public V remove(Object key) {
        V result = super.remove(key);
        mObserver.onChanged();
        return result;
    }

    @Override
    public boolean equals(Object o) {
        return super.equals(o);
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }
}
