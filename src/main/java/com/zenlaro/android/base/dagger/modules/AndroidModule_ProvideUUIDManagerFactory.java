/*
 * Factory for UUIDManager that calls the module method on every get, so each call yields a new
 * UUIDManager; a null result from the module throws NullPointerException.
 */
package com.zenlaro.android.base.dagger.modules;

import com.zenlaro.android.base.util.UUIDManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AndroidModule_ProvideUUIDManagerFactory implements Factory<UUIDManager> {
    private final AndroidModule module;

    public AndroidModule_ProvideUUIDManagerFactory(AndroidModule module) {
        this.module = module;
    }

    @Override
    public UUIDManager get() {
        return provideUUIDManager(module);
    }

    public static AndroidModule_ProvideUUIDManagerFactory create(AndroidModule module) {
        return new AndroidModule_ProvideUUIDManagerFactory(module);
    }

    /**
     * Static form of get that takes the module directly.
     */
    public static UUIDManager provideUUIDManager(AndroidModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.provideUUIDManager());
    }
}
