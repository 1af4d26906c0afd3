/*
 * Listener the handler attaches to its dialog for the user's cancel action.
 */
package com.zenlaro.android.base.biometrics.interfaces;

public interface BiometricDialogInterface {
    void onCancel();
}
