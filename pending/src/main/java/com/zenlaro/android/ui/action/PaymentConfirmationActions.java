/*
 * Turns taps on payment confirmation notifications into events and reacts to the action tap by
 * opening MainActivity. Each listener keeps the Context given to attach and, in getEvent, builds
 * an event from that Context, its notification type and, for the action listener, a metadata
 * string. NotificationActionHandler receives action events on the main thread. It maps the
 * notification type to a fragment index, reads an optional "Context" value from the JSON metadata,
 * and passes both as extras when it starts MainActivity. The handler's attach must run before any
 * event is delivered, because onEvent uses the stored activity directly.
 */
package com.zenlaro.android.ui.action;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.zenlaro.android.R;
import com.zenlaro.android.eventbus.event.PaymentConfirmationNotificationActionClickEvent;
import com.zenlaro.android.eventbus.event.PaymentConfirmationNotificationCloseClickEvent;
import com.zenlaro.android.ui.activities.MainActivity;
import com.zenlaro.android.ui.enums.NotificationTypeEnum;
import com.zenlaro.android.ui.interfaces.AttachActivity;
import com.zenlaro.android.ui.interfaces.AttachContext;

import la.droid.lib.zapper.util.ZapperLog;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Click listeners and event handler for payment confirmation notifications.
 */
public class PaymentConfirmationActions {

    /**
     * The tag is taken from the nested handler class, so log lines written here carry the
     * handler's name.
     */
    private static String TAG = NotificationActionHandler.class.getName();

    /**
     * The private constructor means the class only groups the nested types and is never
     * instantiated.
     */
    private PaymentConfirmationActions() {
    }

    /**
     * Builds a close event that carries the attached Context and the notification type given at
     * construction.
     */
    public static class OnNotificationCloseClickListener extends BaseEventBusClickListener<PaymentConfirmationNotificationCloseClickEvent> implements AttachContext {

        private Context context;
        private NotificationTypeEnum notificationType;

        public OnNotificationCloseClickListener(NotificationTypeEnum notificationType) {
            this.notificationType = notificationType;
        }

        @Override
        protected PaymentConfirmationNotificationCloseClickEvent getEvent() {

            // The context is whatever attach last set; before attach or after detachContext it is
            // null.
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


    public static class OnNotificationActionClickListener extends BaseEventBusClickListener<PaymentConfirmationNotificationActionClickEvent> implements AttachContext {

        private Context context;
        private NotificationTypeEnum notificationType;
        private String notificationMetaData;

        /**
         * The metadata string is stored as given; it is parsed only in NotificationActionHandler.
         */
        public OnNotificationActionClickListener(NotificationTypeEnum notificationTypeEnum, String notificationMetaData) {
            this.notificationType = notificationTypeEnum;
            this.notificationMetaData = notificationMetaData;
        }

        @Override
        protected PaymentConfirmationNotificationActionClickEvent getEvent() {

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

    public static class NotificationActionHandler implements AttachActivity {

        private Activity activity;

        /**
         * Runs on the main thread, because it looks up a view and starts an activity.
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(PaymentConfirmationNotificationActionClickEvent paymentConfirmationNotificationActionClickEvent) {

            int moveToFragment;
            // LOYALTY gives 1, and VOUCHER, COMBINED or VOUCHER_REDEEMED give 3. FETCHING_CODE
            // skips navigation altogether. Any other type gives -1, and that value is still sent
            // to MainActivity.
            switch (paymentConfirmationNotificationActionClickEvent.getNotificationType()) {
                case LOYALTY:
                    moveToFragment = 1;
                    break;
                case VOUCHER:
                case COMBINED:
                case VOUCHER_REDEEMED:
                    moveToFragment = 3;
                    break;
                case FETCHING_CODE:
                    // For FETCHING_CODE the handler simulates a tap on the close container of the
                    // current screen and returns; if the view is absent, nothing happens.
                    LinearLayoutCompat closeButtonContainer = (LinearLayoutCompat) activity.findViewById(R.id.close_button_container);
                    if (closeButtonContainer != null) {
                        closeButtonContainer.callOnClick();
                    }
                    return;
                default:
                    moveToFragment = -1;
                    break;
            }

            // Starting from an empty string means the extra is always present. For example,
            // metadata {"Context":"abc"} gives "abc", while a missing key, a JSON null or
            // malformed JSON leaves "".
            String reactContext = "";
            try {
                if (!TextUtils.isEmpty(paymentConfirmationNotificationActionClickEvent.getNotificationMetaData())) {
                    JSONObject metaDataObject = new JSONObject(paymentConfirmationNotificationActionClickEvent.getNotificationMetaData());
                    if (metaDataObject.has("Context") && !metaDataObject.isNull("Context")) {
                        reactContext = metaDataObject.getString("Context");
                    }
                }
            } catch (JSONException e) {
                // A parse failure is only logged, so navigation still happens with an empty
                // context.
                ZapperLog.e(TAG, e.getMessage(), e);
            }

            Intent intent = new Intent(activity, MainActivity.class);
            intent.putExtra("EXTRA_LINK_TO_FRAGMENT", moveToFragment);
            intent.putExtra(activity.getString(R.string.react_context), reactContext);
            activity.startActivity(intent);
        }


        /**
         * Close events are received here but cause no action.
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(PaymentConfirmationNotificationCloseClickEvent paymentConfirmationNotificationCloseClickEvent) {
        }

        @Override
        public void attach(Activity activity) {
            this.activity = activity;
        }

        /**
         * Leaves the stored activity as it is; only attach replaces it.
         */
        @Override
        public void detachActivity() {
        }
    }
}
