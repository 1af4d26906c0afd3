/*
 * Callback interface with a single hook for when a merchant bottom sheet closes.
 */
package com.zenlaro.android.merchant.interfaces;

public interface MerchantBottomSheetListener {

    void onClose();

}
