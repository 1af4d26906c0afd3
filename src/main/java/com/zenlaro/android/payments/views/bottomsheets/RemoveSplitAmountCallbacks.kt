/*
 * Handles the remove action on one split amount row. It removes the item from the view model and,
 * once equals has been pressed, totals the remaining amounts again and writes the formatted result
 * into the amount text field.
 */
package com.zenlaro.android.payments.views.bottomsheets

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue

import com.android.zcore_ui.compose.interfaces.ComposableCallbacks
import com.zenlaro.android.base.util.AmountDisplayUtil
import com.zenlaro.android.payments.views.model.SplitAmount
import com.zenlaro.android.payments.views.viewmodel.CalculatorViewModel

class RemoveSplitAmountCallbacks(
    val vm: CalculatorViewModel,
    val item: SplitAmount,
    val sheet: SplitBillCalculatorBottomSheet,
    val amountValueDelegate: MutableState<TextFieldValue>
) : ComposableCallbacks() {
    override fun onClick() {
        super.onClick()
        vm.removeItem(item)
        // Before equals is pressed, only the list changes and the shown amount is left as it is.
        if (vm.isEqualsClicked.value) {
            // The total is reset before summing so the removed item is no longer counted. For
            // example, if 500 and 300 remain after a removal, the total becomes 800.
            sheet.total = 0L
            vm.transactionList.forEach {
                sheet.total += it.amount
            }
            val formattedAmount = AmountDisplayUtil.displayAmountWithCurrency(
                sheet.total.toString(),
                sheet.transactionPayment.currency.symbol, false
            )
            vm.updateAmount(formattedAmount)

            // The caret is placed at the end of the new text.
            amountValueDelegate.value = TextFieldValue(
                vm.amount.value,
                selection = TextRange(vm.amount.value.length)
            )
        }

    }
}
