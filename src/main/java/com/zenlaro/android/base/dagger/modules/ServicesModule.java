/*
 * Wires the app's back-end and device services into a Dagger graph. Most of them are built once
 * and grouped by ServiceCategory into a map that ServiceLocator receives as its service
 * collection. provideServiceCollection calls one list helper per category. Each helper wraps a
 * single service that a lazy getter creates on first use and keeps in an instance field, so
 * repeated calls on the same module object reuse the same service objects. The camera manager, a
 * standalone gRPC service, the broadcast registration manager and the job queue are provided
 * directly, outside the map.
 */
package com.zenlaro.android.base.dagger.modules;

import android.content.Context;

import com.android.zcore.interfaces.ZapperAnalyticsInterface;
import com.android.zcore.service.Service;
import com.android.zcore.service.ServiceCategory;
import com.android.zcore.service.ServiceLocator;
import com.android.zcore.stringutil.DateDeserializer;
import com.android.zcore_network.retrofit.RestAdapterFactory;
import com.android.zcore_network.retrofit.security.SecurityValueProvider;
import com.zenlaro.android.base.dagger.qualifiers.ForApplication;
import com.zenlaro.android.base.eventbus.interfaces.EventBus;
import com.zenlaro.android.base.interfaces.ConfigurationBroker;
import com.zenlaro.android.base.jobs.JobQueue;
import com.zenlaro.android.base.model.SecurityManager;
import com.zenlaro.android.base.services.BroadcastRegistrationManager;
import com.zenlaro.android.base.services.FrontCameraCaptureService;
import com.zenlaro.android.base.services.PathJobQueue;
import com.zenlaro.android.base.services.RetrofitCreditCardService;
import com.zenlaro.android.base.services.RetrofitDefaultService;
import com.zenlaro.android.base.services.RetrofitProfileService;
import com.zenlaro.android.base.services.RetrofitSecurityService;
import com.zenlaro.android.base.services.RetrofitSeededDataService;
import com.zenlaro.android.base.services.interfaces.SecurityService;
import com.zenlaro.android.bills.services.RetrofitBillsService;
import com.zenlaro.android.camera.broker.CameraBroker;
import com.zenlaro.android.camera.interfaces.CameraManager;
import com.zenlaro.android.grpc.service.GrpcService;
import com.zenlaro.android.history.services.RetroFitHistoryService;
import com.zenlaro.android.home.services.DefaultHomeService;
import com.zenlaro.android.inbox.services.RetrofitMessageService;
import com.zenlaro.android.merchant.services.RetrofitMerchantsService;
import com.zenlaro.android.paymentmethods.service.RetrofitPaymentMethodsApiService;

import dagger.Provides;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Singleton;

/**
 * Holds no configuration of its own. Its only state is the cached service fields below, so one
 * module instance yields one object per cached service for as long as it lives.
 */
@dagger.Module
public class ServicesModule {

    /**
     * Each field starts null and is filled by its matching private getter on first call. After
     * that the getter returns the stored object and ignores whatever arguments later calls pass
     * in.
     */
    private DefaultHomeService defaultClientCampaignService;
    private RetrofitProfileService retrofitProfileService;
    private RetrofitSeededDataService retrofitSeededDataService;
    /**
     * Declared as the SecurityService interface, but getSecurityService only ever stores a
     * RetrofitSecurityService here.
     */
    private SecurityService securityService;
    private FrontCameraCaptureService frontCameraCaptureService;
    private RetrofitCreditCardService retrofitCreditCardService;
    /**
     * Filled only by getActivityFeedService for the ACTIVITY_FEED map entry.
     * provideActivityFeedGrpcService never reads or writes it.
     */
    private GrpcService activityFeedGrpcService;
    private RetrofitDefaultService retrofitDefaultService;
    private RetrofitPaymentMethodsApiService retrofitPaymentMethodsApiService;
    private RetrofitBillsService retrofitBillsService;
    private RetrofitMessageService retrofitMessageService;
    private RetrofitMerchantsService retrofitMerchantsService;
    private RetroFitHistoryService retrofitHistoryService;

    /**
     * Binds the CameraManager interface to a CameraBroker, scoped so the component hands out one
     * shared camera manager.
     */
    @Provides
    @Singleton
    public CameraManager provideCameraManager(@ForApplication Context context,
                                              EventBus eventBus,
                                              ConfigurationBroker configurationBroker,
                                              ZapperAnalyticsInterface analytic) {
        // CameraBroker takes the analytics object before the configuration broker, the reverse of
        // this method's parameter order, so keep that order if either signature changes.
        return new CameraBroker(context, eventBus, analytic, configurationBroker);
    }

