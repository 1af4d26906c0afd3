/*
 * Dagger factory that builds AccountViewModel from an AccountRepository provider. Each get() asks
 * the provider again, so whether instances share a repository depends on that provider's scope.
 */
package com.zenlaro.android.account.ui.viewmodel;

import com.zenlaro.android.base.repository.interfaces.AccountRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AccountViewModel_Factory implements Factory<AccountViewModel> {
  private final Provider<AccountRepository> accountRepositoryProvider;

  public AccountViewModel_Factory(Provider<AccountRepository> accountRepositoryProvider) {
    this.accountRepositoryProvider = accountRepositoryProvider;
  }

  @Override
  public AccountViewModel get() {
    return newInstance(accountRepositoryProvider.get());
  }

  public static AccountViewModel_Factory create(Provider<AccountRepository> accountRepositoryProvider) {
    return new AccountViewModel_Factory(accountRepositoryProvider);
  }

  /**
   * Builds a view model with the given repository directly, without going through any provider.
   */
  public static AccountViewModel newInstance(AccountRepository accountRepository) {
    return new AccountViewModel(accountRepository);
  }
}
