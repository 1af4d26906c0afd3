/*
 * Flips the view model's plus-button toggle to the opposite value.
 */
package com.zenlaro.android.payments.views.bottomsheets

import com.zenlaro.android.payments.views.viewmodel.CalculatorViewModel

internal suspend fun togglePlusButton(vm: CalculatorViewModel) {
    vm.updatePlusToggle(!vm.plusButtonToggle.value)
}
