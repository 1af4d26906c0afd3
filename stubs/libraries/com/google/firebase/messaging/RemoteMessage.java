// Stand-in for Firebase Cloud Messaging (firebase-messaging is not served by Maven): a message's
// data, the only member ZapperFireBaseMessagingService reads.
package com.google.firebase.messaging;

import java.util.Map;

public class RemoteMessage {
    private final Map<String, String> data;

    public RemoteMessage(Map<String, String> data) {
        this.data = data;
    }

    public Map<String, String> getData() {
        return data;
    }
}