    /**
     * Builds a new GrpcService on each call without touching the activityFeedGrpcService cache.
     * The GrpcService injected directly and the one listed under ACTIVITY_FEED are therefore two
     * separate objects built from the same inputs.
     */
    @Provides
    @Singleton
    public GrpcService provideActivityFeedGrpcService(@ForApplication Context context,
                                                      SecurityValueProvider securityValueProvider) {
        return new GrpcService(context, securityValueProvider);
    }

    /**
     * The serviceCollection argument is the map from provideServiceCollection, delivered by
     * Dagger, so the locator sees exactly the categories registered there.
     */
    @Provides
    @Singleton
    ServiceLocator provideServiceLocator(@ForApplication Context context,
                                         HashMap<ServiceCategory, List<Service>> serviceCollection) {
        return new ServiceLocator(context, serviceCollection);
    }

    /**
     * Returns a new map on every call, but the services inside come from this module's caches. A
     * second call on the same module yields a fresh HashMap and fresh lists that hold the very
     * same service objects.
     */
    @Provides
    @Singleton
    public HashMap<ServiceCategory, List<Service>> provideServiceCollection(@ForApplication Context context,
                                                                            RestAdapterFactory restAdapterFactory,
                                                                            SecurityValueProvider securityValueProvider,
                                                                            SecurityManager securityManager,
                                                                            EventBus eventBus,
                                                                            DateDeserializer dateDeserializer) {
        // Each put uses a different ServiceCategory key, so no entry replaces another. Services
        // are constructed in the order of these calls, because each helper triggers its getter's
        // first-time creation.
        HashMap<ServiceCategory, List<Service>> map = new HashMap<>();
        List<Service> defaultServiceList = getDefaultServiceList(restAdapterFactory, securityValueProvider);
        map.put(ServiceCategory.DEFAULT, defaultServiceList);
        List<Service> list = getMessageServiceList(restAdapterFactory);
        map.put(ServiceCategory.MESSAGES, list);
        List<Service> profileList = getProfileServiceList(context, dateDeserializer, restAdapterFactory, eventBus);
        map.put(ServiceCategory.PROFILE, profileList);
        List<Service> updateLocalStorageList = getUpdateLocalStorageServiceList(context, restAdapterFactory);
        map.put(ServiceCategory.UPDATELOCALSTORAGE, updateLocalStorageList);
        List<Service> frontCameraList = getFrontCameraServiceList(context, eventBus, securityValueProvider, securityManager);
        map.put(ServiceCategory.FRONT_CAMERA_CAPTURE, frontCameraList);
        List<Service> securityList = getSecurityServiceList(context, restAdapterFactory);
        map.put(ServiceCategory.SECURITY, securityList);
        List<Service> clientCampaignList = getClientServiceList(context, restAdapterFactory, securityValueProvider);
        map.put(ServiceCategory.CLIENTCAMPAIGN, clientCampaignList);
        List<Service> creditCardList = getCreditCardServiceList(context, restAdapterFactory);
        map.put(ServiceCategory.CREDIT_CARD, creditCardList);
        // This entry uses the cached activityFeedGrpcService, not the GrpcService from
        // provideActivityFeedGrpcService.
        List<Service> activityCurrentFeedList = getGrpcServiceList(context, securityValueProvider);
        map.put(ServiceCategory.ACTIVITY_FEED, activityCurrentFeedList);
        List<Service> paymentMethodApiList = getPaymentMethodApiService(context, restAdapterFactory, securityValueProvider);
        map.put(ServiceCategory.PAYMENT_METHOD_API, paymentMethodApiList);
        List<Service> billsList = getBillsService(restAdapterFactory);
        map.put(ServiceCategory.BILLS, billsList);
        List<Service> merchantList = getMerchantsService(context, restAdapterFactory);
        map.put(ServiceCategory.MERCHANTS, merchantList);
        List<Service> historyList = getHistoryService(restAdapterFactory);
        map.put(ServiceCategory.HISTORY, historyList);
        // The returned map holds 13 keys, each mapped to a list of exactly one service. Any
        // category not put above is absent, and a lookup for it yields null.
        return map;
    }

