/*
 * Scrolls the transaction list with animation until its last entry is shown, run as a coroutine
 * because the scroll suspends.
 */
package com.zenlaro.android.payments.views.bottomsheets

import androidx.compose.foundation.lazy.LazyListState

import com.zenlaro.android.payments.views.viewmodel.CalculatorViewModel

import kotlinx.coroutines.CoroutineScope

internal class ScrollToLastItem(private val listState: LazyListState, private val vm: CalculatorViewModel) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Size minus one is the last index, so with three transactions this scrolls to index 2.
        listState.animateScrollToItem(vm.transactionList.size - 1)
    }
}
