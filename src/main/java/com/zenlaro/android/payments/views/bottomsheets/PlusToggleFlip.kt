/*
 * Flips the plus toggle once with no delay, so each run inverts the current value instead of
 * blinking it.
 */
package com.zenlaro.android.payments.views.bottomsheets

import com.zenlaro.android.payments.views.viewmodel.CalculatorViewModel

import kotlinx.coroutines.CoroutineScope

internal class PlusToggleFlip(val vm: CalculatorViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        vm.updatePlusToggle(!vm.plusButtonToggle.value)
    }
}
