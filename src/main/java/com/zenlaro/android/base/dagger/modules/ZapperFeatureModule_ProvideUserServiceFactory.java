/*
 * Dagger factory for the UserService binding, which is built by ZapperFeatureModule from a
 * RestAdapterFactory. It stores the module and a Provider for the dependency. get() asks that
 * provider for a value at call time and hands both to the static provideUserService, which rejects
 * a null result.
 */
package com.zenlaro.android.base.dagger.modules;

import com.android.zcore_network.retrofit.RestAdapterFactory;
import com.zenlaro.android.merchant.services.interfaces.mvvm.UserService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ZapperFeatureModule_ProvideUserServiceFactory implements Factory<UserService> {
    private final ZapperFeatureModule module;
    private final Provider<RestAdapterFactory> restAdapterFactoryProvider;

    public ZapperFeatureModule_ProvideUserServiceFactory(ZapperFeatureModule module, Provider<RestAdapterFactory> restAdapterFactoryProvider) {
        this.module = module;
        this.restAdapterFactoryProvider = restAdapterFactoryProvider;
    }

    @Override
    public UserService get() {
        // The RestAdapterFactory is requested on each get() rather than at construction, so this
        // factory can be built before its dependency is ready.
        return provideUserService(module, restAdapterFactoryProvider.get());
    }

    public static ZapperFeatureModule_ProvideUserServiceFactory create(ZapperFeatureModule module, Provider<RestAdapterFactory> restAdapterFactoryProvider) {
        return new ZapperFeatureModule_ProvideUserServiceFactory(module, restAdapterFactoryProvider);
    }

    public static UserService provideUserService(ZapperFeatureModule instance, RestAdapterFactory restAdapterFactory) {
        // checkNotNullFromProvides throws a NullPointerException if the module returns null,
        // because the binding is not declared @Nullable.
        return Preconditions.checkNotNullFromProvides(instance.provideUserService(restAdapterFactory));
    }
}
