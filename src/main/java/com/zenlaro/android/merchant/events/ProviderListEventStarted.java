/*
 * Data-free event whose type alone starts a provider list load.
 */
package com.zenlaro.android.merchant.events;

import com.zenlaro.android.base.eventbus.event.EventBase;

public class ProviderListEventStarted extends EventBase {

}
