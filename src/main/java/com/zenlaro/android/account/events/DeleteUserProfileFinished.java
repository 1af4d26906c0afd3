/*
 * Event with no data that marks a finished user profile deletion.
 */
package com.zenlaro.android.account.events;

import com.zenlaro.android.base.eventbus.event.EventBase;

public class DeleteUserProfileFinished extends EventBase {

    public DeleteUserProfileFinished() {
    }

}
