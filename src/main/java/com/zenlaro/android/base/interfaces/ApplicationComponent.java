/*
 * Declares the app-wide Dagger component, scoped as a singleton, which builds its object graph
 * from the ten listed modules. It injects @Inject members into the application, activity,
 * fragment, dialog, receiver and background-job base classes. Each inject method does members
 * injection on the instance it receives, going by the declared parameter type, so a subclass
 * passed here gets only the fields visible from that base type. Bindings marked @Singleton are
 * created once per component instance and shared by every target it injects.
 */
package com.zenlaro.android.base.interfaces;

import com.zenlaro.android.base.activities.BaseActivity;
import com.zenlaro.android.base.application.ZapperApplication;
import com.zenlaro.android.base.dagger.modules.AnalyticsModule;
import com.zenlaro.android.base.dagger.modules.AndroidModule;
import com.zenlaro.android.base.dagger.modules.BrokerModule;
import com.zenlaro.android.base.dagger.modules.EventBusModule;
import com.zenlaro.android.base.dagger.modules.ReactModule;
import com.zenlaro.android.base.dagger.modules.ServicesModule;
import com.zenlaro.android.base.dagger.modules.ViewModelModule;
import com.zenlaro.android.base.dagger.modules.ZapperFeatureModule;
import com.zenlaro.android.base.dialogs.BaseDialogFragment;
import com.zenlaro.android.base.jobs.BaseInjectorJob;
import com.zenlaro.android.base.receivers.BaseBroadcastReceiver;
import com.zenlaro.android.base.repository.RepositoryModule;
import com.zenlaro.android.base.views.BaseBottomSheetDialogFragment;
import com.zenlaro.android.base.views.BaseFragment;
import com.zenlaro.android.base.views.BasePreferenceFragment;

import dagger.Component;
import dagger.android.support.AndroidSupportInjectionModule;

import javax.inject.Singleton;

@Component(modules = {AndroidSupportInjectionModule.class, AndroidModule.class, EventBusModule.class, BrokerModule.class, RepositoryModule.class,
        ZapperFeatureModule.class, ServicesModule.class, AnalyticsModule.class, ReactModule.class, ViewModelModule.class})
@Singleton
public interface ApplicationComponent {
    void inject(ZapperApplication zapperApplication);

    void inject(BaseActivity baseActivity);

    void inject(BaseFragment baseFragment);

    void inject(BaseBottomSheetDialogFragment baseBottomSheetDialogFragment);

    void inject(BasePreferenceFragment basePreferenceFragment);

    void inject(BaseBroadcastReceiver baseBroadcastReceiver);

    void inject(BaseDialogFragment baseDialogFragment);

    // Fills the transient broker, repository and service fields of a job. Those fields are left
    // out of serialization, so a job restored from storage has them null until it passes through
    // here again.
    void inject(BaseInjectorJob baseInjectorJob);

}
