/*
 * Turns taps on payment confirmation notification buttons into navigation via the event bus. The
 * two click listeners hold a notification type, plus metadata for the action button, and build the
 * matching event with whatever Context is attached when asked. NotificationActionHandler receives
 * the action event on the main thread and picks a fragment index from the type. It then extracts
 * an optional "Context" string from the metadata JSON and starts a new activity with both values
 * as extras. The handler needs attach(Activity) before any action event arrives, since each branch
 * uses the stored activity.
 */
package com.zenlaro.android.payments.actions;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.android.zcore.logcat.ZapperLog;
import com.zenlaro.android.R;
import com.zenlaro.android.base.activities.ZapperActivity;
import com.zenlaro.android.base.enums.NotificationTypeEnum;
import com.zenlaro.android.base.interfaces.AttachActivity;
import com.zenlaro.android.base.interfaces.AttachContext;
import com.zenlaro.android.payments.events.PaymentConfirmationNotificationActionClickEvent;
import com.zenlaro.android.payments.events.PaymentConfirmationNotificationCloseClickEvent;
import com.zenlaro.android.payments.interfaces.BaseEventBusClickListener;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class PaymentConfirmationActions {

    /**
     * Uses the nested handler's class name as the log tag for the whole file.
     */
    private static String TAG = NotificationActionHandler.class.getName();

    private PaymentConfirmationActions() {
    }

    public static class NotificationActionHandler implements AttachActivity {

        /**
         * Set by attach and left in place by detachActivity, so it keeps whichever activity was
         * attached last.
         */
        private Activity activity;

        public NotificationActionHandler() {
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(PaymentConfirmationNotificationActionClickEvent event) {
            // fragment to open in ZapperActivity
            int fragmentId;
            // Example: VOUCHER_REDEEMED gives fragmentId 3, LOYALTY gives 1, and any unlisted type
            // gives -1; FETCHING_CODE launches nothing and instead simulates a tap on the current
            // screen's close button, if that view exists.
            switch (event.getNotificationType()) {
                case COMBINED:
                case VOUCHER:
                case VOUCHER_REDEEMED:
                    fragmentId = 3;
                    break;
                case LOYALTY:
                    fragmentId = 1;
                    break;
                case FETCHING_CODE:
                    LinearLayoutCompat closeBtn = activity.findViewById(R.id.close_button_container);
                    if (closeBtn != null) {
                        closeBtn.callOnClick();
                    }
                    return;
                default:
                    fragmentId = -1;
                    break;

            }

            // Stays empty when the metadata is empty, lacks Context, holds JSON null or fails to
            // parse; for example {"Context":"offers"} gives "offers", while "abc" logs a
            // JSONException and leaves "".
            String reactContext = "";
            try {
                if (!TextUtils.isEmpty(event.getNotificationMetaData())) {
                    JSONObject dataJObj = new JSONObject(event.getNotificationMetaData());
                    if (dataJObj.has("Context") && !dataJObj.isNull("Context")) {
                        reactContext = dataJObj.getString("Context");
                    }
                }
            } catch (JSONException e) {
                ZapperLog.e(TAG, e.getMessage(), e);
            }

            Intent intent = new Intent(activity, ZapperActivity.class);
            intent.putExtra("EXTRA_LINK_TO_FRAGMENT", fragmentId);
            // The extra's key comes from a string resource, so the receiving activity must read it
            // with the same resource.
            intent.putExtra(activity.getString(R.string.react_context), reactContext);
            activity.startActivity(intent);
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(PaymentConfirmationNotificationCloseClickEvent event) {

        }

        @Override
        public void attach(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void detachActivity() {
        }
    }

    public static class OnNotificationCloseClickListener extends BaseEventBusClickListener<PaymentConfirmationNotificationCloseClickEvent>
            implements AttachContext {

        private NotificationTypeEnum notificationType;
        private Context context;

        public OnNotificationCloseClickListener(NotificationTypeEnum notificationType) {
            this.notificationType = notificationType;
        }

        @Override
        protected PaymentConfirmationNotificationCloseClickEvent getEvent() {
            // The context is read when the event is built, so an event built after detachContext
            // carries null.
            return new PaymentConfirmationNotificationCloseClickEvent(context, notificationType);
        }

        @Override
        public void attach(Context context) {
            this.context = context;
        }

        @Override
        public void detachContext() {
            this.context = null;
        }
    }

    public static class OnNotificationActionClickListener extends BaseEventBusClickListener<PaymentConfirmationNotificationActionClickEvent>
            implements AttachContext {

        private Context context;
        private NotificationTypeEnum notificationType;
        private String notificationMetaData;

        public OnNotificationActionClickListener(NotificationTypeEnum notificationType, String notificationMetaData) {
            this.notificationType = notificationType;
            this.notificationMetaData = notificationMetaData;
        }

        @Override
        protected PaymentConfirmationNotificationActionClickEvent getEvent() {
            // Carries the type and metadata fixed at construction, with the context attached at
            // this moment, or null after detachContext.
            return new PaymentConfirmationNotificationActionClickEvent(context, notificationType, notificationMetaData);
        }

        @Override
        public void attach(Context context) {
            this.context = context;
        }

        @Override
        public void detachContext() {
            this.context = null;
        }
    }
}
