/*
 * Dagger factory for the MerchantViewManager binding. get() passes the stored module to the static
 * provideReactManager, which calls the module's @Provides method and throws if it returns null.
 * The factory keeps no instance of its own, and the module builds a new manager on every call.
 */
package com.zenlaro.android.base.dagger.modules;

import com.zenlaro.android.merchant.MerchantViewManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ReactModule_ProvideReactManagerFactory implements Factory<MerchantViewManager> {
    private final ReactModule module;

    public ReactModule_ProvideReactManagerFactory(ReactModule module) {
        this.module = module;
    }

    @Override
    public MerchantViewManager get() {
        return provideReactManager(module);
    }

    public static ReactModule_ProvideReactManagerFactory create(ReactModule module) {
        return new ReactModule_ProvideReactManagerFactory(module);
    }

    public static MerchantViewManager provideReactManager(ReactModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.provideReactManager());
    }
}
