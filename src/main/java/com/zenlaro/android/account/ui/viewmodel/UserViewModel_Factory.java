/*
 * Builds UserViewModel instances for injection. get pulls a UserRepo from the stored provider on
 * every call and passes it to newInstance, while create wraps a provider in a new factory.
 */
package com.zenlaro.android.account.ui.viewmodel;

import com.zenlaro.android.account.domain.UserRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserViewModel_Factory implements Factory<UserViewModel> {
  private final Provider<UserRepo> userRepoProvider;

  public UserViewModel_Factory(Provider<UserRepo> userRepoProvider) {
    this.userRepoProvider = userRepoProvider;
  }

  @Override
  public UserViewModel get() {
    return newInstance(userRepoProvider.get());
  }

  public static UserViewModel_Factory create(Provider<UserRepo> userRepoProvider) {
    return new UserViewModel_Factory(userRepoProvider);
  }

  public static UserViewModel newInstance(UserRepo userRepo) {
    return new UserViewModel(userRepo);
  }
}
