package com.zenlaro.android.preferences.events;

import com.zenlaro.android.base.eventbus.event.EventBase;

/**
 * Asks for the tip percentages the user can pick as a default tip.
 */
public class GetTipListStarted extends EventBase {
}
