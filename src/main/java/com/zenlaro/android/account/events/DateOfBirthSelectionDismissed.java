/*
 * Event with no data, posted when the date-of-birth picker is dismissed.
 */
package com.zenlaro.android.account.events;

import com.zenlaro.android.base.eventbus.event.EventBase;

public class DateOfBirthSelectionDismissed extends EventBase {

    public DateOfBirthSelectionDismissed() {
    }
}
