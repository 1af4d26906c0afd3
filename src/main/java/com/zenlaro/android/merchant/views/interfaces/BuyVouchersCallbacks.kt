/*
 * Open base class of four callbacks, each an empty default, so subclasses override only those they
 * need.
 */
package com.zenlaro.android.merchant.views.interfaces

import com.zenlaro.android.merchant.vouchers.ui.BuyVoucherFragment

open class BuyVouchersCallbacks {
    open fun next() {}

    open fun back() {}

    open fun updateReceiverDetail(receiverDetail: BuyVoucherFragment.ReceiverDetail) {}

    open fun loadMessageFragment(receiverDetail: BuyVoucherFragment.ReceiverDetail) {}
}
