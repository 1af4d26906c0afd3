package com.zenlaro.android.merchant.viewmodel

import androidx.lifecycle.ViewModel
import com.zenlaro.android.merchant.vouchers.domain.MerchantsRepo
import javax.inject.Inject

/**
 * ViewModel over the merchant finder repository; bound in ViewModelModule, no screen reads it yet.
 */
class MerchantsViewModel @Inject constructor(
    private val merchantsRepo: MerchantsRepo
) : ViewModel()
