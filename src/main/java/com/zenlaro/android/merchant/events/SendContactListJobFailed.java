/*
 * Data-free event whose type alone reports a failed contact list send.
 */
package com.zenlaro.android.merchant.events;

import com.zenlaro.android.base.eventbus.event.EventBase;

public class SendContactListJobFailed extends EventBase {

}
