/*
 * Immutable pair that holds two results of possibly different types. Both are set once in the
 * constructor and read back through getT and getF.
 */
package com.nd.hy.android.lesson.data.model;

/**
 * Two results zipped together.
 */
public class Zip2Container<T, F> {
    private final T t;
    private final F f;

    public Zip2Container(T t, F f) {
        this.t = t;
        this.f = f;
    }

    public T getT() {
        return t;
    }

    public F getF() {
        return f;
    }
}
