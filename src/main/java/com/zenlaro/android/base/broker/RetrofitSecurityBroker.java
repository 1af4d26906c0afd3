/*
 * Runs device registration and phone-number OTP verification against a security service, keeping
 * the results in a SecurityValueProvider. Registration is event-driven:
 * initialiseDeviceRegistration ensures generated security data exists and posts
 * RequestApiKeyStarted, the API key comes back through requestedApiKey, and performDeviceRegister
 * then sends an RSA-encrypted device hash to registerDevice, which persists the registered flag
 * and posts DeviceRegistrationFinished. verifyOtp calls the service, updates the account on
 * success, and sends a local broadcast that the inner receiver also handles. Every secure response
 * passes through handleSecureCallResponse, which can wipe the generated data and restart
 * registration, remembering the user guid so that the next request is a re-registration.
 */
package com.zenlaro.android.base.broker;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Base64;
import android.util.DisplayMetrics;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zenlaro.android.R;
import com.zenlaro.android.account.interfaces.AccountBroker;
import com.zenlaro.android.base.interfaces.SecurityBroker;
import com.zenlaro.android.base.enums.ValidationContextEnum;
import com.zenlaro.android.base.events.DeviceRegistrationFinished;
import com.zenlaro.android.account.events.PhoneNumberVerificationFinished;
import com.zenlaro.android.account.events.PhoneNumberVerificationIncorrect;
import com.zenlaro.android.base.events.RequestApiKeyStarted;
import com.zenlaro.android.inbox.events.SyncMessagesStarted;
import com.zenlaro.android.account.events.UpgradePersonalDetailsStarted;
import com.zenlaro.android.base.eventbus.interfaces.EventBus;
import com.zenlaro.android.account.model.AccountModel;
import com.zenlaro.android.base.security.cryptography.HashCalculator;
import com.android.zcore_network.retrofit.security.dynamic.DeviceHash;
import com.zenlaro.android.base.security.data.factory.BaseResponseBundleFactory;
import com.android.zcore_network.retrofit.security.persisted.DeviceIsRegistered;
import com.zenlaro.android.base.security.models.OtpComplete;
import com.android.zcore_network.retrofit.security.persisted.RsaKeySet;
import com.android.zcore_network.retrofit.security.persisted.UserGuid;
import com.android.zcore_network.retrofit.security.enums.BaseResponseAction;
import com.android.zcore_network.retrofit.security.enums.BaseResponseStatus;
import com.android.zcore_network.retrofit.security.enums.PersistedSecurityDataType;
import com.android.zcore_network.retrofit.security.interfaces.PersistableValue;
import com.android.zcore_network.retrofit.security.SecurityValueProvider;
import com.android.zcore_network.retrofit.security.models.ApiKeyResponse;
import com.zenlaro.android.base.security.models.OtpResponse;
import com.zenlaro.android.base.security.models.RegisterDeviceRequest;
import com.zenlaro.android.base.security.models.RegisterDeviceResponse;
import com.zenlaro.android.base.security.models.ReregisterDeviceRequest;
import com.android.zcore_network.retrofit.security.models.ZapperAppsBaseResponse;
import com.android.zcore.service.ServiceCategory;
import com.android.zcore.service.ServiceLocator;
import com.zenlaro.android.base.services.interfaces.SecurityService;

import java.io.IOException;
import java.util.Locale;

import la.droid.lib.comun.StringUtils;
import com.android.zcore.logcat.ZapperLog;

public class RetrofitSecurityBroker implements SecurityBroker {
    private static final String TAG = RetrofitSecurityBroker.class.getSimpleName();
    /**
     * Platform code placed in every register and re-register request.
     */
    private static final int ANDROID_PLATFORM = 2;
    private final SecurityValueProvider securityValueProvider;
    private Context context;
    /**
     * Set only when a response asks for the security data to be regenerated; the next
     * performDeviceRegister sends a re-register request with it and then clears it, so it applies
     * to one request only.
     */
    private String reRegisterUserGuid = null;
    private EventBus eventBus;
    private AccountBroker accountBroker;
    private boolean deviceRegistrationRetryInProgress = false;
    private ServiceLocator serviceLocator;
    /**
     * Guard shared by the registration chain: set on entry and cleared when the API key response
     * fails or the register call returns.
     */
    private boolean isAttemptingToRegisterDevice = false;
    /**
     * Parsed from a string resource in the constructor, so a resource that is not a plain integer
     * makes construction throw NumberFormatException.
     */
    private Integer timeoutValue = 0;
    private VerifyOtpResponseBroadcastReceiver verifyOtpResponseReceiver = null;

