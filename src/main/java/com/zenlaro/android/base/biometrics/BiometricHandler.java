/*
 * Checks whether the device can do biometric authentication, then runs one prompt and reports each
 * step to callbacks the caller supplies. The static factory rejects a null context. The private
 * constructor picks FingerprintManager below Android Q or BiometricManager from Q on, checks
 * hardware and then enrollment, and reports the first failing check or onInitialized.
 * promptForBiometrics splits by version. Below P it makes a Keystore AES key that needs user
 * authentication, binds a cipher to a fingerprint scan and shows its own BiometricDialog. From P
 * on it shows the system BiometricPrompt. The cancellationSignal and biometricDialog fields tie
 * the fingerprint scan to that dialog.
 */
package com.zenlaro.android.base.biometrics;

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

import com.android.zcore.logcat.ZapperLog;
import com.zenlaro.android.R;
import com.zenlaro.android.base.biometrics.interfaces.AuthenticationCallback;
import com.zenlaro.android.base.biometrics.interfaces.BiometricDialogInterface;
import com.zenlaro.android.base.biometrics.interfaces.BiometricInitializationCallback;
import com.zenlaro.android.base.biometrics.views.BiometricDialog;

import java.security.KeyStore;
import java.util.UUID;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

public class BiometricHandler {
    private final String TAG = "BiometricHandler";
    private static final String FRAGMENT_BIOMETRIC_DIALOG = "FRAGMENT_BIOMETRIC_DIALOG";
    private FingerprintManager fingerprintManager;
    private BiometricManager biometricManager;
    private Context context;
    private FragmentManager fragmentManager;
    private BiometricInitializationCallback biometricInitializationCallback;
    private BiometricDialog biometricDialog;
    /**
     * Single-thread executor on which the P-and-later prompt delivers its negative-button click
     * and authentication callbacks, so those AuthenticationCallback calls arrive off the main
     * thread.
     */
    private Executor executor;
    private boolean fingerprintEnrolled;
    private int authenticationAttempts;
    /**
     * Replaced before each fingerprint scan and read by the dialog's cancel handler, so cancelling
     * the dialog stops the scan that is currently running.
     */
    private CancellationSignal cancellationSignal;
    
    private static final String ANDROID_KEY_STORE = "AndroidKeyStore";
    /**
     * Keystore alias drawn once per handler instance, so every fingerprint prompt from one handler
     * generates and then reads its key under this same alias.
     */
    private final String KEY_NAME = UUID.randomUUID().toString();

    /**
     * A null context reports onInitializationError and returns null. Otherwise a handler is always
     * returned, even when the constructor reported an error, missing hardware or no enrollment, so
     * callers must act on the callback result or isFingerprintEnrolled rather than on a non-null
     * return.
     */
    public static BiometricHandler initializeBiometrics(Context context,
                                                        FragmentManager fragmentManager,
                                                        BiometricInitializationCallback biometricInitializationCallback) {
        if (context == null) {
            biometricInitializationCallback.onInitializationError();
            return null;
        }

        return new BiometricHandler(context, fragmentManager, biometricInitializationCallback);
    }

    private BiometricHandler(Context context,
                             FragmentManager fragmentManager,
                             BiometricInitializationCallback biometricInitializationCallback) {
        this.executor = Executors.newSingleThreadExecutor();
        this.fingerprintEnrolled = false;
        this.authenticationAttempts = 0;
        this.context = context;
        this.fragmentManager = fragmentManager;
        this.biometricInitializationCallback = biometricInitializationCallback;

        // Below Q only FingerprintManager is fetched; a null service ends construction with
        // fingerprintEnrolled left false.
        if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            fingerprintManager = (FingerprintManager) this.context.getSystemService(Context.FINGERPRINT_SERVICE);
            if (fingerprintManager == null) {
                this.biometricInitializationCallback.onInitializationError();
                return;
            }
        }

