package la.droid.lib.fcm;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.zenlaro.android.base.activities.ZapperActivity;
import com.zenlaro.android.model.notification.NotificationValues;

/**
 * Reads the Zapper push data ("Type" and "Reference") from the extras a tapped notification
 * starts the app with, and builds the intent it opens. The type is the ZapperActivity link code
 * (EXTRA_LINK_TO_FRAGMENT). The FCM SDK is not on the class path, so the messaging service itself
 * is not here.
 */
public final class ZapperFireBaseMessagingService {

    private static final String KEY_TYPE = "Type";
    private static final String KEY_REFERENCE = "Reference";

    private ZapperFireBaseMessagingService() {
    }

    // null when the extras hold no push type
    public static NotificationValues getNotificiationData(Bundle extras) {
        String type = extras.getString(KEY_TYPE);
        if (TextUtils.isEmpty(type) || !TextUtils.isDigitsOnly(type)) {
            return null;
        }
        return new NotificationValues(Integer.parseInt(type), extras.getString(KEY_REFERENCE));
    }

    public static Intent getNotificationIntent(Context context, int type, String reference) {
        Intent intent = new Intent(context, ZapperActivity.class);
        intent.putExtra(ZapperActivity.EXTRA_LINK_TO_FRAGMENT, type);
        if (reference != null) {
            intent.putExtra("reference", reference);
        }
        return intent;
    }
}
