/*
 * Data-free event whose type alone asks for vouchers to refresh.
 */
package com.zenlaro.android.merchant.events;

import com.zenlaro.android.base.eventbus.event.EventBase;

public class RefreshVouchersEvent extends EventBase {

}
