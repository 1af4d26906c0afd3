/*
 * Event delivering the ContactsResponse from sending a contact list; the final field is set once
 * and its reference is never replaced.
 */
package com.zenlaro.android.merchant.events;

import com.zenlaro.android.base.eventbus.event.EventBase;
import com.zenlaro.android.merchant.services.response.ContactsResponse;

public class SendContactListJobFinished extends EventBase {

    private final ContactsResponse response;

    public SendContactListJobFinished(ContactsResponse response) {
        this.response = response;
    }

    public ContactsResponse getResponse() {
        return response;
    }

}