    /**
     * Each list helper in this block follows one pattern: a new mutable ArrayList holding the
     * single cached service from its getter. Callers may change the list without affecting the
     * cache, but they share the service object.
     */
    private List<Service> getUpdateLocalStorageServiceList(Context context, RestAdapterFactory restAdapterFactory) {
        List<Service> list = new ArrayList<>();
        list.add(getUpdateLocalStorageService(context, restAdapterFactory));
        return list;
    }

    private List<Service> getProfileServiceList(Context context, DateDeserializer dateDeserializer, RestAdapterFactory restAdapterFactory, EventBus eventbus) {
        List<Service> list = new ArrayList<>();
        list.add(getProfileService(context, dateDeserializer, restAdapterFactory, eventbus));
        return list;
    }

    private List<Service> getMessageServiceList(RestAdapterFactory restAdapterFactory) {
        List<Service> list = new ArrayList<>();
        list.add(getMessageService(restAdapterFactory));
        return list;
    }

    /**
     * Only the DEFAULT service needs both the REST adapter factory and the security value provider
     * but no Context.
     */
    private List<Service> getDefaultServiceList(RestAdapterFactory restAdapterFactory, SecurityValueProvider securityValueProvider) {
        List<Service> list = new ArrayList<>();
        list.add(getRetrofitDefaultService(restAdapterFactory, securityValueProvider));
        return list;
    }

    private List<Service> getPaymentMethodApiService(Context context, RestAdapterFactory restAdapterFactory, SecurityValueProvider securityValueProvider) {
        List<Service> list = new ArrayList<>();
        list.add(getRetrofitPaymentMethodsApiService(context, restAdapterFactory, securityValueProvider));
        return list;
    }

    private List<Service> getBillsService(RestAdapterFactory restAdapterFactory) {
        List<Service> list = new ArrayList<>();
        list.add(getRetrofitBillsService(restAdapterFactory));
        return list;
    }

    private List<Service> getMerchantsService(Context context, RestAdapterFactory restAdapterFactory) {
        List<Service> list = new ArrayList<>();
        list.add(getRetrofitMerchantsService(context, restAdapterFactory));
        return list;
    }

    private List<Service> getHistoryService(RestAdapterFactory restAdapterFactory) {
        List<Service> list = new ArrayList<>();
        list.add(getRetrofitHistoryService(restAdapterFactory));
        return list;
    }
    /**
     * Only helper that passes a SecurityManager. Both the event bus and the security providers
     * reach FrontCameraCaptureService through it.
     */
    private List<Service> getFrontCameraServiceList(Context context, EventBus eventbus, SecurityValueProvider securityValueProvider, SecurityManager securityManager) {
        List<Service> list = new ArrayList<>();
        list.add(getFrontCameraCaptureService(context, eventbus, securityValueProvider, securityManager));
        return list;
    }

    private List<Service> getSecurityServiceList(Context context, RestAdapterFactory restAdapterFactory) {
        List<Service> list = new ArrayList<>();
        list.add(getSecurityService(context, restAdapterFactory));
        return list;
    }

    private List<Service> getClientServiceList(Context context, RestAdapterFactory restAdapterFactory, SecurityValueProvider securityValueProvider) {
        List<Service> list = new ArrayList<>();
        list.add(getClientCampignService(context, restAdapterFactory, securityValueProvider));
        return list;
    }

    private List<Service> getCreditCardServiceList(Context context, RestAdapterFactory restAdapterFactory) {
        List<Service> list = new ArrayList<>();
        list.add(getCreditCardService(context, restAdapterFactory));
        return list;
    }

    private List<Service> getGrpcServiceList(Context context, SecurityValueProvider securityValueProvider) {
        List<Service> list = new ArrayList<>();
        list.add(getActivityFeedService(context, securityValueProvider));
        return list;
    }

    /**
     * A single BroadcastRegistrationManager per component, built from the application Context
     * only.
     */
    @Provides
    @Singleton
    BroadcastRegistrationManager provideBroadcastRegistrationService(@ForApplication Context context) {
        return new BroadcastRegistrationManager(context);
    }

    /**
     * Binds the JobQueue interface to PathJobQueue, one per component.
     */
    @Provides
    @Singleton
    JobQueue provideJobQueue(@ForApplication Context context) {
        return new PathJobQueue(context);
    }

