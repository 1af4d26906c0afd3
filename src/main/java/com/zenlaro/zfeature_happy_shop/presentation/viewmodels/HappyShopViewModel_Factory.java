/*
 * Builds HappyShopViewModel for Dagger. get asks each provider for its current value and passes
 * the repository and the analytics to a new view model, so each call returns a separate instance.
 * create wraps the two providers in a factory, and newInstance builds the view model directly from
 * values already in hand.
 */
package com.zenlaro.zfeature_happy_shop.presentation.viewmodels;

import com.android.zcore.interfaces.ZapperAnalyticsInterface;
import com.zenlaro.zfeature_happy_shop.domain.interfaces.HappyShopInterface;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HappyShopViewModel_Factory implements Factory<HappyShopViewModel> {
  private final Provider<HappyShopInterface> repositoryProvider;

  private final Provider<ZapperAnalyticsInterface> analyticsProvider;

  public HappyShopViewModel_Factory(Provider<HappyShopInterface> repositoryProvider, Provider<ZapperAnalyticsInterface> analyticsProvider) {
    this.repositoryProvider = repositoryProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public HappyShopViewModel get() {
    return newInstance(repositoryProvider.get(), analyticsProvider.get());
  }

  public static HappyShopViewModel_Factory create(Provider<HappyShopInterface> repositoryProvider, Provider<ZapperAnalyticsInterface> analyticsProvider) {
    return new HappyShopViewModel_Factory(repositoryProvider, analyticsProvider);
  }

  public static HappyShopViewModel newInstance(HappyShopInterface repository, ZapperAnalyticsInterface analytics) {
    return new HappyShopViewModel(repository, analytics);
  }
}
