/*
 * Event with no data that marks the start of user profile deletion.
 */
package com.zenlaro.android.account.events;

import com.zenlaro.android.base.eventbus.event.EventBase;

public class DeleteUserProfileStarted extends EventBase {

    public DeleteUserProfileStarted() {
    }

}
