/*
 * Supplies UserRepo by wrapping a UserService in the module's repository. get() resolves the
 * service provider, and the static helper calls ZapperFeatureModule.provideUserRepository and
 * rejects null. No repository is cached in this class, so reuse comes from an outer scope.
 */
package com.zenlaro.android.base.dagger.modules;

import com.zenlaro.android.account.domain.UserRepo;
import com.zenlaro.android.merchant.services.interfaces.mvvm.UserService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ZapperFeatureModule_ProvideUserRepositoryFactory implements Factory<UserRepo> {
  private final ZapperFeatureModule module;

  private final Provider<UserService> userServiceProvider;

  public ZapperFeatureModule_ProvideUserRepositoryFactory(ZapperFeatureModule module,
      Provider<UserService> userServiceProvider) {
    this.module = module;
    this.userServiceProvider = userServiceProvider;
  }

  @Override
  public UserRepo get() {
    // The service is fetched on every call. A scoped provider returns the same service, while an
    // unscoped one returns a new one.
    return provideUserRepository(module, userServiceProvider.get());
  }

  public static ZapperFeatureModule_ProvideUserRepositoryFactory create(ZapperFeatureModule module,
      Provider<UserService> userServiceProvider) {
    return new ZapperFeatureModule_ProvideUserRepositoryFactory(module, userServiceProvider);
  }

  public static UserRepo provideUserRepository(ZapperFeatureModule instance,
      UserService userService) {
    // The module's return value is checked, and null causes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideUserRepository(userService));
  }
}
