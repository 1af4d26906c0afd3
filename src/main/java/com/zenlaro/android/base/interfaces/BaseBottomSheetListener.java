/*
 * Callback contract for a bottom sheet's positive, negative and cancelled outcomes.
 */
package com.zenlaro.android.base.interfaces;

public interface BaseBottomSheetListener {

    void onPositive();

    void onNegative();

    void onDialogCancelled();

}
