/*
 * Declares the store for app-wide settings and flags: sync data changes, generic keyed data, user
 * preferences, payment method lists and configuration, application settings, feature and camera
 * settings, and assorted booleans and strings. Most entries come as a setter or save paired with a
 * getter that takes no argument, so each such value is read back whole rather than looked up by
 * key. As a Repository it also receives the database helper's create and upgrade callbacks.
 */
package com.zenlaro.android.base.repository.interfaces;

import com.android.zcore.common.models.TrafficFineMessage;
import com.android.zcore_network.retrofit.security.models.ApplicationSetting;
import com.android.zcore_network.retrofit.security.models.CheckVersionResponsePaymentMethod;
import com.zenlaro.android.actionframework.model.metadata.GetGenericData;
import com.zenlaro.android.actionframework.model.metadata.RemoveGenericData;
import com.zenlaro.android.actionframework.model.metadata.SaveGenericData;
import com.zenlaro.android.actionframework.model.response.GetGenericDataResult;
import com.zenlaro.android.base.model.CheckVersionPaymentMethodsModel;
import com.zenlaro.android.base.model.FeatureConfiguration;
import com.zenlaro.android.base.model.UserPreferencesModel;
import com.zenlaro.android.camera.models.CustomCameraSettings;
import com.zenlaro.android.paymentmethods.service.response.PaymentMethodTypesResponse;
import com.zenlaro.android.payments.model.payment.PaymentConfigurationModel;

import java.sql.SQLException;
import java.util.List;

import la.droid.lib.zapper.remote.objects.DataChanges;

public interface ConfigurationRepository extends Repository {

    // Configuration CRUD
    void saveLocalStorageDataChanges(DataChanges dataChanges);
    DataChanges getLocalStorageDataChanges();

    // Generic data CRUD
    void saveGenericData(SaveGenericData data);
    GetGenericDataResult getGenericData(GetGenericData getGenericData);
    /**
     * Reports its outcome as a boolean, unlike the void save beside it.
     */
    boolean removeGenericData(RemoveGenericData data);

    UserPreferencesModel getUserPreferences();

    void saveVersionUpgradeDontShowAgain(String version);
    String getVersionUpgradeDontShowAgain();

    boolean hasCardsMigrated();
    void setCardMigration(boolean hasMigrated);

    // Payment methods CRUD
    List<CheckVersionPaymentMethodsModel> getAlternatePaymentMethodsForCurrency(String currencyCode);
    void savePaymentMethodsList(List<CheckVersionResponsePaymentMethod> paymentMethods) ;
    /**
     * The only method here that declares SQLException, so callers must catch or rethrow it;
     * getAlternatePaymentMethodsForCurrency above takes a currency code to narrow the same kind of
     * list.
     */
    List<CheckVersionPaymentMethodsModel> getAlternatePaymentMethodsList() throws SQLException;
    /**
     * Stores the local change state as a plain int; its meaning and range are left to the
     * implementation.
     */
    void setChangedLocalState(int state);
    int getChangedLocalState();

    void setPaymentMethodTypesResponse(PaymentMethodTypesResponse paymentMethodTypesResponse);
    PaymentMethodTypesResponse getPaymentMethodTypesResponse();

    void setDefaultPaymentMethodId(String defaultPaymentMethodId);
    String getDefaultPaymentMethodId();

    // Application settings CRUD
    boolean saveApplicationSettings(List<ApplicationSetting> appSettings);
    /**
     * Looks up one setting by its specification id, while saveApplicationSettings takes the whole
     * list and returns a boolean result.
     */
    ApplicationSetting getApplicationSettings(int specificationId);

    // Payment configuration CRUD
    void savePaymentConfigurationModel(PaymentConfigurationModel payment);
    PaymentConfigurationModel getPaymentConfiguration();

    void saveContactsPermissionNotGranted(boolean contactsPermissionNotGranted);
    boolean getContactsPermissionNotGranted();

    void saveFeatureConfigurationModel(FeatureConfiguration fc);
    FeatureConfiguration getFeatureConfigurationModel();

    void setInstallBranchIO(boolean installBranchIO);
    boolean isInstallBranchIO();

    void setShowAppReview(boolean showAppReview);
    boolean isShowAppReview();

    void saveTrafficFineMessageModel(TrafficFineMessage msg);
    TrafficFineMessage getTrafficFineMessageModel();

    void saveWaiterPromoCodeDetails(String promoCode, String jsonObject);
    /**
     * Returns both values given to saveWaiterPromoCodeDetails as one String array; which index
     * holds which value is fixed by the implementation.
     */
    String[] getWaiterPromoCodeDetails();
    void deleteWaiterPromoCodeDetails();

    void setCustomCameraSetting(CustomCameraSettings customCameraSettings);
    CustomCameraSettings getCustomCameraSetting();

    String getLastLocale();
    void setLastLocale(String lastLocale);

}
