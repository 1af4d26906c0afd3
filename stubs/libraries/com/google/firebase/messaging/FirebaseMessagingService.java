// Stand-in for Firebase Cloud Messaging (firebase-messaging is not served by Maven): only the
// members ZapperFireBaseMessagingService uses. There is no push server here: whoever plays the
// system hands a message to onMessageReceived and a new registration token to onNewToken.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
