package com.zenlaro.android.payments.adapters.questions.provider;

import com.zenlaro.android.payments.adapters.questions.core.Interfaces;

/**
 * Memoizes the result of provide2 so repeated provide() calls return the same instance.
 */
public abstract class CaptureProvider<T> implements Interfaces.Provider<T> {

    private T value;

    // Creates the value once and returns the cached instance afterwards
    @Override
    public T provide() {
        // A null result from provide2 is not cached, so provide2 runs again on the next call. The
        // check-then-assign is not synchronized, so concurrent first calls may each create an
        // instance.
        return value != null ? value : (value = provide2());
    }

    public abstract T provide2();
}
