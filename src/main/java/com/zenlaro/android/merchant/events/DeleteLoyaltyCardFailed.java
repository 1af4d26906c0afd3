/*
 * Data-free event whose type alone reports a failed loyalty card delete.
 */
package com.zenlaro.android.merchant.events;

import com.zenlaro.android.base.eventbus.event.EventBase;

public class DeleteLoyaltyCardFailed extends EventBase {
}
