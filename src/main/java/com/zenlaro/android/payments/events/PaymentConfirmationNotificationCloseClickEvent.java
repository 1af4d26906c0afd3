/*
 * Event sent when a payment-confirmation notification is closed. It carries the notification's
 * type and reports analytics through the stored Context.
 */
package com.zenlaro.android.payments.events;

import android.content.Context;

import com.zenlaro.android.R;
import com.zenlaro.android.base.enums.NotificationTypeEnum;
import com.zenlaro.android.base.eventbus.event.EventBase;

public class PaymentConfirmationNotificationCloseClickEvent extends EventBase {

    private Context context;
    private NotificationTypeEnum notificationType;

    public PaymentConfirmationNotificationCloseClickEvent(Context context, NotificationTypeEnum type) {
        this.context = context;
        this.notificationType = type;
    }

    public NotificationTypeEnum getNotificationType() {
        return notificationType;
    }

    @Override
    public String getAnalyticsValue() {
        // The value is the same close string for every notification type; the stored type has no
        // effect on it.
        return context.getString(R.string.analytic_button_pressed_param_close);
    }

    @Override
    public int getAnalyticsEventKey() {
        return R.string.analytic_id_notification_pop_up_actioned;
    }
}
