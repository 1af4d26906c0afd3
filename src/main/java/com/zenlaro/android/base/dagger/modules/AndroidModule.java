/*
 * Dagger module that exposes the application object as the application-qualified Context and
 * supplies a UUIDManager.
 */
package com.zenlaro.android.base.dagger.modules;

import com.zenlaro.android.base.util.UUIDManager;
import android.content.Context;

import com.zenlaro.android.base.application.ZapperApplication;
import com.zenlaro.android.base.dagger.qualifiers.ForApplication;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class AndroidModule {

    private ZapperApplication application;

    /**
     * With this constructor the application field stays null, so the context provider fails its
     * null check when it is used.
     */
    public AndroidModule() {
    }

    public AndroidModule(ZapperApplication application) {
        this.application = application;
    }

    @Provides
    @ForApplication
    @Singleton
    Context provideApplicationContext() {
        return application;
    }

    @Provides
    @Singleton
    UUIDManager provideUUIDManager() {
        return new UUIDManager();
    }
}