    public RetrofitSecurityBroker(Context context, SecurityValueProvider securityValueProvider, EventBus eventBus, AccountBroker accountBroker, ServiceLocator serviceLocator) {
        CharSequence timeoutSeconds = context.getString(R.string.merchant_broker_service_call_timeout);
        timeoutValue = Integer.valueOf(timeoutSeconds.toString());

        this.context = context;
        this.securityValueProvider = securityValueProvider;

        this.eventBus = eventBus;
        this.accountBroker = accountBroker;
        this.serviceLocator = serviceLocator;
    }


    /**
     * Handles the local OTP-complete broadcast. Only when the bundled outcome counts as successful
     * does it persist the user guid and a fresh OTP-complete marker.
     */
    private class VerifyOtpResponseBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle resultBundle = intent.getExtras();

            if (handleSecureCallResponse(resultBundle)) {
                // The guid key is the one sendBroadcast writes, holding the response's user guid.
                String userGuid = resultBundle.getString("SecurityBroker_OTP_Verified.complete.guid");
                UserGuid persistableValue = new UserGuid();
                persistableValue.initializeInstance(userGuid);
                securityValueProvider.setPersistedData(PersistedSecurityDataType.USER_GUID, persistableValue);

                OtpComplete otpComplete = new OtpComplete();
                otpComplete.initializeInstanceWithNewData();
                securityValueProvider.setPersistedData(PersistedSecurityDataType.OTP_COMPLETE, otpComplete);
            }
        }
    }

    /**
     * Reads the installed versionCode; a missing package is rethrown as an unchecked exception.
     */
    private static int getAppVersion(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException("Could not get package name: " + e);
        }
    }

    @Override
    public void initialiseDeviceRegistration(boolean syncMessages) {
        // The flag stops a second attempt while one is in flight; every end of the attempt path
        // must clear it again. The receiver is registered once and kept for later attempts.
        if (!isAttemptingToRegisterDevice && !deviceIsRegistered()) {
            isAttemptingToRegisterDevice = true;
            if (verifyOtpResponseReceiver == null) {
                verifyOtpResponseReceiver = new RetrofitSecurityBroker.VerifyOtpResponseBroadcastReceiver();
                LocalBroadcastManager.getInstance(context).registerReceiver(
                        verifyOtpResponseReceiver, new IntentFilter("SecurityBroker_OTP_Verified.complete"));
            }
            configureDeviceRegPrereqsAndStart();
        }
        // Checked again after any attempt was started, so messages sync only once the persisted
        // registered flag reads true.
        if(deviceIsRegistered() && syncMessages) {
            eventBus.post(new SyncMessagesStarted(true));

        }
    }

    /**
     * Generated security data must exist before the API key is requested, because
     * performDeviceRegister later reads the RSA key set and device hash from it. The key itself
     * arrives asynchronously through requestedApiKey.
     */
    private void configureDeviceRegPrereqsAndStart() {
        if (!deviceIsRegistered()) {
            if (!securityValueProvider.doesGeneratedDataExist()) {
                securityValueProvider.ensureGeneratedDataExists();
            }

            eventBus.post(new RequestApiKeyStarted());
        }
    }

    @Override
    public void requestedApiKey(ApiKeyResponse response) {
        if (response != null && response.IsSuccess) {
            ZapperLog.d("DEVICE REG:", "API key obtained.");
            performDeviceRegister(response.getKey());
        } else {
            // Clearing the guard lets a later initialiseDeviceRegistration call try again.
            isAttemptingToRegisterDevice = false;
            ZapperLog.e("DEVICE REG:", "ApiKeyResponse is false", new Exception("ApiKeyResponse is false"));
        }
    }

    /**
     * Optional identifiers are read only when both the persisted entry and its value are non-null,
     * and otherwise stay null in the request.
     */
    private void performDeviceRegister(String apiKey) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();

        DeviceHash deviceHash = securityValueProvider.getDeviceHash();
        String alias = securityValueProvider.getDeviceAlias();
        String fcmRegistrationId = null;
        if (securityValueProvider.getPersistedData(PersistedSecurityDataType.FCM_REGISTRATION_ID) != null && securityValueProvider.getPersistedData(PersistedSecurityDataType.FCM_REGISTRATION_ID).getPersistableValue() != null) {
            fcmRegistrationId = securityValueProvider.getPersistedData(PersistedSecurityDataType.FCM_REGISTRATION_ID).getPersistableValue();
        }
        String advertisingId = null;
        if (securityValueProvider.getPersistedData(PersistedSecurityDataType.ADVERTISING_ID) != null && securityValueProvider.getPersistedData(PersistedSecurityDataType.ADVERTISING_ID).getPersistableValue() != null ) {
            advertisingId = securityValueProvider.getPersistedData(PersistedSecurityDataType.ADVERTISING_ID).getPersistableValue();
        }
        String plainTextHash = deviceHash.getValue();
        ZapperLog.d("DEVICE REG:", "Device Hash before encryption and base64 = " + plainTextHash);
        RsaKeySet rsaKeySet = new RsaKeySet();
        // The API key is the server's public key in PEM form; the plain device hash is encrypted
        // with it, and the result is Base64-encoded with DEFAULT flags, which wrap lines.
        rsaKeySet.loadPublicKeyFromPemString(apiKey);

        byte[] bytesEncrypted;

        bytesEncrypted = rsaKeySet.encryptStringWithPublicKey(plainTextHash);


        String encodedDeviceHash = Base64.encodeToString(bytesEncrypted, Base64.DEFAULT);
        ZapperLog.d("DEVICE REG:", "Device Hash after encryption and base64 = " + encodedDeviceHash);

        // Without a persisted client key set, the method returns before any request is built or
        // sent.
        if (securityValueProvider.getPersistedData(PersistedSecurityDataType.RSA_KEY_SET) == null) {
            return;
        }

        String clientPublicKey = ((RsaKeySet) securityValueProvider.getPersistedData(PersistedSecurityDataType.RSA_KEY_SET)).getPublicKeyPem();

        String isoCountryCode;
        AccountModel accountInfo = accountBroker.getAccountInfo();
        // An empty account country falls back to the device locale's country code.
        if (accountInfo.getIsoCountryCode().isEmpty()) {
            isoCountryCode = Locale.getDefault().getCountry();
        } else {
            isoCountryCode = accountInfo.getIsoCountryCode();
        }

        RegisterDeviceRequest registerDeviceRequest;
        // A remembered guid selects the re-register request, which carries the guid; it is cleared
        // right away so any later registration goes back to the plain request.
        if (!StringUtils.isEmpty(reRegisterUserGuid)) {
            registerDeviceRequest = new ReregisterDeviceRequest(
                    fcmRegistrationId,
                    alias,
                    ANDROID_PLATFORM,
                    encodedDeviceHash,
                    clientPublicKey,
                    2,
                    reRegisterUserGuid,
                    metrics.heightPixels,
                    metrics.widthPixels,
                    metrics.densityDpi,
                    isoCountryCode,
                    advertisingId);
            reRegisterUserGuid = null;
        } else {
            registerDeviceRequest = new RegisterDeviceRequest(
                    fcmRegistrationId,
                    alias,
                    ANDROID_PLATFORM,
                    encodedDeviceHash,
                    clientPublicKey,
                    2,
                    metrics.heightPixels,
                    metrics.widthPixels,
                    metrics.densityDpi,
                    isoCountryCode,
                    advertisingId);
        }

        registerDevice(registerDeviceRequest);
    }

    /**
     * The guard is cleared on both branches. The registered marker is persisted and the finished
     * event posted only when IsSuccess holds and the status is SUCCESS; the response's action is
     * still handled either way, so it may restart registration.
     */
    private void registerDevice(RegisterDeviceRequest registerDeviceRequest){
        RegisterDeviceResponse response = ((SecurityService)serviceLocator.getService(ServiceCategory.SECURITY)).registerDevice(registerDeviceRequest);
        if(response != null && response.IsSuccess) {
            isAttemptingToRegisterDevice = false;

            if (handleSecureCallResponse(response)) {
                DeviceIsRegistered deviceIsRegistered = new DeviceIsRegistered();
                deviceIsRegistered.initializeInstanceWithNewData();

                securityValueProvider.setPersistedData(PersistedSecurityDataType.DEVICE_IS_REGISTERED, deviceIsRegistered);
                eventBus.post(new DeviceRegistrationFinished());
                ZapperLog.d("DEVICE REG:", "Device registered successfully.");
            }
        }
        else{
            isAttemptingToRegisterDevice = false;
            ZapperLog.e("DEVICE REG:", "RegisterDeviceResponse is false", new Exception("RegisterDeviceResponse is false"));
        }
    }

    private boolean userGuidExists() {
        // Requires both a persisted entry and that entry reporting itself valid.
        return securityValueProvider.getPersistedData(PersistedSecurityDataType.USER_GUID) != null && securityValueProvider.getPersistedData(PersistedSecurityDataType.USER_GUID).isValid();
    }

    @Override
    public ZapperAppsBaseResponse requestOtp() {
        return ((SecurityService)serviceLocator.getService(ServiceCategory.SECURITY)).requestOtp(
                accountBroker.getAccountInfo().getPhoneNumber(),
                accountBroker.getAccountInfo().getIsoCountryCode());
    }

    @Override
    public void verifyOtp(String phoneNumber, String countryCode, String sessionId, String registrationKey, String userKey, String signature) throws IOException {
        OtpResponse response = ((SecurityService)serviceLocator.getService(ServiceCategory.SECURITY)).verifyOtp(phoneNumber, countryCode, sessionId, registrationKey, userKey, signature);
        if (response != null) {
            // Action 1 means the phone number was verified
            if (response.IsSuccess &&  response.Action == 1) {
                // The guid is written to shared preferences with commit, which writes
                // synchronously before the account update that follows.
                SharedPreferences pref = context.getSharedPreferences(context.getString(R.string.qrd_lib_name_prefs), Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = pref.edit();
                editor.putString(context.getString(R.string.qrd_lib_pref_guid), response.getUserGuid());
                editor.commit();

                AccountModel accountInfo = accountBroker.getAccountInfo();
                accountInfo.setPhoneNumberVerified(phoneNumber);

                accountBroker.updateAccountInfo(accountInfo, ValidationContextEnum.PHONE_NUMBER);

                eventBus.post(new UpgradePersonalDetailsStarted(accountInfo));
            }
            // On a successful outcome the guid is read back from the bundle sendBroadcast built,
            // the same value as response.getUserGuid(), and persisted with a fresh OTP-complete
            // marker.
            if (handleSecureCallResponse(response)) {
                Bundle bundle = sendBroadcast(response);
                String userGuid = bundle.getString("SecurityBroker_OTP_Verified.complete.guid");
                UserGuid userGuidObject = new UserGuid();
                userGuidObject.initializeInstance(userGuid);
                securityValueProvider.setPersistedData(PersistedSecurityDataType.USER_GUID, userGuidObject);

                OtpComplete otpComplete = new OtpComplete();
                otpComplete.initializeInstanceWithNewData();
                securityValueProvider.setPersistedData(PersistedSecurityDataType.OTP_COMPLETE, otpComplete);
            } else {
                sendBroadcast(response);
            }

        } else {
            ZapperLog.e("Retrofit error", "OTP Response is null", new Exception("OTP Response is null"));
            // A null service result is replaced by a failed response, so listeners still get a
            // broadcast and a PhoneNumberVerificationIncorrect event.
            OtpResponse errorResponse = new OtpResponse();
            errorResponse.IsSuccess = false;
            errorResponse.Message = "OTP Error";
            sendBroadcast(errorResponse);
        }
    }

    @Override
    public String getDeviceID() {
        return securityValueProvider.getDeviceId();
    }

    @Override
    public String getReactSignature(){
        // SHA-256 over the device id followed by a fixed suffix.
        return HashCalculator.getHash(this.context, "SHA-256", String.format("%s%s", this.securityValueProvider.getDeviceId(), "YOUR_SIGNATURE_SECRET"), true);
    }

    @Override
    public boolean deleteAccount() {
        // Any exception from the lookup or the call is logged and reported as false.
        try {
            SecurityService securityService = (SecurityService) serviceLocator.getService(ServiceCategory.SECURITY);
            return securityService.deleteAccount();
        } catch (Exception e) {
            ZapperLog.e(TAG, e.getMessage(), e);
        }
        return false;
    }

    @Override
    public boolean deviceRegistrationRetryInProgress() {
        return deviceRegistrationRetryInProgress;
    }

    @Override
    public int  getTimeoutValue(){
        return timeoutValue;
    }

    /**
     * The bundle is built from the response's base fields plus the guid, then broadcast locally.
     * The event posted depends only on IsSuccess, not on the status, so a success flag with a
     * non-SUCCESS status still posts PhoneNumberVerificationFinished.
     */
    private Bundle sendBroadcast(OtpResponse response) {
        Bundle bundle = BaseResponseBundleFactory.bundleFromBaseResponse(response);
        Intent intent = new Intent("SecurityBroker_OTP_Verified.complete");
        bundle.putString("SecurityBroker_OTP_Verified.complete.guid", response.getUserGuid());
        intent.putExtras(bundle);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);

        if (response.IsSuccess) {
            AccountModel accountInfo = accountBroker.getAccountInfo();

            eventBus.post(new PhoneNumberVerificationFinished(accountInfo));
        }
        else{
            eventBus.post(new PhoneNumberVerificationIncorrect(response.Action));
        }
        return bundle;
    }

    @Override
    public boolean deviceIsRegistered() {
        // A missing entry means the device has never been registered.
        DeviceIsRegistered deviceIsRegistered = (DeviceIsRegistered) securityValueProvider.getPersistedData(PersistedSecurityDataType.DEVICE_IS_REGISTERED);
        if (deviceIsRegistered == null)
            return false;

        return deviceIsRegistered.getValue();
    }

    @Override
    public boolean deviceHasOTP() {
        // A missing entry means OTP was never completed.
        OtpComplete otpComplete = (OtpComplete) securityValueProvider.getPersistedData(PersistedSecurityDataType.OTP_COMPLETE);
        if (otpComplete == null)
            return false;

        return otpComplete.getValue();
    }

    /**
     * Shared by all three overloads. The result needs both the success flag and SUCCESS status,
     * but the action is acted on whatever the result is.
     */
    private boolean handleSecureCallResponse(boolean success, BaseResponseStatus status, BaseResponseAction action, String message) {
        StringBuilder logMessage = new StringBuilder();
        logMessage.append("Secure call response: ");
        logMessage.append("success=");
        logMessage.append(success);
        logMessage.append(", status=");
        logMessage.append(status);
        logMessage.append(", action=");
        logMessage.append(action.toString());
        if (!StringUtils.isEmpty(message)) {
            logMessage.append(", message=");
            logMessage.append(message);
        }
        ZapperLog.i(TAG, "InstructionJournal", logMessage.toString());

        boolean callSuccessful = success && status == BaseResponseStatus.SUCCESS;

        switch (action) {
            // Regeneration remembers the current guid for a re-register request, replaces all
            // generated security data, and starts the API key request again if the device is not
            // registered.
            case REGENERATE_SECURITY_DATA: {
                PersistableValue userGuid = securityValueProvider.getPersistedData(PersistedSecurityDataType.USER_GUID);
                if (userGuid == null) {
                    reRegisterUserGuid = null;
                } else {
                    reRegisterUserGuid = (String) userGuid.getValue();
                }

                securityValueProvider.clearGeneratedData();
                securityValueProvider.ensureGeneratedDataExists();

                configureDeviceRegPrereqsAndStart();
                break;
            }
            default:
                break;
        }

        return callSuccessful;
    }

    @Override
    public boolean handleSecureCallResponse(ZapperAppsBaseResponse response){
        // A null response is a failure, and no action is taken.
        if (response == null)
            return false;

        return handleSecureCallResponse(response.IsSuccess, BaseResponseStatus.fromInt(response.Status), BaseResponseAction.fromInt(response.Action), response.Message);
    }

    /**
     * Missing bundle keys read as false and 0, the Bundle defaults, before the int-to-enum
     * conversions.
     */
    private boolean handleSecureCallResponse(Bundle bundle) {
        return handleSecureCallResponse(
                bundle.getBoolean(BaseResponseBundleFactory.KEY_SUCCESS),
                BaseResponseStatus.fromInt(bundle.getInt(BaseResponseBundleFactory.KEY_STATUS)),
                BaseResponseAction.fromInt(bundle.getInt(BaseResponseBundleFactory.KEY_ACTION)),
                bundle.getString(BaseResponseBundleFactory.KEY_MESSAGE));
    }
}
