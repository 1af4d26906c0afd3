/*
 * Blinks the equals toggle by flipping it, waiting 100 ms and flipping it again.
 */
package com.zenlaro.android.payments.views.bottomsheets

import com.zenlaro.android.payments.views.viewmodel.CalculatorViewModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class EqualsToggleBlink(val vm: CalculatorViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        vm.updateEqualsToggle(!vm.equalsButtonToggle.value)
        delay(100L)
        // The value is read again after the delay, so it flips back from whatever it holds by
        // then.
        vm.updateEqualsToggle(!vm.equalsButtonToggle.value)
    }
}
