package com.zenlaro.android.bills.events;

import com.zenlaro.android.base.eventbus.event.EventBase;

/**
 * Asks for the biller categories, banners and recent billers.
 */
public class GetBillersSummaryStarted extends EventBase {
}
