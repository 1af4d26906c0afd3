/*
 * Event with no data that marks the start of merchant data deletion.
 */
package com.zenlaro.android.account.events;

import com.zenlaro.android.base.eventbus.event.EventBase;

public class DeleteMerchantDataStarted extends EventBase {

    public DeleteMerchantDataStarted() {
    }

}
