/*
 * Wraps Android fingerprint and biometric authentication behind one handler. The static factory
 * builds the handler, and the constructor reports setup through the initialization callback as an
 * error, missing hardware, no enrolment or success. Below Q it uses FingerprintManager, and from Q
 * up it uses BiometricManager for these checks. promptForBiometrics then takes one of two paths.
 * Below P it creates an Android Keystore AES key, runs a FingerprintManager scan bound to a
 * cipher, and shows a custom BiometricDialog. From P up it uses the system BiometricPrompt. Both
 * paths send their results to the caller's AuthenticationCallback.
 */
package com.zenlaro.android.biometrics;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.hardware.biometrics.BiometricManager;
import android.hardware.biometrics.BiometricPrompt;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.CancellationSignal;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import androidx.annotation.RequiresApi;
import androidx.fragment.app.FragmentManager;

import com.zenlaro.android.R;
import com.zenlaro.android.biometrics.interfaces.AuthenticationCallback;
import com.zenlaro.android.biometrics.interfaces.BiometricDialogInterface;
import com.zenlaro.android.biometrics.interfaces.BiometricInitializationCallback;
import com.zenlaro.android.biometrics.views.BiometricDialog;

import java.security.KeyStore;
import java.util.UUID;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

import la.droid.lib.zapper.util.ZapperLog;

public class BiometricHandler {

    private final String TAG = "BiometricHandler";

    private static final String FRAGMENT_BIOMETRIC_DIALOG = "FRAGMENT_BIOMETRIC_DIALOG";
    private static final String ANDROID_KEY_STORE = "AndroidKeyStore";
    /**
     * The key alias is a fresh random UUID for each handler, so each instance generates and looks
     * up its own Keystore entry.
     */
    private final String KEY_NAME = UUID.randomUUID().toString();
    private FingerprintManager fingerprintManager;
    /**
     * This is set only by showBiometricDialog; the scan callbacks read it to update the message or
     * dismiss the dialog, and do nothing while it is null.
     */
    private BiometricDialog biometricDialog;
    private BiometricManager biometricManager;
    /**
     * A single background thread on which the BiometricPrompt path runs its button and
     * authentication callbacks, so those reach AuthenticationCallback off the caller's thread.
     */
    private Executor executor = Executors.newSingleThreadExecutor();
    /**
     * This becomes true only when the constructor gets through every check; any early return
     * leaves it false.
     */
    private boolean fingerprintEnrolled = false;
    private Context context;
    private FragmentManager fragmentManager;
    private int authenticationAttempts = 0;
    private BiometricInitializationCallback biometricInitializationCallback;
    /**
     * Holds the signal of the current fingerprint-path scan so the dialog's cancel handler can
     * stop it; the BiometricPrompt path uses its own local signal instead.
     */
    private CancellationSignal cancellationSignal;

