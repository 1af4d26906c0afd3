/*
 * Event posted when a history fetch returns nothing or its job is cancelled; it carries no data.
 */
package com.zenlaro.android.history.events;

import com.zenlaro.android.base.eventbus.event.EventBase;

public class GetUserHistoryFailed extends EventBase {
}
