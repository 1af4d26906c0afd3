/*
 * Declares how the app's event bus, its list of event handlers and its QR parser are built for the
 * dependency graph. The bus is constructed from the application-qualified Context. The handler
 * list and the parser both take that bus together with the brokers and the job queue, so Dagger
 * must build the bus before either of them. All three methods are marked @Singleton, so Dagger
 * keeps one of each per component, and the same bus instance is passed into every handler and the
 * parser.
 */
package com.zenlaro.android.base.dagger.modules;

import android.content.Context;

import com.android.zcore.interfaces.ZapperAnalyticsInterface;
import com.android.zcore_network.retrofit.security.SecurityValueProvider;
import com.zenlaro.android.account.handler.MaintainAccountHandler;
import com.zenlaro.android.account.handler.PhoneNumberChangeHandler;
import com.zenlaro.android.account.interfaces.AccountBroker;
import com.zenlaro.android.base.dagger.qualifiers.ForApplication;
import com.zenlaro.android.base.eventbus.GreenRobotEventBus;
import com.zenlaro.android.base.eventbus.interfaces.EventBus;
import com.zenlaro.android.base.eventbus.interfaces.EventHandler;
import com.zenlaro.android.base.handlers.DeviceRegistrationHandler;
import com.zenlaro.android.base.handlers.GenericDataHandler;
import com.zenlaro.android.base.handlers.InstructionHandler;
import com.zenlaro.android.base.handlers.ServiceSyncHandler;
import com.zenlaro.android.base.handlers.StartupSequenceHandler;
import com.zenlaro.android.base.handlers.VerifySecurityStatusHandler;
import com.zenlaro.android.base.interfaces.ConfigurationBroker;
import com.zenlaro.android.base.interfaces.SecurityBroker;
import com.zenlaro.android.base.interfaces.SeededDataBroker;
import com.zenlaro.android.base.jobs.JobQueue;
import com.zenlaro.android.bills.handler.BillsHandler;
import com.zenlaro.android.camera.handler.ImageCaptureHandler;
import com.zenlaro.android.history.HistoryHandler;
import com.zenlaro.android.home.handler.HomeHandler;
import com.zenlaro.android.home.handler.MenuHandler;
import com.zenlaro.android.inbox.handler.MessageHandler;
import com.zenlaro.android.merchant.MerchantsHandler;
import com.zenlaro.android.paymentmethods.PaymentMethodsHandler;
import com.zenlaro.android.payments.handler.PaymentsHandler;
import com.zenlaro.android.transmog.handler.TransmogHandler;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;
import la.droid.lib.zapper.util.QrParserUtil;

@Module
public class EventBusModule {

    @Provides
    @Singleton
    EventBus provideEventBus(@ForApplication Context context) {
        return new GreenRobotEventBus(context);
    }

    /**
     * Every handler of the app; BaseZapperApplication registers each one on the bus at start.
     */
    @Provides
    @Singleton
    List<EventHandler> provideEventHandlerList(EventBus eventBus, JobQueue jobQueue, ZapperAnalyticsInterface analytics,
                                               ConfigurationBroker configurationBroker, AccountBroker accountBroker,
                                               SeededDataBroker seededDataBroker, SecurityBroker securityBroker) {
        // The list holds 18 handlers, added in the order below, and that order is the list's
        // iteration order. Each handler is built once per component because the provider is a
        // singleton. Every handler gets the shared event bus. All except StartupSequenceHandler
        // also receive the job queue. Some additionally take the account, security, configuration
        // or seeded-data brokers.
        List<EventHandler> handlers = new ArrayList<>();
        // StartupSequenceHandler is constructed without the job queue, taking only the bus plus
        // the account and security brokers.
        handlers.add(new StartupSequenceHandler(eventBus, accountBroker, securityBroker));
        handlers.add(new DeviceRegistrationHandler(eventBus, jobQueue, accountBroker, securityBroker));
        handlers.add(new ServiceSyncHandler(eventBus, jobQueue, configurationBroker, securityBroker));
        handlers.add(new InstructionHandler(eventBus, jobQueue));
        handlers.add(new VerifySecurityStatusHandler(eventBus, jobQueue));
        handlers.add(new GenericDataHandler(eventBus, jobQueue));
        handlers.add(new MaintainAccountHandler(eventBus, jobQueue, configurationBroker));
        handlers.add(new PhoneNumberChangeHandler(eventBus, jobQueue, securityBroker, accountBroker));
        handlers.add(new HomeHandler(eventBus, jobQueue));
        handlers.add(new MenuHandler(eventBus, jobQueue, accountBroker));
        handlers.add(new MessageHandler(eventBus, jobQueue));
        handlers.add(new HistoryHandler(eventBus, jobQueue));
        handlers.add(new MerchantsHandler(eventBus, jobQueue));
        handlers.add(new PaymentMethodsHandler(eventBus, jobQueue));
        // PaymentsHandler is the only handler here that receives the SeededDataBroker.
        handlers.add(new PaymentsHandler(eventBus, jobQueue, seededDataBroker, configurationBroker));
        handlers.add(new BillsHandler(eventBus, jobQueue));
        handlers.add(new TransmogHandler(eventBus, jobQueue));
        handlers.add(new ImageCaptureHandler(eventBus, jobQueue));
        // The list is returned as a mutable ArrayList. Under @Singleton every consumer shares this
        // same list object.
        return handlers;
    }

    /**
     * Builds the single QrParserUtil from the application context, the shared bus and the account,
     * seeded-data and configuration brokers plus the security values.
     */
    @Provides
    @Singleton
    QrParserUtil provideQRParseUtil(@ForApplication Context context, EventBus eventBus, AccountBroker accountBroker,
                                    SeededDataBroker seededDataBroker, ConfigurationBroker configurationBroker,
                                    SecurityValueProvider securityValueProvider) {
        return new QrParserUtil(context, eventBus, accountBroker, seededDataBroker, configurationBroker, securityValueProvider);
    }
}
