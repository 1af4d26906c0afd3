/*
 * Factory for the application-qualified Context. get asks the module for its stored application
 * object each time and throws NullPointerException if the module holds none.
 */
package com.zenlaro.android.base.dagger.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AndroidModule_ProvideApplicationContextFactory implements Factory<Context> {
    private final AndroidModule module;

    public AndroidModule_ProvideApplicationContextFactory(AndroidModule module) {
        this.module = module;
    }

    @Override
    public Context get() {
        return provideApplicationContext(module);
    }

    public static AndroidModule_ProvideApplicationContextFactory create(AndroidModule module) {
        return new AndroidModule_ProvideApplicationContextFactory(module);
    }

    /**
     * Static so that the value can be obtained from a module without building the factory.
     */
    public static Context provideApplicationContext(AndroidModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.provideApplicationContext());
    }
}
