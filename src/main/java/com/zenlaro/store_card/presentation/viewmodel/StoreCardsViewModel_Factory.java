/*
 * Dagger factory for StoreCardsViewModel. It keeps providers for the loyalty repository and
 * analytics, and each get call asks both providers for a value and builds a new view model from
 * them. The static create wraps providers in a factory, while newInstance builds the view model
 * directly from ready values.
 */
package com.zenlaro.store_card.presentation.viewmodel;

import com.android.zcore.interfaces.ZapperAnalyticsInterface;
import com.zenlaro.store_card.domain.interfaces.LoyaltyRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StoreCardsViewModel_Factory implements Factory<StoreCardsViewModel> {
  private final Provider<LoyaltyRepo> repoProvider;

  private final Provider<ZapperAnalyticsInterface> analyticsProvider;

  public StoreCardsViewModel_Factory(Provider<LoyaltyRepo> repoProvider, Provider<ZapperAnalyticsInterface> analyticsProvider) {
    this.repoProvider = repoProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public StoreCardsViewModel get() {
    return newInstance(repoProvider.get(), analyticsProvider.get());
  }

  public static StoreCardsViewModel_Factory create(Provider<LoyaltyRepo> repoProvider, Provider<ZapperAnalyticsInterface> analyticsProvider) {
    return new StoreCardsViewModel_Factory(repoProvider, analyticsProvider);
  }

  public static StoreCardsViewModel newInstance(LoyaltyRepo repo, ZapperAnalyticsInterface analytics) {
    return new StoreCardsViewModel(repo, analytics);
  }
}
