package com.zenlaro.android.base.util;

/**
 * A keyed value passed between the question view holders and the payment screen.
 */
public class Value<T> {

    private final String key;
    private final T value;

    /**
     * The value may be null, as for the constant triggers.
     */
    public Value(String key, T value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public T getValue() {
        return value;
    }
}
