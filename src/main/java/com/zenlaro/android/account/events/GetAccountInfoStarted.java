/*
 * Event with no data that marks the start of an account info fetch.
 */
package com.zenlaro.android.account.events;

import com.zenlaro.android.base.eventbus.event.EventBase;

@SuppressWarnings("unused")
public class GetAccountInfoStarted extends EventBase {

    public GetAccountInfoStarted() {
    }

}
