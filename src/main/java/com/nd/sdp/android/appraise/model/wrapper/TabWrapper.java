/*
 * A generic holder that pairs a tab data object with a flag: the one-argument constructor leaves
 * the flag false, and the two-argument one sets it explicitly.
 */
package com.nd.sdp.android.appraise.model.wrapper;

/**
 * Tab 数据包装，isWjt 表示数据是否来自 wjt 的目录
 */
public class TabWrapper<T> {
    private boolean isWjt = false;
    private T data;

    public TabWrapper(T data) {
        this.data = data;
        this.isWjt = false;
    }

    public TabWrapper(boolean isWjt, T data) {
        this.data = data;
        this.isWjt = isWjt;
    }

    public boolean isWjt() {
        return isWjt;
    }

    public T getData() {
        return data;
    }
}
