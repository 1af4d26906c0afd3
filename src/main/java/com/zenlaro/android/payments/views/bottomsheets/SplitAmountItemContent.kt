/*
 * Draws one row of the split amount list. The row is a calculator item that shows the amount with
 * the payment's currency symbol and removes that item when clicked. A 4 dp gap follows every row
 * but the last, and the row then launches a scroll to the last item. The view model, the sheet and
 * the amount text state are passed on to the remove callback.
 */
package com.zenlaro.android.payments.views.bottomsheets

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp

import com.zenlaro.android.payments.views.composable.CalculatorItem
import com.zenlaro.android.payments.views.model.SplitAmount
import com.zenlaro.android.payments.views.viewmodel.CalculatorViewModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SplitAmountItemContent(
    val items: List<Any?>,
    val sheet: SplitBillCalculatorBottomSheet,
    val vm: CalculatorViewModel,
    val coroutineScope: CoroutineScope,
    val listState: LazyListState,
    val amountValueDelegate: MutableState<TextFieldValue>,
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int
    ) {
        // The cast requires every entry in items to be a SplitAmount; any other type throws a
        // ClassCastException.
        val item = items[index] as SplitAmount
        CalculatorItem(
            Modifier.semantics(properties = remember(index) { AmountItemSemantics(index) }), item.amount,
            sheet.transactionPayment.currency.symbol, RemoveSplitAmountCallbacks(vm, item, sheet, amountValueDelegate)
        )
        // The last row is found from vm.transactionList, not from items. With 3 transactions, rows
        // 0 and 1 get a gap and row 2 does not.
        if (index < vm.transactionList.size - 1) {
            Spacer(modifier = Modifier.height(4.dp))
        }
        val scope = coroutineScope;
        val scrollToLastItem = remember(listState, vm) { ScrollToLastItem(listState, vm) }
        // The launch sits directly in the composable body, so it runs each time a row is composed.
        scope.launch(block = scrollToLastItem)
    }
}
