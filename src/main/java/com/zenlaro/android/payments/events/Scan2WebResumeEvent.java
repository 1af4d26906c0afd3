/*
 * Empty event with only the default constructor; its type alone is the signal.
 */
package com.zenlaro.android.payments.events;

import com.zenlaro.android.base.eventbus.event.EventBase;

public class Scan2WebResumeEvent extends EventBase {

}
