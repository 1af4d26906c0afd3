/*
 * Gives every activity a shared set of injected collaborators and ties event handling to the
 * lifecycle. onCreate injects through the application's component before registering with the
 * event bus, because register reads the injected eventBus, and onDestroy unregisters. Each
 * injected event handler is given this activity on resume and told to release it on pause.
 */
package com.zenlaro.android.base.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import com.android.zcore.interfaces.ZapperAnalyticsInterface;
import com.android.zcore_network.retrofit.security.SecurityValueProvider;
import com.zenlaro.android.account.interfaces.AccountBroker;
import com.zenlaro.android.base.application.ZapperApplication;
import com.zenlaro.android.base.cache.repository.interfaces.CacheRepository;
import com.zenlaro.android.base.eventbus.interfaces.EventBus;
import com.zenlaro.android.base.eventbus.interfaces.EventHandler;
import com.zenlaro.android.base.handlers.LocaleChangeHandler;
import com.zenlaro.android.base.interfaces.ConfigurationBroker;
import com.zenlaro.android.base.interfaces.SecurityBroker;
import com.zenlaro.android.base.interfaces.SeededDataBroker;
import com.zenlaro.android.grpc.service.GrpcService;
import com.zenlaro.android.merchant.MerchantViewManager;

import java.util.List;

import javax.inject.Inject;

import la.droid.lib.zapper.util.QrParserUtil;

/**
 * Base of every activity: injects the shared brokers in onCreate, registers for events until
 * onDestroy and binds the event handlers to this activity while it is resumed.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Its order decides the order in which handlers are bound and unbound.
     */
    @Inject
    public List<EventHandler> eventHandlers;

    @Inject
    public EventBus eventBus;

    @Inject
    public ConfigurationBroker configurationBroker;

    @Inject
    public AccountBroker accountBroker;

    @Inject
    public SeededDataBroker seededDataBroker;

    @Inject
    public SecurityBroker securityBroker;

    @Inject
    public SecurityValueProvider securityValueProvider;

    @Inject
    public MerchantViewManager merchantViewManager;

    @Inject
    public ZapperAnalyticsInterface analytics;

    @Inject
    public QrParserUtil qrParserUtil;

    @Inject
    public GrpcService activityFeedGrpcService;

    @Inject
    public CacheRepository cacheRepository;

    @Inject
    public ViewModelProvider.Factory viewModelFactory;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injected fields are not set until the next line, so anything reached from super.onCreate
        // still sees them null.
        super.onCreate(savedInstanceState);
        ((ZapperApplication) getApplication()).component().inject(this);
        // Registration must follow injection; before it, eventBus is null.
        register();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Binding happens on every resume, so the handlers get the activity the user has just
        // returned to.
        for (EventHandler eventHandler : eventHandlers) {
            eventHandler.bindContext(this);
        }
        // Runs on every resume, so a locale changed while the activity was in the background is
        // handled when it returns.
        LocaleChangeHandler.handlePossiblyChangedLocale(this, configurationBroker, eventBus);
    }

    @Override
    protected void onPause() {
        // Handlers are unbound before super.onPause, mirroring the binding after super.onResume.
        for (EventHandler eventHandler : eventHandlers) {
            eventHandler.unbindContext();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy means the bus no longer holds the destroyed
        // activity as a subscriber.
        unregister();
        super.onDestroy();
    }

    // Activities without subscriber methods override this with an empty body
    public void register() {
        // The isRegistered check makes repeated calls harmless, since register is public and may
        // be called again by subclasses.
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this);
        }
    }

    public void unregister() {
        // The guard lets an activity whose register override skipped registration reach onDestroy
        // without unregistering a subscriber the bus never had.
        if (eventBus.isRegistered(this)) {
            eventBus.unregister(this);
        }
    }

    /**
     * Resolves the colour resource against this activity, so theme-dependent colour state lists
     * follow its theme.
     */
    public int getColorValue(int resId) {
        return ContextCompat.getColor(this, resId);
    }
}
