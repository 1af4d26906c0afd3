/*
 * Callback contract through which a calculator reports its total and split amounts, with or
 * without applying the split.
 */
package com.zenlaro.android.payments.views.listener

import com.zenlaro.android.payments.views.model.SplitAmount
import java.util.ArrayList

interface CalculatorListener {
  fun slideDown(total: Long, isApplied: Boolean, splitAmountList: ArrayList<SplitAmount>)
  fun done(total: Long, splitAmountList: ArrayList<SplitAmount>, applySplit: Boolean)
}
