/*
 * Tags each amount row by its list index, so tests and accessibility tools can pick out one row
 * from the others.
 */
package com.zenlaro.android.payments.views.bottomsheets

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.testTag

internal class AmountItemSemantics(val transactionIndex: Int) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(it: SemanticsPropertyReceiver) {
        it.testTag = "amountItem$transactionIndex"
        // For index 3 the tag is amountItem3 and the description amountItem+3.
        it.contentDescription = "amountItem+$transactionIndex"
    }
}
