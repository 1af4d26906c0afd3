/*
 * Dagger module with one @Provides method that builds a MerchantViewManager; @Singleton asks the
 * component to reuse the first instance it creates.
 */
package com.zenlaro.android.base.dagger.modules;

import com.zenlaro.android.merchant.MerchantViewManager;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

@Module
public class ReactModule {

    @Provides
    @Singleton
    MerchantViewManager provideReactManager() {
        return new MerchantViewManager();
    }
}
