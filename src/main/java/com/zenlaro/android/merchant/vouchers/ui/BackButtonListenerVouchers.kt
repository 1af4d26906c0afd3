/*
 * The same onBack callback as BackButtonListener, declared as a separate type.
 */
package com.zenlaro.android.merchant.vouchers.ui

interface BackButtonListenerVouchers {
    fun onBack()
}
