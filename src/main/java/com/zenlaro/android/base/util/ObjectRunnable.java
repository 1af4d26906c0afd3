/*
 * Runnable base holding one object, set at construction, that run() reads via getObject().
 */
package com.zenlaro.android.base.util;

public abstract class ObjectRunnable<T> implements Runnable {
    private T object;

    public ObjectRunnable(T object) {
        this.object = object;
    }

    public T getObject() {
        return object;
    }
}
