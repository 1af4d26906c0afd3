/*
 * Single-method callback interface for reacting to a back action.
 */
package com.zenlaro.android.merchant.vouchers.ui

interface BackButtonListener {
    fun onBack()
}
