package la.droid.lib.fcm;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.android.zcore_network.retrofit.security.enums.PersistedSecurityDataType;
import com.android.zcore_network.retrofit.security.persisted.FcmPushToken;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.zenlaro.android.R;
import com.zenlaro.android.base.activities.ZapperActivity;
import com.zenlaro.android.base.security.data.SharedPreferencesSecurityValueProvider;
import com.zenlaro.android.model.notification.NotificationValues;
import com.zenlaro.android.ui.SplashScreenActivity;

import java.util.Map;

/**
 * Reads the Zapper push data ("Type" and "Reference") from the extras a tapped notification
 * starts the app with, and builds the intent it opens. The type is the ZapperActivity link code
 * (EXTRA_LINK_TO_FRAGMENT). As the messaging service, it stores the push token and shows a
 * message that arrives while the app runs as the notification that starts the launcher with the
 * message's data as extras.
 */
public class ZapperFireBaseMessagingService extends FirebaseMessagingService {

    /**
     * Push data keys are case-sensitive.
     */
    private static final String KEY_TYPE = "Type";
    private static final String KEY_REFERENCE = "Reference";
    private static final String KEY_TITLE = "Title";
    private static final String KEY_DESCRIPTION = "Description";

    @Override
    public void onNewToken(String token) {
        // The token is only persisted here; it is not sent anywhere.
        FcmPushToken pushToken = new FcmPushToken();
        pushToken.initializeInstance(token);
        new SharedPreferencesSecurityValueProvider(getApplicationContext())
                .setPersistedData(PersistedSecurityDataType.FCM_REGISTRATION_ID, pushToken);
    }

    @Override
    public void onMessageReceived(RemoteMessage message) {
        // Started from a service, so the activity needs a new task.
        Intent launcher = new Intent(this, SplashScreenActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Every data entry becomes a string extra. This is what lets getNotificiationData read
        // Type and Reference when the launcher starts.
        for (Map.Entry<String, String> entry : message.getData().entrySet()) {
            launcher.putExtra(entry.getKey(), entry.getValue());
        }
        // The whole clock, not a part of it, so each push has its own request code and its tap
        // opens its own target.
        int notificationId = (int) System.currentTimeMillis();
        // Android 12 and later require the mutability flag. The intent's extras cannot be changed
        // by whoever fires it.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, notificationId, launcher, PendingIntent.FLAG_IMMUTABLE);
        // A missing Title or Description leaves that text empty.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, SplashScreenActivity.CHANNEL_NOTIFICATION_ID)
                .setContentTitle(message.getData().get(KEY_TITLE))
                .setContentText(message.getData().get(KEY_DESCRIPTION))
                .setSmallIcon(R.drawable.appoxee_custom_icon)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true);
        ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).notify(notificationId, builder.build());
    }

    // null when the extras hold no push type
    public static NotificationValues getNotificiationData(Bundle extras) {
        String type = extras.getString(KEY_TYPE);
        // Type must be non-empty and all digits, so "12" is accepted and "-1" or "1a" gives null.
        if (TextUtils.isEmpty(type) || !TextUtils.isDigitsOnly(type)) {
            return null;
        }
        return new NotificationValues(Integer.parseInt(type), extras.getString(KEY_REFERENCE));
    }

    public static Intent getNotificationIntent(Context context, int type, String reference) {
        Intent intent = new Intent(context, ZapperActivity.class);
        // Passed as an int.
        intent.putExtra(ZapperActivity.EXTRA_LINK_TO_FRAGMENT, type);
        if (reference != null) {
            // The extra key is lowercase "reference", not the push key "Reference".
            intent.putExtra("reference", reference);
        }
        return intent;
    }
}
