/*
 * Describes the store of app configuration and user-facing flags. It covers payment configuration
 * and polling interval, the saved permission and camera settings, version-upgrade and locale
 * state, and waiter promo code details. It also covers one-time flags such as card migration and
 * install tracking, payment methods from the version check, device capability checks and app
 * review. Most members come in read and write pairs over the same value.
 */
package com.zenlaro.android.base.interfaces;

import com.android.zcore.common.models.TrafficFineMessage;
import com.android.zcore_network.retrofit.security.models.CheckVersionResponsePaymentMethod;
import com.zenlaro.android.base.model.CheckVersionPaymentMethodsModel;
import com.zenlaro.android.base.model.FeatureConfiguration;
import com.zenlaro.android.base.model.UserPreferencesModel;
import com.zenlaro.android.camera.models.CustomCameraSettings;
import com.zenlaro.android.payments.model.payment.PaymentConfigurationModel;

import java.util.List;

public interface ConfigurationBroker {
    PaymentConfigurationModel getPaymentConfiguration();

    String getPushNotificationsEnabled();

    int getPaymentPollingInterval();

    boolean getContactsPermissionNotGranted();

    void saveContactsPermissionNotGranted(boolean hasContactPermission);

    CustomCameraSettings getCustomCameraSetting();

    void setCustomCameraSetting(CustomCameraSettings customCameraSetting);

    boolean updateApplicationConfiguration();

    void saveVersionUpgradeDontShowAgain(String nextVersion);

    String getVersionUpgradeDontShowAgain();

    String getLastLocale();

    boolean hasFlash();

    int getChangedLocalState();

    void setChangedLocalState(int changedLocalState);

    /**
     * Paired with getWaiterPromoCodeDetails, which hands the details back as one String array
     * rather than as two separate values.
     */
    void saveWaiterPromoCodeDetails(String promoCode, String waiterDetails);

    void deleteWaiterPromoCodeDetails();

    String[] getWaiterPromoCodeDetails();

    boolean isInstallBranchIOStarted();

    void setInstallBranchIO(boolean installBranchIO);

    boolean hasCardsMigrated();

    void setCardMigration(boolean cardMigration);

    FeatureConfiguration getFeatureConfigurationSettings();

    /**
     * Takes raw version-check response entries. The reading methods below return
     * CheckVersionPaymentMethodsModel lists instead, and one of them is keyed by a currency ISO
     * code.
     */
    void savePaymentMethodsList(List<CheckVersionResponsePaymentMethod> paymentMethodList);

    List<CheckVersionPaymentMethodsModel> getAlternatePaymentMethodsList();

    List<CheckVersionPaymentMethodsModel> getPaymentMethodsForCurrency(String isoCode);

    UserPreferencesModel getUserPreferences();

    boolean isDeviceLocationEnabled();

    boolean isDeviceCalendarEnabled();

    boolean isDeviceCellularDataEnabled();

    boolean isDeviceBackGroundRefreshEnabled();

    boolean isShowAppReview();

    void setShowAppReview(boolean showAppReview);

    TrafficFineMessage getTrafficFineMessage();
}
