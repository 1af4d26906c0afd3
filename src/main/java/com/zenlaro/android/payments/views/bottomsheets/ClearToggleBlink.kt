/*
 * Blinks the clear toggle by flipping it, waiting 100 ms and flipping it again.
 */
package com.zenlaro.android.payments.views.bottomsheets

import com.zenlaro.android.payments.views.viewmodel.CalculatorViewModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class ClearToggleBlink(val vm: CalculatorViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        vm.updateClearToggle(!vm.clearButtonToggle.value)
        delay(100L)
        // The value is read again after the delay, so it flips back from whatever it holds by
        // then.
        vm.updateClearToggle(!vm.clearButtonToggle.value)
    }
}
