/*
 * Receives prompt outcomes: setup errors, failure or help text, success, fallback after the
 * attempt ends, and user cancel.
 */
package com.zenlaro.android.base.biometrics.interfaces;

public interface AuthenticationCallback {
    void InitializationError();

    void AuthenticationFailed(String errorString);

    void AuthenticationHelp(String helpString);

    void AuthenticationSuccess();

    void onAuthenticationFailedFallback();

    void onUserCancelled();
}
