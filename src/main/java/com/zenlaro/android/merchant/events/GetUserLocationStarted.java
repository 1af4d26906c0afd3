/*
 * Marker event with no payload, built on the shared event base.
 */
package com.zenlaro.android.merchant.events;

import com.zenlaro.android.base.eventbus.event.EventBase;

public class GetUserLocationStarted extends EventBase {
}