        // From Q on, BiometricManager is used instead, and the field read by isHardwareSupported
        // is set here.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            biometricManager = context.getSystemService(BiometricManager.class);
            if (biometricManager == null) {
                this.biometricInitializationCallback.onInitializationError();
                return;
            }
        }

        // Hardware is checked before enrollment, so a device without a sensor reports
        // onHardwareNotSupported and never onFingerprintNotEnrolled.
        if (!isHardwareSupported()) {
            this.biometricInitializationCallback.onHardwareNotSupported();
            return;
        }

        if (!isFingerprintSetup()) {
            this.biometricInitializationCallback.onFingerprintNotEnrolled();
            this.fingerprintEnrolled = false;
            return;
        }

        this.fingerprintEnrolled = true;
        this.biometricInitializationCallback.onInitialized();
    }

    public boolean isFingerprintEnrolled() {
        return this.fingerprintEnrolled;
    }

    /**
     * Returns false when the manager for the current version is null. Below Q it defers to
     * isHardwareDetected. From Q on, any canAuthenticate result other than no hardware or hardware
     * unavailable counts as supported, so a device that has a sensor but no enrolled biometric
     * still returns true here.
     */
    public boolean isHardwareSupported() {
        ZapperLog.d(TAG, "is hardware supported");

        if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            if (fingerprintManager != null) {
                return fingerprintManager.isHardwareDetected();
            }
        }

        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (biometricManager != null &&
                biometricManager.canAuthenticate() != BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE &&
                biometricManager.canAuthenticate() != BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE) {
                return true;
            }
        }

        return false;
    }

    /**
     * Below P the fingerprint path runs and title, description, subtitle and cancelButtonText are
     * not passed on; from P on all four go into the system prompt. The two private methods differ
     * by one letter, and the fingerprint one shares its name with the static factory, but takes
     * five arguments.
     */
    public void promptForBiometrics(String title,
                                    String description,
                                    String subtitle,
                                    String cancelButtonText,
                                    AuthenticationCallback authenticationCallback) throws Exception {
        if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            initializeBiometrics(title, description, subtitle, cancelButtonText, authenticationCallback);
        } else if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            initializeBiometric(title, description, subtitle, cancelButtonText, authenticationCallback);
        }
    }

    /**
     * Returns an unloaded store; load(null) must be called before getKey can read anything from
     * it.
     */
    private KeyStore initializeKeyStore() throws Exception {
        KeyStore keyStore;

        keyStore = KeyStore.getInstance(ANDROID_KEY_STORE);

        return keyStore;
    }

    /**
     * AES generator backed by the Android Keystore provider, so generated keys stay in the
     * keystore under their alias.
     */
    private KeyGenerator initializeKeygenerator() throws Exception {
        KeyGenerator keyGenerator;

        keyGenerator = KeyGenerator.getInstance(
                KeyProperties.KEY_ALGORITHM_AES,
                ANDROID_KEY_STORE);

        return keyGenerator;
    }

    /**
     * Transformation AES/CBC/PKCS7Padding must match the block mode and padding set in the key
     * spec, or cipher.init rejects the key.
     */
    private Cipher getCipherInstance() throws Exception {
        Cipher cipher;

        cipher = Cipher.getInstance(
                KeyProperties.KEY_ALGORITHM_AES + "/"
                        + KeyProperties.BLOCK_MODE_CBC + "/"
                        + KeyProperties.ENCRYPTION_PADDING_PKCS7);

        return cipher;
    }

    private void initializeBiometrics(String title,
                                      String description,
                                      String subtitle,
                                      String cancelButtonText,
                                      final AuthenticationCallback authenticationCallback) throws Exception {

        KeyStore keyStore;
        KeyGenerator keyGenerator;

        // Any failure while fetching, loading or generating is logged and reported as
        // InitializationError, and no scan starts.
        try {
            keyStore = initializeKeyStore();
            keyGenerator = initializeKeygenerator();

            keyStore.load(null);

            // The key allows encrypt and decrypt with CBC and PKCS7 only, and requires user
            // authentication, so the cipher built on it is tied to the fingerprint scan through
            // the CryptoObject.
            keyGenerator.init(new
                    KeyGenParameterSpec.Builder(
                    KEY_NAME,
                    KeyProperties.PURPOSE_ENCRYPT |
                            KeyProperties.PURPOSE_DECRYPT)
                    .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                    .setUserAuthenticationRequired(true)
                    .setEncryptionPaddings(
                            KeyProperties.ENCRYPTION_PADDING_PKCS7)
                    .build());

            keyGenerator.generateKey();
        } catch (Exception e) {
            ZapperLog.e(TAG, e.getMessage(), e);
            authenticationCallback.InitializationError();
            return;
        }

        if (keyStore != null && keyGenerator != null) {
            Cipher cipher;
            try {
                cipher = getCipherInstance();

                if (cipher == null) {
                    authenticationCallback.InitializationError();
                    return;
                }
            } catch (Exception e) {
                ZapperLog.e(TAG, e.getMessage(), e);
                authenticationCallback.InitializationError();
                return;
            }

            try {
                // Reads back the key just generated under KEY_NAME, with no password, and
                // initializes the cipher for encryption, which any key or provider error turns
                // into InitializationError.
                SecretKey key = (SecretKey) keyStore.getKey(KEY_NAME, null);
                cipher.init(Cipher.ENCRYPT_MODE, key);
            } catch (Exception e) {
                ZapperLog.e(TAG, e.getMessage(), e);
                authenticationCallback.InitializationError();
                return;
            }

            FingerprintManager.CryptoObject cryptoObject = new FingerprintManager.CryptoObject(cipher);

            // A fresh signal is stored before authenticate so the dialog's cancel handler can stop
            // this scan.
            cancellationSignal = new CancellationSignal();
            fingerprintManager = (FingerprintManager) context.getSystemService(Context.FINGERPRINT_SERVICE);
            // Flags are 0 and no handler is passed; the anonymous callback forwards every outcome
            // to authenticationCallback and mirrors messages into the dialog.
            fingerprintManager.authenticate(cryptoObject, cancellationSignal, 0,
                                new FingerprintManager.AuthenticationCallback() {
                                    @Override
                                    public void onAuthenticationError(int errorCode, CharSequence errString) {
                                        super.onAuthenticationError(errorCode, errString);

                                        // Every error is reported, with an empty string when the
                                        // system gives no text.
                                        authenticationCallback.AuthenticationFailed(
                                                errString != null ? errString.toString() : "");

                                        if (errString != null) {
                                            updateBiometricDescription(errString.toString());
                                        }

                                        ZapperLog.d(TAG, "errorcode: " + errorCode);

                                        // Only lockout, permanent lockout, user cancel and timeout
                                        // end the attempt with the fallback call and close the
                                        // dialog; other errors leave the dialog open showing the
                                        // message.
                                        if (errorCode == BiometricPrompt.BIOMETRIC_ERROR_LOCKOUT ||
                                                errorCode == BiometricPrompt.BIOMETRIC_ERROR_LOCKOUT_PERMANENT ||
                                                errorCode == BiometricPrompt.BIOMETRIC_ERROR_USER_CANCELED ||
                                                errorCode == BiometricPrompt.BIOMETRIC_ERROR_TIMEOUT) {

                                            authenticationCallback.onAuthenticationFailedFallback();

                                            closeBiometricDialog();
                                        }
                                    }

                                    @Override
                                    public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
                                        super.onAuthenticationHelp(helpCode, helpString);

                                        // Help text in this path only updates the dialog;
                                        // AuthenticationHelp is not called.
                                        if (helpString != null) {
                                            updateBiometricDescription(helpString.toString());
                                        }
                                    }

                                    @Override
                                    public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
                                        super.onAuthenticationSucceeded(result);

                                        if (authenticationCallback != null) {
                                            authenticationCallback.AuthenticationSuccess();
                                        }

                                        // Success is reported first and then the dialog is closed;
                                        // the result's crypto object is not read.
                                        closeBiometricDialog();
                                    }

                                    @Override
                                    public void onAuthenticationFailed() {
                                        // A finger that did not match: the caller gets "unknown
                                        // user", the dialog shows the no-match string and stays
                                        // open, so scanning continues.
                                        super.onAuthenticationFailed();

                                        if (authenticationCallback != null) {
                                            authenticationCallback.AuthenticationFailed("unknown user");
                                        }

                                        if (context != null) {
                                            updateBiometricDescription(
                                                    context.getString(R.string.Zapper_Biometrics_No_Match));
                                        }
                                    }
                                }, null);

            // The dialog is shown after authenticate starts; its cancel handler dismisses the
            // dialog and cancels the scan through the kept CancellationSignal.
            showBiometricDialog(authenticationCallback);

        } else {
            authenticationCallback.InitializationError();
        }
    }

    /**
     * Makes a new dialog on each call and keeps it in the field used by closeBiometricDialog and
     * updateBiometricDescription.
     */
    private void showBiometricDialog(final AuthenticationCallback authenticationCallback) {
        biometricDialog = BiometricDialog.newInstance();
        biometricDialog.setDialogListener(new BiometricDialogInterface() {

            @Override
            public void onCancel() {

                // Cancel dismisses the dialog, stops the current scan through the stored signal,
                // then tells the caller the user cancelled.
                biometricDialog.dismissDialog();

                if (cancellationSignal != null) {
                    cancellationSignal.cancel();
                }

                if (authenticationCallback != null) {
                    authenticationCallback.onUserCancelled();
                }
            }
        });

        biometricDialog.show(fragmentManager, FRAGMENT_BIOMETRIC_DIALOG);
    }

    /**
     * Does nothing when no dialog has been shown by this handler.
     */
    private void closeBiometricDialog() {
        if (biometricDialog != null) {
            biometricDialog.dismiss();
        }
    }

    /**
     * Pushes help, error or no-match text into the open dialog, doing nothing if none exists.
     */
    private void updateBiometricDescription(String description) {
        if (biometricDialog != null) {
            biometricDialog.updateDescription(description);
        }
    }

    /**
     * Shows the system prompt with the caller's texts. No CryptoObject is passed, so success is
     * not tied to any key. The cancel button reports onUserCancelled on the executor.
     */
    @RequiresApi(api = Build.VERSION_CODES.P)
    private void initializeBiometric(String title,
                                     String description,
                                     String subtitle,
                                     String cancelButtonText,
                                     final AuthenticationCallback authenticationCallback) throws Exception {

        /* Biometric prompt builder */
        BiometricPrompt biometricPrompt = new BiometricPrompt.Builder(context)
                .setTitle(title)
                .setDescription(description)
                .setSubtitle(subtitle)
                .setNegativeButton(cancelButtonText, executor, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        if (authenticationCallback != null) {
                            authenticationCallback.onUserCancelled();
                        }
                    }
                }).build();

        // The CancellationSignal is created inline and not kept, so nothing in this class can
        // cancel this prompt.
        biometricPrompt.authenticate(new CancellationSignal(), executor, new BiometricPrompt.AuthenticationCallback() {
            @Override
            public void onAuthenticationError(int errorCode, CharSequence errString) {
                super.onAuthenticationError(errorCode, errString);
                // Errors are reported only when the system supplies text; a null errString sends
                // nothing to AuthenticationFailed.
                if (authenticationCallback != null && errString != null) {
                    authenticationCallback.AuthenticationFailed(errString.toString());
                }

                if (errorCode == BiometricPrompt.BIOMETRIC_ERROR_LOCKOUT ||
                        errorCode == BiometricPrompt.BIOMETRIC_ERROR_LOCKOUT_PERMANENT ||
                        errorCode == BiometricPrompt.BIOMETRIC_ERROR_USER_CANCELED ||
                        errorCode == BiometricPrompt.BIOMETRIC_ERROR_TIMEOUT) {

                    // On this path biometricDialog is only set by the fingerprint path, which runs
                    // below P, so the field stays null and closeBiometricDialog does nothing here.
                    authenticationCallback.onAuthenticationFailedFallback();

                    closeBiometricDialog();
                }
            }

            @Override
            public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
                super.onAuthenticationHelp(helpCode, helpString);
                // Unlike the fingerprint path, help text here is forwarded to the caller through
                // AuthenticationHelp.
                if (authenticationCallback != null && helpString != null) {
                    authenticationCallback.AuthenticationHelp(helpString.toString());
                }
            }

            @Override
            public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
                super.onAuthenticationSucceeded(result);
                if (authenticationCallback != null) {
                    authenticationCallback.AuthenticationSuccess();
                }
            }

            @Override
            public void onAuthenticationFailed() {
                super.onAuthenticationFailed();
                if (authenticationCallback != null) {
                    authenticationCallback.AuthenticationFailed("unknown user");
                }
            }
        });
    }

    /**
     * Below Q returns hasEnrolledFingerprints, or false if the manager is null. From Q on it
     * fetches a new BiometricManager, not the field, and treats any result but none enrolled as
     * set up. For example, BIOMETRIC_SUCCESS gives true and BIOMETRIC_ERROR_NONE_ENROLLED gives
     * false.
     */
    public boolean isFingerprintSetup() {

        if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            if (fingerprintManager != null) {
                return fingerprintManager.hasEnrolledFingerprints();
            }
        }

        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            BiometricManager biometricManager = context.getSystemService(BiometricManager.class);
            if (biometricManager != null && biometricManager.canAuthenticate() != BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED) {
                return true;
            }
        }

        return false;
    }
}
