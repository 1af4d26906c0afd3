/*
 * Supplies a SecurityManager by resolving a Context and passing it to
 * BrokerModule.provideSecurityManager. The result is rejected if it is null. Each get() call
 * resolves the context again and calls the module again.
 */
package com.zenlaro.android.base.dagger.modules;

import android.content.Context;
import com.zenlaro.android.base.model.SecurityManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BrokerModule_ProvideSecurityManagerFactory implements Factory<SecurityManager> {
    private final BrokerModule module;
    private final Provider<Context> contextProvider;

    public BrokerModule_ProvideSecurityManagerFactory(BrokerModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public SecurityManager get() {
        // The context provider is resolved on every call, because this class holds no built
        // instance.
        return provideSecurityManager(module, contextProvider.get());
    }

    public static BrokerModule_ProvideSecurityManagerFactory create(BrokerModule module, Provider<Context> contextProvider) {
        return new BrokerModule_ProvideSecurityManagerFactory(module, contextProvider);
    }

    public static SecurityManager provideSecurityManager(BrokerModule instance, Context context) {
        // Throws a NullPointerException if the module returns null.
        return Preconditions.checkNotNullFromProvides(instance.provideSecurityManager(context));
    }
}
