/*
 * Event with no data that marks a failed user profile deletion.
 */
package com.zenlaro.android.account.events;

import com.zenlaro.android.base.eventbus.event.EventBase;

public class DeleteUserProfileFailed extends EventBase {

    public DeleteUserProfileFailed() {
    }

}
