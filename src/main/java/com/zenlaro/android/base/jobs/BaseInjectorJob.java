/*
 * Base class for background jobs on the birbit job queue, with the app's brokers, repositories and
 * services exposed as public fields filled by field injection. Every injected field is transient,
 * so Java serialization of a persistent job skips them and they must be injected again after the
 * job is restored. The lifecycle hooks are empty and the retry policy cancels on any throwable.
 * Subclasses therefore supply onRun, and override shouldReRunOnThrowable if they need retries.
 * isConnected gives subclasses a check of the active network.
 */
package com.zenlaro.android.base.jobs;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.android.zcore.service.ServiceLocator;
import com.android.zcore.stringutil.DateDeserializer;
import com.android.zcore_network.retrofit.security.SecurityValueProvider;
import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.zenlaro.android.account.interfaces.AccountBroker;
import com.zenlaro.android.base.cache.repository.interfaces.CacheRepository;
import com.zenlaro.android.base.eventbus.interfaces.EventBus;
import com.zenlaro.android.base.interfaces.ConfigurationBroker;
import com.zenlaro.android.base.interfaces.SecurityBroker;
import com.zenlaro.android.base.interfaces.SeededDataBroker;
import com.zenlaro.android.base.repository.interfaces.PaymentRepository;
import com.zenlaro.android.bills.interfaces.BillsBroker;
import com.zenlaro.android.camera.broker.ImageCaptureBroker;
import com.zenlaro.android.grpc.service.GrpcService;
import com.zenlaro.android.history.interfaces.HistoryBroker;
import com.zenlaro.android.home.interfaces.HomeBroker;
import com.zenlaro.android.inbox.broker.MessageBroker;
import com.zenlaro.android.information.interfaces.TermsAndConditionsBroker;
import com.zenlaro.android.merchant.interfaces.MerchantsBroker;
import com.zenlaro.android.paymentmethods.interfaces.CreditCardBroker;
import com.zenlaro.android.paymentmethods.interfaces.PaymentMethodsApiBroker;
import com.zenlaro.android.payments.interfaces.PaymentsBroker;
import com.zenlaro.android.transmog.interfaces.TransmogBrokerInterface;

import javax.inject.Inject;

public class BaseInjectorJob extends Job {
    /**
     * transient keeps each of these fields out of the serialized job, and each stays null until an
     * injector fills it.
     */
    @Inject
    public transient AccountBroker mAccountBroker;

    @Inject
    public transient SecurityBroker securityBroker;

    @Inject
    public transient SeededDataBroker seededDataBroker;

    @Inject
    public transient CreditCardBroker creditCardBroker;

    @Inject
    public transient TermsAndConditionsBroker mTermsAndConditionsBroker;

    @Inject
    public transient PaymentRepository paymentRepository;

    @Inject
    public transient CacheRepository cacheRepository;

    @Inject
    public transient EventBus eventBus;

    @Inject
    public transient PaymentsBroker paymentsBroker;

    @Inject
    public transient HomeBroker homeBroker;

    @Inject
    public transient ConfigurationBroker configurationBroker;

    @Inject
    public transient PaymentMethodsApiBroker paymentMethodsApiBroker;

    @Inject
    public transient ServiceLocator serviceLocator;

    @Inject
    public transient TransmogBrokerInterface loadedCodeBroker;

    @Inject
    public transient GrpcService activityFeedGrpcService;

    @Inject
    public transient BillsBroker billsBroker;

    /**
     * Same HomeBroker binding type as homeBroker.
     */
    @Inject
    public transient HomeBroker campaignBroker;

    @Inject
    public transient HistoryBroker historyBroker;

    /**
     * Same SeededDataBroker binding type as seededDataBroker.
     */
    @Inject
    public transient SeededDataBroker mSeededDataBroker;

    @Inject
    public transient MerchantsBroker merchantsBroker;

    @Inject
    public transient SecurityValueProvider securityValueProvider;

    @Inject
    public transient ImageCaptureBroker mImageCaptureBroker;

    /**
     * JobQueue resolves from this package, since it is not imported.
     */
    @Inject
    public transient JobQueue mJobQueue;

    @Inject
    public transient MessageBroker mMessageBroker;

    @Inject
    public transient DateDeserializer dateDeserializer;


    /**
     * Params carries the queue settings, such as priority and persistence, that each subclass
     * chooses.
     */
    protected BaseInjectorJob(Params params) {
        super(params);
    }

    /**
     * Returns false when there is no active network and getActiveNetworkInfo returns null. A
     * network that is still connecting counts as connected, so a request made afterwards can still
     * fail.
     */
    public boolean isConnected() {
        ConnectivityManager cm = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null &&
                activeNetwork.isConnectedOrConnecting();
    }

    /**
     * Does nothing on cancel; any reaction to cancelReason or throwable belongs in a subclass
     * override.
     */
    @Override
    protected void onCancel(int cancelReason, Throwable throwable) {
    }

    /**
     * No work happens when the job is queued.
     */
    @Override
    public void onAdded() {

    }

    /**
     * Empty body, so a subclass that does not override onRun completes at once without error.
     */
    @Override
    public void onRun() throws Throwable {

    }

    /**
     * Ignores runCount and maxRunCount, so the first throwable from onRun ends the job with no
     * retry. For example, a timeout on run 1 of 3 cancels the job rather than trying twice more.
     */
    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        return RetryConstraint.CANCEL;
    }
}
