/*
 * Holds one badge count per landing quadrant as Compose state, starting at 0, so composables that
 * read a count recompose when it is set.
 */
package com.zenlaro.android.home.views

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel

class LandingViewModel : ViewModel() {
    var paymentsBadge by mutableStateOf(0)
    var shopsBadge by mutableStateOf(0)
    var loyaltyBadge by mutableStateOf(0)
    var vouchersBadge by mutableStateOf(0)
}
