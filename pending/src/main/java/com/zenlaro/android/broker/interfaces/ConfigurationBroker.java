package com.zenlaro.android.broker.interfaces;

import com.zenlaro.android.camera.models.CustomCameraSettings;
import com.zenlaro.android.model.CheckVersionPaymentMethodsModel;
import com.zenlaro.android.model.FeatureConfiguration;
import com.zenlaro.android.model.Payment.PaymentConfigurationModel;
import com.zenlaro.android.model.UserPreferencesModel;
import com.zenlaro.android.security.models.CheckVersionResponsePaymentMethod;
import com.zenlaro.android.security.models.TrafficFineMessage;

import java.util.List;

/**
 * Interface for persisted app state, server-driven configuration and device capability checks;
 * unlike the other brokers it does not extend Broker.
 */
public interface ConfigurationBroker {

    /**
     * Sets the Changed Local State
     * @param state The state that the the application is currently in
     */
    void setChangedLocalState(int state);
    
    /**
     * Gets the Changed Local State
     * @return  The state that the the application is currently in
     */
    int getChangedLocalState();    
    
    /**
     * Gets the configured interval for the polling background service
     * @return The polling interval
     */
    int getPaymentPollingInterval();
    
    /**
     * Gets the configured traffic fine message
     * @return The traffic fine message
     */
    TrafficFineMessage getTrafficFineMessage();
    
    /**
     * Gets the User Preferences
     * @return {@link UserPreferencesModel} object on successful retrieving user preferences
     */
    UserPreferencesModel getUserPreferences();

    /**
     * Gets the payment configuration
     * @return The {@link PaymentConfigurationModel}
     */
    PaymentConfigurationModel getPaymentConfiguration();
    
    /**
     * Gets the customer app configuration for feature flags
     * @return The {@link FeatureConfiguration}
     */
    public FeatureConfiguration getFeatureConfigurationSettings();
    
    /**
     * Updates the configuration. 
     * @return True on a successful update.
     */
    public boolean updateApplicationConfiguration();
    
    /**
     * Gets the list of alternate payment methods that a user could use to pay their bill where that option is avaialable
     * @return List of {@link CheckVersionPaymentMethodsModel}
     */
    public List<CheckVersionPaymentMethodsModel> getAlternatePaymentMethodsList();
    /**
     * Save the PaymentMethodsList in the DAO
     * @param paymentMethods List of Payment Methods provided by the backend services
     */
    void savePaymentMethodsList(List<CheckVersionResponsePaymentMethod> paymentMethods);
    
    /**
     * The last set locale.
     * @return String representation of locale.
     */
    String getLastLocale();
    
    /**
     * Returns if the device GPS service is enabled
     * @return If the GPS is enabled on the device
     */
    boolean isDeviceLocationEnabled();

    /**
     * Returns if the device background refresh service is enabled
     * @return If the background is enabled on the device
     */
    boolean isDeviceBackGroundRefreshEnabled();

    /**
     * Returns if the device cellular data is enabled
     * @return If the cellular data is enabled on the device
     */
    boolean isDeviceCellularDataEnabled();

    /**
     * Returns if the device Calendar is enabled
     * @return If the Calendar is enabled on the device
     */
    boolean isDeviceCalendarEnabled();

    /**
     * Save the waiter promo code details
     * @param WaiterId String id of the usr who share voucher
     * @param PromoCode String code that the user get when share voucher
     */
    void saveWaiterPromoCodeDetails(final String WaiterId, final String PromoCode);

    /**
     * get the Waiter Promo Code
     * @return string array with the promo code details
     */
    String[] getWaiterPromoCodeDetails();

    /**
     * Clears whatever saveWaiterPromoCodeDetails stored, so getWaiterPromoCodeDetails should
     * afterwards report no pending promo code.
     */
    void deleteWaiterPromoCodeDetails();
    /**
     * Save version upgraded don't show again
     * @param dontShowAgain if True, app version upgrade use does not want to be prompted again
     */
    void saveVersionUpgradeDontShowAgain(String dontShowAgain);
    
    /**
     * Returns the flag saved by saveVersionUpgradeDontShowAgain; it is stored and returned as a
     * String rather than a boolean, so callers must parse it themselves.
     */
    String getVersionUpgradeDontShowAgain();

    /**
     * Save show app review dialog
     * @param bln set to true when the app review dialog should be shown
     */
    void setShowAppReview(boolean bln);

    /**
     * Show show app review dialog
     * @return  A boolean representing whether the app review dialog should be shown
     */
    boolean isShowAppReview();

    /**
     * Save install branch.io
     * @param bln set to true when the branch.io install has started
     */
    void setInstallBranchIO(boolean bln);

    /**
     * Whether the branch.io install has started
     * @return  A boolean representing whether the branch.io install has started
     */
    boolean isInstallBranchIOStarted();

    /**
     * Retrieves the list of payment method per currency ID
     * @param currencyId The currency ID
     * @return The list of payment methods for that currency id
     */
    List<CheckVersionPaymentMethodsModel> getPaymentMethodsForCurrency(String currencyId);

    /**
     * Returns the push notification setting as a String, not a boolean; callers compare its text
     * rather than testing it directly.
     */
    String getPushNotificationsEnabled();

    /**
     * Save custom camera configuration/settings
     * @param customCameraSettings CustomCameraSettings
     */
    void setCustomCameraSetting(CustomCameraSettings customCameraSettings);

    /**
     * Get custom camera configuration/settings
     * @return CustomCameraSettings
     */
    CustomCameraSettings getCustomCameraSetting();

    /**
     * Whether the device has a camera flash
     * @return returns boolean value
     */
    boolean hasFlash();
}
