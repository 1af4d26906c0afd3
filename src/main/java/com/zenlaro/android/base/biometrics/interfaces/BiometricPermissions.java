/*
 * Declares two no-argument callbacks, Accepted and Rejected, reporting one of two outcomes.
 */
package com.zenlaro.android.base.biometrics.interfaces;

public interface BiometricPermissions {
    void Accepted();

    void Rejected();
}