    /**
     * Lazy getter: the first call builds RetrofitDefaultService from these arguments. Every later
     * call returns that same object even if it is given different factory or provider arguments.
     */
    private RetrofitDefaultService getRetrofitDefaultService(RestAdapterFactory restAdapterFactory, SecurityValueProvider securityValueProvider) {
        if (retrofitDefaultService == null)
            retrofitDefaultService = new RetrofitDefaultService(restAdapterFactory, securityValueProvider);
        return retrofitDefaultService;
    }

    private RetrofitPaymentMethodsApiService getRetrofitPaymentMethodsApiService(Context context, RestAdapterFactory restAdapterFactory, SecurityValueProvider securityValueProvider) {
        if (retrofitPaymentMethodsApiService == null)
            retrofitPaymentMethodsApiService = new RetrofitPaymentMethodsApiService(context, restAdapterFactory, securityValueProvider);
        return retrofitPaymentMethodsApiService;
    }

    private RetrofitBillsService getRetrofitBillsService(RestAdapterFactory restAdapterFactory) {
        if (retrofitBillsService == null)
            retrofitBillsService = new RetrofitBillsService(restAdapterFactory);
        return retrofitBillsService;
    }

    private RetrofitMerchantsService getRetrofitMerchantsService(Context context, RestAdapterFactory restAdapterFactory) {
        if (retrofitMerchantsService == null)
            retrofitMerchantsService = new RetrofitMerchantsService(context, restAdapterFactory);
        return retrofitMerchantsService;
    }

    private RetroFitHistoryService getRetrofitHistoryService(RestAdapterFactory restAdapterFactory) {
        if (retrofitHistoryService == null)
            retrofitHistoryService = new RetroFitHistoryService(restAdapterFactory);
        return retrofitHistoryService;
    }

    private RetrofitMessageService getMessageService(RestAdapterFactory restAdapterFactory) {
        if (retrofitMessageService == null)
            retrofitMessageService = new RetrofitMessageService(restAdapterFactory);
        return retrofitMessageService;
    }

    private RetrofitProfileService getProfileService(Context context, DateDeserializer dateDeserializer, RestAdapterFactory restAdapterFactory, EventBus eventbus) {
        if (retrofitProfileService == null)
            retrofitProfileService = new RetrofitProfileService(context, dateDeserializer, restAdapterFactory, eventbus);
        return retrofitProfileService;
    }

    /**
     * Creates the RetrofitSeededDataService that the map files under UPDATELOCALSTORAGE. The cache
     * field uses the seeded-data name, not the category name.
     */
    private RetrofitSeededDataService getUpdateLocalStorageService(Context context, RestAdapterFactory restAdapterFactory) {
        if (retrofitSeededDataService == null)
            retrofitSeededDataService = new RetrofitSeededDataService(context, restAdapterFactory);
        return retrofitSeededDataService;
    }


    private FrontCameraCaptureService getFrontCameraCaptureService(Context context, EventBus eventbus, SecurityValueProvider securityValueProvider, SecurityManager securityManager) {
        if (frontCameraCaptureService == null)
            frontCameraCaptureService = new FrontCameraCaptureService(context, eventbus, securityValueProvider, securityManager);
        return frontCameraCaptureService;
    }

    /**
     * Returns the interface type, so list callers and the map see it only as a SecurityService.
     */
    private SecurityService getSecurityService(Context context, RestAdapterFactory restAdapterFactory) {
        if (securityService == null)
            securityService = new RetrofitSecurityService(context, restAdapterFactory);
        return securityService;
    }

    /**
     * Creates the DefaultHomeService that is stored in defaultClientCampaignService and registered
     * under CLIENTCAMPAIGN.
     */
    private DefaultHomeService getClientCampignService(Context context, RestAdapterFactory restAdapterFactory, SecurityValueProvider securityValueProvider) {
        if (defaultClientCampaignService == null)
            defaultClientCampaignService = new DefaultHomeService(context, restAdapterFactory, securityValueProvider);
        return defaultClientCampaignService;
    }

    private RetrofitCreditCardService getCreditCardService(Context context, RestAdapterFactory restAdapterFactory) {
        if (retrofitCreditCardService == null)
            retrofitCreditCardService = new RetrofitCreditCardService(context, restAdapterFactory);
        return retrofitCreditCardService;
    }

    /**
     * Same construction as provideActivityFeedGrpcService, but cached. Only this instance reaches
     * the map.
     */
    private GrpcService getActivityFeedService(Context context, SecurityValueProvider securityValueProvider) {
        if (activityFeedGrpcService == null)
            activityFeedGrpcService = new GrpcService(context, securityValueProvider);
        return activityFeedGrpcService;
    }
}
