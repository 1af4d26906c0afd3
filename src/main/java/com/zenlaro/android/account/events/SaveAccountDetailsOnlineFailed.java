/*
 * Event with no data that marks a failed online save of account details.
 */
package com.zenlaro.android.account.events;

import com.zenlaro.android.base.eventbus.event.EventBase;

public class SaveAccountDetailsOnlineFailed extends EventBase {
}
