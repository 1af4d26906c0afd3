/*
 * Data-free event whose type alone reports that vouchers were marked read.
 */
package com.zenlaro.android.merchant.events;

import com.zenlaro.android.base.eventbus.event.EventBase;

public class MarkVouchersReadFinished extends EventBase {
}
