/*
 * Lays out the calculator over state held elsewhere: the view model keeps the entries, the typed
 * text and the equals flag, total and calculatorText come from the caller, and sheet receives the
 * running total, the logged key names and the done result. Local helpers keep the view model
 * amount and the text field in step and rebuild the total from the list. Each key changes that
 * state in a fixed order, then launches its toggle animation in scope and logs itself.
 */
package com.zenlaro.android.payments.views.bottomsheets

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenlaro.android.R
import com.zenlaro.android.base.util.AmountDisplayUtil
import com.zenlaro.android.payments.views.model.SplitAmount
import com.zenlaro.android.payments.views.viewmodel.CalculatorViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Split bill calculator: the amounts entered so far, their total, the amount being typed and the
 * clear, plus, equals and done keys. Amounts are typed as digits and kept in cents.
 */
@Composable
internal fun BottomSheetContent(
    screenSize: Int,
    sheet: SplitBillCalculatorBottomSheet,
    vm: CalculatorViewModel,
    total: MutableState<String>,
    calculatorText: MutableState<TextFieldValue>,
    listState: LazyListState,
    scope: CoroutineScope,
    maskSize: MutableState<Dp>,
    backgroundSize: MutableState<Dp>
) {
    val symbol = sheet.transactionPayment.currency.symbol
    // Turns cents into display text by passing them as a digit string, together with the payment
    // currency's symbol.
    fun format(cents: Long) = AmountDisplayUtil.displayAmountWithCurrency(cents.toString(), symbol, false)
    // Writes the text to the view model and the field together, with the cursor at the end so the
    // next digit typed is appended after the existing ones.
    fun showAmount(text: String) {
        vm.updateAmount(text)
        calculatorText.value = TextFieldValue(text, selection = TextRange(text.length))
    }
    fun addTypedAmount() {
        // Reads the cents back from the displayed text by keeping only its digits. An empty field,
        // or a digit string too long for a Long, gives null and returns before anything is added
        // or cleared.
        val cents = vm.amount.value.filter { it.isDigit() }.toLongOrNull() ?: return
        vm.addItem(SplitAmount(cents, true))
        showAmount("")
    }
    fun updateTotal() {
        // Sums the whole list rather than adding the last entry, so an empty list gives 0.
        sheet.total = vm.transactionList.sumOf { it.amount }
        total.value = format(sheet.total)
    }

    Column(Modifier.fillMaxSize().padding(horizontal = 16.dp)) {
        LazyColumn(state = listState, modifier = Modifier.weight(1f).fillMaxWidth()) {
            items(vm.transactionList.size) { index ->
                SplitAmountItemContent(vm.transactionList, sheet, vm, scope, listState, calculatorText)(this, index)
            }
        }
        Text(
            text = total.value,
            modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp),
            fontSize = if (screenSize == 1) 20.sp else 24.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.End
        )
        BasicTextField(
            value = calculatorText.value,
            onValueChange = { value ->
                val digits = value.text.filter { it.isDigit() }
                vm.updateIsEqualClicked(false)
                showAmount(if (digits.isEmpty()) "" else format(digits.toLong()))
            },
            modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp),
            textStyle = TextStyle(fontSize = 28.sp, textAlign = TextAlign.End, color = colorResource(R.color.primary_blue)),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
            singleLine = true
        )
        Row(
            Modifier.fillMaxWidth().padding(vertical = 16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Resets everything the other keys build up; the total becomes format(0) because the
            // list is now empty.
            CalculatorKey("C", vm.clearButtonToggle, backgroundSize.value) {
                vm.clearList()
                vm.updateIsEqualClicked(false)
                showAmount("")
                updateTotal()
                scope.launch(block = ClearToggleBlink(vm))
                sheet.logEvent("Clear")
            }
            CalculatorKey("+", vm.plusButtonToggle, backgroundSize.value) {
                // After equals the field shows the total, so plus only clears it rather than
                // adding the total as an entry: with 500 and 300 entered, = shows 800, and + then
                // leaves the list at two entries.
                if (vm.isEqualsClicked.value) showAmount("") else addTypedAmount()
                vm.updateIsEqualClicked(false)
                updateTotal()
                scope.launch(block = PlusToggleFlip(vm))
                sheet.logEvent("Plus")
            }
            CalculatorKey("=", vm.equalsButtonToggle, backgroundSize.value) {
                // Skips the add when equals was already pressed, so pressing it twice doesn't
                // enter the shown total as an item. The total is rebuilt before it is copied into
                // the field, and setting calculatorText here doesn't call onValueChange, so the
                // flag stays set.
                if (!vm.isEqualsClicked.value) addTypedAmount()
                updateTotal()
                vm.updateIsEqualClicked(true)
                showAmount(total.value)
                scope.launch(block = EqualsToggleBlink(vm))
                sheet.logEvent("Equals")
            }
            Box(
                Modifier.width(maskSize.value).height(backgroundSize.value)
                    .background(colorResource(R.color.primary_blue), RoundedCornerShape(backgroundSize.value / 2))
                    .clickable {
                        sheet.logEvent("Done")
                        // Passes a new ArrayList, so later changes to the view model's list don't
                        // alter what onDone holds, though the SplitAmount objects inside are
                        // shared.
                        sheet.onDone(ArrayList(vm.transactionList), vm.amount.value, vm.isEqualsClicked.value)
                    },
                contentAlignment = Alignment.Center
            ) {
                Text(stringResource(R.string.Zapper_General_Done), color = Color.White, fontSize = 18.sp, fontWeight = FontWeight.Bold)
            }
        }
    }
}

/**
 * A round calculator key that shows pressed while its toggle is set.
 */
@Composable
private fun CalculatorKey(label: String, pressed: State<Boolean>, size: Dp, onClick: () -> Unit) {
    // Reads pressed.value during composition, so the key redraws blue while its view model toggle
    // is set and grey otherwise.
    Box(
        Modifier.size(size)
            .background(colorResource(if (pressed.value) R.color.primary_blue else R.color.medium_grey), CircleShape)
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        Text(label, color = Color.White, fontSize = 24.sp, fontWeight = FontWeight.Bold)
    }
}
