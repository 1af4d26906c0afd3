/*
 * Dagger module that binds the analytics interface to an Analytics instance, built from the
 * application context, the configuration broker and the security value provider that Dagger
 * supplies from other bindings.
 */
package com.zenlaro.android.base.dagger.modules;

import android.content.Context;

import com.android.zcore.interfaces.ZapperAnalyticsInterface;
import com.android.zcore_network.retrofit.security.SecurityValueProvider;
import com.zenlaro.android.analytics.Analytics;
import com.zenlaro.android.base.dagger.qualifiers.ForApplication;
import com.zenlaro.android.base.interfaces.ConfigurationBroker;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class AnalyticsModule {

    @Provides
    @Singleton
    ZapperAnalyticsInterface provideAnalytics(@ForApplication Context context, ConfigurationBroker configurationBroker, SecurityValueProvider securityValueProvider) {
        return new Analytics(context, configurationBroker, securityValueProvider);
    }
}