    /**
     * Each check returns early after reporting exactly one callback event, so onInitialized fires
     * only when a manager exists, hardware is present and something is enrolled. These callbacks
     * run synchronously, before the factory hands the instance back to the caller.
     */
    private BiometricHandler(Context context, FragmentManager fragmentManager, BiometricInitializationCallback biometricInitializationCallback) {
        this.context = context;
        this.fragmentManager = fragmentManager;
        this.biometricInitializationCallback = biometricInitializationCallback;

        // Only one manager is fetched, picked by API level, and isHardwareSupported and
        // isFingerprintSetup branch on the same boundary, so they read the manager set here.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            fingerprintManager = (FingerprintManager) this.context.getSystemService(Context.FINGERPRINT_SERVICE);
            if (fingerprintManager == null) {
                this.biometricInitializationCallback.onInitializationError();
                return;
            }
        }

        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)) {
            biometricManager = context.getSystemService(BiometricManager.class);
            if (biometricManager == null) {
                this.biometricInitializationCallback.onInitializationError();
                return;
            }
        }

        // At this point the manager for the current API level is non-null, so a false result means
        // the hardware itself is absent or unavailable.
        if (!isHardwareSupported()) {
            this.biometricInitializationCallback.onHardwareNotSupported();
            return;
        }

        if (!isFingerprintSetup()) {
            this.biometricInitializationCallback.onFingerprintNotEnrolled();
            fingerprintEnrolled = false;
            return;
        }


        fingerprintEnrolled = true;

        this.biometricInitializationCallback.onInitialized();

    }

    /**
     * A null context is reported through the callback and yields null; otherwise the caller still
     * gets an instance when initialization reported an error, so it should check
     * isFingerprintEnrolled before prompting.
     */
    public static BiometricHandler initializeBiometrics(final Context context, FragmentManager fragmentManager, BiometricInitializationCallback biometricInitializationCallback) {
        if (context == null) {
            biometricInitializationCallback.onInitializationError();
            return null;
        }

        return new BiometricHandler(context, fragmentManager, biometricInitializationCallback);

    }

    /**
     * Using this method allows you to check if fingerprint is linked to current device
     */
    public boolean isFingerprintEnrolled() {

        return fingerprintEnrolled;
    }

    /**
     * Using this method allows you to check if device supports fingerprint reader
     */
    public boolean isHardwareSupported() {
        // Returns false when the manager for this API level was never obtained.
        ZapperLog.d(TAG, "is hardware supported");
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            if (fingerprintManager != null) return fingerprintManager.isHardwareDetected();
        }

        // Any canAuthenticate result other than the two hardware errors counts as supported; for
        // example BIOMETRIC_ERROR_NONE_ENROLLED returns true here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (biometricManager != null) return biometricManager.canAuthenticate() != BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE && biometricManager.canAuthenticate() != BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE;
        }

        return false;
    }

    /**
     * Below P it takes the Keystore and FingerprintManager path with the custom dialog; at P and
     * above it takes the BiometricPrompt path. The title, subtitle, description and button text
     * are used only by the BiometricPrompt path.
     */
    public void promptForBiometrics(String title, String description, String subTitle, String negativeButtonText, AuthenticationCallback authenticationCallback) throws Exception {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            initializeBiometrics(title, description, subTitle, negativeButtonText, authenticationCallback);
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            initializeBiometric(title, description, subTitle, negativeButtonText, authenticationCallback);
            return;
        }
    }

    private KeyStore initializeKeyStore() throws Exception {
        return KeyStore.getInstance(ANDROID_KEY_STORE);
    }

    private KeyGenerator initializeKeygenerator() throws Exception {
        return KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, ANDROID_KEY_STORE);
    }

    private Cipher getCipherInstance() throws Exception {
        return Cipher.getInstance(KeyProperties.KEY_ALGORITHM_AES + "/"
                + KeyProperties.BLOCK_MODE_CBC + "/"
                + KeyProperties.ENCRYPTION_PADDING_PKCS7);
    }

    /**
     * Creates the key, then the cipher, then initializes the cipher with the key, and stops at the
     * first failure with a single InitializationError call. Only after all three succeed does it
     * start the scan and show the dialog.
     */
    private void initializeBiometrics(String title, final String description, String subTitle, String negativeButtonText, final AuthenticationCallback authenticationCallback) throws Exception {

        KeyStore keyStore;
        KeyGenerator keyGenerator;
        try {
            keyStore = initializeKeyStore();
            keyGenerator = initializeKeygenerator();

            // The Android Keystore must be loaded with a null parameter before keys can be
            // generated in it or read from it.
            keyStore.load(null);

            // Because the key requires user authentication, the cipher can only be used after this
            // fingerprint scan succeeds, which ties the CryptoObject to the scan.
            keyGenerator.init(new KeyGenParameterSpec.Builder(KEY_NAME, KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                    .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                    .setUserAuthenticationRequired(true)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                    .build());

            keyGenerator.generateKey();

        } catch (Exception e) {
            // Keystore or generator failures, such as a device without Android Keystore AES
            // support, end the prompt here without showing any dialog.
            ZapperLog.e(TAG, e.getMessage(), e);
            authenticationCallback.InitializationError();
            return;
        }
        if (keyStore != null && keyGenerator != null) {

            Cipher cipher;

            try {
                cipher = getCipherInstance();
            } catch (Exception e) {
                ZapperLog.e(TAG, e.getMessage(), e);
                authenticationCallback.InitializationError();
                return;
            }

            if (cipher != null) {

                try {
                    // The key is read back by this instance's alias and cast to SecretKey; a
                    // failure here, for example when the key cannot be used, is reported as an
                    // initialization error.
                    cipher.init(Cipher.ENCRYPT_MODE,
                            (SecretKey) keyStore.getKey(KEY_NAME, null));
                } catch (Exception e) {
                    ZapperLog.e(TAG, e.getMessage(), e);
                    authenticationCallback.InitializationError();
                    return;
                }

                FingerprintManager.CryptoObject cryptoObject = new FingerprintManager.CryptoObject(cipher);
                cancellationSignal = new CancellationSignal();

                // The manager is fetched again from the context here, rather than taken from the
                // constructor, before the scan starts.
                fingerprintManager = (FingerprintManager) context.getSystemService(Context.FINGERPRINT_SERVICE);

                // Flags are 0 and the handler is null; the scan keeps running across no-match
                // results until it succeeds, errors out or the signal is cancelled.
                fingerprintManager.authenticate(cryptoObject, cancellationSignal, 0, new FingerprintManager.AuthenticationCallback() {
                    @Override
                    public void onAuthenticationError(int errorCode, CharSequence errString) {
                        super.onAuthenticationError(errorCode, errString);
                        authenticationCallback.AuthenticationFailed(errString != null ? errString.toString() : "");
                        if (errString != null) updateBiometricDescription(errString.toString());
                        ZapperLog.d(TAG, "errorcode: " + errorCode);

                        // Only lockout, permanent lockout, user cancel and timeout trigger the
                        // fallback and close the dialog; other error codes are reported and the
                        // dialog stays open.
                        if (errorCode == FingerprintManager.FINGERPRINT_ERROR_LOCKOUT ||
                                errorCode == FingerprintManager.FINGERPRINT_ERROR_LOCKOUT_PERMANENT ||
                                errorCode == FingerprintManager.FINGERPRINT_ERROR_USER_CANCELED ||
                                errorCode == FingerprintManager.FINGERPRINT_ERROR_TIMEOUT) {

                            authenticationCallback.onAuthenticationFailedFallback();
                            closeBiometricDialog();
                        }
                    }

                    // Help hints such as a partial or dirty scan only change the dialog text and
                    // are not forwarded to the caller.
                    @Override
                    public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
                        super.onAuthenticationHelp(helpCode, helpString);
                        if (helpString != null) updateBiometricDescription(helpString.toString());
                    }

                    @Override
                    public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
                        super.onAuthenticationSucceeded(result);

                        if (authenticationCallback != null) authenticationCallback.AuthenticationSuccess();

                        closeBiometricDialog();
                    }

                    // A print that was read but did not match is reported as "unknown user" and
                    // shown in the dialog, while the scan continues.
                    @Override
                    public void onAuthenticationFailed() {
                        super.onAuthenticationFailed();
                        if (authenticationCallback != null) authenticationCallback.AuthenticationFailed("unknown user");
                        if (context != null) updateBiometricDescription(context.getString(R.string.Zapper_Biometrics_No_Match));
                    }
                }, null);

                // The dialog is shown after the scan has started, so scan callbacks can arrive
                // before the dialog field is set; updateBiometricDescription and
                // closeBiometricDialog skip a null dialog.
                showBiometricDialog(authenticationCallback);

            } else {
                authenticationCallback.InitializationError();
            }
        } else {
            authenticationCallback.InitializationError();
        }
    }

    /**
     * A new dialog is created on each call and stored in the field, replacing any earlier
     * reference, so later updates and dismissals go to the newest dialog.
     */
    private void showBiometricDialog(final AuthenticationCallback authenticationCallback) {

        biometricDialog = BiometricDialog.newInstance();
        biometricDialog.setDialogListener(new BiometricDialogInterface() {
            @Override
            public void onCancel() {
                // Cancelling the dialog also cancels cancellationSignal, so the scan itself is
                // stopped here.
                if (cancellationSignal != null) cancellationSignal.cancel();
                biometricDialog.dismissDialog();
                if (authenticationCallback != null) authenticationCallback.onUserCancelled();
            }
        });

        biometricDialog.show(fragmentManager, FRAGMENT_BIOMETRIC_DIALOG);
    }

    /**
     * Called on success and on the terminal errors, so the dialog closes without the user pressing
     * cancel.
     */
    private void closeBiometricDialog() {
        if (biometricDialog != null) biometricDialog.dismiss();
    }

    private void updateBiometricDescription(String description) {
        if (biometricDialog != null) biometricDialog.updateDescription(description);

    }

    /**
     * The negative button and all authentication callbacks run on the single-thread executor.
     * Unlike the fingerprint path, success does not close anything here, and help text goes to
     * AuthenticationHelp.
     */
    @RequiresApi(api = Build.VERSION_CODES.P)
    private void initializeBiometric(String title, String description, String subTitle, String negativeButtonText, final AuthenticationCallback authenticationCallback) throws Exception {

        final BiometricPrompt biometricPrompt = new BiometricPrompt.Builder(context)
                .setTitle(title)
                .setDescription(description)
                .setSubtitle(subTitle)
                .setNegativeButton(negativeButtonText, executor, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (authenticationCallback != null) authenticationCallback.onUserCancelled();
                    }
                })
                .build();

        // This local signal is not stored, so no other method of the handler can cancel this
        // prompt.
        final CancellationSignal cancellationSignal = new CancellationSignal();

        biometricPrompt.authenticate(cancellationSignal, executor, new BiometricPrompt.AuthenticationCallback() {
            @Override
            public void onAuthenticationError(int errorCode, CharSequence errString) {
                super.onAuthenticationError(errorCode, errString);
                if (authenticationCallback != null && errString != null) authenticationCallback.AuthenticationFailed(errString.toString());


                // The same four error codes as the fingerprint path trigger the fallback; other
                // errors are only reported, and only when the message is non-null.
                if (errorCode == FingerprintManager.FINGERPRINT_ERROR_LOCKOUT ||
                        errorCode == FingerprintManager.FINGERPRINT_ERROR_LOCKOUT_PERMANENT ||
                        errorCode == FingerprintManager.FINGERPRINT_ERROR_USER_CANCELED ||
                        errorCode == FingerprintManager.FINGERPRINT_ERROR_TIMEOUT) {
                    authenticationCallback.onAuthenticationFailedFallback();
                    closeBiometricDialog();
                }
            }

            @Override
            public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
                super.onAuthenticationHelp(helpCode, helpString);
                if (authenticationCallback != null && helpString != null)
                    authenticationCallback.AuthenticationHelp(helpString.toString());
            }

            @Override
            public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
                super.onAuthenticationSucceeded(result);

                if (authenticationCallback != null) authenticationCallback.AuthenticationSuccess();
            }

            // As on the fingerprint path, a read that does not match is reported as "unknown
            // user", while the prompt keeps waiting for another attempt.
            @Override
            public void onAuthenticationFailed() {
                super.onAuthenticationFailed();
                if (authenticationCallback != null)
                    authenticationCallback.AuthenticationFailed("unknown user");
            }
        });
    }

    /**
     * Using this method allows you to check if a fingerprint is enrolled on the device
     */
    @SuppressLint("MissingPermission")
    public boolean isFingerprintSetup() {
        // Below Q it asks FingerprintManager directly, which reads enrolled fingerprints, and
        // returns false when that manager is null.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            if (fingerprintManager != null) return fingerprintManager.hasEnrolledFingerprints();
        }


        // It fetches a fresh BiometricManager instead of using the field, and only
        // BIOMETRIC_ERROR_NONE_ENROLLED gives false; a hardware error still returns true, so the
        // constructor runs isHardwareSupported first.
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)) {
            final BiometricManager biometricManager = context.getSystemService(BiometricManager.class);
            if (biometricManager != null) return biometricManager.canAuthenticate() != BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED;
        }

        return false;
    }
}
