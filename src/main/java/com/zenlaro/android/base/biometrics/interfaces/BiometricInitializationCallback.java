/*
 * Receives the result of handler construction: ready, error, no hardware, no enrollment, or API
 * level.
 */
package com.zenlaro.android.base.biometrics.interfaces;

public interface BiometricInitializationCallback {
    void onInitialized();

    void onInitializationError();

    void onHardwareNotSupported();

    void onFingerprintNotEnrolled();

    void onAPILevelTooLow();
}
